// Stand-in for the Google Mobile Ads SDK's future callback that tells a load listener.
package app.ads;

import com.google.android.gms.internal.ads.z_2;

public class LoadCallback implements FutureCallback {
    private final z_2 listener;
    public final int kind;

    public LoadCallback(z_2 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        listener.onLoaded(result);
    }

    @Override
    public void onFailure(Throwable error) {
        listener.onFailed(error);
    }
}
