// Stand-in for a command group of the measurement SDK's script engine.
package measurement;

public class ComparisonCommands extends CommandGroup {
}
