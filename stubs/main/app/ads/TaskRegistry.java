// Stand-in for the Google Mobile Ads SDK's task registry: keeps the tasks it tracks.
package app.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskRegistry {
    public final List<NamedTask> tasks = new CopyOnWriteArrayList<>();

    public void track(NamedTask task) {
        tasks.add(task);
    }
}
