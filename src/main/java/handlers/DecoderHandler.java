/*
 * Attached as a Handler's callback, so commands run one at a time on that Handler's thread, in the
 * order they were sent. Each what value maps to one call on the MediaDecoder, and each message
 * carries its argument in obj.
 */
package handlers;

import android.os.Message;
import android.os.Handler;

import codec.Frame;

import media.decoder.MediaDecoder;

import seeking.SeekStep;

import threading.ThreadHandoff;

/**
 * Runs a decoder's commands on the decoder's thread: 1 starts the codec, 2 seeks (obj is the
 * SeekStep), 3 releases the decoder and then hands off with the sender (obj is the ThreadHandoff),
 * 12 gives a held frame back without showing it and 13 shows it on the decoder's surface (obj is
 * the Frame).
 */
public class DecoderHandler implements Handler.Callback {
    public static final int START = 1;
    public static final int SEEK = 2;
    public static final int RELEASE = 3;
    public static final int DROP_FRAME = 12;
    public static final int RENDER_FRAME = 13;

    public final MediaDecoder decoder;

    public DecoderHandler(MediaDecoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case START:
                decoder.configureCodec();
                break;
            case SEEK: {
                SeekStep step = (SeekStep) msg.obj;
                decoder.seek(step.positionUs, step.handoff);
                break;
            }
            case RELEASE:
                decoder.release();
                ((ThreadHandoff) msg.obj).handoff();
                break;
            case DROP_FRAME:
                // The Frame supplies the codec output index, and the boolean says whether that
                // output is rendered.
                decoder.releaseOutput(((Frame) msg.obj).index, false);
                break;
            case RENDER_FRAME:
                decoder.releaseOutput(((Frame) msg.obj).index, true);
                break;
            default:
                // An unknown what throws rather than being ignored.
                throw new RuntimeException();
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage isn't
        // called.
        return true;
    }
}
