/*
 * Marker interface that adds no members to Parcelable.
 */
package app.ads;

import android.os.Parcelable;

public interface ParcelableMarker extends Parcelable {
}
