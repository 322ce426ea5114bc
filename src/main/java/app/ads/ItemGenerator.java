package app.ads;

/**
 * The generator kept for one video item (video.VideoGenerator is the one there is).
 */
public abstract class ItemGenerator {
}
