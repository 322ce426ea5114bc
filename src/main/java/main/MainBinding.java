package main;

import timeline.SeekableTimeline;

/**
 * A track's bus: what its runner draws with. Dispatcher kind 17 binds it to the collage's
 * timeline (ObjectBinding).
 */
public class MainBinding {
    public SeekableTimeline timeline;
}
