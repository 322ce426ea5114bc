// Stand-in for Crashlytics' settings feature-flag data (only named as a type).
package render;

public class TextureRenderer {
}
