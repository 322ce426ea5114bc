/*
 * Runs as a Runnable and reports back only through the two Ref holders passed in: the accepted
 * array is written first and read back for the second pass, and the ratio map is written last. The
 * steps run in a fixed order: an EGL core gets a 64x64 pbuffer surface, one AVC encoder is started
 * into a first DecoderPool, each video item is tried as an extra decoder beside it, that pool is
 * released, and a fresh pool opens the accepted decoders again while the encodable sizes are
 * queried.
 */
package app.collage2

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import app.media2.MediaCodecFactory
import app.egl.EglCore
import app.format.FormatFactory
import media.MediaContent
import media.ItemHandle
import app.model.AspectRatio
import app.model.Size2
import app.core.Dispatcher
import videocodec.CodecSupport
import videocodec.DecoderPool
import videocodec.EncodableSizes
import kotlin.jvm.internal.Ref

/**
 * Creates a small offscreen EGL surface, keeps only the media contents whose video format can be
 * decoded next to a 480x480 encoder, and stores the sizes that can be encoded for each ratio.
 */
class EncoderSetupTask(val acceptedHolder: Ref.ObjectRef<Array<MediaContent>?>, val selectedContents: Array<MediaContent>, val ratioHolder: Ref.ObjectRef<Map<AspectRatio, List<Size2>>?>): Runnable {
    override fun run() {
        val egl = EglCore(7)
        // The pbuffer is only 64x64 because nothing is drawn to it, and EGL_NONE ends the
        // attribute list as EGL requires.
        val pbufferAttributes = intArrayOf(
            EGL14.EGL_WIDTH,
            64,
            EGL14.EGL_HEIGHT,
            64,
            EGL14.EGL_NONE
        )

        egl.setSurface(
            EGL14.eglCreatePbufferSurface(
                egl.eglDisplay as EGLDisplay,
                egl.config as EGLConfig,
                pbufferAttributes,
                0
            )
        )
        // This pool holds the encoder and the decoders tried below, so each decoder is opened
        // while the encoder is still running.
        val pool = DecoderPool()
        val formatFactory = Dispatcher(19)
        val format = formatFactory.target as MediaFormat

        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
        // 11520000 * 0.07 gives 806400 bits per second, and toInt drops any fraction.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (11520000 * .07).toInt())

        format.setInteger(MediaFormat.KEY_WIDTH, 480)
        format.setInteger(MediaFormat.KEY_HEIGHT, 480)

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25)

        // The key frame interval is in seconds, so a key frame is asked for every second at 25
        // frames per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)


        // The encoder's input surface is stored in the pool, so a pool that already holds one is
        // rejected.
        if (pool.surface != null) {
            throw IllegalStateException("encoder is already allocated, why would you need more than one encoder?")
        } else {
            val encoder = MediaCodecFactory.createEncoder(format)
            encoder.configure(
                format,
                null,
                null,
                MediaCodec.CONFIGURE_FLAG_ENCODE
            )
            // MediaCodec requires createInputSurface after configure and before start, so this
            // order must stay.
            pool.surface = encoder.createInputSurface()

            encoder.start()

            pool.codecs.add(encoder)
        }

        val accepted = ArrayList<MediaContent>()
        for (content in selectedContents) {
            // Contents that are not ItemHandle are always kept; an ItemHandle is dropped only when
            // its decoder cannot be added next to the encoder.
            if (content is ItemHandle
                && !pool.addDecoder(FormatFactory.createFormat(content))
            ) {
                continue
            }
            accepted.add(content)
        }
        // Everything the first pass opened is released before the second pass opens decoders
        // again.
        DecoderPool.releaseAll(pool)

        acceptedHolder.element = accepted.toTypedArray()

        run {
            var result: Map<AspectRatio, List<Size2>>? = null

            val contents = acceptedHolder.element!!
            val decoders = DecoderPool()
            val videoContents = ArrayList<ItemHandle>()
            for (content in contents) {
                if (content is ItemHandle) {
                    videoContents.add(content)
                }
            }

            val activeDecoderFormats = videoContents.map { content -> FormatFactory.createFormat(content) }
            // With no video items there are no decoder limits, so every ratio gets one Size2 per
            // entry in CodecSupport.resolutions.
            if (activeDecoderFormats.isEmpty()) {
                result = (CodecSupport.landscapeRatios + CodecSupport.portraitRatios + CodecSupport.square)
                    .associateWith { ratio ->
                        CodecSupport.resolutions.map { size ->
                            Size2.fromResolution(size, ratio)
                        }
                }
            } else {
                try {
                    for (format in activeDecoderFormats){
                        if (!decoders.addDecoder(format)){
                            // A decoder that opened in the first pass but fails now ends the size
                            // query, and the exception leaves ratioHolder unwritten.
                            throw RuntimeException()
                        }
                    }
                    // The sizes are queried while all accepted decoders are held open.
                    result = EncodableSizes.getEncodableSizes()
                } finally {
                    // Decoders are released even if one cannot be opened again or the size query
                    // throws.
                    DecoderPool.releaseAll(decoders)
                }
            }

            ratioHolder.element = result
        }
        // The EGL core is released only after both passes.
        egl.release()
    }
}
