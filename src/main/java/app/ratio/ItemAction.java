/*
 * A one-argument action over a LongRange. It only validates its argument and returns Unit.
 * INSTANCE is the shared copy.
 */
package app.ratio;

import app.model.LongRange;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/** No-op handler. */
public final class ItemAction extends Lambda implements Function1 {
    public static final ItemAction INSTANCE = new ItemAction();

    public ItemAction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // Cast precedes the check: a non-LongRange throws ClassCastException, a null fails the
        // check.
        Intrinsics.checkNotNullParameter((LongRange) it, "it");
        return Unit.INSTANCE;
    }
}
