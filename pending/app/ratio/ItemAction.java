package app.ratio;

import app.model.LongRange;

import app.util.LambdaBase;

import lang.Unit;

import functions.Callback1;

import checks.Checks;

/** No-op handler. */
public final class ItemAction extends LambdaBase implements Callback1 {
    public static final ItemAction INSTANCE = new ItemAction();

    public ItemAction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // The cast runs before the parameter check, so an argument of another type fails with
        // ClassCastException.
        Checks.requireParameter((LongRange) it, "it");
        return Unit.INSTANCE;
    }
}
