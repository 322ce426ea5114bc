/*
 * Declares what every ad renderer must provide on top of AdComponentBase: futures for loading and
 * showing, ad info, a view and an ad type, rendering into a container with a listener, and
 * destruction.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

public abstract class AdRenderer extends AdComponentBase {
    public AdRenderer(AdAdapter adapter) {
        super(adapter);
    }

    public abstract PendingResult getLoadFuture();

    public abstract PendingResult getShowFuture();

    public abstract AdInfo getAdInfo();

    public abstract View getView();

    public abstract void destroy();

    public abstract void render(ViewGroup container, RenderListener listener);

    public abstract int getAdType();
}
