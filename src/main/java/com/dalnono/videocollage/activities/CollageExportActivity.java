/*
 * Export screen for one collage task, identified by the "task_id" intent extra and looked up in
 * TaskRegistry. If the task is found, an ExportViewModel is built for that id and the container
 * gets the result fragment when the model reports it is finished, or the export fragment
 * otherwise; if not, the activity closes at once.
 */
package com.dalnono.videocollage.activities;

import android.media.AudioManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.dalnono.videocollage.R;

import app.export.CollageExportFragment;
import app.export.VideoCollageExportFragment;

import app.model.TaskRegistry;

import app.gallery.viewmodel.ExportViewModel;
import app.gallery.viewmodel.ExportViewModelFactory;

import java.util.Objects;

public final class CollageExportActivity extends AppCompatActivity {

    public ExportViewModel viewModel;

    /**
     * Throws NullPointerException when the intent has no "task_id" extra; returns true only if the
     * registry holds an entry for that id.
     */
    public final boolean hasValidTask() {
        String taskId = getIntent().getStringExtra("task_id");
        Objects.requireNonNull(taskId);
        return TaskRegistry.tasks.get(taskId) != null;
    }

    /**
     * Returns null when there is no task; otherwise it asks the activity's default
     * ViewModelProvider factory, not ExportViewModelFactory, for the model.
     */
    public final ExportViewModel createViewModel() {
        if (hasValidTask()) {
            return new ViewModelProvider(this).get(ExportViewModel.class);
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust the music stream on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_collage_export);

        if (hasValidTask()) {
            String taskId = getIntent().getStringExtra("task_id");
            Objects.requireNonNull(taskId);
            // The factory carries the task id into the model; the ViewModelStore outlives
            // configuration changes, so a recreated activity gets the same model back.
            ExportViewModelFactory factory = new ExportViewModelFactory(taskId);
            ViewModelStore viewModelStore = getViewModelStore();
            viewModel = new ViewModelProvider(viewModelStore, factory).get(ExportViewModel.class);
            if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is chosen only when the container is empty; a restored fragment is
                // kept even if the finished state has changed since.
                transaction.add(
                        R.id.fragmentContainer,
                        viewModel.isFinished() ? new VideoCollageExportFragment() : new CollageExportFragment());
                transaction.commit();
            }
        } else {
            // Without a matching registry entry there is nothing to export, so the screen closes.
            finish();
        }
    }
}
