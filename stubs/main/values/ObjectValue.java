// Stand-in for the measurement SDK's script object value: named values.
package values;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectValue extends Value {
    public final Map<String, Value> entries = new LinkedHashMap<>();

    public void put(String key, Value value) {
        entries.put(key, value);
    }
}
