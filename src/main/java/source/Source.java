/*
 * Gives a handle and a TextureRenderer snapshot for one source.
 */
package source;

import render.TextureRenderer;

public interface Source {
    Handle handle();

    TextureRenderer snapshot();
}
