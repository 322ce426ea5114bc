package app.layoutlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.views.LayoutItemView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView holder that renders a single layout preview and forwards selection events.
 *
 * <p>New instances are created by {@link LayoutCreateFunction} using the configuration provided via
 * {@link LayoutListConfig}.
 */
public final class LayoutHolder extends RecyclerView.ViewHolder {
    public final LayoutItemView layoutView;
    /**
     * Null until the adapter first binds this holder, then reset on every bind so it follows
     * recycling.
     */
    public Integer selectedLayout;

    /** Creates a holder and wires the selection callback. */
    public LayoutHolder(View itemView, Function1<? super Integer, Unit> onLayoutSelectedListener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(onLayoutSelectedListener, "onLayoutSelectedListener");

        layoutView = itemView.findViewById(R.id.layoutItemView);

        // Reads selectedLayout at click time instead of capturing it, so a recycled holder reports
        // its current item.
        itemView.setOnClickListener(v -> {
            Integer selected = selectedLayout;
            // A click before any bind fails here instead of passing null on.
            Intrinsics.checkNotNull(selected);
            onLayoutSelectedListener.invoke(selected);
        });
    }
}
