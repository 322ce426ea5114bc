// Stand-in for Play Services Tasks' OnCompleteListener as the dispatcher's mode-0 listener.
package app.ads;

import app.tasks.Task;

public interface CompletionCallback {
    void onComplete(Task task);
}
