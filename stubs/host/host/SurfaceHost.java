package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Stands in for the window system under Robolectric, which never gives a SurfaceView its surface:
 * makes the view's surface (on a SurfaceTexture) and tells the view's holder callbacks that it was
 * created with a size, or destroyed.
 */
public final class SurfaceHost implements SurfaceHolder {
    private final SurfaceHolder holder;
    private final Surface surface = new Surface(new SurfaceTexture(0));
    private final Rect frame;

    private SurfaceHost(SurfaceView view, int width, int height) {
        this.holder = view.getHolder();
        this.frame = new Rect(0, 0, width, height);
    }

    /** Gives the view a surface of width x height, as the window system does once it is laid out. */
    public static SurfaceHost create(SurfaceView view, int width, int height) {
        SurfaceHost host = new SurfaceHost(view, width, height);
        for (Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(host);
            callback.surfaceChanged(host, PixelFormat.RGBA_8888, width, height);
        }
        return host;
    }

    /** Takes the surface away, as when the view leaves the screen. */
    public void destroy(SurfaceView view) {
        for (Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(this);
        }
        surface.release();
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    @Override
    public Rect getSurfaceFrame() {
        return frame;
    }

    @Override
    public boolean isCreating() {
        // Always false, even while create() runs the surfaceCreated callbacks; a real SurfaceView
        // holder reports true during them.
        return false;
    }

    @Override
    public void addCallback(Callback callback) {
        holder.addCallback(callback);
    }

    @Override
    public void removeCallback(Callback callback) {
        holder.removeCallback(callback);
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

    @Override
    public Canvas lockCanvas() {
        // Always null here, whereas a real holder with a valid surface returns a Canvas to draw
        // on. The setters above are ignored as well.
        return null;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return null;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }
}
