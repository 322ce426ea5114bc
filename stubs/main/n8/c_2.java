// Stand-in for Play Core review's IInAppReviewService (obfuscated name).
package n8;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface c_2 extends IInterface {
    void x2(String packageName, Bundle extras, d_2 callback) throws RemoteException;
}
