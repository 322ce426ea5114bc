package binder;

import binding.Binding;

import main.MainBinding;

import timeline.SeekableTimeline;

public class ObjectBinding implements Binding {
    public final MainBinding main;
    public final SeekableTimeline timeline;

    public ObjectBinding(MainBinding main, SeekableTimeline timeline) {
        this.main = main;
        this.timeline = timeline;
    }
}
