/*
 * Keeps the review manager and callback passed from ReviewRequestTask; the packageName argument is
 * accepted but not stored.
 */
package app.review;

public final class InstallCallback extends n8.d_2 {

    public final n8.f_2 logger = new n8.f_2("OnRequestInstallCallback");

    public final ReviewManager manager;

    public final s8.g_2 callback;

    public InstallCallback(
            ReviewManager manager,
            s8.g_2 callback,
            String packageName) {
        this.manager = manager;
        this.callback = callback;
    }
}
