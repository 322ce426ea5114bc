package app.ratio;

import app.util.LambdaBase;

import lang.Unit;

import functions.Action;

/**
 * Shared zero-argument action that does nothing and returns Unit.
 */
public final class DismissAction extends LambdaBase implements Action {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
