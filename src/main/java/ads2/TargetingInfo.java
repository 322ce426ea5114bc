/*
 * Deprecated read-only view of ad targeting data: test mode, keywords, gender, birthday and
 * location, each non-null where annotated. The legacy gender, child-directed flag and birthday
 * getters are also deprecated on their own.
 */
package ads2;

import android.location.Location;

import androidx.annotation.RecentlyNonNull;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface TargetingInfo {
    boolean isTestMode();

    @RecentlyNonNull
    Set<String> getKeywords();

    int getGender();

    @Deprecated
    int getLegacyGender();

    @Deprecated
    boolean isForChildren();

    @Deprecated
    @RecentlyNonNull
    Date getBirthday();

    @RecentlyNonNull
    Location getLocation();

}
