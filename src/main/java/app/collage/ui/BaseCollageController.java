/*
 * Abstract base for controllers that draw into a given root view and act as their own lifecycle
 * owner. Subclasses name a layout through getLayoutId and bind their views in initViews. The base
 * keeps the resources, root view, view model and dismissal callback, and dismiss takes everything
 * down in a fixed order.
 */
package app.collage.ui;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.collage.bridge.CollageViewModel;

public abstract class BaseCollageController implements LifecycleOwner {
    /**
     * Each controller owns its registry, so observers bound to this owner stop once dismiss moves
     * it to destroyed.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final Function0<Unit> onDismissed;
    public final Resources resources;
    public final ViewGroup rootView;
    public final CollageViewModel viewModel;

    public abstract int getLayoutId();

    public abstract void initViews();

    public BaseCollageController(Resources resources, ViewGroup rootView, CollageViewModel viewModel, Function0<Unit> onDismissed) {
        this.resources = resources;
        this.rootView = rootView;
        this.viewModel = viewModel;
        this.onDismissed = onDismissed;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }

    public final void dismiss() {
        // Destroy is signalled first so lifecycle-bound observers detach before the views go; the
        // callback runs last, after the root is empty.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        this.rootView.removeAllViews();
        this.onDismissed.invoke();
    }
}
