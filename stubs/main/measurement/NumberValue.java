// Stand-in for the measurement SDK's script number value.
package measurement;

public class NumberValue extends Value {
    private final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public Double numberValue() {
        return value;
    }
}
