package androidx.fragment.app;

import android.os.Handler;
import android.os.HandlerThread;

import app.audio.AudioSinkHandler;
import app.room.multi.TaggedHolder;

import audiogen.AudioGenerator;

import defaults.Defaults;

import handlers.DecoderHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.MediaContent;

import seeking.SeekStep;

import threading.ThreadHandoff;

import video.VideoGenerator;

import videocodec.FragmentHolder;

/**
 * An app class (not androidx code) that plays several roles, one per constructor; s is the slot
 * its users read and write: the listener or sink of the role.
 * - (TaggedHolder textures, List contents, Defaults): brings the textures in line with the cells'
 *   contents: G() drops those of contents gone, d() makes those of new contents.
 * - (AudioGenerator, HandlerThread, AudioSinkHandler): an item's sound; F() ends its decoder and
 *   thread.
 * - (TaggedHolder generators, long position): moves every generator to position: y() adds the
 *   videos' seek steps, q() the sounds'.
 */
public class j0_2 {
    public Object s;
    public final Object target;
    public final Object second;
    public final Object third;
    public final long position;

    public j0_2(TaggedHolder textures, List contents, Defaults defaults) {
        this.target = textures;
        this.second = contents;
        this.third = defaults;
        this.position = 0;
    }

    public j0_2(AudioGenerator generator, HandlerThread thread, AudioSinkHandler sink) {
        this.target = generator;
        this.second = thread;
        this.third = sink;
        this.position = 0;
    }

    public j0_2(TaggedHolder generators, long position) {
        this.target = generators;
        this.second = null;
        this.third = null;
        this.position = position;
    }

    /** Drops the textures of contents no longer in the cells. */
    public void G() {
        TaggedHolder textures = (TaggedHolder) target;
        textures.removeAll(textures.keysNotIn((List) second));
    }

    /** Makes a texture for each content that has none yet. */
    public void d() {
        TaggedHolder textures = (TaggedHolder) target;
        for (Object content : (List) second) {
            if (content != null && textures.get(content) == null) {
                ((Map) textures.first).put(content, ((Defaults) third).createTexture((MediaContent) content));
            }
        }
    }

    /** Ends the sound's decoder on its thread, then the thread. */
    public void F() {
        HandlerThread thread = (HandlerThread) second;
        ThreadHandoff handoff = new ThreadHandoff(Thread.currentThread(), thread, 1000L, 2000L);
        ((AudioSinkHandler) third).sendMessage(DecoderHandler.RELEASE, handoff);
        handoff.handoff();
        thread.quitSafely();
    }

    /** Adds a seek step for each video generator. */
    public void y(List steps) {
        for (Object value : ((Map) ((TaggedHolder) target).first).values()) {
            VideoGenerator video = (VideoGenerator) ((FragmentHolder) value).host;
            steps.add(new SeekStep(video.messenger.handler, video.player.reader, DecoderHandler.DROP_FRAME, position));
        }
    }

    /** Adds a seek step for each item's sound. */
    public void q(List steps) {
        for (Object value : ((Map) ((TaggedHolder) target).first).values()) {
            j0_2 sound = ((FragmentHolder) value).fragmentManager;
            if (sound != null) {
                AudioGenerator generator = (AudioGenerator) sound.target;
                steps.add(new SeekStep((Handler) generator.sink.target, generator.input, AudioGenerator.BUFFER_USED,
                        position));
            }
        }
    }
}
