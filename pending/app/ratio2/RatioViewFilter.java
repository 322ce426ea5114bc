package app.ratio2;

import android.view.View;

import com.dalnono.videocollage.views.RatioView;

import app.functions.Callback1;

import app.util.LambdaBase;

import app.checks.Checks;

/**
 * Keeps only RatioView instances, so the cast applied afterwards cannot fail.
 */
public final class RatioViewFilter extends LambdaBase implements Callback1 {
   public static final RatioViewFilter INSTANCE = new RatioViewFilter();

   public RatioViewFilter() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View view = (View)value;
      Checks.checkParameterNotNull(view, "it");
      return view instanceof RatioView;
   }
}
