// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data); its fields are not modelled.
package app.ads;

public class FormatData implements MessageData {
    private static final FormatData DEFAULT = new FormatData();

    public static FormatData defaultInstance() {
        return DEFAULT;
    }
}
