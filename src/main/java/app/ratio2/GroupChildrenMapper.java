/*
 * Flat-map step for RatioListController.getRatioViews that turns one child of the ratio-groups
 * container into the sequence of its own children. A child that is not a ViewGroup yields an empty
 * sequence, so it adds no candidates instead of failing, and only views exactly one level below
 * those children are searched.
 */
package app.ratio2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.SequencesKt;

public final class GroupChildrenMapper extends Lambda implements Function1 {
   public static final GroupChildrenMapper INSTANCE = new GroupChildrenMapper();

   public GroupChildrenMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View ratioGroup = (View)value;
      Intrinsics.checkNotNullParameter(ratioGroup, "ratioGroup");
      Object candidate;
      if (ratioGroup instanceof ViewGroup) {
         candidate = ratioGroup;
      } else {
         candidate = null;
      }

      ViewGroup group = (ViewGroup)candidate;
      if (group != null) {
         return ViewGroupKt.getChildren(group);
      } else {
         return SequencesKt.emptySequence();
      }
   }
}
