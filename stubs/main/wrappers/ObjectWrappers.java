// Stand-in for Play Services' IObjectWrapper.Stub.asInterface over a reply parcel.
package wrappers;

import android.os.IBinder;
import android.os.Parcel;

import remote.ObjectWrapper;

public class ObjectWrappers {
    /** Reads the wrapper's binder from the reply, then recycles the reply. */
    public static ObjectWrapper unwrap(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : new ObjectWrapper(binder);
    }
}
