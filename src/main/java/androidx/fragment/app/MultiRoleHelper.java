/*
 * Bundles several unrelated jobs that share three untyped slots, target, second and third, whose
 * types depend on which constructor ran. Each method casts the slots back, so it works only after
 * its own constructor. The texture methods bring a TaggedHolder's map in line with a list of
 * contents, and the seek methods collect a SeekStep for each generator pair. The sampler pairs
 * takeBuffers() with writeMix() for each chunk. The hub queues CollageMessage objects until
 * attach() gives it a looper, then dispatches them by code through registry. fit() sizes a cell's
 * picture frame.
 */
package androidx.fragment.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.audio.AudioSinkHandler;
import app.collage2.MessageRegistry;
import app.model.Layout;
import app.model.LayoutTriangle;
import app.model.Size2;
import app.room.multi.TaggedHolder;

import aspect.AspectRatioHelper;

import audio.AudioBuffer;
import audio.AudioChunk;
import audio.AudioSink;

import audiogen.AudioGenerator;

import defaults.Defaults;

import handlers.DecoderHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.MediaContent;
import media.MediaController;

import messages.CollageMessage;

import messaging.BaseMessageHandler;

import pools.MessagePool;

import seeking.SeekStep;

import threading.ThreadHandoff;

import video.VideoGenerator;

import videocodec.GeneratorPair;

/**
 * An app class (not androidx code) that plays several roles, one per constructor; attached is the
 * slot its users read and write: the listener or sink of the role.
 * - (TaggedHolder textures, List contents, Defaults): brings the textures in line with the cells'
 *   contents: dropGoneTextures() drops those of contents gone, makeNewTextures() makes those of
 *   new contents.
 * - (AudioGenerator, HandlerThread, AudioSinkHandler): an item's sound; releaseSound() ends its
 *   decoder and thread.
 * - (TaggedHolder generators, long position): moves every generator to position:
 *   addVideoSeekSteps() adds the videos' seek steps, addSoundSeekSteps() the sounds'.
 * - (MediaController): the handle's sampler: mixes the items' sound (takeBuffers, writeMix) into
 *   attached, an AudioSink.
 * - (int 11): the collage thread's hub: registry is its MessageRegistry; deliver() sends a message
 *   to the thread, handleMessage() runs it there.
 * - (Layout, TaggedHolder textures, AspectRatioHelper ratio): fit() places a cell's picture.
 */
public class MultiRoleHelper implements Handler.Callback {
    /**
     * Must be set before writeMix(), which casts it to AudioSink.
     */
    public Object attached;
    /**
     * Read on every handleMessage(), so it must be set before the first message reaches the
     * collage thread.
     */
    public Object registry;
    /**
     * Stays null until attach(). deliver() reads it only under the pending list's lock, so each
     * message is either queued or sent.
     */
    public Handler hubHandler;
    public final Object target;
    public final Object second;
    public final Object third;
    /**
     * Only the seek constructor sets this, and every step it adds targets this one time.
     */
    public final long position;

    public MultiRoleHelper(TaggedHolder textures, List contents, Defaults defaults) {
        this.target = textures;
        this.second = contents;
        this.third = defaults;
        this.position = 0;
    }

    public MultiRoleHelper(AudioGenerator generator, HandlerThread thread, AudioSinkHandler sink) {
        this.target = generator;
        this.second = thread;
        this.third = sink;
        this.position = 0;
    }

    public MultiRoleHelper(TaggedHolder generators, long position) {
        this.target = generators;
        this.second = null;
        this.third = null;
        this.position = position;
    }

    /** Drops the textures of contents no longer in the cells. */
    public void dropGoneTextures() {
        TaggedHolder textures = (TaggedHolder) target;
        // Removes every texture whose content key is no longer in the list, in one call; contents
        // still present keep their texture.
        textures.removeAll(textures.keysNotIn((List) second));
    }

    /** Makes a texture for each content that has none yet. */
    public void makeNewTextures() {
        TaggedHolder textures = (TaggedHolder) target;
        for (Object content : (List) second) {
            // Null entries are skipped, and contents that already have a texture keep it, so
            // calling this again makes nothing twice.
            if (content != null && textures.get(content) == null) {
                ((Map) textures.first).put(content, ((Defaults) third).createTexture((MediaContent) content));
            }
        }
    }

    /** Ends the sound's decoder on its thread, then the thread. */
    public void releaseSound() {
        HandlerThread thread = (HandlerThread) second;
        // Ties the calling thread to the sound thread; the two timing values are passed through
        // unchanged.
        ThreadHandoff handoff = new ThreadHandoff(Thread.currentThread(), thread, 1000L, 2000L);
        ((AudioSinkHandler) third).sendMessage(DecoderHandler.RELEASE, handoff);
        handoff.handoff();
        // quitSafely() still delivers messages already due, so the RELEASE message sent above runs
        // before the looper stops.
        thread.quitSafely();
    }

    /** Adds a seek step for each video generator. */
    public void addVideoSeekSteps(List steps) {
        // Walks every generator pair in the holder's map. Each step names the video's handler, its
        // player's reader, the drop-frame code and the shared position.
        for (Object value : ((Map) ((TaggedHolder) target).first).values()) {
            VideoGenerator video = (VideoGenerator) ((GeneratorPair) value).videoGenerator;
            steps.add(new SeekStep(video.messenger.handler, video.player.reader, DecoderHandler.DROP_FRAME, position));
        }
    }

    /** Adds a seek step for each item's sound. */
    public void addSoundSeekSteps(List steps) {
        for (Object value : ((Map) ((TaggedHolder) target).first).values()) {
            MultiRoleHelper sound = ((GeneratorPair) value).audioGenerator;
            // Items with no sound generator get no step, so the list can hold fewer sound steps
            // than video steps.
            if (sound != null) {
                AudioGenerator generator = (AudioGenerator) sound.target;
                steps.add(new SeekStep((Handler) generator.sink.target, generator.input, AudioGenerator.BUFFER_USED,
                        position));
            }
        }
    }

    /**
     * A handle's sampler: mixes the items' sound into attached (an AudioSink) one 100 ms chunk at a
     * time; takeBuffers() takes each item's buffer of the chunk, writeMix() writes their sum.
     */
    public MultiRoleHelper(MediaController controller) {
        this.target = controller;
        // second and third are parallel lists: buffer i came from generator i, which writeMix()
        // needs in order to give each buffer back.
        this.second = new ArrayList<AudioBuffer>();
        this.third = new ArrayList<AudioGenerator>();
        this.position = 0;
    }

    /**
     * Takes from each item's sound the buffer of chunk number chunkIndex, waiting up to timeoutMs
     * for each; a sound without it adds silence.
     */
    @SuppressWarnings("unchecked")
    public void takeBuffers(int chunkIndex, long timeoutMs) {
        for (Object value : ((Map) ((MediaController) target).generators.first).values()) {
            MultiRoleHelper sound = ((GeneratorPair) value).audioGenerator;
            if (sound != null) {
                AudioGenerator generator = (AudioGenerator) sound.target;
                // Chunks are 100 ms apart in microseconds, so chunk 3 asks for 300000. The long
                // literal keeps the product from overflowing int.
                AudioBuffer buffer = generator.read(chunkIndex * 100_000L, timeoutMs);
                // A read that returns null adds nothing to the sum, so that item is silent in this
                // chunk.
                if (buffer != null) {
                    ((List<AudioBuffer>) second).add(buffer);
                    ((List<AudioGenerator>) third).add(generator);
                }
            }
        }
    }

    /**
     * Writes the sum of the buffers takeBuffers() took to attached as the chunk at timeUs, and
     * gives them back.
     */
    @SuppressWarnings("unchecked")
    public void writeMix(long timeUs) {
        List<AudioBuffer> buffers = (List<AudioBuffer>) second;
        List<AudioGenerator> generators = (List<AudioGenerator>) third;
        AudioSink sink = (AudioSink) attached;
        AudioChunk chunk = sink.obtain();
        // The sink's chunk sets the length, so every taken buffer must hold at least this many
        // samples.
        int count = chunk.samples.length;
        for (int i = 0; i < count; i++) {
            // Summed in an int so that the mix can exceed the short range before it is clamped.
            int sum = 0;
            for (AudioBuffer buffer : buffers) {
                sum += buffer.samples[i];
            }
            // Clamped to 16 bits: two samples of 20000 sum to 40000 and are written as 32767. With
            // no buffers, every sample is 0.
            chunk.samples[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        chunk.samplesCount = count;
        chunk.timeUs = timeUs;
        sink.write(chunk);
        // Each buffer goes back to the generator it came from, and only after the sink has written
        // the mix.
        for (int i = 0; i < buffers.size(); i++) {
            generators.get(i).recycle(buffers.get(i));
        }
        // Clearing both lists lets the next takeBuffers() start a fresh chunk. Without it, a
        // second chunk's buffers would pile on top of the first's.
        buffers.clear();
        generators.clear();
    }

    /** The hub: messages sent before the collage thread's looper runs wait in second. */
    public MultiRoleHelper(int kind) {
        this.target = null;
        // second holds the messages sent before attach(). third is the pool that deliver() takes
        // from and handleMessage() returns to.
        this.second = new ArrayList<CollageMessage>();
        this.third = new MessagePool<CollageMessage>(16);
        this.position = 0;
    }

    /** Called on the collage thread once its looper is prepared. */
    @SuppressWarnings("unchecked")
    public void attach(Looper looper) {
        List<CollageMessage> pending = (List<CollageMessage>) second;
        // Uses the same lock as deliver(), so no message can slip into the list after the flush
        // and stay there.
        synchronized (pending) {
            hubHandler = new Handler(looper, this);
            for (CollageMessage message : pending) {
                // Queued messages go out in the order they were delivered, ahead of any sent after
                // attach().
                hubHandler.obtainMessage(message.what, message).sendToTarget();
            }
            pending.clear();
        }
    }

    @SuppressWarnings("unchecked")
    public void deliver(int what, Object obj, Object extra) {
        // Pooled messages are reused once handleMessage() ends, so a handler must not keep a
        // message past its call.
        CollageMessage message = ((MessagePool<CollageMessage>) third).obtain();
        message.set(what, obj, extra);
        List<CollageMessage> pending = (List<CollageMessage>) second;
        synchronized (pending) {
            if (hubHandler == null) {
                pending.add(message);
            } else {
                hubHandler.obtainMessage(what, message).sendToTarget();
            }
        }
    }

    /**
     * Runs a message on the collage thread: the registry's handler for its group of codes, then
     * the runnables of the events the code fires. An unknown code ends the thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        MessageRegistry registry = (MessageRegistry) this.registry;
        CollageMessage message = (CollageMessage) msg.obj;
        int what = message.what;
        // The registry's fields are in the order CollageViewModel passes the handlers, whatever
        // their names: 1xxx, 2xxx, 5xxx, 3xxx, 6xxx, 7xxx, 8xxx.
        BaseMessageHandler handler;
        // Codes are checked from low to high, so 3006, for example, goes to playbackHandler. Codes
        // from 4000 to 4999 and from 9000 up match no group and throw.
        if (registry.inRange(what, 1000, 2000)) {
            handler = registry.collageHandler;
        } else if (registry.inRange(what, 2000, 3000)) {
            handler = registry.videoContentHandler;
        } else if (registry.inRange(what, 3000, 4000)) {
            handler = registry.playbackHandler;
        } else if (registry.inRange(what, 5000, 6000)) {
            handler = registry.viewHandler;
        } else if (registry.inRange(what, 6000, 7000)) {
            handler = registry.mediaContentHandler;
        } else if (registry.inRange(what, 7000, 8000)) {
            handler = registry.renderingHandler;
        } else if (registry.inRange(what, 8000, 9000)) {
            handler = registry.backgroundColorHandler;
        } else {
            throw new IllegalArgumentException("Unknown message " + what);
        }
        try {
            handler.handleMessage(message);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Runnables are keyed by the exact code and run after the handler, so they see the state
        // it left.
        List<Runnable> runnables = registry.eventRunnables.get(what);
        if (runnables != null) {
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        }
        ((MessagePool<CollageMessage>) third).recycle(message);
        // Returning true tells Handler the message is handled, so its own handleMessage() is not
        // called.
        return true;
    }

    public MultiRoleHelper(Layout layout, TaggedHolder textures, AspectRatioHelper ratio) {
        this.target = layout;
        this.second = textures;
        this.third = ratio;
        this.position = 0;
    }

    /**
     * Places the cell's picture centred on the cell's bounds: state 2 fills the cell (the
     * picture is cut at two sides), 3 shows the whole picture. The picture's frame goes into the
     * cell's coords as its bottom left, top left and top right corners.
     */
    public void fit(int slot) {
        Layout layout = (Layout) target;
        LayoutTriangle cell = layout.slots[slot];
        // An empty cell keeps its previous frame.
        if (cell.content == null) {
            return;
        }
        // The bounds start at the extremes so that the first point sets all four.
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = Float.MAX_VALUE;
        float top = -Float.MAX_VALUE;
        for (int index : cell.indices) {
            left = Math.min(left, layout.coords[2 * index]);
            right = Math.max(right, layout.coords[2 * index]);
            bottom = Math.min(bottom, layout.coords[2 * index + 1]);
            top = Math.max(top, layout.coords[2 * index + 1]);
        }
        // Sizes in units of half the collage's width, on both sides.
        float ratio = ((AspectRatioHelper) third).ratio;
        float cellWidth = right - left;
        float cellHeight = (top - bottom) * ratio;
        Size2 size = cell.content.getSize();
        // Take ratio 1 and a cell spanning -1 to 1 both ways (2 by 2) holding a 1920 by 1080
        // picture. State 3 takes min(2/1920, 2/1080), so halfWidth is 1 and halfHeight is 0.5625.
        // Any other state takes the max, 2/1080, giving a halfWidth of about 1.78 and a halfHeight
        // of 1, so the picture spills past the cell's left and right edges.
        float scale = cell.fitMode == 3
                ? Math.min(cellWidth / size.width, cellHeight / size.height)
                : Math.max(cellWidth / size.width, cellHeight / size.height);
        float halfWidth = size.width * scale / 2;
        // Dividing by ratio turns the height back into the cell coords' vertical units, undoing
        // the multiplication in cellHeight.
        float halfHeight = size.height * scale / 2 / ratio;
        float centreX = (left + right) / 2;
        float centreY = (bottom + top) / 2;
        // Only the first six values (three corners) are written; anything after them in coords is
        // left as it was.
        float[] frame = cell.coords;
        frame[0] = centreX - halfWidth;
        frame[1] = centreY - halfHeight;
        frame[2] = centreX - halfWidth;
        frame[3] = centreY + halfHeight;
        frame[4] = centreX + halfWidth;
        frame[5] = centreY + halfHeight;
        // Records which state the frame now reflects.
        cell.appliedFitMode = cell.fitMode;
    }
}
