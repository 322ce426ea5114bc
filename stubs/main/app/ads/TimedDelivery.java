// Stand-in for a Runnable that hands a posted result to the holder's DeliveryListener (Mobile Ads SDK copy).
package app.ads;

import app.room.multi.TaggedHolder;

public class TimedDelivery implements Runnable {
    private final TaggedHolder holder;
    private final Object result;
    private final long postedAtMs;

    public TimedDelivery(TaggedHolder holder, Object result, long postedAtMs) {
        this.holder = holder;
        this.result = result;
        this.postedAtMs = postedAtMs;
    }

    @Override
    public void run() {
        ((DeliveryListener) holder.second).onDelivered(result, postedAtMs);
    }
}
