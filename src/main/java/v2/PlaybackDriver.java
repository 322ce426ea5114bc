/*
 * Points one PlaybackController at one video at a time. prepare sets the controller's target to
 * the player of that video's generator and its state to a Scheduler built from the video's playing
 * ranges; later stepping goes through owner.
 */
package v2;

import app.ads.Scheduler;
import app.playback.PlaybackController;

import aspect.AspectRatioHelper;

import c6.ItemList;

import media.ItemHandle;

import video.VideoGenerator;

/**
 * Steps the collage's videos to a frame, one video at a time: prepare(item) makes owner that
 * video's player (target) and schedule (state); owner's source is the frame duration.
 */
public final class PlaybackDriver {
    public final ItemList items;
    public final PlaybackController owner;

    public PlaybackDriver(ItemList items, AspectRatioHelper frameDuration) {
        this.items = items;
        this.owner = new PlaybackController(frameDuration);
    }

    /**
     * item must be an ItemHandle, and dispatcher's result for it must be a VideoGenerator, or a
     * ClassCastException is thrown.
     */
    public void prepare(Object item) {
        ItemHandle video = (ItemHandle) item;
        owner.target = ((VideoGenerator) items.dispatcher.getResult(video)).player;
        // A new Scheduler on every prepare, built from the ranges as they are at this call.
        owner.state = new Scheduler(video.playingVideoDurations.getDurations());
    }
}
