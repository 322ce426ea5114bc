/*
 * Creates video decoders that render into SurfaceTextures backed by GL textures, and tears them
 * all down together. Each addDecoder call records a texture id and SurfaceTexture first;
 * configureDecoder then records a Surface over it and, once the decoder starts, the codec.
 * releaseAll releases everything and empties every list. decoderSurfaces can also be longer than
 * codecs, because each Surface is recorded before configure.
 */
package videocodec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES30;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import app.media2.MediaCodecFactory;

import glutil.TextureIdGenerator;

/**
 * Owns decoders, their Surfaces and SurfaceTextures and GL texture ids. textureIds and textures
 * stay in step, but codecs can be shorter, because failed decoders are not added.
 */
public final class DecoderPool {
    public Surface surface;
    public final List<Integer> textureIds = new ArrayList<>();
    public final List<MediaCodec> codecs = new ArrayList<>();
    public final List<SurfaceTexture> textures = new ArrayList<>();
    public final List<Surface> decoderSurfaces = new ArrayList<>();

    /**
     * Stops every codec before releasing any, and releases the codecs before the Surfaces they
     * render into. glDeleteTextures needs a current GL context on the calling thread.
     */
    public static final void releaseAll(DecoderPool pool) {
        for (MediaCodec codec : pool.codecs) {
            codec.stop();
        }

        for (MediaCodec codec : pool.codecs) {
            codec.release();
        }

        pool.codecs.clear();
        Surface surface = pool.surface;
        if (surface != null) {
            surface.release();
        }

        for (Surface decoderSurface : pool.decoderSurfaces) {
            decoderSurface.release();
        }

        pool.decoderSurfaces.clear();

        for (SurfaceTexture surfaceTexture : pool.textures) {
            surfaceTexture.release();
        }

        pool.textures.clear();
        // Copies the boxed ids into the int array that glDeleteTextures takes.
        int count = pool.textureIds.size();
        List<Integer> ids = pool.textureIds;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ids, "$this$toIntArray");
        int[] idArray = new int[ids.size()];
        int index = 0;

        for (Object item : ids) {
            idArray[index++] = ((Number) item).intValue();
        }

        GLES30.glDeleteTextures(count, idArray, 0);
        pool.textureIds.clear();
    }

    /**
     * The texture id and SurfaceTexture are recorded before the decoder is tried, so releaseAll
     * still frees them if it fails. Only CodecException gives false; other failures, including no
     * matching decoder, propagate.
     */
    public final boolean addDecoder(MediaFormat mediaFormat) {
        int textureId = TextureIdGenerator.createTextureId();
        this.textureIds.add(textureId);
        SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
        this.textures.add(surfaceTexture);

        try {
            this.configureDecoder(mediaFormat, surfaceTexture);
            return true;
        } catch (MediaCodec.CodecException codecException) {
            return false;
        }
    }

    public final void configureDecoder(MediaFormat mediaFormat, SurfaceTexture surfaceTexture) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaFormat, "mediaFormat");
            String decoderName = MediaCodecFactory.codecList.findDecoderForFormat(mediaFormat);
            if (decoderName != null) {
                MediaCodec codec = MediaCodec.createByCodecName(decoderName);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(codec, "MediaCodec.createByCodecName(decoderName)");
                Surface decoderSurface = new Surface(surfaceTexture);
                // Recorded before configure so that releaseAll frees this Surface even if
                // configure or start throws.
                this.decoderSurfaces.add(decoderSurface);
                try {
                    codec.configure(mediaFormat, decoderSurface, null, 0);
                    codec.start();
                } catch (RuntimeException e) {
                    // A decoder that cannot be configured or started is released, not pooled.
                    codec.release();
                    throw e;
                }
                this.codecs.add(codec);
            } else {
                throw new RuntimeException("Could not create decoder for " + mediaFormat);
            }
        } catch (Throwable throwable) {
            // Rethrows the same throwable unwrapped, which lets the checked IOException from
            // createByCodecName leave a method that does not declare it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as IOException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T is unchecked at runtime, so any throwable passes. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
