// Stand-in for the measurement SDK's script callable.
package measurement;

import java.util.List;

import evaluation.EvalContext;

public interface Invocable {
    Value invoke(EvalContext context, List<Value> arguments);
}
