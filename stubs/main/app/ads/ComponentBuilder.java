// Stand-in for the Google Mobile Ads SDK's dagger component builder.
package app.ads;

import com.google.android.gms.internal.ads.h4_2;

public interface ComponentBuilder {
    AdComponent createComponent();

    ComponentBuilder withAdConfig(AdConfigData adConfig);

    ComponentBuilder withRequestInfo(h4_2 requestInfo);
}
