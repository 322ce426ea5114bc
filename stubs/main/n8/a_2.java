// Stand-in for Play Core review's IInAppReviewService proxy (obfuscated name).
package n8;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.RemoteProxy;

public class a_2 extends RemoteProxy implements c_2 {
    public a_2(IBinder remote) {
        super(remote, "com.google.android.play.core.inappreview.protocol.IInAppReviewService", 0);
    }

    @Override
    public void x2(String packageName, Bundle extras, d_2 callback) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeString(packageName);
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        transact(2, data).recycle();
    }
}
