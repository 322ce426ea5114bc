/*
 * Turns touch gestures on a collage cell into scaling and rotation of that cell's corner points.
 * On ACTION_DOWN it snapshots the cell's corners in texture pixels and resets transform. Each
 * event then feeds the GestureController and runs inline scale and rotation detectors, which call
 * scaleAround and rotateAround on the controller's handler. It then rebuilds the cell's coords by
 * applying the Transform held in transformer's buffer to the snapshot, normalizes them, and asks
 * the track runner, if there is one, to refresh the cell.
 */
package app.touch2;

import android.view.MotionEvent;

import app.events.EventBus;
import gesture.TouchGesture;
import app.matrix.MatrixSet;
import app.gesture.scale.ScaleDetector;
import app.model.LayoutTriangle;
import app.model.Size2;
import app.playback.PlaybackController;
import app.texture.ConfiguredSlot;
import app.track.TrackState;
import app.track.runner.TrackRunner;
import app.video.gesture.GestureController;
import app.video.gesture.GestureTransformer;
import app.video.gesture.MutableTransform;
import app.video.gesture.SecondaryTranslator;
import app.video.gesture.Transform;
import media.ReleasingController;
import media.audio.resample.SampleRateConverter;
import util.ArrayUtils;

import java.util.Arrays;

public final class PointerTouchHandler implements TouchHandler {
    public final ConfiguredSlot collageContext;
    public final MutableTransform transform;
    public final SampleRateConverter transformer;
    public final GestureController multiTouchTracker;
    /**
     * cellIndex stays -1 until the first ACTION_DOWN, so a gesture must start with one before
     * slots[cellIndex] is read.
     */
    public int cellIndex;

    /**
     * The transform is applied to this fixed snapshot on every event, not to the last result, so
     * changes do not compound.
     */
    public float[] startCorners = new float[0];

    public PointerTouchHandler(ConfiguredSlot collageContext, EventBus events) {
        this.collageContext = collageContext;

        transform = new MutableTransform();
        transformer = new SampleRateConverter(transform);

        cellIndex = -1;

        multiTouchTracker = new GestureController(new GestureTransformer(transform, null, null, null), 1);
    }

    @Override
    public void handle(MotionEvent mapped) {
        if (mapped.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cellIndex = collageContext.viewState.index;
            // Reset tracking
            startCorners = Arrays.copyOf(collageContext.owner.layout.slots[cellIndex].coords, collageContext.owner.layout.slots[cellIndex].coords.length);

            // Convert from normalized [-1 .. 1] to texture-space [0 .. width/height]
            Size2 size = collageContext.owner.size;
            int pointCount = startCorners.length / 2;
            for (int i = 0; i < pointCount; i++) {
                int xIndex = (i * 2);
                // With width 800, x = -1 maps to 0, x = 0 to 400, and x = 1 to 800.
                startCorners[xIndex] = ((1 + startCorners[xIndex]) / 2) * size.width;
                int yIndex = (i * 2) + 1;
                startCorners[yIndex] = ((1 + startCorners[yIndex]) / 2) * size.height;
            }

            // Resetting to the identity makes each new gesture start from the snapshot as it is.
            transform.translateX = 0;
            transform.translateY = 0;
            transform.rotation = 0;
            transform.scaleX = 1;
            transform.scaleY = 1;

            // The picture no longer sits as a fit mode placed it
            collageContext.owner.layout.slots[cellIndex].appliedFitMode = -1;
        }

        GestureController tracker = this.multiTouchTracker;
        // The tracker arrays hold the first two pointers, whose midpoint is the pivot for scale
        // and rotation; with one pointer they keep their old values.
        if (mapped.getPointerCount() >= 2) {
            tracker.pointerXs[0] = mapped.getX(0);
            tracker.pointerYs[0] = mapped.getY(0);
            tracker.pointerXs[1] = mapped.getX(1);
            tracker.pointerYs[1] = mapped.getY(1);
        }
        tracker.motionDetector.onTouchEvent(mapped);

        // Scale gesture: average spread of the pointers around their common focus
        ScaleDetector scaleDetector = tracker.scaleDetector;
        int scaleAction = mapped.getActionMasked();
        int pointerCount = mapped.getPointerCount();
        // A new gesture clears any scale state left from the last one.
        if (scaleAction == MotionEvent.ACTION_DOWN) {
            scaleDetector.inProgress = false;
            scaleDetector.initialSpan = 0.0F;
        }
        // UP and CANCEL leave the scale state unchanged.
        if (scaleAction != MotionEvent.ACTION_UP && scaleAction != MotionEvent.ACTION_CANCEL) {
            boolean configChanged = scaleAction == MotionEvent.ACTION_DOWN
                    || scaleAction == MotionEvent.ACTION_POINTER_UP
                    || scaleAction == MotionEvent.ACTION_POINTER_DOWN;
            boolean pointerUp = scaleAction == MotionEvent.ACTION_POINTER_UP;
            // On POINTER_UP the lifting pointer is left out and the divisor drops by one, so focus
            // and span describe only the pointers that stay down.
            int skipIndex = pointerUp ? mapped.getActionIndex() : -1;
            int divisor = pointerUp ? pointerCount - 1 : pointerCount;
            float sumX = 0.0F;
            float sumY = 0.0F;
            for (int i = 0; i < pointerCount; i++) {
                if (skipIndex != i) {
                    sumX = mapped.getX(i) + sumX;
                    sumY = mapped.getY(i) + sumY;
                }
            }
            float count = divisor;
            float focusX = sumX / count;
            float focusY = sumY / count;
            float deviationX = 0.0F;
            float deviationY = 0.0F;
            for (int i = 0; i < pointerCount; i++) {
                if (skipIndex != i) {
                    deviationX = Math.abs(mapped.getX(i) - focusX) + deviationX;
                    deviationY = Math.abs(mapped.getY(i) - focusY) + deviationY;
                }
            }
            // Pointers at (0,0) and (100,0) give focus (50,0), deviationX 100, 100 / 2 * 2 = 100
            // and deviationY 0, so span is 100.
            float span = (float) Math.hypot(deviationX / count * 2.0F, deviationY / count * 2.0F);
            boolean wasInProgress = scaleDetector.inProgress;
            // When the pointer set changes, the detector restarts at the new span so the scale
            // ratio does not jump.
            if (wasInProgress && (span < 0 || configChanged)) {
                scaleDetector.inProgress = false;
                scaleDetector.initialSpan = span;
            }
            // Setting all three spans equal makes the next move measure from the new pointer
            // configuration.
            if (configChanged) {
                scaleDetector.currentSpan = span;
                scaleDetector.previousSpan = span;
                scaleDetector.initialSpan = span;
            }
            if (!scaleDetector.inProgress) {
                float minSpan = 0;
                // With minSpan 0, scaling starts as soon as span differs from initialSpan, or at
                // once if it was already in progress.
                if (span >= minSpan && (wasInProgress || Math.abs(span - scaleDetector.initialSpan) > minSpan)) {
                    scaleDetector.currentSpan = span;
                    scaleDetector.previousSpan = span;
                    scaleDetector.inProgress = true;
                }
            }
            if (scaleAction == MotionEvent.ACTION_MOVE) {
                scaleDetector.currentSpan = span;
                if (scaleDetector.inProgress) {
                    GestureController target = scaleDetector.listener.translator.controller;
                    float previousSpan = scaleDetector.previousSpan;
                    float scaleFactor;
                    // A span going from 100 to 120 gives a factor of 1.2; a previous span of 0, as
                    // with one pointer, gives 1.
                    if (previousSpan > 0.0F) {
                        scaleFactor = scaleDetector.currentSpan / previousSpan;
                    } else {
                        scaleFactor = 1.0F;
                    }
                    float pivotX = (target.pointerXs[0] + target.pointerXs[1]) / 2.0F;
                    float pivotY = (target.pointerYs[0] + target.pointerYs[1]) / 2.0F;
                    target.handler.scaleAround(scaleFactor, scaleFactor, pivotX, pivotY);
                }
                // Carrying the span forward makes each move scale only by its own change.
                scaleDetector.previousSpan = scaleDetector.currentSpan;
            }
        }

        // Rotation gesture: angle between the previous and the current line through both pointers
        MatrixSet rotationDetector = tracker.rotateDetector;
        // Rotation is tracked only while exactly two pointers are down.
        if (mapped.getPointerCount() == 2) {
            int rotationAction = mapped.getActionMasked();
            if (rotationAction != MotionEvent.ACTION_UP && rotationAction != MotionEvent.ACTION_MOVE) {
                if (rotationAction == MotionEvent.ACTION_POINTER_DOWN) {
                    // Storing the pointer ids means later moves are used only while the same two
                    // pointers sit at indices 0 and 1.
                    rotationDetector.firstPointerId = mapped.getPointerId(0);
                    rotationDetector.secondPointerId = mapped.getPointerId(1);
                    rotationDetector.previousPoints[0][0] = mapped.getX(0);
                    rotationDetector.previousPoints[0][1] = mapped.getY(0);
                    rotationDetector.previousPoints[1][0] = mapped.getX(1);
                    rotationDetector.previousPoints[1][1] = mapped.getY(1);
                }
            } else if (rotationDetector.firstPointerId == mapped.getPointerId(0) && rotationDetector.secondPointerId == mapped.getPointerId(1)) {
                rotationDetector.currentPoints[0][0] = mapped.getX(0);
                rotationDetector.currentPoints[0][1] = mapped.getY(0);
                rotationDetector.currentPoints[1][0] = mapped.getX(1);
                rotationDetector.currentPoints[1][1] = mapped.getY(1);
                SecondaryTranslator listener = rotationDetector.listener;
                float[][] previous = rotationDetector.previousPoints;
                float[][] current = rotationDetector.currentPoints;
                double previousDx = previous[1][0] - previous[0][0];
                // A zero dx is replaced by 1e-9 to avoid dividing by zero, which gives a vertical
                // line a very large slope.
                double previousDivisor = previousDx == 0.0 ? 1e-09 : previousDx;
                double previousSlope = (previous[1][1] - previous[0][1]) / previousDivisor;
                double currentDx = current[1][0] - current[0][0];
                double currentDivisor = currentDx != 0.0 ? currentDx : 1e-09;
                double currentSlope = (current[1][1] - current[0][1]) / currentDivisor;
                double slopeProduct = previousSlope * currentSlope;
                float angle;
                // Perpendicular lines make the denominator below zero, so 90 degrees is used
                // directly.
                if (slopeProduct == -1.0) {
                    angle = 90.0F;
                } else {
                    float sign = currentSlope > previousSlope ? -1 : 1;
                    // A previous slope of 0 and a current slope of 1 give atan(|-1 / 1|) = 45
                    // degrees, negated because the current slope is larger, so -45.
                    angle = (float) Math.toDegrees(Math.atan(Math.abs((previousSlope - currentSlope) / (slopeProduct + 1.0)))) * sign;
                }
                GestureController target = listener.controller;
                float pivotX = (target.pointerXs[0] + target.pointerXs[1]) / 2.0F;
                float pivotY = (target.pointerYs[0] + target.pointerYs[1]) / 2.0F;
                target.handler.rotateAround(angle, pivotX, pivotY);
                float[][] previousPoints = rotationDetector.previousPoints;
                float[][] currentPoints = rotationDetector.currentPoints;
                // Copying current into previous makes each move rotate only by its own change.
                previousPoints[0][0] = currentPoints[0][0];
                previousPoints[0][1] = currentPoints[0][1];
                previousPoints[1][0] = currentPoints[1][0];
                previousPoints[1][1] = currentPoints[1][1];
            }
        }
        // Bounds are clamped after both scale and rotation have been applied.
        tracker.handler.clampBounds();
        if (!(tracker.motionDetector instanceof TouchGesture)) {
            mapped.getPointerCount();
        }

        float[] input = startCorners;
        LayoutTriangle output = collageContext.owner.layout.slots[cellIndex];
        SampleRateConverter converter = this.transformer;

        Transform transform = (Transform) converter.buffer;

        // Each corner is scaled, rotated and translated about the texture origin; (100,0) with
        // scale 2, rotation 90 and translation (10,0) becomes (200,0), then (0,200), then
        // (10,200).
        int pointCount = input.length / 2;
        for (int index = 0; index < pointCount; index++) {
            int pointIndex = index * 2;

            // Simulate the transformations that will be applied as part of the input matrix
            float x = input[pointIndex];
            float y = input[pointIndex + 1];

            x *= transform.getScaleX();
            y *= transform.getScaleY();

            // Rotation is stored in degrees and converted to radians here.
            double angle = transform.getRotation() / 180.0 * Math.PI;
            float rotatedX = (float) (Math.cos(angle) * x - Math.sin(angle) * y);
            float rotatedY = (float) (Math.sin(angle) * x + Math.cos(angle) * y);

            x = rotatedX;
            y = rotatedY;

            x = transform.getTranslateX() + x;
            y = transform.getTranslateY() + y;

            output.coords[pointIndex] = x;
            output.coords[pointIndex + 1] = y;
        }

        // Convert back to normalized coordinates
        ArrayUtils.normalizeCoords(output.coords, collageContext.owner.size);

        // The runner refreshes the cell after its coords change; nothing happens when there is no
        // runner.
        PlaybackController playback = ((ReleasingController) collageContext.getHandle()).playback;
        int slot = cellIndex;
        TrackRunner runner = ((TrackState) playback.state).runner;
        if (runner != null) {
            runner.refresh(slot);
        }
    }
}
