/*
 * Map step for getRatioViews that casts each View to RatioView; it relies on RatioViewFilter
 * running first, since any other View would throw ClassCastException here.
 */
package app.ratio2;

import android.view.View;

import com.dalnono.videocollage.views.RatioView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class RatioViewCast extends Lambda implements Function1 {
   public static final RatioViewCast INSTANCE = new RatioViewCast();

   public RatioViewCast() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View view = (View)value;
      Intrinsics.checkNotNullParameter(view, "it");
      return (RatioView)view;
   }
}
