#version 300 es
// A video frame cut by a clip texture: positions at attribute 0, texture coordinates at 1 (turned
// by the SurfaceTexture's transform), clip coordinates at 2.
layout(location = 0) in vec2 position;
layout(location = 1) in vec2 textureCoord;
layout(location = 2) in vec2 clipCoord;
uniform mat4 textureMatrix;
out vec2 texturePosition;
out vec2 clipPosition;

void main() {
    texturePosition = (textureMatrix * vec4(textureCoord, 0.0, 1.0)).xy;
    clipPosition = clipCoord;
    gl_Position = vec4(position, 0.0, 1.0);
}
