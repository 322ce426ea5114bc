/*
 * Filter predicate for getRatioViews that keeps a view only if it is a RatioView, returning the
 * result boxed as a Boolean, so the cast step that follows receives only RatioView instances.
 */
package app.ratio2;

import android.view.View;

import com.dalnono.videocollage.views.RatioView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class RatioViewFilter extends Lambda implements Function1 {
   public static final RatioViewFilter INSTANCE = new RatioViewFilter();

   public RatioViewFilter() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View view = (View)value;
      Intrinsics.checkNotNullParameter(view, "it");
      return view instanceof RatioView;
   }
}
