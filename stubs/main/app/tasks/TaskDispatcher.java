// Stand-in for Firebase components' Deferred (every events.Events is one): submit runs the listener once the value is there.
package app.tasks;

import events.Events;

public interface TaskDispatcher<T> {
    void submit(Events.Listener<T> listener);
}
