/*
 * Once running is false, the next run neither ticks nor reposts. Setting running to true again
 * then needs a fresh post to restart the ticks.
 */
package app.playback;

/**
 * One tick of a PlaybackTicker; while the ticker runs it posts itself again 1000 ms later.
 */
public final class TickRunnable implements Runnable {
    public final PlaybackTicker ticker;

    public TickRunnable(PlaybackTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        if (ticker.running) {
            ticker.onTick();
            ticker.handler.postDelayed(this, 1000L);
        }
    }
}
