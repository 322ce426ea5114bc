// Stand-in for the measurement SDK's script value: undefined, empty string and null are shared constants.
package values;

public class Value {
    public static final Value UNDEFINED_VALUE = new Value();
    public static final Value EMPTY_VALUE = new StringValue("");
    public static final Value NULL_VALUE = new Value();
}
