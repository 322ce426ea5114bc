// Stand-in for a command of the measurement SDK's script engine: its code.
package measurement;

public class Command {
    public final int code;

    public Command(int code) {
        this.code = code;
    }
}
