// Stand-in for Play Services' SafeParcelWriter: an object header, then each field with its id and size.
package parcel;

import android.os.Parcel;

public class ParcelWriter {
    /** Writes the object header and returns where its content starts. */
    public static int beginObject(Parcel parcel, int headerId) {
        return beginField(parcel, headerId);
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                // Play Services writes a null as one int, the id with size zero; this stub writes
                // two ints.
                parcel.writeInt(0xFFFF0000 | id);
                parcel.writeInt(0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishObject(parcel, start);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
