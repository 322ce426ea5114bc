package app.ratio;

import app.util.LambdaBase;

import lang.Unit;

import functions.Action;

/**
 * Shared zero-argument action that does nothing and returns Unit.
 */
public final class ClearAction extends LambdaBase implements Action {
    public static final ClearAction INSTANCE = new ClearAction();

    public ClearAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
