/*
 * Builds the collage editor's messaging pipeline once per view model: a holder and slot tied to a
 * main-thread Handler, a hub whose registry routes messages to per-area handlers, and a worker
 * thread started before any sender exists. Typed senders from that thread and hub then back the
 * bridges and controllers the screens use, and many extra fields expose the same instances under
 * other names. The state holder is built early because a view handler takes it, while its own lazy
 * reads of senders and layoutBridge wait until later. Clearing releases the save-state controller.
 */
package app.collage.bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.MultiRoleHelper;
import androidx.lifecycle.ViewModel;

import app.collage.CollageHolder;
import app.collage2.BackgroundColorHandler;
import app.collage2.CollageMessageHandler;
import app.collage2.CollageViewHandler;
import app.collage2.MediaContentHandler;
import app.collage2.MessageRegistry;
import app.collage2.PlaybackMessageHandler;
import app.collage2.RenderingHandler;
import app.collage2.VideoContentHandler;
import app.fragment.tasks.LayoutMessageSender;
import app.fragment.tasks.CellMessageSender;
import app.fragment.tasks.BackgroundMessageSender;
import app.fragment.tasks.RenderingMessageSender;
import app.fragment.tasks.PlayingControlMessageSender;
import app.fragment.tasks.ContentMessageSender;
import app.list.BackgroundSender;
import app.state.SaveStateController;
import app.texture.ConfiguredSlot;
import app.thread.ViewCollageThread;

import app.ads.CollageSenders;

public final class CollageViewModel extends ViewModel {

    public final CollageStateHolder stateHolder;

    public final CollageSenders senders;

    public final SaveStateController saveStateController;

    public final PlaybackController playbackController;

    public final LayoutBridge layoutBridge;

    public final CellBridge cellBridge;

    public final ContentBridge contentBridge;

    public final BackgroundSender itemList;

    /**
     * Built first because the holder below is constructed with it.
     */
    public final GalleryLoadSignals signals;

    // The same objects under the names the editor screen, its editors and sheets read.
    public final CollageStateHolder cellEditing;
    public final CollageStateHolder editing;
    public final CollageStateHolder surfaceState;
    public final CollageStateHolder ratioModel;
    public final SaveStateController renderer;
    public final SaveStateController exportParams;
    public final PlaybackController playbackState;
    public final PlaybackController resolutionRequests;
    public final LayoutBridge settings;
    public final LayoutBridge tasks;
    public final CellBridge cellControls;
    public final ContentBridge mediaContents;
    public final ContentBridge mediaSource;
    public final ContentBridge bridge;
    public final BackgroundSender playback;
    public final GalleryLoadSignals exportState;
    public final GalleryLoadSignals galleryState;

    public CollageViewModel() {
        this.signals = new GalleryLoadSignals();
        // Built before senders and layoutBridge are assigned. The state holder reads them lazily,
        // so it must not touch them during construction.
        this.stateHolder = new CollageStateHolder(this);

        // Anything posted to this handler, by the holder or by any of the message handlers given
        // it, runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        CollageHolder holder = new CollageHolder(this.signals, handler);

        ConfiguredSlot slot = new ConfiguredSlot(25, holder);
        MultiRoleHelper hub = new MultiRoleHelper(11);
        ViewCollageThread thread = new ViewCollageThread(slot, hub);

        // Assigned before thread.start(), so by Java's start rule the worker sees the registry and
        // its handlers once it begins running.
        hub.registry = new MessageRegistry(holder,
                new CollageMessageHandler(handler, thread, slot),
                new VideoContentHandler(handler, thread, slot),
                new CollageViewHandler(handler, thread, slot, stateHolder),
                new PlaybackMessageHandler(handler, thread, slot),
                new MediaContentHandler(handler, thread, slot),
                new RenderingHandler(handler, thread, slot),
                new BackgroundColorHandler(handler, thread, slot));
        thread.start();

        // Senders are made after the worker has started; PlaybackController's constructor sends a
        // message at once, so it too runs with the worker already live.
        senders = new CollageSenders(thread, hub);

        // Each senders field is cast to a specific task type, so a mismatch throws
        // ClassCastException here, at construction.
        saveStateController = new SaveStateController((RenderingMessageSender) senders.rendering);
        playbackController = new PlaybackController((PlayingControlMessageSender) senders.playback);

        layoutBridge = new LayoutBridge((LayoutMessageSender) senders.layout);
        cellBridge = new CellBridge((CellMessageSender) senders.selectedCell);
        contentBridge = new ContentBridge((ContentMessageSender) senders.mediaContents);
        itemList = new BackgroundSender((BackgroundMessageSender) senders.background);

        // Chained assignment: all four names point at the one stateHolder instance, so state
        // written through any of them is seen through the others.
        cellEditing = editing = surfaceState = ratioModel = stateHolder;
        renderer = exportParams = saveStateController;
        playbackState = resolutionRequests = playbackController;
        settings = tasks = layoutBridge;
        cellControls = cellBridge;
        mediaContents = mediaSource = bridge = contentBridge;
        playback = itemList;
        exportState = galleryState = signals;
    }

    @Override
    public void onCleared() {
        // Runs when the ViewModel is discarded; saveStateController.release is the only call made
        // here.
        saveStateController.release();
    }
}
