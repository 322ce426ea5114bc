// Stand-in for the measurement SDK's script function call: name and arguments.
package measurement;

import java.util.ArrayList;

public class FunctionCall extends Value {
    public final String name;
    public final ArrayList arguments;

    public FunctionCall(String name, ArrayList arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
