// Stand-in for an AsyncFunction that runs a plain function (Google Mobile Ads SDK).
package app.ads;

public class TransformAdapter implements AsyncTransform {
    private final SyncTransform transform;
    public final int kind;

    public TransformAdapter(SyncTransform transform, int kind) {
        this.transform = transform;
        this.kind = kind;
    }

    @Override
    public ListenableTask apply(Object input) throws Exception {
        ListenableTask task = new ListenableTask();
        task.set(transform.apply(input));
        return task;
    }
}
