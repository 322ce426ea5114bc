/*
 * Keeps either a frame queue or a controller in target, depending on which constructor ran. In the
 * queue role, take() and next() hand out frames, and front is a one-item look-ahead that callers
 * may fill. In the controller role, the class keeps one CellHighlight per cell, made when first
 * asked for, plus the running animation and its holder, which endHighlight() clears together.
 */
package androidx.appcompat.widget;

import android.util.SparseArray;

import java.util.concurrent.BlockingQueue;

import animations.CellAnimation;
import animations.CellHighlight;

import media.ReleasingController;

import transforms.Transform;

/**
 * An app class (not appcompat code) with one role per constructor:
 * - (BlockingQueue): reads decoded frames in order, one ahead: front is the frame in front, take()
 *   waits for the next frame and next() hands out the frame in front (taking it from the queue
 *   when front is empty) and leaves front empty.
 * - (ReleasingController): the cells' highlights of the collage view; animation is the running
 *   highlight animation and holder what it animates from.
 */
public class ReaderOrHighlights {
    public Object front;
    public CellAnimation animation;
    public Transform holder;
    /**
     * Holds the constructor's argument. take() and next() work only after the queue constructor,
     * since they cast target to BlockingQueue.
     */
    public final Object target;
    public final SparseArray<CellHighlight> highlights = new SparseArray<>();

    public ReaderOrHighlights(BlockingQueue queue) {
        this.target = queue;
    }

    public ReaderOrHighlights(ReleasingController controller) {
        this.target = controller;
    }

    /** The next frame, waiting for it. */
    public Object take() {
        try {
            return ((BlockingQueue) target).take();
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes an unchecked exception, so callers of take() and
            // next() don't declare InterruptedException.
            throw new RuntimeException(e);
        }
    }

    /** The frame in front, which leaves the reader. */
    public Object next() {
        Object item = front != null ? front : take();
        // Clearing front makes the next call wait on the queue again rather than hand out the same
        // frame twice.
        front = null;
        return item;
    }

    /** The highlight of a cell. */
    public CellHighlight highlightOf(int cell) {
        CellHighlight highlight = highlights.get(cell);
        // Made on the first request and kept, so later calls for the same cell return the same
        // instance.
        if (highlight == null) {
            highlight = new CellHighlight(cell);
            highlights.put(cell, highlight);
        }
        return highlight;
    }

    /** What the running highlight animation animates: this, through holder. */
    public ReaderOrHighlights animationTarget() {
        return this;
    }

    /** Ends the highlight animation. */
    public void endHighlight() {
        animation = null;
        holder = null;
    }
}
