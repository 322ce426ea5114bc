// Stand-in for Play Core's ServiceConnectionManager (obfuscated name); the Play Store service is not bound here, so n, the service, stays null.
package n8;

import android.content.Context;
import android.content.Intent;

public class o_2<T> {
    public final Context context;
    public final f_2 logger;
    public final String serviceName;
    public final Intent intent;
    public final k_2 factory;
    public T n;

    public o_2(Context context, f_2 logger, String serviceName, Intent intent, k_2 factory, Object listener) {
        this.context = context;
        this.logger = logger;
        this.serviceName = serviceName;
        this.intent = intent;
        this.factory = factory;
    }
}
