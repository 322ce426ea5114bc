/*
 * Client proxy for the IDynamiteLoaderV2 binder interface. Both methods write a wrapper, a name,
 * an int and a second wrapper in that order, then unwrap the reply into an ObjectWrapper.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.RemoteProxy;

import parcels.ParcelWriter;

import remote.ObjectWrapper;

import wrappers.ObjectWrappers;

public final class DynamiteLoaderV2 extends RemoteProxy {
  public DynamiteLoaderV2(IBinder binder) {
    super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
  }

  /**
   * Sent as transaction 2.
   */
  public final ObjectWrapper createModuleContextV2(ObjectWrapper wrapper, String name, int value, ObjectWrapper extra) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelWriter.writeObject(parcel, extra);
    return ObjectWrappers.unwrap(transact(2, parcel));
  }

  /**
   * Same parcel layout as createModuleContextV2; only the transaction code differs (3).
   */
  public final ObjectWrapper loadModuleV2(ObjectWrapper wrapper, String name, int value, ObjectWrapper extra) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelWriter.writeObject(parcel, wrapper);
    parcel.writeString(name);
    parcel.writeInt(value);
    ParcelWriter.writeObject(parcel, extra);
    return ObjectWrappers.unwrap(transact(3, parcel));
  }
}
