// Stand-in for ExoPlayer's state-change listener in the copy.
package receiver;

public interface StateListener<StateT> {
    void onStateChanged(StateT state);
}
