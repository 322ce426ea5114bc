// Stand-in for the Google Mobile Ads SDK's impression and click callbacks.
package core;

import android.view.View;

public interface ImpressionCallbacks {
    void onRefresh();

    void onImpression(View view);

    void onClick();
}
