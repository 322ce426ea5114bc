package app.collage.bridge;

import app.callback.PairCallback;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import com.dalnono.videocollage.utils.Callback;

public final class PairForwarder implements PairCallback {
    public final Callback<Pair<Long, Long>> callback;

    public PairForwarder(Callback<Pair<Long, Long>> callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(long position, long duration) {
        // The pair is allocated on every call, even when no listener is set. Order stays (position, duration).
        Pair<Long, Long> pair = new Pair<>(position, duration);
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(pair);
        }
    }
}
