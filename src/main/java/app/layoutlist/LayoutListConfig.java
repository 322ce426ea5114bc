package app.layoutlist;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/** Holds the UI dependencies required to inflate and configure layout list holders. */
public final class LayoutListConfig {
    public final Context context;
    public final Function1<Integer, Unit> onLayoutSelectedListener;

    public LayoutListConfig(Context context, Function1<? super Integer, Unit> onLayoutSelectedListener) {
        this.context = context;
        // Narrowing the wildcard holds because the listener is only ever given Integer values.
        this.onLayoutSelectedListener = (Function1<Integer, Unit>) onLayoutSelectedListener;
    }
}
