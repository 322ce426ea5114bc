// Stand-in for the measurement SDK's script evaluation context (only named as a type).
package evaluation;

public class EvalContext {
}
