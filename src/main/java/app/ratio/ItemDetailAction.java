/*
 * A one-argument detail action over a LongRange that validates its argument and returns Unit.
 * INSTANCE serves as the shared copy.
 */
package app.ratio;

import app.model.LongRange;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** No-op handler. */
public final class ItemDetailAction extends Lambda implements Function1 {
    public static final ItemDetailAction INSTANCE = new ItemDetailAction();

    public ItemDetailAction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // A non-LongRange throws ClassCastException at the cast. A null passes the cast and fails
        // the not-null check.
        Intrinsics.checkNotNullParameter((LongRange) it, "it");
        return Unit.INSTANCE;
    }
}
