package timeline;

/**
 * The time span of a collage.
 */
public interface Timeline {
    /** In microseconds; 0 for a collage without videos. */
    long getDuration();
}
