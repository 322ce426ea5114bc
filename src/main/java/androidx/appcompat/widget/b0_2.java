package androidx.appcompat.widget;

import java.util.concurrent.BlockingQueue;

/**
 * An app class (not appcompat code) that plays several roles, one per constructor.
 * Built on a queue it reads the queue one item ahead: s is the item in front, l() waits for the
 * next item and m() hands out the item in front, taking it from the queue if s is empty.
 */
public class b0_2 {
    public final Object target;
    public Object s;

    public b0_2(BlockingQueue queue) {
        this.target = queue;
    }

    public Object l() {
        try {
            return ((BlockingQueue) target).take();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public Object m() {
        Object item = s != null ? s : l();
        s = null;
        return item;
    }
}
