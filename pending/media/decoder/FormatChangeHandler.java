package media.decoder;

import android.media.MediaFormat;

import checks.Checks;

import functions.Callback1;

import app.util.FunctionReferenceBase;

import lang.Unit;

/**
 * Forwards format changes to onOutputFormatChanged on the decoder given at construction. That
 * method does nothing unless a subclass overrides it.
 */
public final class FormatChangeHandler extends FunctionReferenceBase implements Callback1 {

    public FormatChangeHandler(VideoDecoder videoDecoder) {
        super(1, videoDecoder, VideoDecoder.class, "onOutputFormatChanged", "onOutputFormatChanged(Landroid/media/MediaFormat;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        MediaFormat mediaFormat = (MediaFormat) obj;
        Checks.checkNotNullParameter(mediaFormat, "p1");
        VideoDecoder videoDecoder = (VideoDecoder) this.receiver;
        videoDecoder.onOutputFormatChanged(mediaFormat);
        return Unit.INSTANCE;
    }
}
