/*
 * Ignores the requested class and always builds an ExportViewModel. An id with no registered task
 * fails at the !! with a NullPointerException.
 */
package app.gallery.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.TaskRegistry

/**
 * Makes the export screen's view model for the task registered under taskId.
 */
class ExportViewModelFactory(private val taskId: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ExportViewModel(TaskRegistry.tasks[taskId]!!) as T
}
