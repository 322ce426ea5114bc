// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data), a VariantData.
package app.ads;

public class AltVariantData extends VariantData {
    private static final AltVariantData DEFAULT = new AltVariantData();

    public static AltVariantData defaultInstance() {
        return DEFAULT;
    }
}
