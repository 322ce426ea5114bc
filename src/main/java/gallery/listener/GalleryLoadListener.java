/*
 * Callback contract for reporting when a gallery load starts, finishes or fails.
 */
package gallery.listener;

public interface GalleryLoadListener{
    void onLoadStarted();
    void onLoadFinished();
    void onLoadFailed();
}
