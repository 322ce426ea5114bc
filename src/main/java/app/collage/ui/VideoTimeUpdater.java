/*
 * Updates the playing time label and the time seek bar from a pair of current and total time.
 * Nothing changes while the delegate is seeking or the total is zero, and the bar is left alone
 * while it is being dragged.
 */
package app.collage.ui;

import android.widget.TextView;

import com.dalnono.videocollage.activities.collage_maker.CollageViewDelegate;
import com.dalnono.videocollage.views.VideoTimeSeekBar;

import helpers.VideoTime;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoTimeUpdater extends Lambda<Unit> implements Function1<Pair<? extends Long, ? extends Long>, Unit> {
    public final CollageViewDelegate delegate;

    public VideoTimeUpdater(CollageViewDelegate collageViewDelegate) {
        super(1);
        this.delegate = collageViewDelegate;
    }

    @Override
    public final Unit invoke(Pair<? extends Long, ? extends Long> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        // Skipped while seeking, so playback reports do not overwrite the position the seek is
        // moving to.
        if (!this.delegate.seeking) {
            long currentTime = pair.getFirst().longValue();
            long maxTime = pair.getSecond().longValue();
            // A zero total is skipped, which keeps the division below from failing.
            if (maxTime != 0) {
                TextView textView = this.delegate.playingTimeTextView;
                Intrinsics.checkNotNullExpressionValue(textView, "videoTimeTextView");
                VideoTime videoTime = new VideoTime(currentTime);
                long hours = videoTime.hours;
                String hoursText;
                // Hours text is empty unless the hour count is non-zero.
                if (hours != 0) {
                    hoursText = String.valueOf(hours);
                } else {
                    hoursText = "";
                }
                // Hours are shown only when they are not zero.
                textView.setText(hoursText.length() == 0
                        ? videoTime.getMinutes() + ":" + videoTime.getSeconds()
                        : hoursText + ":" + videoTime.getMinutes() + ":" + videoTime.getSeconds());
                VideoTimeSeekBar videoTimeSeekBar = this.delegate.playingTimeBar;
                // The bar is not moved while dragging is set.
                if (!videoTimeSeekBar.dragging) {
                    Intrinsics.checkNotNullExpressionValue(videoTimeSeekBar, "videoTimeSeekBar");
                    // The ratio is computed in long before the int cast: current 30000 with total
                    // 120000 gives 25.
                    videoTimeSeekBar.setProgress((int) (100 * currentTime / maxTime));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
