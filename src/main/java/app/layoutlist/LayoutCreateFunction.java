/*
 * Creates a LayoutHolder for a given parent. It is a one-argument function bound to a
 * LayoutListConfig, which supplies the inflation context and the selection listener passed to each
 * holder. LayoutListAdapter calls it from onCreateViewHolder.
 */
package app.layoutlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnono.videocollage.R;

import java.util.Objects;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutCreateFunction extends FunctionReferenceImpl implements Function1 {

    public LayoutCreateFunction(LayoutListConfig config) {
        // The config becomes the receiver that invoke reads back.
        super(1, config, LayoutListConfig.class, "create", "create(Landroid/view/ViewGroup;)Lcom/dalnono/videocollage/activities/collage_maker/layout_list_conroller/LayoutHolder;", 0);
    }

    @Override public Object invoke(Object p1) {
        ViewGroup parent = (ViewGroup)p1;
        Intrinsics.checkNotNullParameter(parent, "p1");
        LayoutListConfig config = (LayoutListConfig)this.receiver;
        Objects.requireNonNull(config);
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(config.context).inflate(R.layout.item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LayoutHolder(view, config.onLayoutSelectedListener);
    }
}
