// Stand-in for Firebase components' Provider: the value a deferred dependency hands to its listeners.
package events;

public interface EventPayload<T> {
    T get();
}
