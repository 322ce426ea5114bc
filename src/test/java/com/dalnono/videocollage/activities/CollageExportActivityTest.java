/*
 * Opens CollageExportActivity for an ExportTask that TaskRegistry holds under the id in its
 * intent, and follows the screen to the export's end. The progress bar gives way to the picture
 * once the task finishes, and the share button sends the written file as a JPEG through a chooser.
 */
package com.dalnono.videocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.model.TaskRegistry;

import com.dalnono.videocollage.R;

import exporting.ExportTask;

import host.media.MediaStoreProvider;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import output.MediaStoreOutputTarget;

@RunWith(RobolectricTestRunner.class)
public class CollageExportActivityTest {

    @Test
    public void showsProgressThenTheCollageAndSharesIt() throws Exception {
        MediaStoreProvider.install();
        MediaStoreOutputTarget target = new MediaStoreOutputTarget("Collages/", "1.jpeg");
        ExportTask task = new ExportTask(target);
        // The activity looks the task up by the "task_id" extra, so the registry entry must exist
        // before the activity is built.
        TaskRegistry.tasks.put("task", task);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageExportActivity.class)
                .putExtra("task_id", "task");
        CollageExportActivity activity = Robolectric.buildActivity(CollageExportActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.loadingProgressBarContainer);
        View share = activity.findViewById(R.id.shareButton);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, share.getVisibility());

        // A real 4×4 JPEG is written before the task ends, so the activity has an image to load
        // when it learns the export finished.
        try (OutputStream out = target.openOutputStream()) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // finish runs through the target's post, and the 200 ms idle below runs it together with
        // whatever the activity posts in reply.
        target.post(() -> {
            task.finish();
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());

        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream is the target's own output uri.
        assertEquals(target.getOutput(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/jpeg", send.getType());
    }
}
