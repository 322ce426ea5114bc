/*
 * Builder whose starting default instance depends on bits: 1 gives KeyParamsData, 2 gives
 * AltVariantData, and any other value gives VariantData.
 */
package app.ads;

public final class VariantBuilder extends MessageBuilder<VariantData, VariantBuilder> {
    public VariantBuilder(int bits) {
        super((bits == 1) ? KeyParamsData.defaultInstance() : ((bits == 2) ? AltVariantData.defaultInstance() : VariantData.defaultInstance()));
    }
}
