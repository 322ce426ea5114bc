/*
 * Client proxy for the IDynamiteLoader binder interface, named by the descriptor passed to
 * RemoteProxy. Each method gets a parcel from obtainParcel() and writes its arguments in a fixed
 * order. It then sends the parcel with transact under its own transaction code and unwraps the
 * reply into an ObjectWrapper.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.RemoteProxy;

import parcels.ParcelWriter;

import remote.ObjectWrapper;

import wrappers.ObjectWrappers;

public final class DynamiteLoader extends RemoteProxy {
  public DynamiteLoader(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
  }

  /**
   * Transaction 2. It writes the wrapper, then the name, then the int; the remote side reads them
   * in this order.
   */
  public final ObjectWrapper createModuleContext(ObjectWrapper wrapper, String name, int value) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    return ObjectWrappers.unwrap(transact(2, parcel));
  }

  /**
   * Same argument layout as createModuleContext, but sent as transaction 4.
   */
  public final ObjectWrapper loadModule(ObjectWrapper wrapper, String name, int value) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    return ObjectWrappers.unwrap(transact(4, parcel));
  }

  /**
   * Transaction 8. The extra wrapper is appended after the int.
   */
  public final ObjectWrapper createModuleContextWithFallback(ObjectWrapper wrapper, String name, int value, ObjectWrapper extra) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelWriter.writeObject(parcel, extra);
    return ObjectWrappers.unwrap(transact(8, parcel));
  }

  /**
   * Transaction 7. The boolean is sent as int 1 or 0 and is followed by a long instead of an int.
   */
  public final ObjectWrapper loadModuleWithOptions(ObjectWrapper wrapper, String name, boolean flag, long value) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(flag ? 1 : 0);
    parcel.writeLong(value);
    return ObjectWrappers.unwrap(transact(7, parcel));
  }
}
