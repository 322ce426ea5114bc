// Stand-in for the measurement SDK's script number value.
package values;

public class NumberValue extends Value {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }
}
