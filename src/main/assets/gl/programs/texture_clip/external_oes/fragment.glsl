#version 300 es
#extension GL_OES_EGL_image_external_essl3 : require
precision mediump float;

uniform samplerExternalOES myTexture;
uniform sampler2D clipTexture;
in vec2 texturePosition;
in vec2 clipPosition;
out vec4 fragColor;

void main() {
    vec4 color = texture(myTexture, texturePosition);
    fragColor = vec4(color.rgb, color.a * texture(clipTexture, clipPosition).a);
}
