// Stand-in for Play Core's internal logger (obfuscated name): c logs an error with a format.
package n8;

import android.util.Log;

public class f_2 {
    private final String tag;

    public f_2(String tag) {
        this.tag = tag;
    }

    public void c(Throwable error, String format, Object... args) {
        Log.e("PlayCore", tag + " : " + String.format(format, args), error);
    }
}
