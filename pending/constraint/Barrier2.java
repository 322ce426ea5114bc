package constraint;

import solver.LinearSystem;
import solver.SolverRow;
import solver.SolverVariable;

/**
 * Positions itself at the minimum or maximum edge of its widgets, plus margin.
 */
public class Barrier2 extends HelperWidget {
	/**
	 * Side of the barrier: 0 left, 1 right, 2 top, 3 bottom.
	 */
	public int barrierType = 0;

	/**
	 * When false, every loop here skips widgets whose isEnabled returns false.
	 */
	public boolean includeInvisible = true;

	public Barrier2() { }

	@Override
	public boolean isEnabled() { return true; }

	@Override
	public boolean isResolved() { return resolved; }

	@Override
	public boolean isComplete() { return resolved; }

	public int margin = 0;
	public boolean resolved = false;

	/**
	 * Compute the minimum or max coordinate of our widgets
	 * @return true if computation could be done
	 */
	public boolean resolveBarrier() {
		boolean done = true;
		// Horizontal barriers need every counted widget resolved, vertical ones need it complete;
		// one failure stops the scan.
		for (int i = 0; i < widgetsCount; i++) {
			Widget widget = widgets[i];
			if (!includeInvisible && !widget.isEnabled()) continue;
			if (barrierType == 0 || barrierType == 1) {
				if (!widget.isResolved()) {
					done = false;
					break;
				}
			} else if (barrierType == 2 || barrierType == 3) {
				if (!widget.isComplete()) {
					done = false;
					break;
				}
			}
		}
		// With no widgets the barrier stays unresolved and this returns false.
		if (done && widgetsCount > 0) {
			boolean first = true;
			int barrier = 0;
			for (int i = 0; i < widgetsCount; i++) {
				Widget widget = widgets[i];
				if (!includeInvisible && !widget.isEnabled()) continue;
				// The first counted widget seeds the value, so the starting 0 never wins the min
				// or max.
				if (first) {
					first = false;
					if (barrierType == 0) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue();
					} else if (barrierType == 1) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue();
					}
					else if (barrierType == 2) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue();
					} else if (barrierType == 3) {
						barrier = widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue();
					}
				}
				// Left and top take the minimum, right and bottom the maximum. Example: lefts 10,
				// 4 and 7 with margin 2 give 6.
				if (barrierType == 0) {
					barrier = Math.min(barrier, widget.getAnchor(ConstraintAnchor.Type.LEFT).getFinalValue());
				} else if (barrierType == 1) {
					barrier = Math.max(barrier, widget.getAnchor(ConstraintAnchor.Type.RIGHT).getFinalValue());
				} else if (barrierType == 2) {
					barrier = Math.min(barrier, widget.getAnchor(ConstraintAnchor.Type.TOP).getFinalValue());
				} else if (barrierType == 3) {
					barrier = Math.max(barrier, widget.getAnchor(ConstraintAnchor.Type.BOTTOM).getFinalValue());
				}
			}

			barrier += margin;
			if (barrierType == 0 || barrierType == 1) {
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
		if (barrierType == 0 || barrierType == 1) {
			return 0;
		}
		if (barrierType == 2 || barrierType == 3) {
			return 1;
		}
		return -1;
	}

	@Override
	public void addToSolver(LinearSystem system, boolean optimize) {
		// The order makes anchors[barrierType] the side being positioned.
		anchors[0] = leftAnchor;
		anchors[2] = topAnchor;
		anchors[1] = rightAnchor;
		anchors[3] = bottomAnchor;
		for (int i = 0; i < anchors.length; i++) {
			anchors[i].solverVariable = system.createVariable(anchors[i]);
		}

		// An out-of-range type gets variables but no constraints.
		if (barrierType < 0 || barrierType >= 4) return;
		ConstraintAnchor anchor = anchors[barrierType];
		// Compute the barrier value
		if (!resolved) {
			resolveBarrier();
		}
		// Clearing resolved makes the next pass recompute the value instead of reusing it.
		if (resolved) {
			resolved = false;
			if (barrierType == 0 || barrierType == 1) {
				system.addEquality(leftAnchor.solverVariable, strengthH);
				system.addEquality(rightAnchor.solverVariable, strengthH);
			} else if (barrierType == 2 || barrierType == 3) {
				system.addEquality(topAnchor.solverVariable, strengthV);
				system.addEquality(bottomAnchor.solverVariable, strengthV);
			}
			return;
		}

		// A widget in behaviour 3 with both sides on this axis connected stops the barrier from
		// being forced, dropping strength from 5 to 4.
		boolean hasMatchConstraintWidgets = false;
		for (int i = 0; i < widgetsCount; i++) {
			Widget widget = widgets[i];
			if (!includeInvisible && !widget.isEnabled()) continue;
			if ((barrierType == 0 || barrierType == 1)
					&& widget.getHorizontalBehaviour() == 3
					&& widget.leftAnchor.target != null && widget.rightAnchor.target != null) {
				hasMatchConstraintWidgets = true;
				break;
			}
			if ((barrierType == 2 || barrierType == 3)
					&& widget.getVerticalBehaviour() == 3
					&& widget.topAnchor.target != null && widget.bottomAnchor.target != null) {
				hasMatchConstraintWidgets = true;
				break;
			}
		}

		boolean hasHorizontalConnections = leftAnchor.isConnected() || rightAnchor.isConnected();
		boolean hasVerticalConnections = topAnchor.isConnected() || bottomAnchor.isConnected();
		boolean forceBarrier = !hasMatchConstraintWidgets && (
				(barrierType == 0 && hasHorizontalConnections)
				|| (barrierType == 2 && hasVerticalConnections)
				|| (barrierType == 1 && hasHorizontalConnections)
				|| (barrierType == 3 && hasVerticalConnections)
		);
		int strength = 5;
		if (!forceBarrier) {
			strength = 4;
		}
		for (int i = 0; i < widgetsCount; i++) {
			Widget widget = widgets[i];
			if (!includeInvisible && !widget.isEnabled()) continue;
			SolverVariable variable = system.createVariable(widget.anchors[barrierType]);
			widget.anchors[barrierType].solverVariable = variable;
			// A widget anchored to this barrier adds its gap to the required distance.
			int usageInBarrier = 0;
			if (widget.anchors[barrierType].target != null
					&& widget.anchors[barrierType].target.owner == this) {
				usageInBarrier = widget.anchors[barrierType].gap;
			}

			// Right and bottom barriers stay at or beyond each widget edge; left and top stay at
			// or before it.
			if (barrierType != 0 && barrierType != 2) { // right or bottom
				SolverVariable target = anchor.solverVariable;
				SolverRow row = system.createRow();
				SolverVariable slack = system.createSlackVariable();
				slack.strength = 0;
				row.createRowGreaterThan(target, variable, slack,
						margin + usageInBarrier);
				system.addConstraint(row);
			} else { // left or top
				SolverVariable target = anchor.solverVariable;
				SolverRow row = system.createRow();
				SolverVariable slack = system.createSlackVariable();
				slack.strength = 0;
				row.createRowLowerThan(target, variable, slack,
						margin - usageInBarrier);
				system.addConstraint(row);
			}

			system.addGreaterThan(anchor.solverVariable, variable,
					(margin + usageInBarrier), strength);
		}

		// Keeps the barrier's own edges ordered at strength 8 and ties it to the parent at weaker
		// strengths.
		if (barrierType == 0) {
			system.addGreaterThan(rightAnchor.solverVariable, leftAnchor.solverVariable, 0, 8);
			system.addGreaterThan(leftAnchor.solverVariable, parent.rightAnchor.solverVariable, 0, 4);
			system.addGreaterThan(leftAnchor.solverVariable, parent.leftAnchor.solverVariable, 0, 0);
		} else if (barrierType == 1) {
			system.addGreaterThan(leftAnchor.solverVariable, rightAnchor.solverVariable, 0, 8);
			system.addGreaterThan(leftAnchor.solverVariable, parent.leftAnchor.solverVariable, 0, 4);
			system.addGreaterThan(leftAnchor.solverVariable, parent.rightAnchor.solverVariable, 0, 0);
		} else if (barrierType == 2) {
			system.addGreaterThan(bottomAnchor.solverVariable, topAnchor.solverVariable, 0, 8);
			system.addGreaterThan(topAnchor.solverVariable, parent.bottomAnchor.solverVariable, 0, 4);
			system.addGreaterThan(topAnchor.solverVariable, parent.topAnchor.solverVariable, 0, 0);
		} else if (barrierType == 3) {
			system.addGreaterThan(topAnchor.solverVariable, bottomAnchor.solverVariable, 0, 8);
			system.addGreaterThan(topAnchor.solverVariable, parent.topAnchor.solverVariable, 0, 4);
			system.addGreaterThan(topAnchor.solverVariable, parent.bottomAnchor.solverVariable, 0, 0);
		}
	}

	@Override
	public String toString() {
		// Lists every widget, including the ones the solver loops skip.
		String result = "[Barrier] " + debugName + " {";
		for (int i = 0; i < widgetsCount; i++) {
			Widget widget = widgets[i];
			if (i > 0) {
				result += ", ";
			}
			result += widget.debugName;
		}
		result += "}";
		return result;
	}
}
