// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data); its fields are not modelled.
package app.ads;

public class ParamsData implements MessageData {
    private static final ParamsData DEFAULT = new ParamsData();

    public static ParamsData defaultInstance() {
        return DEFAULT;
    }
}
