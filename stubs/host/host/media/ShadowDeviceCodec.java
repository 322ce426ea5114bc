/*
 * Shares two registries with the other shadows: the input-Surface map that ShadowDeviceEGL14 reads
 * to find an encoder, and MediaDevice.videoDecoders, which construction fills, configure checks
 * and native_release empties.
 */
package host.media;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.os.IBinder;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for the device's codecs under Robolectric: Robolectric's shadow, working as the
 * codecs of MediaDevice, with what a device also does. A decoder configured with a Surface shows a frame when its output buffer is released
 * with render set, and the SurfaceTexture behind the Surface reports it. An encoder gives an input
 * Surface; each frame an EGL window surface on it swaps (see ShadowDeviceEGL14) goes into the
 * encoder at the presentation time set for it, and signalEndOfInputStream ends its stream. A
 * callback set after configure (before start) still makes the codec asynchronous. Video decoders
 * held at once may be limited (MediaDevice.setMaxVideoDecoders).
 */
@Implements(MediaCodec.class)
public class ShadowDeviceCodec extends ShadowMediaCodec {
    private static final Map<Surface, ShadowDeviceCodec> inputSurfaces = new ConcurrentHashMap<>();

    @RealObject
    private MediaCodec codec;
    private Surface outputSurface;
    private boolean configured;
    private int framesIn;
    private boolean videoDecoder;

    /** The encoder whose input Surface this is, or null. */
    public static ShadowDeviceCodec forInputSurface(Object surface) {
        return surface instanceof Surface ? inputSurfaces.get(surface) : null;
    }

    @Override
    @Implementation
    protected void __constructor__(String name, boolean nameIsType, boolean encoder) {
        MediaDevice.addCodecConfigs();
        videoDecoder = MediaDevice.AVC_DECODER.equals(name);
        super.__constructor__(name, nameIsType, encoder);
        if (videoDecoder) {
            MediaDevice.videoDecoders.add(this);
        }
    }

    /** Fails as a phone does when more video decoders are held than it has, this one included. */
    private void claim() {
        if (videoDecoder && MediaDevice.videoDecoders.size() > MediaDevice.maxVideoDecoders) {
            throw ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                    ClassParameter.from(String.class, "No video decoder left"));
        }
    }

    @Implementation
    protected void native_release() {
        MediaDevice.videoDecoders.remove(this);
        inputSurfaces.values().remove(this);
    }

    @Override
    @Implementation
    protected void native_setCallback(MediaCodec.Callback callback) {
        super.native_setCallback(callback);
        if (configured && callback != null) {
            ReflectionHelpers.setField(ShadowMediaCodec.class, this, "isAsync", true);
        }
    }

    @Override
    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto, int flags) {
        claim();
        outputSurface = surface;
        configured = true;
        super.native_configure(keys, values, surface, crypto, flags);
    }

    @Override
    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                                    IBinder descrambler, int flags) {
        claim();
        outputSurface = surface;
        configured = true;
        super.native_configure(keys, values, surface, crypto, descrambler, flags);
    }

    @Override
    @Implementation
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                                    Object descrambler, int flags) {
        claim();
        outputSurface = surface;
        configured = true;
        super.native_configure(keys, values, surface, crypto, descrambler, flags);
    }

    @Override
    @Implementation
    protected synchronized void releaseOutputBuffer(int index, boolean render) {
        super.releaseOutputBuffer(index, render);
        notifyAll();
        if (render) {
            show();
        }
    }

    @Override
    @Implementation
    protected synchronized void releaseOutputBuffer(int index, long renderTimestampNs) {
        super.releaseOutputBuffer(index, renderTimestampNs);
        notifyAll();
        show();
    }

    private void show() {
        if (outputSurface == null) {
            return;
        }
        SurfaceTexture texture = ShadowDeviceSurface.textureOf(outputSurface);
        if (texture != null) {
            ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative",
                    ClassParameter.from(WeakReference.class, new WeakReference<>(texture)));
        }
    }

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(false));
        inputSurfaces.put(surface, this);
        return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
        queueInput(0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /** A frame drawn on the input Surface, at timeUs. */
    public void queueFrame(long timeUs) {
        queueInput(timeUs, 0);
    }

    private synchronized void queueInput(long timeUs, int flags) {
        List<Integer> free = ReflectionHelpers.getField(this, "inputBuffersPendingQueuing");
        long deadline = System.currentTimeMillis() + 10_000L;
        // Unlike a device, this gives up with an exception after 10 s without a free input buffer;
        // the notifyAll in releaseOutputBuffer, which runs on the same monitor, wakes the wait.
        while (free.isEmpty()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                throw new IllegalStateException("The encoder took no input for 10 s");
            }
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        int index = free.get(0);
        int size = 0;
        // Each frame's input holds only its 4-byte running count, not pixels read from the Surface
        // as a device encoder would.
        if (flags == 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.putInt(framesIn++);
            size = 4;
        }
        codec.queueInputBuffer(index, 0, size, timeUs, flags);
    }
}
