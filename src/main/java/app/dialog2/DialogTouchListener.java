package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches that fall outside the dialog's content view to the dialog.
 */
public class DialogTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int    insetLeft;
    public final int    insetTop;
    public final int    touchSlop;

    public DialogTouchListener(Dialog dialog, Rect insets) {
        this.dialog = dialog;

        insetLeft = insets.left;
        insetTop  = insets.top;
        // Window touch slop scaled for this display; below API 28 the forwarded event is pushed
        // this far plus one pixel past the edge.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches inside the content area are left to the content view.
        View content = v.findViewById(android.R.id.content);
        // Content bounds are shifted by the left and top insets to compare them with the event
        // coordinates; right and bottom insets are not used.
        RectF rect = new RectF(
                content.getLeft() + insetLeft,
                content.getTop()  + insetTop,
                content.getLeft() + insetLeft + content.getWidth(),
                content.getTop()  + insetTop  + content.getHeight()
        );
        if (rect.contains(event.getX(), event.getY())) {
            return false;
        }

        // Pass a copy of the original motion event to the dialog window.
        MotionEvent movedEvent = MotionEvent.obtain(event);

        // Report a released touch as an outside touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            movedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // Below API 28 this replaces any action set above, including ACTION_OUTSIDE. For example,
        // a slop of 8 places the DOWN event at (-9, -9).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Deliver it as a down event.
            movedEvent.setAction(MotionEvent.ACTION_DOWN);

            // Place the event beyond the touch slop so that it lies outside the dialog window.
            movedEvent.setLocation(-(touchSlop+1), -(touchSlop+1));
        }

        // Runs for every outside touch, moves included, before the dialog sees it.
        v.performClick();

        return dialog.onTouchEvent(movedEvent);
    }
}
