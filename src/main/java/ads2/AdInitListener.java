/*
 * Callback contract for initializing ads with an Android Context.
 */
package ads2;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public interface AdInitListener {

    void initialize(@RecentlyNonNull Context context);

}
