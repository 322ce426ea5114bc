// Stand-in for the measurement SDK's script event data.
package measurement;

public class EventData implements Cloneable {
    @Override
    public EventData clone() {
        try {
            return (EventData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
