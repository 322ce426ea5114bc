// Stand-in for the Google Mobile Ads SDK's action run on each listener of a set.
package app.ads;

public interface ListenerAction<T> {
    void dispatch(T listener);
}
