// Stand-in for the measurement SDK's script boolean value.
package values;

public class BooleanValue extends Value {
    public final Boolean value;

    public BooleanValue(Boolean value) {
        this.value = value;
    }
}
