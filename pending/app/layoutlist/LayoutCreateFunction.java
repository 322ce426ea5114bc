package app.layoutlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnono.videocollage.R;

import java.util.Objects;

import app.util.FunctionReferenceBase;

import functions.Callback1;

import checks.Checks;

/**
 * Inflates one list item under the given parent and wraps it in a LayoutHolder wired to the
 * config's selection listener.
 */
public final class LayoutCreateFunction extends FunctionReferenceBase implements Callback1 {

    public LayoutCreateFunction(LayoutListConfig config) {
        // The config passed here becomes the receiver that invoke reads back.
        super(1, config, LayoutListConfig.class, "create", "create(Landroid/view/ViewGroup;)Lcom/dalnono/videocollage/activities/collage_maker/layout_list_conroller/LayoutHolder;", 0);
    }

    @Override public Object invoke(Object p1) {
        ViewGroup parent = (ViewGroup)p1;
        Checks.requireParameter(parent, "p1");
        LayoutListConfig config = (LayoutListConfig)this.receiver;
        Objects.requireNonNull(config);
        Checks.requireParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // resolves layout params.
        View view = LayoutInflater.from(config.context).inflate(R.layout.item_layout, parent, false);
        Checks.requireExpression(view, "view");
        return new LayoutHolder(view, config.onLayoutSelectedListener);
    }
}
