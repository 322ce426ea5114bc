/*
 * When a() runs, sends the review request over the service connection, passing the package name
 * and a new InstallCallback.
 */
package app.review;

import android.os.RemoteException;

public final class ReviewRequestTask extends n8.g_2 {

    public final ReviewManager manager;

    public final s8.g_2 callback;

    public ReviewRequestTask(
            ReviewManager manager,
            s8.g_2 superCallback,
            s8.g_2 callback) {
        super(superCallback);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void a() {
        try {
            manager.connection.n.x2(
                    manager.packageName,
                    m8.b_2.a("review"),
                    new InstallCallback(
                            manager, callback, manager.packageName));
        } catch (RemoteException ex) {
            // A RemoteException is logged and then passed to callback.a wrapped in a
            // RuntimeException, so the failure reaches the caller.
            ReviewManager.logger.c(ex, "error requesting in-app review for %s", manager.packageName);
            callback.a(new RuntimeException(ex));
        }
    }
}
