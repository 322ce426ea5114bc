/*
 * Kotlin one-argument function that forwards a ratio-to-sizes map to a Callback's listener and
 * returns Unit, as Function1 requires.
 */
package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.model.AspectRatio;
import app.model.Size2;
import kotlin.jvm.internal.Lambda;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;
import java.util.Map;

public final class MapForwarder extends Lambda implements Function1 {
    public final Callback<Map<AspectRatio, List<Size2>>> callback;

    public MapForwarder(Callback<Map<AspectRatio, List<Size2>>> callback) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object object) {
        // A non-map argument fails the cast and a null one fails the check, both before the
        // listener is read.
        Map map = (Map) object;
        Intrinsics.checkNotNullParameter(map, "it");
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(map);
        }
        return Unit.INSTANCE;
    }
}
