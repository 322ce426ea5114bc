// Stand-in for the measurement SDK's script value.
package measurement;

public class Value {
    /** NaN for a value that is not a number. */
    public Double numberValue() {
        return Double.NaN;
    }
}
