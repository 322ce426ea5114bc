/*
 * Drives ShaderRenderer through each pairing of fill or source with and without a texture, so that
 * ShaderPrograms ends up holding a compiled program for each of the six kinds of cell. It also
 * checks that programs are reused across frames, and that drawing a video source with a transform
 * of the wrong size is refused.
 */
package app.gl.render;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;

import binding.ShaderPrograms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import texture.ExternalTexture;
import texture.Texture;

@RunWith(RobolectricTestRunner.class)
public class ShaderRendererTest {
    @Test
    public void eachKindOfCellDrawsWithItsProgramFromTheAssets() {
        ShaderPrograms binding = new ShaderPrograms();
        ShaderRenderer renderer = new ShaderRenderer(binding, 4);
        float[] quad = {-1, -1, 1, -1, 1, 1, -1, 1};
        renderer.setVertexCoords(quad);
        renderer.setOverlayCoords(quad);
        renderer.setTextureCoords(quad);

        // Six frames are drawn in turn: a solid colour alone, the colour with a texture, a plain
        // texture source, an external source, then the external source and a plain source again
        // with the texture cleared. Together they fill the six program fields asserted below.
        renderer.setMode(Color.RED);
        renderer.drawFrame();
        renderer.setTexture(new Texture(5));
        renderer.drawFrame();
        renderer.setSource(new Texture(6));
        renderer.drawFrame();
        renderer.setSource(new ExternalTexture(7));
        renderer.drawFrame();
        renderer.setTexture(null);
        renderer.drawFrame();
        renderer.setSource(new Texture(6));
        renderer.drawFrame();

        assertNotNull(binding.colorProgram);
        assertNotNull(binding.colorClipProgram);
        assertNotNull(binding.textureClipProgram);
        assertNotNull(binding.externalTextureClipProgram);
        assertNotNull(binding.externalTextureProgram);
        assertNotNull(binding.textureProgram);
        // Different programs must have different GL program ids.
        assertNotEquals(binding.colorProgram.programId, binding.textureProgram.programId);
        // Programs are compiled once and kept.
        Object colorProgram = binding.colorProgram;
        // Drawing with a new colour must reuse the colour program already built instead of
        // compiling another.
        renderer.setMode(Color.BLUE);
        renderer.drawFrame();
        assertSame(colorProgram, binding.colorProgram);

        // A video frame's transform is a 4x4 matrix.
        renderer.setSource(new ExternalTexture(7));
        // Nine floats is the size of a 3x3 matrix; the refusal comes from drawFrame, not from
        // setTransform.
        renderer.setTransform(new float[9]);
        assertThrows(IllegalArgumentException.class, renderer::drawFrame);
    }
}
