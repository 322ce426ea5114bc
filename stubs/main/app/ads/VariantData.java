// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data); its fields are not modelled.
package app.ads;

public class VariantData implements MessageData {
    private static final VariantData DEFAULT = new VariantData();

    public static VariantData defaultInstance() {
        return DEFAULT;
    }
}
