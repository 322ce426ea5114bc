// Stand-in for Play Services' ApiException (obfuscated name; q is its Status).
package i6;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status q;

    public b_2(Status status) {
        super(status.r + ": ");
        this.q = status;
    }
}
