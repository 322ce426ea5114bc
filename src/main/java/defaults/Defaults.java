/*
 * Called with a cell's content to get a GL texture for it, so it must run where a GL context is
 * current. A video (ItemHandle) gets an empty external texture straight away. Any other content is
 * decoded in two passes, first for its size and then at a power-of-two sample size. The bitmap is
 * then uploaded to a new 2D texture with linear filtering and edge clamping, and recycled.
 */
package defaults;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import com.dalnono.videocollage.VCApplication;

import glutil.TextureIdGenerator;

import java.io.IOException;
import java.io.InputStream;

import media.ItemHandle;
import media.MediaContent;

import texture.ExternalTexture;
import texture.GlTexture;
import texture.Texture;

/**
 * Makes the texture a cell's content is drawn from, on the GL thread: an external texture that
 * the video's frames fill, or a 2D texture holding the photo (scaled down by powers of two until
 * its longer side is at most MAX_PHOTO_SIDE).
 */
public class Defaults {
    /**
     * The class keeps no instance state, so one shared instance serves every caller.
     */
    public static final Defaults DEFAULT = new Defaults();
    public static final int MAX_PHOTO_SIDE = 2048;

    public GlTexture createTexture(MediaContent content) {
        if (content instanceof ItemHandle) {
            return new ExternalTexture(TextureIdGenerator.createTextureId());
        }
        Bitmap bitmap = decode(content);
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        Texture texture = new Texture(ids[0]);
        // The parameter and upload calls below act on whatever is bound to GL_TEXTURE_2D, so they
        // must follow this bind.
        texture.bind();
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0);
        // GL holds its own copy after the upload, so the bitmap's memory is freed at once.
        bitmap.recycle();
        return texture;
    }

    private Bitmap decode(MediaContent content) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try (InputStream in = VCApplication.instance.getContentResolver().openInputStream(content.uri)) {
            options.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. It uses
            // up the stream, so the second pass opens a new one.
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int sampleSize = 1;
        // Example: a 5000 by 3000 photo gives 5000, then 2500, then 1250 at sample size 4, the
        // first result that is at most 2048.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_PHOTO_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try (InputStream in = VCApplication.instance.getContentResolver().openInputStream(content.uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                // A null bitmap means the data couldn't be decoded; like a read error, it reaches
                // the caller as a RuntimeException.
                throw new IOException("Cannot decode " + content.uri);
            }
            return bitmap;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
