// Stand-in for a Google Mobile Ads SDK mediation callback.
package mediationcallbacks;

public interface LoadCallback {
    void onError(Throwable error);
}
