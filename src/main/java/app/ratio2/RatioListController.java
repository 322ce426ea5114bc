/*
 * Shows a list of ratio choices on a collage screen and keeps it in step with the view model.
 * initViews must run first: it binds the container and loading indicator, observes the
 * available-ratio map, and gives every ratio view a click listener. getRatioViews rebuilds the
 * list on each call from the container's grandchildren that are RatioView instances, applying
 * GroupChildrenMapper, RatioViewFilter and RatioViewCast in that order.
 */
package app.ratio2;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.views.RatioView;

import app.collage.ui.BaseCollageController;

import app.collage.bridge.CollageViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class RatioListController extends BaseCollageController {
   /**
    * Assigned in initViews; until then it is null and getRatioViews throws an
    * uninitialized-property exception.
    */
   public ViewGroup ratioGroupsContainer;
   /**
    * Assigned in initViews; the observer reads it and throws the same way if it is still null.
    */
   public View loadingIndicatorContainer;

   public RatioListController(Resources resources, ViewGroup parent, CollageViewModel viewModel, Function0<Unit> callback) {
      super(resources, parent, viewModel, callback);
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
   }

   @Override
   public void initViews() {
      // The root must contain both ids, since a missing view fails the not-null check right after
      // its lookup.
      View view = this.rootView.findViewById(R.id.ratioGroupsContainer);
      Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.ratioGroupsContainer)");
      this.ratioGroupsContainer = (ViewGroup)view;
      view = this.rootView.findViewById(R.id.loadingIndicatorContainer);
      Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.loadingIndicatorContainer)");
      this.loadingIndicatorContainer = view;
      // Observing with this controller as owner ties delivery to its lifecycle; both fields are
      // assigned before this because the callback reads them.
      this.viewModel.ratioModel.availableRatios.observe(this, new Observer() {
         @Override
         public void onChanged(Object value) {
            Map ratios = (Map)value;
            RatioListController controller = RatioListController.this;
            Set available;
            if (ratios != null) {
               available = ratios.keySet();
            } else {
               available = null;
            }

            // A null map means the ratios are still loading, but an empty map is treated as an
            // error and throws.
            if (available != null && available.isEmpty()) {
               throw new RuntimeException();
            }

            View indicator = controller.loadingIndicatorContainer;
            if (indicator == null) {
               Intrinsics.throwUninitializedPropertyAccessException("loadingIndicatorContainer");
               throw null;
            }

            // Loading is shown until the available ratios are known; unavailable ratios are hidden
            indicator.setVisibility(available == null ? View.VISIBLE : View.GONE);
            for (RatioView ratioView : controller.getRatioViews()) {
               // Example: with a map holding keys for two ratios, any ratio view whose ratio is
               // not one of those keys becomes GONE and the rest VISIBLE; with a null map every
               // view stays VISIBLE.
               ratioView.setVisibility(available != null && !available.contains(ratioView.getRatio()) ? View.GONE : View.VISIBLE);
            }
         }
      });
      // Listeners are attached once, to the ratio views present at this point; ratio views added
      // to the container later get none.
      Iterator<RatioView> iterator = this.getRatioViews().iterator();

      while (iterator.hasNext()) {
         RatioView ratioView = iterator.next();
         ratioView.setOnClickListener(new RatioClickListener(ratioView, this));
      }

   }

   public final List<RatioView> getRatioViews() {
      ViewGroup container = this.ratioGroupsContainer;
      if (container == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ratioGroupsContainer");
         throw null;
      } else {
         // The sequence chain is lazy; toList at the end walks it once and returns a new list, so
         // callers see the hierarchy as it stands at call time.
         Sequence children = ViewGroupKt.getChildren(container);
         GroupChildrenMapper mapper = GroupChildrenMapper.INSTANCE;
         Intrinsics.checkNotNullParameter(children, "$this$flatMap");
         Intrinsics.checkNotNullParameter(mapper, "transform");
         Sequence flattened = SequencesKt.flatMap(children, mapper);
         RatioViewFilter filter = RatioViewFilter.INSTANCE;
         Intrinsics.checkNotNullParameter(flattened, "$this$filter");
         Intrinsics.checkNotNullParameter(filter, "predicate");
         Sequence filtered = SequencesKt.filter(flattened, filter);
         RatioViewCast cast = RatioViewCast.INSTANCE;
         Intrinsics.checkNotNullParameter(filtered, "$this$map");
         Intrinsics.checkNotNullParameter(cast, "transform");
         return SequencesKt.toList(SequencesKt.map(filtered, cast));
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.controller_ratio_list;
   }
}
