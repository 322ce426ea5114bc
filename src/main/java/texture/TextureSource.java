package texture;

/**
 * Something that fills a texture.
 */
public interface TextureSource {
}
