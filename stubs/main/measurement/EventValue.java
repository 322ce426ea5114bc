// Stand-in for the measurement SDK's script value wrapping an event.
package measurement;

public class EventValue extends Value {
    public final Object event;

    public EventValue(Object event) {
        this.event = event;
    }
}
