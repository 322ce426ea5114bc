/*
 * Parcelable that holds two strings, written as fields 1 and 2 inside an object header. CREATOR is
 * its parcel creator.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class PairParcelable extends ParcelableBase {
  public static final Parcelable.Creator<PairParcelable> CREATOR = new PairParcelableCreator();
  
  public final String first;
  
  public final String second;
  
  public PairParcelable(String first, String second) {
    this.first = first;
    this.second = second;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // finishObject takes the value returned by beginObject, so every field write must come between
    // the two calls.
    int header = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeString(parcel, 1, this.first, false);
    ParcelWriter.writeString(parcel, 2, this.second, false);
    ParcelWriter.finishObject(parcel, header);
  }
}
