// Stand-in for Play Services' ListenerHolder: a listener.
package api;

public class ListenerHolder<L> {
    public volatile L listener;

    public ListenerHolder(L listener) {
        this.listener = listener;
    }
}
