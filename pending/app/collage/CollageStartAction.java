package app.collage;

/**
 * Calling c() reports a failed load to the collage listener.
 */
public final class CollageStartAction extends sd.h_2 implements rd.a_2 {

    public final CollageHolder collage;

    public CollageStartAction(CollageHolder collage) {
        super(0);
        this.collage = collage;
    }

    @Override
    public Object c() {
        collage.listener.onLoadFailed();
        return jd.k_2.a;
    }
}
