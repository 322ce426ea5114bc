#version 300 es
// A 2D texture: positions at attribute 0, texture coordinates at 1.
layout(location = 0) in vec2 position;
layout(location = 1) in vec2 textureCoord;
out vec2 texturePosition;

void main() {
    texturePosition = textureCoord;
    gl_Position = vec4(position, 0.0, 1.0);
}
