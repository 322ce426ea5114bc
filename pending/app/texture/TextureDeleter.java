package app.texture;

import android.opengl.GLES30;

import graphics.Size2;

import resources.Deleter;

public final class TextureDeleter implements Deleter {

    public static final TextureDeleter INSTANCE = new TextureDeleter();

    @Override
    public final void deleteResource(Object o) {
        // Expects a Size2. Any other object throws ClassCastException here.
        int[] textures = {((Size2) o).textureId};
        GLES30.glDeleteTextures(1, textures, 0);
    }
}
