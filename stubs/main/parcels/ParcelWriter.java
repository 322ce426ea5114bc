// Stand-in for Play Services' binder parcel helper: writes an interface as its binder.
package parcels;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelWriter {
    public static void writeObject(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
