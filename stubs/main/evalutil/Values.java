// Stand-in for the measurement SDK's script value helpers.
package evalutil;

import java.util.Objects;

import evaluation.EvalContext;

public class Values {
    public static int toInt(Double value) {
        return value.intValue();
    }

    public static void requireContext(EvalContext context) {
        Objects.requireNonNull(context);
    }
}
