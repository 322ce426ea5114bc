#version 300 es
precision mediump float;

uniform vec4 color;
// The clip texture's alpha says how much of each point is kept.
uniform sampler2D clipTexture;
in vec2 clipPosition;
out vec4 fragColor;

void main() {
    fragColor = vec4(color.rgb, color.a * texture(clipTexture, clipPosition).a);
}
