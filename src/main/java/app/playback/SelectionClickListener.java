/*
 * Stores the which value of the clicked dialog item or button in the shared AtomicInteger, where
 * other code can read the choice later.
 */
package app.playback;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class SelectionClickListener implements DialogInterface.OnClickListener {

    public final AtomicInteger result;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        result.set(which);
    }

    public SelectionClickListener(AtomicInteger result) {
        this.result = result;
    }
}
