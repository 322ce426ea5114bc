// Stand-in for the measurement SDK's event-name translation: internal names to public ones, or null.
package naming;

public class EventNames {
    private static final String[] INTERNAL = {"_e", "_f", "_iap", "_s", "_au", "_ui", "_cd"};
    private static final String[] PUBLIC = {"user_engagement", "first_open", "in_app_purchase", "session_start", "app_update", "app_uninstall", "app_clear_data"};

    public static String translate(String name) {
        for (int i = 0; i < INTERNAL.length; i++) {
            if (INTERNAL[i].equals(name)) {
                return PUBLIC[i];
            }
        }
        return null;
    }
}
