/*
 * Broadcast receiver that calls its function whenever it gets the becoming-noisy action and
 * ignores every other intent.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import kotlin.jvm.functions.Function0;

/**
 * Runs its action when audio is about to become noisy (headphones unplugged).
 */
public final class AudioNoisyReceiver extends BroadcastReceiver {
    public final Function0<?> onNoisy;

    public AudioNoisyReceiver(Function0<?> onNoisy) {
        this.onNoisy = onNoisy;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side means an intent with no action just fails the check.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            onNoisy.invoke();
        }
    }
}
