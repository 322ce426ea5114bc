// Stand-in for Play Services Tasks' Tasks (obfuscated name): c is forException.
package e7;

public class l_2 {

    /** A task that has failed with the exception. */
    public static i_2 c(final Exception exception) {
        return new i_2() {
            @Override
            public boolean m() {
                return false;
            }

            @Override
            public boolean k() {
                return false;
            }

            @Override
            public Exception i() {
                return exception;
            }
        };
    }
}
