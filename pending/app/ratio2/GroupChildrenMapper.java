package app.ratio2;

import android.view.View;
import android.view.ViewGroup;

import app.viewutil.ViewGroups;

import app.functions.Callback1;

import app.util.LambdaBase;

import app.checks.Checks;

import app.sequences.EmptySequence;

/**
 * Maps a container child to its own children. A plain View yields an empty sequence, so it
 * contributes nothing and does not fail.
 */
public final class GroupChildrenMapper extends LambdaBase implements Callback1 {
   public static final GroupChildrenMapper INSTANCE = new GroupChildrenMapper();

   public GroupChildrenMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      View ratioGroup = (View)value;
      Checks.checkParameterNotNull(ratioGroup, "ratioGroup");
      Object candidate;
      if (ratioGroup instanceof ViewGroup) {
         candidate = ratioGroup;
      } else {
         candidate = null;
      }

      ViewGroup group = (ViewGroup)candidate;
      if (group != null) {
         return ViewGroups.children(group);
      } else {
         return EmptySequence.INSTANCE;
      }
   }
}
