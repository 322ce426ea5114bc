// Stand-in for the measurement SDK's script array value: setting past the end grows it.
package values;

import java.util.ArrayList;
import java.util.List;

public class ArrayValue extends Value {
    private final List<Value> items = new ArrayList<>();

    public int length() {
        return items.size();
    }

    public void set(int index, Value value) {
        while (items.size() <= index) {
            items.add(null);
        }
        items.set(index, value);
    }
}
