/*
 * Keeps one broadcast receiver registered while the registered flag is set or any listener exists,
 * and unregisters it once neither holds. Subclasses handle the matching intents in onReceive.
 */
package receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.Set;

import playback.StateBroadcastReceiver;

import dispatch.Dispatcher;

public abstract class StateReceiver<StateT> {
    public final Context context;
    public final Dispatcher dispatcher;
    public final IntentFilter intentFilter;
    public final Set<StateListener<StateT>> stateListeners = new HashSet<>();
    public StateBroadcastReceiver receiver = null;
    public volatile boolean registered = false;

    public StateReceiver(Dispatcher dispatcher, IntentFilter intentFilter, Context context) {
        this.dispatcher = dispatcher;
        this.intentFilter = intentFilter;
        // The application context is preferred so the registration does not hold a shorter-lived
        // context; getApplicationContext can return null, hence the fallback.
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    /**
     * Call this after changing registered or stateListeners. The two conditions exclude each
     * other, so one call registers or unregisters at most once, and repeated calls change nothing.
     */
    public final void updateRegistration() {
        if ((this.registered || !this.stateListeners.isEmpty()) && this.receiver == null) {
            StateBroadcastReceiver stateBroadcastReceiver = new StateBroadcastReceiver(this);
            this.receiver = stateBroadcastReceiver;
            this.context.registerReceiver(stateBroadcastReceiver, this.intentFilter);
        }
        if (!this.registered && this.stateListeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    public abstract void onReceive(Context context, Intent intent);
}
