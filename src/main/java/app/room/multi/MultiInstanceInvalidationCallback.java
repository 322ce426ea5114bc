/*
 * Binder contract for a callback that is told which tables were invalidated. asInterface turns an
 * IBinder into a callback. When the binder lives in this process and implements the interface, it
 * returns the local object. Otherwise it returns a Proxy that packs each onInvalidated call into a
 * one-way transaction with code 1.
 */
package app.room.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    public static abstract class Stub extends Binder implements MultiInstanceInvalidationCallback {

        public static class Proxy implements MultiInstanceInvalidationCallback {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override // app.room.multi.MultiInstanceInvalidationCallback
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The token must match the descriptor the receiving side enforces, or that
                    // side rejects the transaction.
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY makes this a one-way call, so no reply parcel is passed and the
                    // caller does not wait for the receiver.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }

        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            // A null binder yields null rather than a Proxy wrapping nothing.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (local == null || !(local instanceof MultiInstanceInvalidationCallback)) {
                return new Proxy(binder);
            }
            return (MultiInstanceInvalidationCallback) local;
        }
    }
}
