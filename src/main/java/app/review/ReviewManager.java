/*
 * Builds the connection used to reach the in-app review service and keeps the app's package name
 * for requests.
 */
package app.review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import n8.o_2;
import n8.r_2;

@SuppressLint("RestrictedApi")
public final class ReviewManager {

    public static final n8.f_2 logger =
            new n8.f_2("ReviewService");

    public final String packageName;

    public o_2<n8.c_2> connection;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        // connection is only created when r_2.b(context) returns true; otherwise it stays null.
        if (r_2.b(context)) {
            // setPackage restricts the bind intent to a single package instead of letting the
            // system resolve any handler.
            Intent intent =
                    new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
                            .setPackage("com.android.vending");
            connection =
                    new o_2<>(
                            context,
                            logger,
                            "com.google.android.finsky.inappreviewservice.InAppReviewService",
                            intent,
                            ReviewBinderFactory.INSTANCE,
                            null);
        }
    }
}
