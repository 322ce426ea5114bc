/*
 * Callback reporting whether immersive mode is now on or off.
 */
package ads2;

public interface ImmersiveModeListener {
    void onImmersiveModeUpdated(boolean immersive);
}
