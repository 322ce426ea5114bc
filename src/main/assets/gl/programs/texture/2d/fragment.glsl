#version 300 es
precision mediump float;

uniform sampler2D myTexture;
in vec2 texturePosition;
out vec4 fragColor;

void main() {
    fragColor = texture(myTexture, texturePosition);
}
