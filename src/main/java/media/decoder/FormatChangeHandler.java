/*
 * Wraps MediaDecoder.onOutputFormatChanged as a one-argument function bound to one decoder, so a
 * callback can pass it each new MediaFormat.
 */
package media.decoder;

import android.media.MediaFormat;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class FormatChangeHandler extends FunctionReferenceImpl implements Function1 {

    public FormatChangeHandler(MediaDecoder decoder) {
        // The decoder given here is the receiver that invoke later casts back to MediaDecoder.
        super(1, decoder, MediaDecoder.class, "onOutputFormatChanged", "onOutputFormatChanged(Landroid/media/MediaFormat;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        MediaFormat mediaFormat = (MediaFormat) obj;
        Intrinsics.checkNotNullParameter(mediaFormat, "p1");
        MediaDecoder decoder = (MediaDecoder) this.receiver;
        decoder.onOutputFormatChanged(mediaFormat);
        return Unit.INSTANCE;
    }
}
