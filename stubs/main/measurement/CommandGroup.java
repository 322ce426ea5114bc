// Stand-in for a command group of the measurement SDK's script engine; the engine is not rebuilt, so a group has no commands and evaluates none.
package measurement;

import java.util.ArrayList;
import java.util.Collections;

import evaluation.EvalContext;

public class CommandGroup {
    public final Iterable<Command> commands = Collections.emptyList();

    public Value evaluate(String name, EvalContext context, ArrayList arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
