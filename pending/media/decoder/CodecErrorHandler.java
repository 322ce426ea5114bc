package media.decoder;

import android.media.MediaCodec;

import checks.Checks;

import functions.Callback1;

import app.util.LambdaBase;

public final class CodecErrorHandler extends LambdaBase implements Callback1 {
    public static final CodecErrorHandler INSTANCE = new CodecErrorHandler();

    public CodecErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MediaCodec.CodecException codecException = (MediaCodec.CodecException) obj;
        Checks.checkNotNullParameter(codecException, "e");
        // Codec errors are not handled. Rethrowing lets them escape from the codec callback.
        throw codecException;
    }
}
