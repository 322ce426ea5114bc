// Stand-in for a Google Mobile Ads SDK binder callback for a load failure.
package app.ads;

import android.os.RemoteException;

public interface ResultListener {
    void onFailure(Object failure) throws RemoteException;
}
