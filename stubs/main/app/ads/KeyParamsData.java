// Stand-in for a protobuf-lite message of the Google Mobile Ads SDK (Tink key data), a VariantData.
package app.ads;

public class KeyParamsData extends VariantData {
    private static final KeyParamsData DEFAULT = new KeyParamsData();

    public static KeyParamsData defaultInstance() {
        return DEFAULT;
    }
}
