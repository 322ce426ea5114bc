package events;

public interface Events<T> {
    /**
     * Nested callback that receives payloads typed by the same T.
     */
    interface Listener<T> {
        void onEvent(EventPayload<T> payload);
    }
}
