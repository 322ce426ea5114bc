package app.collage.bridge;

import app.check.Checks;
import app.functional.Callback1;
import app.functional.Unit;
import app.model.AspectRatio;
import app.model.Size2;
import app.util.LambdaBase;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;
import java.util.Map;

public final class MapForwarder extends LambdaBase implements Callback1 {
    public final Callback<Map<AspectRatio, List<Size2>>> callback;

    public MapForwarder(Callback<Map<AspectRatio, List<Size2>>> callback) {
        super(1);
        this.callback = callback;
    }

    /**
     * Used as a one-argument function. It always returns Unit.INSTANCE, whether or not a listener
     * received the map.
     */
    @Override
    public Object invoke(Object object) {
        // Unchecked cast, so a non-Map argument throws ClassCastException before any listener
        // runs.
        Map map = (Map) object;
        Checks.checkNotNullParameter(map, "it");
        Callback1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(map);
        }
        return Unit.INSTANCE;
    }
}
