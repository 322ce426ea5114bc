// Stand-in for ExoPlayer's receiver of a StateReceiver: hands each broadcast to it.
package playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import receiver.StateReceiver;

public class StateBroadcastReceiver extends BroadcastReceiver {
    private final StateReceiver<?> owner;

    public StateBroadcastReceiver(StateReceiver<?> owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onReceive(context, intent);
    }
}
