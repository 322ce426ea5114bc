#version 300 es
// Solid colour: positions (x, y in -1..1) at attribute 0.
layout(location = 0) in vec2 position;

void main() {
    gl_Position = vec4(position, 0.0, 1.0);
}
