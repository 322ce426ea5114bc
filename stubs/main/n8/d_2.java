// Stand-in for Play Core review's IOnRequestInstallCallback.Stub (obfuscated name).
package n8;

import android.os.Binder;

public abstract class d_2 extends Binder {
}
