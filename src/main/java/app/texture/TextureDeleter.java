package app.texture;

import android.opengl.GLES30;

import texture.Size2;

import cache.RemovalListener;

public final class TextureDeleter implements RemovalListener {

    public static final TextureDeleter INSTANCE = new TextureDeleter();

    @Override
    public final void onRemoved(Object o) {
        // Expects a Size2. Any other object throws ClassCastException here.
        int[] textures = {((Size2) o).textureId};
        GLES30.glDeleteTextures(1, textures, 0);
    }
}
