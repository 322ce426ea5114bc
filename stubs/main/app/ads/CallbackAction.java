// Stand-in for the Google Mobile Ads SDK's action run on each listener of a set (another name of ListenerAction).
package app.ads;

public interface CallbackAction<T> extends ListenerAction<T> {
}
