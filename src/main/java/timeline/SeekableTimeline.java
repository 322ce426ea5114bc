package timeline;

/**
 * A timeline whose position can be moved.
 */
public interface SeekableTimeline extends Timeline {
}
