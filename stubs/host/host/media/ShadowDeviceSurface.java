package host.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowNativeSurface;
import org.robolectric.shadows.ShadowSurface;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for the device's Surface under Robolectric's native graphics: Robolectric's native
 * shadow, which also keeps the SurfaceTexture that a Surface was made on, as the legacy shadow
 * does; the legacy mode keeps Robolectric's legacy shadow.
 */
@Implements(value = Surface.class, minSdk = 26, shadowPicker = ShadowDeviceSurface.Picker.class,
        isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowDeviceSurface extends ShadowNativeSurface {
    @RealObject
    private Surface surface;
    private SurfaceTexture surfaceTexture;

    /** The SurfaceTexture behind the surface, in either graphics mode, or null. */
    public static SurfaceTexture textureOf(Surface surface) {
        Object shadow = Shadow.extract(surface);
        return shadow instanceof ShadowSurface ? ((ShadowSurface) shadow).getSurfaceTexture()
                : ((ShadowDeviceSurface) shadow).surfaceTexture;
    }

    @Implementation
    protected void __constructor__(SurfaceTexture texture) {
        // Android's Surface offers no getter for the texture it was made on, so recording it here
        // is what lets textureOf answer in native mode.
        surfaceTexture = texture;
        Shadow.invokeConstructor(Surface.class, surface, ClassParameter.from(SurfaceTexture.class, texture));
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowSurface.class, ShadowDeviceSurface.class);
        }
    }
}
