// Stand-in for Play Services' IObjectWrapper: a binder that wraps an object.
package remote;

import android.os.IBinder;
import android.os.IInterface;

public class ObjectWrapper implements IInterface {
    private final IBinder binder;

    public ObjectWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
