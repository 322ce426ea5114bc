// Stand-in for the Google Mobile Ads SDK's service singletons: the show reporter.
package core;

import com.google.android.gms.ads.internal.b_2;

public class Services {
    public static final Services instance = new Services();

    public final b_2 showReporter = new b_2();
}
