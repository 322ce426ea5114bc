package app.layoutlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * RecyclerView adapter that shows a fixed array of layout ids.
 *
 * <p>The {@code layouts} array is provided at construction time.
 */
public final class LayoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1<ViewGroup, LayoutHolder> createFunction;
    public final int[] layouts;

    /** Creates an adapter backed by a fixed array of layout ids. */
    public LayoutListAdapter(Function1<? super ViewGroup, LayoutHolder> createFunction, int[] layouts) {
        // The cast only narrows the wildcard; invoke is only ever passed the ViewGroup parent.
        this.createFunction = (Function1<ViewGroup, LayoutHolder>) createFunction;
        this.layouts = layouts;
    }

    @Override public int getItemCount() {
        return layouts.length;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Every holder comes from createFunction, which returns LayoutHolder, so this cast holds.
        LayoutHolder layoutHolder = (LayoutHolder) holder;
        // position indexes layouts directly, so it must lie in 0 to getItemCount() - 1.
        int layout = layouts[position];

        // Retain the selected value, so the click listener may retrieve it.
        layoutHolder.selectedLayout = layout;
        layoutHolder.layoutView.setLayout(layout);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        return createFunction.invoke(parent);
    }
}
