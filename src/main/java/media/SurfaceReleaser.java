/*
 * Tears down a removed GeneratorPair. The video side is told to release on its own thread, then
 * its surface, texture and thread are released, then the audio side if there is one.
 */
package media;


import androidx.fragment.app.MultiRoleHelper;

import cache.RemovalListener;

import handlers.DecoderHandler;

import video.VideoGenerator;

import videocodec.GeneratorPair;

import java.util.Objects;


import threading.ThreadHandoff;

public final class SurfaceReleaser implements RemovalListener {
    public static final SurfaceReleaser INSTANCE = new SurfaceReleaser();

    @Override // cache.RemovalListener
    public final void onRemoved(Object obj) {
        // obj must be a GeneratorPair with a non-null videoGenerator; otherwise this throws.
        VideoGenerator videoGenerator = (VideoGenerator) ((GeneratorPair) obj).videoGenerator;
        Objects.requireNonNull(videoGenerator);
        // The handoff travels with the RELEASE message, and handoff() is called before the surface
        // and texture are released, so the release request is sent ahead of the teardown.
        ThreadHandoff threadHandoff = new ThreadHandoff(Thread.currentThread(), videoGenerator.thread, 1000L, 2000L);
        videoGenerator.messenger.send(DecoderHandler.RELEASE, threadHandoff);
        threadHandoff.handoff();
        videoGenerator.surface.release();
        videoGenerator.surfaceTexture.release();
        // quitSafely lets messages that are already due finish before the looper stops.
        videoGenerator.thread.quitSafely();
        MultiRoleHelper audioGenerator = ((GeneratorPair) obj).audioGenerator;
        // A pair without an audioGenerator skips this step.
        if (audioGenerator != null) {
            audioGenerator.releaseSound();
        }
    }
}
