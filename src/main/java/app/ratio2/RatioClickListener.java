/*
 * Handles a tap on one RatioView: stores that view's ratio in the shared CollageStateHolder,
 * notifies the holder's listeners of the change, then updates selection so only the tapped view
 * stays selected.
 */
package app.ratio2;

import android.view.View;

import com.dalnono.videocollage.views.RatioView;

import app.collage.bridge.CollageStateHolder;

import app.model.AspectRatio;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RatioClickListener implements View.OnClickListener {
   public final RatioView ratioView;
   public final RatioListController controller;

   @Override
   public final void onClick(View view) {
      CollageStateHolder ratioModel = controller.viewModel.ratioModel;
      AspectRatio ratio = ratioView.getRatio();
      // Throws if the view has no ratio, before the model is touched.
      Intrinsics.checkNotNullParameter(ratio, "value");
      ratioModel.ratio = ratio;
      ratioModel.notifyRatioChanged();
      // All views, including the tapped one, are deselected first; selecting the tapped one
      // afterwards is what leaves exactly that view selected.
      Iterator<RatioView> iterator = controller.getRatioViews().iterator();

      while (iterator.hasNext()) {
         RatioView other = iterator.next();
         other.setSelected(false);
      }

      ratioView.setSelected(true);
   }

   public RatioClickListener(RatioView ratioView, RatioListController controller) {
      this.ratioView = ratioView;
      this.controller = controller;
   }
}
