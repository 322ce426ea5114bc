package media;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.fragment.app.MultiRoleHelper;

import cache.RemovalListener;

import video.VideoGenerator;

import videocodec.FragmentHolder;

import java.util.Objects;

import messaging.Messenger;

import threading.ThreadHandoff;

public final class SurfaceReleaser implements RemovalListener {
    public static final SurfaceReleaser INSTANCE = new SurfaceReleaser();

    @Override // cache.RemovalListener
    public final void onRemoved(Object obj) {
        // obj must be a FragmentHolder with a non-null host; otherwise this throws.
        VideoGenerator videoGenerator = (VideoGenerator) ((FragmentHolder) obj).host;
        Objects.requireNonNull(videoGenerator);
        ThreadHandoff threadHandoff = new ThreadHandoff(Thread.currentThread(), (HandlerThread) videoGenerator.thread, 1000L, 2000L);
        ((Messenger) videoGenerator.messenger).send(3, threadHandoff);
        // The Surface and SurfaceTexture are released only after handoff() returns. The thread is
        // quit last with quitSafely, so messages already due still run.
        threadHandoff.handoff();
        ((Surface) videoGenerator.surface).release();
        ((SurfaceTexture) videoGenerator.surfaceTexture).release();
        ((HandlerThread) videoGenerator.thread).quitSafely();
        MultiRoleHelper fragmentManager = ((FragmentHolder) obj).fragmentManager;
        // A holder without a fragmentManager skips this step.
        if (fragmentManager != null) {
            fragmentManager.releaseSound();
        }
    }
}
