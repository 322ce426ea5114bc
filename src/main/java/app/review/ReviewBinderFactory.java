/*
 * Singleton that turns a bound IBinder into the review service interface: null stays null, and any
 * other binder is wrapped in a new n8.a_2 unless it already is one. queryLocalInterface returns an
 * object only when the service lives in this process.
 */
package app.review;

import android.os.IBinder;
import android.os.IInterface;

import n8.k_2;

public final class ReviewBinderFactory implements k_2 {

    public static final ReviewBinderFactory INSTANCE = new ReviewBinderFactory();

    @Override
    public final Object a(IBinder binder) {
        int i = n8.b_2.r;
        n8.c_2 iInAppReviewService;
        if (binder == null) {
            iInAppReviewService = null;
        } else {
            IInterface iInterface =
                    binder.queryLocalInterface(
                            "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            if (iInterface instanceof n8.c_2) {
                iInAppReviewService = (n8.c_2) iInterface;
            } else {
                iInAppReviewService = new n8.a_2(binder);
            }
        }
        return iInAppReviewService;
    }
}
