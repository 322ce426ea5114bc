// Stand-in for the Google Mobile Ads SDK's named task: a task with a key and a name that completes with its output.
package app.ads;

public class NamedTask<V> extends ListenableTask<V> {
    public final Object tag;
    public final String name;
    public final ListenableTask<V> output;

    public NamedTask(Object tag, String name, ListenableTask<V> output) {
        this.tag = tag;
        this.name = name;
        this.output = output;
    }
}
