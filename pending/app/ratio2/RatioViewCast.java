package app.ratio2;

import android.view.View;

import com.dalnono.videocollage.views.RatioView;

import app.functions.Callback1;

import app.util.LambdaBase;

import app.checks.Checks;

/**
 * The cast is only safe after RatioViewFilter has dropped all other views.
 */
public final class RatioViewCast extends LambdaBase implements Callback1 {
   public static final RatioViewCast INSTANCE = new RatioViewCast();

   public RatioViewCast() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View view = (View)value;
      Checks.checkParameterNotNull(view, "it");
      return (RatioView)view;
   }
}
