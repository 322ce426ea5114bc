/*
 * Shows a horizontal list of layouts for the current layout type. initViews sends code 1001
 * through the model's LayoutMessageSender, passing a callback. When the type comes back,
 * LayoutsLoader builds a LayoutListAdapter from the preset ids for that type. Choosing an item
 * runs LayoutSelectedFunction, which sends the id back with code 1000.
 */
package app.layoutlist;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.bridge.LayoutBridge;
import app.collage.bridge.CollageViewModel;
import collage.LayoutIdCallback;
import app.collage.ui.BaseCollageController;
import app.fragment.tasks.LayoutMessageSender;
import kotlin.jvm.internal.Lambda;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.utils.Callback;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import messaging.TaskSender;

import kotlin.jvm.internal.Intrinsics;

import presets.LayoutPresets;

import java.util.Objects;

/**
 * Controller that shows a horizontal list of layouts for a given layout type.
 */
public final class LayoutListController extends BaseCollageController {

    /** Creates a controller bound to the root view and collage view model. */
    public LayoutListController(Resources resources,
                                ViewGroup rootView,
                                CollageViewModel viewModel,
                                Function0<Unit> onDismissed) {
        super(resources, rootView, viewModel, onDismissed);

        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    }

    /** Requests the current layout id from the model and initializes the RecyclerView. */
    @Override public void initViews() {
        LayoutBridge tasks = this.viewModel.tasks;
        
        // The adapter is set only when the requested value arrives, so the list has no adapter
        // until the reply comes.
        class LayoutsLoader extends Lambda implements Function1 {
            LayoutsLoader() {
                super(1);
            }

            @Override public Object invoke(Object p1) {
                // The value arrives boxed and is unboxed through Number.
                int layoutType = ((Number)p1).intValue();
                
                RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                Context context = rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "root.context");
                LayoutListController controller = LayoutListController.this;
                // Holders and config share this one listener, so every item click reaches the same
                // controller.
                LayoutSelectedFunction layoutSelectedFunction = new LayoutSelectedFunction(controller);
                LayoutListConfig config = new LayoutListConfig(context, layoutSelectedFunction);
                // The number of items shown is the length of this preset array.
                int[] layouts = LayoutPresets.layoutsFor(layoutType);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                LayoutCreateFunction layoutCreateFunction = new LayoutCreateFunction(config);
                recyclerView.setAdapter(new LayoutListAdapter(layoutCreateFunction, layouts));
                // Items are not laid out in reverse.
                recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                return Unit.INSTANCE;
            }
        }
        // The loader is handed to Callback together with this controller.
        Callback loadCallback = new Callback<>(this, new LayoutsLoader());
        Objects.requireNonNull(tasks);
        Intrinsics.checkNotNullParameter(loadCallback, "callback");
        LayoutMessageSender layoutMessageSender = tasks.layoutMessageSender;
        LayoutIdCallback layoutIdCallback = new LayoutIdCallback(loadCallback);
        Objects.requireNonNull(layoutMessageSender);
        Intrinsics.checkNotNullParameter(layoutIdCallback, "layoutIDCallback");
        // The reply to this request ends in LayoutsLoader.invoke.
        TaskSender.send(layoutMessageSender, 1001, layoutIdCallback, null, null, 12, null);
    }

    /** The resource id for the controller's root layout. */
    @Override public int getLayoutId() {
        // This layout must contain R.id.recyclerView, which LayoutsLoader looks up.
        return R.layout.controller_layout_list;
    }
}
