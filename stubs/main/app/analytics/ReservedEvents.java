// Stand-in for the measurement SDK's reserved event names.
package app.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReservedEvents {
    /**
     * Holds fewer names than the measurement SDK's reserved list.
     */
    public static final Set<String> NAMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "_e", "_f", "_iap", "_s", "_au", "_ui", "_cd", "app_open", "app_update", "first_open",
            "in_app_purchase", "session_start", "user_engagement")));
}
