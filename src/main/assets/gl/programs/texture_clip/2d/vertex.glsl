#version 300 es
// A 2D texture cut by a clip texture: positions at attribute 0, texture coordinates at 1, clip
// coordinates at 2.
layout(location = 0) in vec2 position;
layout(location = 1) in vec2 textureCoord;
layout(location = 2) in vec2 clipCoord;
out vec2 texturePosition;
out vec2 clipPosition;

void main() {
    texturePosition = textureCoord;
    clipPosition = clipCoord;
    gl_Position = vec4(position, 0.0, 1.0);
}
