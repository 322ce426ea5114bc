/*
 * Positions a zero-width barrier line for the ConstraintLayout solver at the outermost chosen edge
 * of the widgets it references: the least left or top, or the greatest right or bottom.
 * resolveBarrier computes that edge directly once every referenced widget is resolved on the
 * barrier's axis. addToSolver uses that direct result when one is available; otherwise it adds one
 * inequality and one weighted equality per widget, plus rows that bind the barrier to its parent.
 * The resolved flag carries the direct result from resolveBarrier into addToSolver, which clears
 * it after use.
 */
package constraint;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.Barrier;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.HelperWidget;

public class Barrier2 extends HelperWidget {
	/**
	 * Side of the barrier: Barrier.LEFT, RIGHT, TOP or BOTTOM.
	 */
	public int barrierType = Barrier.LEFT;

	/**
	 * When false, every loop here skips widgets whose allowedInBarrier returns false.
	 */
	public boolean includeInvisible = true;

	public Barrier2() { }

	/**
	 * Always true, so another barrier that skips disallowed widgets still includes this one.
	 */
	@Override
	public boolean allowedInBarrier() { return true; }

	/**
	 * Both axes report the same flag, whatever barrierType is.
	 */
	@Override
	public boolean isResolvedHorizontally() { return resolved; }

	@Override
	public boolean isResolvedVertically() { return resolved; }

	/**
	 * Added to the computed edge in resolveBarrier and used as the offset in every solver row
	 * built for the referenced widgets.
	 */
	public int margin = 0;
	public boolean resolved = false;

	/**
	 * Compute the minimum or max coordinate of our widgets
	 * @return true if computation could be done
	 */
	public boolean resolveBarrier() {
		// First pass: any counted widget not yet resolved on the barrier's axis stops direct
		// resolution; with a barrierType outside the four sides nothing is checked.
		boolean done = true;
		for (int i = 0; i < mWidgetsCount; i++) {
			ConstraintWidget widget = mWidgets[i];
			if (!includeInvisible && !widget.allowedInBarrier()) continue;
			if (barrierType == Barrier.LEFT || barrierType == Barrier.RIGHT) {
				if (!widget.isResolvedHorizontally()) {
					done = false;
					break;
				}
			} else if (barrierType == Barrier.TOP || barrierType == Barrier.BOTTOM) {
				if (!widget.isResolvedVertically()) {
					done = false;
					break;
				}
			}
		}
		// If every widget is skipped, barrier stays 0, so the line is placed at margin.
		if (done && mWidgetsCount > 0) {
			boolean first = true;
			int barrier = 0;
			for (int i = 0; i < mWidgetsCount; i++) {
				ConstraintWidget widget = mWidgets[i];
				if (!includeInvisible && !widget.allowedInBarrier()) continue;
				// The first counted widget seeds the value so min or max is not taken against the
				// initial 0. Example: LEFT with left edges 40, 10, 25 gives 10, and margin 8 makes
				// it 18.
				if (first) {
					first = false;
					if (barrierType == Barrier.LEFT) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue();
					} else if (barrierType == Barrier.RIGHT) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue();
					}
					else if (barrierType == Barrier.TOP) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue();
					} else if (barrierType == Barrier.BOTTOM) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue();
					}
				}
				if (barrierType == Barrier.LEFT) {
					barrier = Math.min(barrier, widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue());
				} else if (barrierType == Barrier.RIGHT) {
					barrier = Math.max(barrier, widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue());
				} else if (barrierType == Barrier.TOP) {
					barrier = Math.min(barrier, widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue());
				} else if (barrierType == Barrier.BOTTOM) {
					barrier = Math.max(barrier, widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue());
				}
			}

			// margin is added for all four sides, including LEFT and TOP.
			barrier += margin;
			// Left and right barriers get both horizontal final positions set to the same value,
			// giving zero width; any other type, valid or not, is set vertically.
			if (barrierType == Barrier.LEFT || barrierType == Barrier.RIGHT) {
				setFinalHorizontal(barrier, barrier);
			} else {
				setFinalVertical(barrier, barrier);
			}
			resolved = true;
			return true;
		}
		return false;
	}

	/**
	 * @return 0 for a horizontal side, 1 for a vertical side, -1 otherwise
	 */
	public int getOrientation() {
		if (barrierType == Barrier.LEFT || barrierType == Barrier.RIGHT) {
			return HORIZONTAL;
		}
		if (barrierType == Barrier.TOP || barrierType == Barrier.BOTTOM) {
			return VERTICAL;
		}
		return UNKNOWN;
	}

	@Override
	public void addToSolver(LinearSystem system, boolean optimize) {
		// The order makes mListAnchors[barrierType] the side being positioned.
		mListAnchors[Barrier.LEFT] = mLeft;
		mListAnchors[Barrier.TOP] = mTop;
		mListAnchors[Barrier.RIGHT] = mRight;
		mListAnchors[Barrier.BOTTOM] = mBottom;
		// Variables for all four anchors are registered before the type check, so even an
		// out-of-range barrierType leaves them in the system.
		for (int i = 0; i < mListAnchors.length; i++) {
			system.createObjectVariable(mListAnchors[i]);
		}

		if (barrierType < 0 || barrierType >= 4) return;
		ConstraintAnchor anchor = mListAnchors[barrierType];
		// Compute the barrier value
		if (!resolved) {
			resolveBarrier();
		}
		// A direct result is used once: clearing it makes the next call resolve again, and the
		// edges are pinned to mX or mY with no per-widget rows.
		if (resolved) {
			resolved = false;
			if (barrierType == Barrier.LEFT || barrierType == Barrier.RIGHT) {
				system.addEquality(mLeft.getSolverVariable(), mX);
				system.addEquality(mRight.getSolverVariable(), mX);
			} else if (barrierType == Barrier.TOP || barrierType == Barrier.BOTTOM) {
				system.addEquality(mTop.getSolverVariable(), mY);
				system.addEquality(mBottom.getSolverVariable(), mY);
			}
			return;
		}

		// A MATCH_CONSTRAINT widget with both sides on this axis connected stops the barrier from
		// being forced, dropping strength from STRENGTH_EQUALITY to STRENGTH_HIGHEST.
		boolean hasMatchConstraintWidgets = false;
		for (int i = 0; i < mWidgetsCount; i++) {
			ConstraintWidget widget = mWidgets[i];
			if (!includeInvisible && !widget.allowedInBarrier()) continue;
			if ((barrierType == Barrier.LEFT || barrierType == Barrier.RIGHT)
					&& widget.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
					&& widget.mLeft.mTarget != null && widget.mRight.mTarget != null) {
				hasMatchConstraintWidgets = true;
				break;
			}
			if ((barrierType == Barrier.TOP || barrierType == Barrier.BOTTOM)
					&& widget.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
					&& widget.mTop.mTarget != null && widget.mBottom.mTarget != null) {
				hasMatchConstraintWidgets = true;
				break;
			}
		}

		// Connections of this barrier's own anchors, as opposed to those of the widgets it
		// references.
		boolean hasHorizontalConnections = mLeft.isConnected() || mRight.isConnected();
		boolean hasVerticalConnections = mTop.isConnected() || mBottom.isConnected();
		// The barrier is forced only when its own anchors on its axis are connected and no
		// stretching widget was found.
		boolean forceBarrier = !hasMatchConstraintWidgets && (
				(barrierType == Barrier.LEFT && hasHorizontalConnections)
				|| (barrierType == Barrier.TOP && hasVerticalConnections)
				|| (barrierType == Barrier.RIGHT && hasHorizontalConnections)
				|| (barrierType == Barrier.BOTTOM && hasVerticalConnections)
		);
		int strength = SolverVariable.STRENGTH_EQUALITY;
		if (!forceBarrier) {
			strength = SolverVariable.STRENGTH_HIGHEST;
		}
		for (int i = 0; i < mWidgetsCount; i++) {
			ConstraintWidget widget = mWidgets[i];
			if (!includeInvisible && !widget.allowedInBarrier()) continue;
			SolverVariable variable = system.createObjectVariable(widget.mListAnchors[barrierType]);
			// When the widget's anchor on this side is attached to this barrier, that anchor's
			// margin is folded into the offsets below.
			int usageInBarrier = 0;
			if (widget.mListAnchors[barrierType].mTarget != null
					&& widget.mListAnchors[barrierType].mTarget.mOwner == this) {
				usageInBarrier = widget.mListAnchors[barrierType].mMargin;
			}

			// Right and bottom barriers get a greater-than row, left and top a lower-than row,
			// against the widget's edge. usageInBarrier is added for the former and subtracted for
			// the latter, and the slack has STRENGTH_NONE.
			if (barrierType != Barrier.LEFT && barrierType != Barrier.TOP) { // right or bottom
				SolverVariable target = anchor.getSolverVariable();
				ArrayRow row = system.createRow();
				SolverVariable slack = system.createSlackVariable();
				slack.strength = SolverVariable.STRENGTH_NONE;
				row.createRowGreaterThan(target, variable, slack,
						margin + usageInBarrier);
				system.addConstraint(row);
			} else { // left or top
				SolverVariable target = anchor.getSolverVariable();
				ArrayRow row = system.createRow();
				SolverVariable slack = system.createSlackVariable();
				slack.strength = SolverVariable.STRENGTH_NONE;
				row.createRowLowerThan(target, variable, slack,
						margin - usageInBarrier);
				system.addConstraint(row);
			}

			// Each widget also gets an equality at the strength chosen above, offset by margin
			// plus usageInBarrier.
			system.addEquality(anchor.getSolverVariable(), variable,
					(margin + usageInBarrier), strength);
		}

		// Keeps the barrier's own edges together at fixed strength and ties it to the parent at weaker
		// strengths.
		if (barrierType == Barrier.LEFT) {
			system.addEquality(mRight.getSolverVariable(), mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
			system.addGreaterThan(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
			system.addGreaterThan(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
		} else if (barrierType == Barrier.RIGHT) {
			system.addEquality(mLeft.getSolverVariable(), mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
			system.addGreaterThan(mLeft.getSolverVariable(), mParent.mLeft.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
			system.addGreaterThan(mLeft.getSolverVariable(), mParent.mRight.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
		} else if (barrierType == Barrier.TOP) {
			system.addEquality(mBottom.getSolverVariable(), mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
			system.addGreaterThan(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
			system.addGreaterThan(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
		} else if (barrierType == Barrier.BOTTOM) {
			system.addEquality(mTop.getSolverVariable(), mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_FIXED);
			system.addGreaterThan(mTop.getSolverVariable(), mParent.mTop.getSolverVariable(), 0, SolverVariable.STRENGTH_HIGHEST);
			system.addGreaterThan(mTop.getSolverVariable(), mParent.mBottom.getSolverVariable(), 0, SolverVariable.STRENGTH_NONE);
		}
	}

	/**
	 * Lists every referenced widget's debug name, including ones the resolution loops skip when
	 * includeInvisible is false.
	 */
	@Override
	public String toString() {
		String result = "[Barrier] " + getDebugName() + " {";
		for (int i = 0; i < mWidgetsCount; i++) {
			ConstraintWidget widget = mWidgets[i];
			if (i > 0) {
				result += ", ";
			}
			result += widget.getDebugName();
		}
		result += "}";
		return result;
	}
}
