// Stand-in for Play Core's remote task (obfuscated name): runs a() and fails its task on an exception.
package n8;

public abstract class g_2 implements Runnable {
    public final s8.g_2 task;

    public g_2(s8.g_2 task) {
        this.task = task;
    }

    public abstract void a();

    @Override
    public void run() {
        try {
            a();
        } catch (Exception e) {
            if (task != null) {
                task.a(e);
            }
        }
    }
}
