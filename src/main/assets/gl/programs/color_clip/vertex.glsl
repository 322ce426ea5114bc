#version 300 es
// Solid colour cut by a clip texture: positions at attribute 0, clip coordinates at 1.
layout(location = 0) in vec2 position;
layout(location = 1) in vec2 clipCoord;
out vec2 clipPosition;

void main() {
    clipPosition = clipCoord;
    gl_Position = vec4(position, 0.0, 1.0);
}
