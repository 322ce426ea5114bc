// Stand-in for a Google Mobile Ads SDK listener action with a flag: kind 2 visibility, else audio state.
package app.ads;

public class BooleanEventAction implements ListenerAction<AdStateListener> {
    private final boolean value;
    private final int kind;

    public BooleanEventAction(boolean value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void dispatch(AdStateListener listener) {
        if (kind == 2) {
            listener.onVisibilityChanged(value);
        } else {
            listener.onAudioStateChanged(value);
        }
    }
}
