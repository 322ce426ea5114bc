/*
 * Groups a SurfaceTexture, its ItemHandle content and a FrameListener in final fields as a
 * TextureSource; FrameListener declares no methods.
 */
package texture;

import android.graphics.SurfaceTexture;

import media.ItemHandle;

public class TextureHolder implements TextureSource {
	public final SurfaceTexture surfaceTexture;
	public final ItemHandle content;
	public final FrameListener listener;

	public TextureHolder(SurfaceTexture surfaceTexture, ItemHandle content,
						 FrameListener listener) {
		super();
		this.surfaceTexture = surfaceTexture;
		this.content = content;
		this.listener = listener;
	}

	public interface FrameListener { }
}
