// Stand-in for the measurement SDK's script string value.
package values;

public class StringValue extends Value {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }
}
