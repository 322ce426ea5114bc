package texture;

import android.graphics.SurfaceTexture;

import media.ItemHandle;

/**
 * Fields are fixed at construction; the constructor stores each argument as given.
 */
public class TextureHolder implements TextureSource {
	public final SurfaceTexture surfaceTexture;
	public final ItemHandle transform;
	public final Callback2 listener;

	public TextureHolder(SurfaceTexture surfaceTexture, ItemHandle transform,
						 Callback2 listener) {
		super();
		this.surfaceTexture = surfaceTexture;
		this.transform = transform;
		this.listener = listener;
	}

	/**
	 * Declares no methods.
	 */
	public interface Callback2 { }
}
