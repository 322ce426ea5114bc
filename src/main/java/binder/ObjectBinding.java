/*
 * Ties a bus to a timeline by setting main.timeline in the constructor; building the object is the
 * whole act, and the fields only keep both ends.
 */
package binder;

import binding.Binding;

import main.MainBinding;

import timeline.SeekableTimeline;

/**
 * Binds a track's bus to a timeline: the bus then draws the timeline's collage.
 */
public class ObjectBinding implements Binding {
    public final MainBinding main;
    public final SeekableTimeline timeline;

    public ObjectBinding(MainBinding main, SeekableTimeline timeline) {
        this.main = main;
        this.timeline = timeline;
        main.timeline = timeline;
    }
}
