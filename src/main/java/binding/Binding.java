package binding;

/**
 * A tie made by Dispatcher.createBinding between a MainBinding and a timeline.
 */
public interface Binding {
}
