// Stand-in for Guava's FutureCallback copy in the Google Mobile Ads SDK.
package app.ads;

public interface FutureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
