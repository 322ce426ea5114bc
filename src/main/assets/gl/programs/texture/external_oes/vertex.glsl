#version 300 es
// A video frame: positions at attribute 0, texture coordinates at 1, turned by the
// SurfaceTexture's transform.
layout(location = 0) in vec2 position;
layout(location = 1) in vec2 textureCoord;
uniform mat4 textureMatrix;
out vec2 texturePosition;

void main() {
    texturePosition = (textureMatrix * vec4(textureCoord, 0.0, 1.0)).xy;
    gl_Position = vec4(position, 0.0, 1.0);
}
