package app.layoutlist;

import android.content.Context;

import lang.Unit;

import functions.Callback1;

/** Holds the UI dependencies required to inflate and configure layout list holders. */
public final class LayoutListConfig {
    public final Context context;
    public final Callback1<Integer, Unit> onLayoutSelectedListener;

    public LayoutListConfig(Context context, Callback1<? super Integer, Unit> onLayoutSelectedListener) {
        this.context = context;
        // Narrowing the wildcard holds because the listener is only ever given Integer values.
        this.onLayoutSelectedListener = (Callback1<Integer, Unit>) onLayoutSelectedListener;
    }
}
