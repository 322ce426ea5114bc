package image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import app.output.OutputTarget;
import app.playback.PlaybackController;
import app.texture.ResourceSlot;

import exporting.ExportTask;
import params.Params;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.Unit;

/**
 * The JPEG counterpart of video.EncoderThread: renders the collage's first frame off screen at the
 * chosen size and writes it to the output.
 */
public class ImageEncoderThread extends Thread {
    public final ResourceSlot source;
    public final OutputTarget output;
    public final ExportTask exportTask;
    public final Params params;

    public ImageEncoderThread(ResourceSlot source, OutputTarget output, ExportTask exportTask, Params params) {
        this.source = source;
        this.output = output;
        this.exportTask = exportTask;
        this.params = params;
    }

    @Override
    public void run() {
        final int width = params.size.width;
        final int height = params.size.height;
        app.egl.EglCore egl = new app.egl.EglCore(7);
        int[] attributes = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
        EGLSurface surface = EGL14.eglCreatePbufferSurface(egl.eglDisplay, egl.config, attributes, 0);
        egl.setSurface(surface);

        source.acquire();
        source.getHandle().prepareTracks();
        PlaybackController renderer = source.getHandle().playback;
        renderer.restartTracker();
        renderer.bindSource();
        renderer.releaseAll();
        renderer.renderFrame(0);

        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        egl.release();
        source.release();

        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        // GL's rows start at the bottom of the picture.
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap picture = Bitmap.createBitmap(frame, 0, 0, width, height, flip, false);
        try (OutputStream stream = output.openOutputStream()) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, stream);
        } catch (IOException e) {
            exportTask.fail();
            return;
        }
        output.post(() -> {
            exportTask.finish();
            return Unit.INSTANCE;
        });
    }
}
