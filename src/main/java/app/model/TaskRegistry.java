/*
 * One static map shared by the whole process. ExportViewModelFactory looks its tasks up here by
 * id.
 */
package app.model;

import java.util.HashMap;
import java.util.Map;

import exporting.ExportTask;

/**
 * The running exports by id: the editor puts a task here and passes only its id to the export
 * screen.
 */
public final class TaskRegistry {
    public static final Map<String, ExportTask> tasks = new HashMap<>();

    private TaskRegistry() {
    }
}
