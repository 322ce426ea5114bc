/*
 * Forwards a layout picked in the list to the model. It is a one-argument function bound to a
 * LayoutListController. It sends code 1000 with the chosen id through the same sender that
 * initViews uses for code 1001.
 */
package app.layoutlist;

import app.fragment.tasks.LayoutMessageSender;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import messaging.TaskSender;

public final class LayoutSelectedFunction extends FunctionReferenceImpl implements Function1 {

    public LayoutSelectedFunction(LayoutListController controller) {
        super(1, controller, LayoutListController.class, "onLayoutSelected", "onLayoutSelected(I)V", 0);
    }

    @Override public Object invoke(Object p1) {
        int layoutId = ((Number) p1).intValue();
        LayoutListController controller = (LayoutListController)this.receiver;
        LayoutMessageSender layoutMessageSender = controller.viewModel.tasks.layoutMessageSender;
        TaskSender.send(layoutMessageSender, 1000, layoutId, null, null, 12, null);
        // Returns Unit to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }
}
