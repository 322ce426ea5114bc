// Stand-in for an AsyncFunction that ignores its input and returns a given future (Google Mobile Ads SDK).
package app.ads;

public class FutureAdapter implements AsyncTransform {
    private final ListenableTask future;
    public final int kind;

    public FutureAdapter(ListenableTask future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public ListenableTask apply(Object input) {
        return future;
    }
}
