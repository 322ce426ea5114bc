/*
 * Wraps one export task for the screen. While the export runs, its state is polled into LiveData;
 * output and isVideo read the task directly.
 */
package app.gallery.viewmodel

import android.net.Uri
import androidx.core.util.Supplier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.LoadState
import export.ExportTask
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The export screen's view of one export task.
 */
class ExportViewModel(private val task: ExportTask) : ViewModel() {

    private val state = MutableLiveData(task.getState())

    val exportState: LiveData<LoadState> = state

    // The written collage, for the preview and for sharing once the export is ready.
    val output = Supplier<Uri> { task.output.getOutput() }

    /**
     * viewModelScope runs on the main thread and is cancelled when the view model is cleared,
     * which also ends this polling.
     */
    init {
        // The encoder replaces the task's state as it goes, so it is read here until the export
        // ends.
        viewModelScope.launch {
            // The loop stops at the first state whose stage is not RUNNING, after that state has
            // been published. A task already past RUNNING at construction is never polled.
            while (state.value!!.stage == LoadState.RUNNING) {
                delay(100)
                val current = task.getState()
                // Compared by identity, so observers fire only when the task hands out a new state
                // object, not on every poll.
                if (current !== state.value) {
                    state.value = current
                }
            }
        }
    }

    fun isVideo() = task.output.isVideo()

    /**
     * Reads the task itself rather than the polled LiveData, so the answer is current even between
     * polls.
     */
    fun isFinished() = task.getState().isReady

    override fun onCleared() {
        // Leaving the export screen stops an export still under way.
        if (!isFinished()) {
            task.cancel()
        }
    }
}
