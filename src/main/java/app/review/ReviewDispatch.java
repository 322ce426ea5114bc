/*
 * Pairs a review manager with a Handler on the main looper, created once for each instance at
 * construction.
 */
package app.review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("RestrictedApi")
public final class ReviewDispatch {

    public final ReviewManager service;

    public final Handler handler =
            new Handler(Looper.getMainLooper());

    public ReviewDispatch(ReviewManager service) {
        this.service = service;
    }
}
