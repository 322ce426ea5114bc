// Stand-in for the SafeParcelable creator of PairParcelable: reads the fields ParcelWriter wrote.
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class PairParcelableCreator implements Parcelable.Creator<PairParcelable> {
    @Override
    public PairParcelable createFromParcel(Parcel in) {
        // Header skipped unchecked; SafeParcelReader throws when it is not the object header.
        in.readInt();
        int end = in.readInt() + in.dataPosition();
        String first = null;
        String second = null;
        while (in.dataPosition() < end) {
            int id = in.readInt() & 0xFFFF;
            int size = in.readInt();
            int start = in.dataPosition();
            if (id == 1) {
                first = in.readString();
            } else if (id == 2) {
                second = in.readString();
            }
            in.setDataPosition(start + size);
        }
        return new PairParcelable(first, second);
    }

    @Override
    public PairParcelable[] newArray(int size) {
        return new PairParcelable[size];
    }
}
