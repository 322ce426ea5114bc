// Stand-in for the measurement SDK's script command value: a name and its argument values.
package values;

import java.util.ArrayList;

public class CommandValue extends Value {
    public final String name;
    public final ArrayList<Value> arguments;

    public CommandValue(String name, ArrayList<Value> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
