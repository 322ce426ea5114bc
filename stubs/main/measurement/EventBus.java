// Stand-in for Firebase Analytics connector's event bus: measurement events go to its listeners.
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public interface Listener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void post(String origin, String name, Bundle params, long timestampInMillis) {
        for (Listener listener : listeners) {
            listener.onEvent(origin, name, params, timestampInMillis);
        }
    }
}
