package androidx.appcompat.widget;

import android.util.SparseArray;

import java.util.concurrent.BlockingQueue;

import animations.CellAnimation;
import animations.CellHighlight;

import media.ReleasingController;

import transforms.Transform;

/**
 * An app class (not appcompat code) with one role per constructor:
 * - (BlockingQueue): reads decoded frames in order, one ahead: s is the frame in front, l() waits
 *   for the next frame and m() hands out the frame in front (taking it from the queue when s is
 *   empty) and leaves s empty.
 * - (ReleasingController): the cells' highlights of the collage view; r is the running
 *   highlight animation and holder what it animates from.
 */
public class b0_2 {
    public Object s;
    public CellAnimation r;
    public Transform holder;
    public final Object target;
    public final SparseArray<CellHighlight> highlights = new SparseArray<>();

    public b0_2(BlockingQueue queue) {
        this.target = queue;
    }

    public b0_2(ReleasingController controller) {
        this.target = controller;
    }

    /** The next frame, waiting for it. */
    public Object l() {
        try {
            return ((BlockingQueue) target).take();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The frame in front, which leaves the reader. */
    public Object m() {
        Object item = s != null ? s : l();
        s = null;
        return item;
    }

    /** The highlight of a cell. */
    public CellHighlight e(int cell) {
        CellHighlight highlight = highlights.get(cell);
        if (highlight == null) {
            highlight = new CellHighlight(cell);
            highlights.put(cell, highlight);
        }
        return highlight;
    }

    /** What the running highlight animation animates: this, through holder. */
    public b0_2 j() {
        return this;
    }

    /** Ends the highlight animation. */
    public void n() {
        r = null;
        holder = null;
    }
}
