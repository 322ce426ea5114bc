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

import app.lang.Unit;

import app.viewutil.ViewGroups;

import app.functions.Action;

import app.checks.Checks;

import app.sequences.FilteringSequence;
import app.sequences.FlatteningSequence;
import app.sequences.Sequence;
import app.sequences.SequenceIteratorFunction;
import app.sequences.Sequences;
import app.sequences.TransformingSequence;

/**
 * Lists the ratio choices. It hides choices that are not available and shows a loading indicator
 * until availability is known.
 */
public final class RatioListController extends BaseCollageController {
   public ViewGroup ratioGroupsContainer;
   public View loadingIndicatorContainer;

   public RatioListController(Resources resources, ViewGroup parent, CollageViewModel viewModel, Action<Unit> callback) {
      super(resources, parent, viewModel, callback);
      // This check runs after the superclass constructor has already been given viewModel.
      Checks.checkParameterNotNull(viewModel, "viewModel");
   }

   @Override
   public void initViews() {
      // Both views must exist in the layout. A missing id fails here instead of on first use.
      View view = this.rootView.findViewById(R.id.ratioGroupsContainer);
      Checks.checkValueNotNull(view, "root.findViewById(R.id.ratioGroupsContainer)");
      this.ratioGroupsContainer = (ViewGroup)view;
      view = this.rootView.findViewById(R.id.loadingIndicatorContainer);
      Checks.checkValueNotNull(view, "root.findViewById(R.id.loadingIndicatorContainer)");
      this.loadingIndicatorContainer = view;
      // A null map means the ratios are not known yet: the indicator shows and every ratio view
      // stays visible.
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

            // A non-null map with no keys is treated as an error. At least one ratio must be
            // available.
            if (available != null && available.isEmpty()) {
               throw new RuntimeException();
            }

            View indicator = controller.loadingIndicatorContainer;
            if (indicator == null) {
               // Reached when the callback fires before initViews assigned the field.
               Checks.throwUninitialized("loadingIndicatorContainer");
               throw null;
            }

            // Loading is shown until the available ratios are known; unavailable ratios are hidden
            indicator.setVisibility(available == null ? View.VISIBLE : View.GONE);
            for (RatioView ratioView : controller.getRatioViews()) {
               ratioView.setVisibility(available != null && !available.contains(ratioView.getRatio()) ? View.GONE : View.VISIBLE);
            }
         }
      });
      // Listeners are attached once, only to ratio views present now.
      Iterator<RatioView> iterator = this.getRatioViews().iterator();

      while (iterator.hasNext()) {
         RatioView ratioView = iterator.next();
         ratioView.setOnClickListener(new RatioClickListener(ratioView, this));
      }

   }

   /**
    * Searches two levels deep. Direct children of the container are groups, and their children are
    * the candidates. The list is rebuilt on every call.
    */
   public final List<RatioView> getRatioViews() {
      ViewGroup container = this.ratioGroupsContainer;
      if (container == null) {
         Checks.throwUninitialized("ratioGroupsContainer");
         throw null;
      } else {
         Sequence children = ViewGroups.children(container);
         GroupChildrenMapper mapper = GroupChildrenMapper.INSTANCE;
         Checks.checkParameterNotNull(children, "$this$flatMap");
         Checks.checkParameterNotNull(mapper, "transform");
         SequenceIteratorFunction iteratorFunction = SequenceIteratorFunction.INSTANCE;
         FlatteningSequence flattened = new FlatteningSequence<>(children, mapper, iteratorFunction);
         RatioViewFilter filter = RatioViewFilter.INSTANCE;
         Checks.checkParameterNotNull(flattened, "$this$filter");
         Checks.checkParameterNotNull(filter, "predicate");
         // true keeps the elements the filter accepts.
         FilteringSequence filtered = new FilteringSequence<>(flattened, true, filter);
         RatioViewCast cast = RatioViewCast.INSTANCE;
         Checks.checkParameterNotNull(filtered, "$this$map");
         Checks.checkParameterNotNull(cast, "transform");
         return Sequences.toList(new TransformingSequence<>(filtered, cast));
      }
   }

   @Override
   public int getLayoutId() {
      return R.layout.controller_ratio_list;
   }
}
