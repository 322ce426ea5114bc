/*
 * Supplies an object chosen by kind. Kind 0 gives w_2.INTERSTITIAL, kind 1 a new CodeTriple(1001,
 * 1002, 1003), and any other kind the direct executor.
 */
package app.ads;

import futures.FutureUtils;

import java.util.Objects;

public final class ProviderFactory implements InstanceProvider {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            default:
                ListeningExecutor executor = FutureUtils.directExecutor();
                // Null-checked with the message required of provider methods that are not
                // nullable.
                Objects.requireNonNull(executor, "Cannot return null from a non-@Nullable @Provides method");
                return executor;
            case 1:
                return new CodeTriple(1001, 1002, 1003);
            case 0:
                break;
        }
        return com.google.android.gms.internal.ads.w_2.INTERSTITIAL;
    }
}
