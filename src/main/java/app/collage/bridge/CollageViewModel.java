package app.collage.bridge;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.MultiRoleHelper;
import androidx.lifecycle.ViewModel;

import app.collage.CollageHolder;
import app.collage2.CanvasSizeHandler;
import app.collage2.CollageMessageHandler;
import app.collage2.CollageViewHandler;
import app.collage2.MediaContentHandler;
import app.collage2.MessageRegistry;
import app.collage2.PlaybackMessageHandler;
import app.collage2.RenderingHandler;
import app.collage2.VideoContentHandler;
import app.fragment.tasks.DestroyTask;
import app.fragment.tasks.PauseTask;
import app.fragment.tasks.ResumeTask;
import app.fragment.tasks.SaveStateTask;
import app.fragment.tasks.SendTask;
import app.fragment.tasks.StopTask;
import app.list.BackgroundSender;
import app.state.SaveStateController;
import app.texture.ConfiguredSlot;
import app.thread.ViewCollageThread;

import app.ads.j70;

public final class CollageViewModel extends ViewModel {

    public final CollageStateHolder stateHolder;

    public final j70 bundle;

    public final SaveStateController saveStateController;

    public final PlaybackController playbackController;

    public final LayoutBridge layoutBridge;

    public final CellBridge cellBridge;

    public final ContentBridge contentBridge;

    public final BackgroundSender itemList;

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
        // Built before bundle and layoutBridge are assigned. The state holder reads them lazily,
        // so it must not touch them during construction.
        this.stateHolder = new CollageStateHolder(this);

        // A main-looper Handler, so work the handlers post through it runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        CollageHolder holder = new CollageHolder(this.signals, handler);

        ConfiguredSlot slot2 = new ConfiguredSlot(25, holder);
        MultiRoleHelper hub = new MultiRoleHelper(11);
        ViewCollageThread thread = new ViewCollageThread(slot2, hub);

        // The registry goes onto the hub before thread.start(), so it is in place once the thread
        // can run.
        hub.registry = new MessageRegistry(holder,
                new CollageMessageHandler(handler, thread, slot2),
                new VideoContentHandler(handler, thread, slot2),
                new CollageViewHandler(handler, thread, slot2, stateHolder),
                new PlaybackMessageHandler(handler, thread, slot2),
                new MediaContentHandler(handler, thread, slot2),
                new RenderingHandler(handler, thread, slot2),
                new CanvasSizeHandler(handler, thread, slot2));
        thread.start();

        bundle = new j70(thread, hub);

        // Each bundle field is cast to a specific task type, so a mismatch throws
        // ClassCastException here, at construction.
        saveStateController = new SaveStateController((SaveStateTask) bundle.v);
        playbackController = new PlaybackController((SendTask) bundle.t);

        layoutBridge = new LayoutBridge((DestroyTask) bundle.q);
        cellBridge = new CellBridge((PauseTask) bundle.r);
        contentBridge = new ContentBridge((StopTask) bundle.u);
        itemList = new BackgroundSender((ResumeTask) bundle.w);

        cellEditing = editing = surfaceState = ratioModel = stateHolder;
        renderer = exportParams = saveStateController;
        playbackState = resolutionRequests = playbackController;
        settings = tasks = layoutBridge;
        cellControls = cellBridge;
        mediaContents = mediaSource = bridge = contentBridge;
        playback = itemList;
        exportState = galleryState = signals;
    }

    /**
     * Only the save-state controller is released when the ViewModel is cleared.
     */
    @Override
    public void onCleared() {
        saveStateController.release();
    }
}
