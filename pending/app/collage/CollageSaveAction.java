package app.collage;

/**
 * Calling c() reports a finished load to the collage listener.
 */
public final class CollageSaveAction extends sd.h_2 implements rd.a_2 {

    public final CollageHolder collage;

    public CollageSaveAction(CollageHolder collage) {
        super(0);
        this.collage = collage;
    }

    @Override
    public Object c() {
        collage.listener.onLoadFinished();
        return jd.k_2.a;
    }
}
