/*
 * Draws one triangle fan from state that the setters store in FrameBuffers. drawFrame copies that
 * state into the ShaderParams, then picks one of six shader programs from two facts: the kind of
 * source (none, a 2D Texture or an ExternalTexture) and whether a clip texture is set. Each
 * program is compiled on first use and cached on params.binding, so later frames reuse it. All
 * draw work issues GLES 3.0 calls and so needs a current GL context on the calling thread.
 */
package app.gl.render;

import android.opengl.GLES30;

import app.render.shader.ClipTextureProgram;
import app.render.shader.ColorProgram;
import app.render.shader.TextureProgram;

import binding.ShaderPrograms;

import drawstate.FrameBuffers;
import drawstate.ShaderParams;

import glutil.TextureIdGenerator;

import app.gl.ShaderProgram;

import texture.ExternalTexture;
import texture.GlTexture;
import texture.Texture;

import util.ShaderLoader;

import vertex.VertexBuffer;

public class ShaderRenderer implements GlRenderer {

    /**
     * Holds every setter's state plus the ShaderParams through which drawFrame reaches the program
     * cache.
     */
    public final FrameBuffers buffers;
    /**
     * Number of fan vertices; each coordinate array must hold two floats per vertex.
     */
    public final int vertexCount;

    public ShaderRenderer(ShaderPrograms binding, int vertexCount) {
        buffers = new FrameBuffers(binding, vertexCount);
        this.vertexCount = vertexCount;
    }

    @Override
    public void resetBuffers() {
        // Only the three vertex buffers are reset; transform, textures, source and mode keep their
        // values.
        buffers.vertexBuffer.reset();
        buffers.overlayBuffer.reset();
        buffers.textureBuffer.reset();
    }

    @Override
    public void drawFrame() {
        // The branches below read params rather than these locals, so every params field is filled
        // before any program is chosen.
        ShaderParams params = buffers.params;
        VertexBuffer vertexBuffer = buffers.vertexBuffer;
        VertexBuffer overlayBuffer = buffers.overlayBuffer;
        VertexBuffer textureBuffer = buffers.textureBuffer;
        float[] transform = buffers.transform;
        GlTexture source = buffers.source;
        Texture texture = buffers.texture;
        int mode = buffers.mode;
        params.vertexBuffer = vertexBuffer;
        params.overlayBuffer = overlayBuffer;
        params.textureBuffer = textureBuffer;
        params.transform = transform;
        params.source = source;
        params.texture = texture;
        params.mode = mode;
        // A non-null texture selects the clip variant of whichever program the source picks; it is
        // then bound as the clip texture.
        boolean clip = texture != null;
        ShaderProgram program;
        // Programs are compiled on first use and cached in the binding.
        if (source == null) {
            if (clip) {
                ShaderPrograms binding = params.binding;
                if (binding.colorClipProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/color_clip/vertex.glsl",
                            "gl/programs/color_clip/fragment.glsl");
                    // Variant 0 sends the clip coordinates below to slot 1; the 2D clip program,
                    // variant 1, sends them to slot 2, after its texture coordinates.
                    binding.colorClipProgram = new TextureProgram(programId, 0);
                }
                TextureProgram textureProgram = (TextureProgram) binding.colorClipProgram;
                program = textureProgram;
                // glUseProgram must come before the uniform uploads below, because glUniform calls
                // apply to the program currently in use.
                GLES30.glUseProgram(program.programId);
                textureProgram.bindPositions(params.vertexBuffer);
                VertexBuffer clipCoords = params.textureBuffer;
                switch (textureProgram.variant) {
                    case 0:
                        clipCoords.bind(1);
                        break;
                    default:
                        clipCoords.bind(2);
                        break;
                }
                // Only the two color paths upload mode, through TextureIdGenerator.setUniform at
                // the program's textureLocation.
                TextureIdGenerator.setUniform(textureProgram.textureLocation, params.mode);
                // texture is non-null here, because clip was true.
                textureProgram.bindClip(params.texture);
            } else {
                ShaderPrograms binding = params.binding;
                if (binding.colorProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/color/vertex.glsl",
                            "gl/programs/color/fragment.glsl");
                    binding.colorProgram = new ColorProgram(programId, 0);
                }
                ColorProgram colorProgram = (ColorProgram) binding.colorProgram;
                program = colorProgram;
                GLES30.glUseProgram(program.programId);
                TextureIdGenerator.setUniform(colorProgram.textureLocation, params.mode);
                VertexBuffer positions = params.vertexBuffer;
                // Both cases bind to slot 0, so this program's variant does not change where
                // positions go.
                switch (colorProgram.variant) {
                    case 0:
                        positions.bind(0);
                        break;
                    default:
                        positions.bind(0);
                        break;
                }
            }
        } else if (source instanceof Texture) {
            if (clip) {
                ShaderPrograms binding = params.binding;
                if (binding.textureClipProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/texture_clip/2d/vertex.glsl",
                            "gl/programs/texture_clip/2d/fragment.glsl");
                    // Variant 1: texture coordinates from overlayBuffer go to slot 1, and clip
                    // coordinates from textureBuffer go to slot 2.
                    binding.textureClipProgram = new TextureProgram(programId, 1);
                }
                TextureProgram textureProgram = (TextureProgram) binding.textureClipProgram;
                program = textureProgram;
                GLES30.glUseProgram(program.programId);
                textureProgram.bindPositions(params.vertexBuffer);
                // On the textured paths overlayBuffer carries the source's texture coordinates,
                // while textureBuffer carries the clip coordinates.
                VertexBuffer texCoords = params.overlayBuffer;
                switch (textureProgram.variant) {
                    case 1:
                        texCoords.bind(1);
                        break;
                    default:
                        texCoords.bind(1);
                        break;
                }
                VertexBuffer clipCoords = params.textureBuffer;
                switch (textureProgram.variant) {
                    case 0:
                        clipCoords.bind(1);
                        break;
                    default:
                        clipCoords.bind(2);
                        break;
                }
                textureProgram.bindClip(params.texture);
                GlTexture mainTexture = params.source;
                // The source goes on texture unit 0 and its sampler uniform is set to 0 to match;
                // bindClip supplies the clip texture separately.
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                mainTexture.bind();
                GLES30.glUniform1i(textureProgram.textureLocation, 0);
            } else {
                ShaderPrograms binding = params.binding;
                if (binding.textureProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/texture/2d/vertex.glsl",
                            "gl/programs/texture/2d/fragment.glsl");
                    // Stored as a ColorProgram with variant 1; positions still go to slot 0, and
                    // texture coordinates are bound at slot 1 directly below.
                    binding.textureProgram = new ColorProgram(programId, 1);
                }
                ColorProgram colorProgram = (ColorProgram) binding.textureProgram;
                program = colorProgram;
                GLES30.glUseProgram(program.programId);
                VertexBuffer positions = params.vertexBuffer;
                switch (colorProgram.variant) {
                    case 0:
                        positions.bind(0);
                        break;
                    default:
                        positions.bind(0);
                        break;
                }
                params.overlayBuffer.bind(1);
                GlTexture mainTexture = params.source;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                mainTexture.bind();
                GLES30.glUniform1i(colorProgram.textureLocation, 0);
            }
        } else {
            // Any GlTexture that is neither a Texture nor an ExternalTexture makes the draw throw
            // here.
            if (!(source instanceof ExternalTexture)) {
                throw new RuntimeException();
            }
            if (clip) {
                ShaderPrograms binding = params.binding;
                if (binding.externalTextureClipProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/texture_clip/external_oes/vertex.glsl",
                            "gl/programs/texture_clip/external_oes/fragment.glsl");
                    binding.externalTextureClipProgram = new ClipTextureProgram(programId);
                }
                ClipTextureProgram clipProgram = (ClipTextureProgram) binding.externalTextureClipProgram;
                program = clipProgram;
                GLES30.glUseProgram(program.programId);
                // Fixed slots with no variant: positions 0, source texture coordinates 1, clip
                // coordinates 2.
                params.vertexBuffer.bind(0);
                params.overlayBuffer.bind(1);
                params.textureBuffer.bind(2);
                float[] matrix = params.transform;
                // The transform must be a 4x4 matrix of exactly 16 floats; glUniformMatrix4fv with
                // count 1 and transpose false reads 16 column-major values from offset 0.
                if (matrix.length != 16) {
                    throw new IllegalArgumentException();
                }
                GLES30.glUniformMatrix4fv(clipProgram.textureMatrixLocation, 1, false, matrix, 0);
                GlTexture clipTexture = params.texture;
                // The clip texture takes unit 1 with its sampler set to 1, and the source then
                // takes unit 0, so the two never share a unit.
                GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
                clipTexture.bind();
                GLES30.glUniform1i(clipProgram.clipLocation, 1);
                GlTexture mainTexture = params.source;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                mainTexture.bind();
                GLES30.glUniform1i(clipProgram.textureLocation, 0);
            } else {
                ShaderPrograms binding = params.binding;
                if (binding.externalTextureProgram == null) {
                    int programId = ShaderLoader.loadProgram("gl/programs/texture/external_oes/vertex.glsl",
                            "gl/programs/texture/external_oes/fragment.glsl");
                    // Variant 2 falls to the default branch below, so texture coordinates still go
                    // to slot 1.
                    binding.externalTextureProgram = new TextureProgram(programId, 2);
                }
                TextureProgram textureProgram = (TextureProgram) binding.externalTextureProgram;
                program = textureProgram;
                GLES30.glUseProgram(program.programId);
                textureProgram.bindPositions(params.vertexBuffer);
                VertexBuffer texCoords = params.overlayBuffer;
                switch (textureProgram.variant) {
                    case 1:
                        texCoords.bind(1);
                        break;
                    default:
                        texCoords.bind(1);
                        break;
                }
                float[] matrix = params.transform;
                if (matrix.length != 16) {
                    throw new IllegalArgumentException();
                }
                // In this program the 16-float matrix is uploaded to the location held in
                // clipLocation.
                GLES30.glUniformMatrix4fv(textureProgram.clipLocation, 1, false, matrix, 0);
                GlTexture mainTexture = params.source;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                mainTexture.bind();
                GLES30.glUniform1i(textureProgram.textureLocation, 0);
            }
        }

        GLES30.glUseProgram(program.programId);
        // A fan shares its first vertex across all triangles: vertexCount 4 gives triangles
        // (0,1,2) and (0,2,3), which together cover a quad.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_FAN, 0, vertexCount);
    }

    @Override
    public void setTextureCoords(float[] textureCoords) {
        // Two floats per vertex: with vertexCount 4 the array must hold exactly 8 values, checked
        // against both this renderer's count and the buffers' count.
        if (textureCoords.length != vertexCount * 2) throw new IllegalArgumentException();
        if (textureCoords.length != buffers.vertexCount * 2) throw new IllegalArgumentException();
        buffers.textureBuffer.setData(textureCoords);
    }

    @Override
    public void setOverlayCoords(float[] overlayCoords) {
        // Same two-per-vertex rule; these coordinates feed slot 1 on the textured and external
        // paths.
        if (overlayCoords.length != vertexCount * 2) throw new IllegalArgumentException();
        if (overlayCoords.length != buffers.vertexCount * 2) throw new IllegalArgumentException();
        buffers.overlayBuffer.setData(overlayCoords);
    }

    @Override
    public void setTexture(Texture texture) {
        // Null turns clipping off for the next drawFrame, and any non-null texture turns it on.
        buffers.texture = texture;
    }

    @Override
    public void setTransform(float[] transform) {
        // Only null is rejected here; the 16-float length is checked later in drawFrame, and only
        // on the ExternalTexture paths.
        if (transform == null) throw new IllegalArgumentException();
        buffers.transform = transform;
    }

    @Override
    public void setVertexCoords(float[] vertexCoords) {
        // Positions, bound at slot 0 on every path, so the length must be vertexCount * 2.
        if (vertexCoords.length != vertexCount * 2) throw new IllegalArgumentException();
        if (vertexCoords.length != buffers.vertexCount * 2) throw new IllegalArgumentException();
        buffers.vertexBuffer.setData(vertexCoords);
    }

    @Override
    public void setSource(GlTexture source) {
        // Null selects the color programs, and a Texture or ExternalTexture selects the matching
        // textured path; any other type makes drawFrame throw.
        buffers.source = source;
    }

    /**
     * Clearing the source forces the color path, the only path that uploads mode, so the new mode
     * takes effect on the next drawFrame.
     */
    public void setMode(int mode) {
        buffers.mode = mode;
        buffers.source = null;
    }
}
