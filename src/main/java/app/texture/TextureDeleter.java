package app.texture;

import android.opengl.GLES30;

import texture.GlTexture;

import cache.RemovalListener;

public final class TextureDeleter implements RemovalListener {

    public static final TextureDeleter INSTANCE = new TextureDeleter();

    @Override
    public final void onRemoved(Object o) {
        // Expects a GlTexture. Any other object throws ClassCastException here.
        int[] textures = {((GlTexture) o).textureId};
        GLES30.glDeleteTextures(1, textures, 0);
    }
}
