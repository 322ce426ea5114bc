/*
 * Builds and keeps the per-item media generators for the current layout. prepareTracks reads the
 * layout cells and camera content from the slot's owner and syncs the slot's texture handles. It
 * then drops generators for items that are gone and creates generators for each item that still
 * lacks one. Each item gets a video generator that is given the texture handle stored for that
 * item. It also gets an audio generator when its audio can be decoded, which runs an extractor and
 * a resampling decoder on its own HandlerThread and feeds a bounded queue. prepareTracks reaches
 * the slot only through getSlot, so a subclass override of getSlot applies there.
 */
package media;

import android.graphics.SurfaceTexture;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.ReaderOrHighlights;
import androidx.fragment.app.MultiRoleHelper;

import texture.ExternalTexture;
import app.audio.AudioMessageHandler;
import app.audio.AudioSinkHandler;
import audiogen.AudioGenerator;
import app.libversion.Holder;
import app.media2.MediaCodecFactory;
import app.media2.MediaExtractorUtilsKt;
import app.model.LayoutTriangle;
import app.playback.PlaybackController;
import app.room.multi.TaggedHolder;
import app.texture.ResourceSlot;
import app.video.VideoFrameGenerator;
import generator.GeneratorContext;
import video.VideoGenerator;

import media.audio.resample.ResamplingAudioDecoder;

import videocodec.GeneratorPair;

import defaults.Defaults;

import texture.TextureHolder;

import params.Params;

import player.ItemPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import messaging.Messenger;

/**
 * Keeps one GeneratorPair per ItemHandle in generators, built with SurfaceReleaser.INSTANCE as
 * its release callback.
 */
public class MediaController {
    /**
     * Built with this controller so it can call back into it; it is also handed to each
     * GeneratorContext created in prepareTracks.
     */
    public final PlaybackController playback;
    public final ResourceSlot slot;
    public final TaggedHolder generators = new TaggedHolder(SurfaceReleaser.INSTANCE);
    /**
     * Built with this controller; ReleasingController reads its attached object as a
     * ReleaseListener after a release.
     */
    public final MultiRoleHelper audioSampler;

    public MediaController(ResourceSlot resourceSlot) {
        this.slot = resourceSlot;
        this.playback = new PlaybackController(this);
        this.audioSampler = new MultiRoleHelper(this);
    }

    /**
     * prepareTracks reads the slot only through this method, so an override that narrows or casts
     * the slot takes effect there too.
     */
    public ResourceSlot getSlot() {
        return this.slot;
    }

    /**
     * Syncs handles with the layout contents, then ensures every ItemHandle in the layout, plus
     * params.cameraContent, has a generator. Entries for items no longer present are removed before any
     * are created.
     */
    public void prepareTracks() {
        ItemHandle itemHandle;
        // First pass: collect each cell's content, in cell order, so the slot's texture handles
        // can be matched against the layout.
        LayoutTriangle[] triangles = getSlot().owner.layout.slots;
        int count = triangles.length;
        MediaContent[] contents = new MediaContent[count];
        for (int i = 0; i < count; i++) {
            contents[i] = triangles[i].content;
        }
        TaggedHolder handles = getSlot().handles;
        List contentList = Arrays.asList(contents);
        // Stale textures are dropped before new ones are made, and both happen before the loop
        // below looks up each item's texture in handles.
        MultiRoleHelper contentSync = new MultiRoleHelper(handles, contentList, Defaults.DEFAULT);
        contentSync.dropGoneTextures();
        contentSync.makeNewTextures();
        Params params = getSlot().owner;
        // Second pass over the same layout keeps only cells whose content is an ItemHandle; any
        // other content kind gets no generator.
        ArrayList items = new ArrayList();
        LayoutTriangle[] layoutTriangles = params.layout.slots;
        int length = layoutTriangles.length;
        MediaContent[] mediaContents = new MediaContent[length];
        for (int i = 0; i < length; i++) {
            mediaContents[i] = layoutTriangles[i].content;
        }
        for (int i = 0; i < length; i++) {
            MediaContent mediaContent = mediaContents[i];
            if ((mediaContent instanceof ItemHandle) && (itemHandle = (ItemHandle) mediaContent) != null) {
                items.add(itemHandle);
            }
        }
        // The camera content, when set, is treated as one more item and gets a generator like the
        // layout items.
        ItemHandle extra = params.cameraContent;
        if (extra != null) {
            items.add(extra);
        }
        // One context is shared by every generator created in this call.
        GeneratorContext generatorContext = new GeneratorContext(params, this.playback);
        generators.removeAll(generators.keysNotIn(items));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            ItemHandle item = (ItemHandle) iterator.next();
            // Items that already have a generator keep it; only items without one reach the
            // building code below.
            if (generators.get(item) == null) {
                ExternalTexture asset = (ExternalTexture) handles.get(item);
                VideoFrameGenerator videoFrameGenerator = new VideoFrameGenerator(item, asset, generatorContext);
                // A freshly built frame generator must not be marked started yet; this check
                // throws if it already is, and the flag is set before wiring.
                if (videoFrameGenerator.started) {
                    throw new RuntimeException();
                }
                videoFrameGenerator.started = true;
                Handler handler;
                SurfaceTexture surfaceTexture;
                // One Handler backs both Messengers, and the player renders into the generator's
                // SurfaceTexture, whose frames fill the cell's texture.
                VideoGenerator videoGenerator = new VideoGenerator(
                        new ItemPlayer(videoFrameGenerator.frameBudget.reader, videoFrameGenerator.watchdog,
                                new Messenger(handler = videoFrameGenerator.handler),
                                new TextureHolder(surfaceTexture = videoFrameGenerator.surfaceTexture,
                                        videoFrameGenerator.cellContent, videoFrameGenerator.frameListener)),
                        videoFrameGenerator.thread, videoFrameGenerator.surface, surfaceTexture,
                        new Messenger(handler));
                // This source is opened only to probe for an audio track and its format; decoding
                // uses a second extractor opened further down.
                Holder extractorSource = MediaExtractorUtilsKt.createExtractorSource(item.uri);
                MultiRoleHelper audioGenerator;
                // Audio is built only when the item has an audio track and the platform codec list
                // finds a decoder for that format; otherwise the pair gets a null audio generator.
                if (extractorSource.hasAudioTrack()) {
                    MediaFormat audioFormat = extractorSource.getAudioFormat();
                    if (MediaCodecFactory.codecList.findDecoderForFormat(audioFormat) != null) {
                        Uri uri = item.uri;
                        // The queue, bounded at 150 entries, links the two sides: the decoder is
                        // given audioBufferOutput and the AudioGenerator is given bufferInput,
                        // both wrapping it.
                        ArrayBlockingQueue queue = new ArrayBlockingQueue<>(150);
                        ReaderOrHighlights bufferInput = new ReaderOrHighlights(queue);
                        Holder audioBufferOutput = new Holder(queue);
                        // One dedicated thread serves both the decoder handler and the message
                        // handler; it is started first because getLooper returns null on a thread
                        // that was never started.
                        HandlerThread thread = new HandlerThread("Audio Generator");
                        thread.start();
                        MediaExtractor extractor = MediaExtractorUtilsKt.openExtractor(uri);
                        Handler decoderHandler = new Handler(thread.getLooper());
                        Holder decoderSource = new Holder(extractor);
                        // The audio track index is looked up again on the new extractor; -1 means
                        // none was found, and building stops with an exception.
                        int audioTrack = decoderSource.findAudioTrack();
                        if (audioTrack == -1) {
                            throw new RuntimeException();
                        }
                        // The track is selected before the decoder is built, since a
                        // MediaExtractor only returns samples from selected tracks.
                        extractor.selectTrack(audioTrack);
                        MediaFormat trackFormat = decoderSource.getAudioFormat();
                        ResamplingAudioDecoder decoder = new ResamplingAudioDecoder(trackFormat, extractor, decoderHandler, audioBufferOutput);
                        AudioMessageHandler messageHandler = new AudioMessageHandler(decoder);
                        // Messages sent through this handler run AudioMessageHandler, which is
                        // built around the decoder, on the audio thread; AudioSinkHandler wraps
                        // this handler and is shared by the AudioGenerator and the helper below.
                        Handler messageLoopHandler = new Handler(thread.getLooper(), messageHandler);
                        AudioSinkHandler sinkHandler = new AudioSinkHandler(messageLoopHandler);
                        audioGenerator = new MultiRoleHelper(new AudioGenerator(bufferInput, sinkHandler), thread, sinkHandler);
                    } else {
                        audioGenerator = null;
                    }
                } else {
                    audioGenerator = null;
                }
                // The pair is stored under its item in the map held in generators.first; its audio
                // side may be null.
                GeneratorPair videoAndAudioGenerator = new GeneratorPair(videoGenerator, audioGenerator);
                ((Map) generators.first).put(item, videoAndAudioGenerator);
            }
        }
    }
}
