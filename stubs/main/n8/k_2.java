// Stand-in for Play Core's binder-to-interface factory (obfuscated name).
package n8;

import android.os.IBinder;

public interface k_2 {
    Object a(IBinder binder);
}
