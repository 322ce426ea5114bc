/*
 * Typed task dispatcher whose nested listener receives event payloads.
 */
package events;

public interface Events<T> extends app.tasks.TaskDispatcher<T> {
    interface Listener<T> {
        void onEvent(EventPayload<T> payload);
    }
}
