package app.media;

import error.ErrorHandler;

public final class ErrorCallback extends sd.h_2 implements rd.l_2 {

    public static final ErrorCallback INSTANCE = new ErrorCallback();

    public ErrorCallback() {
        super(1);
    }

    @Override
    public Object a(Object o) {
        // Codec errors are handed on unchanged. No encoder state is touched here.
        ErrorHandler.handle((Exception) o);
        return jd.k_2.a;
    }
}
