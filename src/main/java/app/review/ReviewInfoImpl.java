/*
 * Immutable value holding the review flow's PendingIntent and a no-op flag; pendingIntent must be
 * non-null.
 */
package app.review;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {

    public final PendingIntent pendingIntent;

    public final boolean isNoOp;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean isNoOp) {
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        } else {
            this.pendingIntent = pendingIntent;
            this.isNoOp = isNoOp;
        }
    }

    public final boolean equals(Object o) {
        if (o == this) return true;
        // Compares through a() and b(), so any ReviewInfo with an equal intent and flag counts as
        // equal.
        if (o instanceof ReviewInfo) {
            ReviewInfo reviewInfo = (ReviewInfo) o;
            return pendingIntent.equals(reviewInfo.a()) &&
                    isNoOp == reviewInfo.b();
        } else return false;
    }

    public final int hashCode() {
        // Mixes the intent hash with the multiplier 1000003, then adds the flag using Boolean's
        // values of 1231 for true and 1237 for false.
        return (((pendingIntent.hashCode() ^ 1000003) * 1000003)
                ^ (isNoOp ? 1231 : 1237));
    }

    public final String toString() {
        String pendingIntentString = String.valueOf(pendingIntent);
        // 40 is 35 characters of fixed text plus five for false, so the builder never has to grow.
        return new StringBuilder(40 + pendingIntentString.length())
                .append("ReviewInfo{pendingIntent=")
                .append(pendingIntentString)
                .append(", isNoOp=")
                .append(isNoOp)
                .append("}")
                .toString();
    }

    public final PendingIntent a() {
        return pendingIntent;
    }

    public final boolean b() {
        return isNoOp;
    }
}
