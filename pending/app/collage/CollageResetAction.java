package app.collage;

/**
 * Calling c() reports a started load to the collage listener.
 */
public final class CollageResetAction extends sd.h_2 implements rd.a_2 {

    public final CollageHolder collage;

    public CollageResetAction(CollageHolder collage) {
        super(0);
        this.collage = collage;
    }

    @Override
    public Object c() {
        collage.listener.onLoadStarted();
        return jd.k_2.a;
    }
}
