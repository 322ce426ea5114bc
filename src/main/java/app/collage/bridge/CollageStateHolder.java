/*
 * Keeps the collage view's size, aspect ratio and cell mode, and sends the size and ratio with the
 * layout's border and padding to the view thread as one restore message. Cell mode changes arrive
 * through CellModeListener and are published on LiveData. The view message sender and the layout
 * bridge come from the owning view model through lazy values, because this holder is built before
 * the view model assigns them. The notify methods all go through sendRestoreState, which resolves
 * both lazy values on every call.
 */
package app.collage.bridge;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.events.CellModeListener;
import app.fragment.tasks.ViewMessageSender;
import kotlin.Lazy;
import app.messaging.SendExtensions;
import app.model.AspectRatio;
import app.model.Size2;
import app.ui.CellMode;
import kotlin.LazyKt;

import java.util.List;
import java.util.Map;

public final class CollageStateHolder implements CellModeListener {

    /**
     * Both start at 1 by 1 in the constructor; sendRestoreState reads whatever value is current
     * when it runs.
     */
    public Size2 availableViewSize;
    public AspectRatio ratio;

    public final MutableLiveData<CellMode> cellMode;

    public final Lazy lazyViewMessageSender;


    public final Lazy lazyLayoutBridge;

    /**
     * Starts holding null; availableRatios is the same LiveData instance, so a value set through
     * either name reaches observers of both.
     */
    public final MutableLiveData<Map<AspectRatio, List<Size2>>> sizesByRatio;

    /** The ratio list reads the sizes by ratio as the ratios it offers. */
    public final MutableLiveData<Map<AspectRatio, List<Size2>>> availableRatios;

    public CollageStateHolder(CollageViewModel viewModel) {
        this.availableViewSize = new Size2(1, 1);
        this.ratio = new AspectRatio(1, 1);
        this.cellMode = new MutableLiveData<>();

        // Lazy because this constructor runs inside CollageViewModel's, before senders and
        // layoutBridge are set. First access must come afterwards.
        this.lazyViewMessageSender = LazyKt.lazy(() -> (ViewMessageSender) viewModel.senders.view);
        // Kotlin's lazy keeps the first value it computes, so a read before viewModel.layoutBridge
        // is assigned would store null for good and every later send would fail at
        // layoutBridge.border.
        this.lazyLayoutBridge = LazyKt.lazy(() -> viewModel.layoutBridge);

        this.sizesByRatio = new MutableLiveData<>(null);
        this.availableRatios = sizesByRatio;
        // setValue marks the LiveData as holding null, so an observer that attaches receives null
        // once rather than nothing.
        this.cellMode.setValue(null);
    }

    @Override
    public void onCellModeChanged(CellMode mode) {
        // LiveData.setValue must be called on the main thread, so this listener has to be invoked
        // there.
        this.cellMode.setValue(mode);
    }

    /**
     * Resolves both lazy values and sends message 5000 with four values; it must not run before
     * the view model has set senders and layoutBridge.
     */
    public final void sendRestoreState() {
        ViewMessageSender viewMessageSender = getViewMessageSender();
        Size2 size = this.availableViewSize;
        AspectRatio aspectRatio = this.ratio;
        LayoutBridge layoutBridge = (LayoutBridge) this.lazyLayoutBridge.getValue();
        // These checks throw if size or ratio has been set to null, before anything is sent.
        Intrinsics.checkNotNullParameter(size, "availableViewSize");
        Intrinsics.checkNotNullParameter(aspectRatio, "ratio");
        // Payload order is size, ratio, border, padding, all read at send time, not cached.
        SendExtensions.send(viewMessageSender, 5000,
                new Object[]{size, aspectRatio, layoutBridge.border, layoutBridge.padding}, null, null, 12, null);
    }

    /**
     * The first call fixes the sender instance for the holder's lifetime; later calls return the
     * same one.
     */
    public final ViewMessageSender getViewMessageSender() {
        return (ViewMessageSender) this.lazyViewMessageSender.getValue();
    }

    public final ViewMessageSender viewMessageSender() {
        return getViewMessageSender();
    }

    // The names the editor screen uses for these members.

    public final Size2 getSize() {
        return availableViewSize;
    }

    /**
     * Storing a size sends nothing; notifyChanged or notifyRatioChanged must follow for the view
     * thread to see it.
     */
    public final void setSize(Size2 size) {
        availableViewSize = size;
    }

    public final AspectRatio getAspectRatio() {
        return ratio;
    }

    public final MutableLiveData<CellMode> getMode() {
        return cellMode;
    }

    /**
     * Both notify methods resend the whole state, not just the part that changed.
     */
    public final void notifyChanged() {
        sendRestoreState();
    }

    public final void notifyRatioChanged() {
        sendRestoreState();
    }
}
