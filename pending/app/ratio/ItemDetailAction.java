package app.ratio;

import app.model.LongRange;

import app.util.LambdaBase;

import lang.Unit;

import functions.Callback1;

import checks.Checks;

/** No-op handler. */
public final class ItemDetailAction extends LambdaBase implements Callback1 {
    public static final ItemDetailAction INSTANCE = new ItemDetailAction();

    public ItemDetailAction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // The LongRange cast comes first, so a wrong argument type throws ClassCastException.
        Checks.requireParameter((LongRange) it, "it");
        return Unit.INSTANCE;
    }
}
