/*
 * Server side of a Binder interface: it registers itself under the invalidation-service descriptor
 * and turns incoming transactions into calls on this same object after a cast. Codes 1, 2 and 3
 * register a callback, unregister one and broadcast an invalidation. The interface query code
 * returns the descriptor, and any other code goes to the Binder default.
 */
package app.room.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

public abstract class InvalidationServiceStub extends Binder implements IInterface {
    public InvalidationServiceStub() {
        // Attaching makes queryLocalInterface with this descriptor return this object, so callers
        // in the same process skip parcels.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Answers the framework's descriptor query with the same string the other
                    // codes enforce.
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                }
                // Broadcast reads an int and then a string array, and writes nothing to the reply.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                ((MultiInstanceInvalidationService.b) this).broadcastInvalidation(data.readInt(), data.createStringArray());
                return true;
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            ((MultiInstanceInvalidationService.b) this).unregisterCallback(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
            reply.writeNoException();
            return true;
        }
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
        // Arguments are read in the order the caller wrote them, callback binder first and then a
        // string; the int result goes after the no-exception marker.
        int result = ((MultiInstanceInvalidationService.b) this).registerCallback(MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
    }
}
