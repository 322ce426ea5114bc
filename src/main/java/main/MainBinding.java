/*
 * Holds a settable timeline and a ShaderPrograms made once with the binding and never replaced.
 */
package main;

import timeline.CollageTimeline;
import timeline.SeekableTimeline;

import params.Params;

/**
 * A track's bus: what its runner draws with. Dispatcher kind 17 binds it to the collage's
 * timeline (ObjectBinding); programs are the GL programs of the context it draws in.
 */
public class MainBinding {
    public SeekableTimeline timeline;
    public final binding.ShaderPrograms programs = new binding.ShaderPrograms();

    /** The collage of the bound timeline, or null before binding. */
    public Params collage() {
        // Also null when the timeline is some SeekableTimeline other than a CollageTimeline.
        return timeline instanceof CollageTimeline ? ((CollageTimeline) timeline).params : null;
    }
}
