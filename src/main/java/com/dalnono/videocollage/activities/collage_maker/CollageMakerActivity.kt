/*
 * Builds a video or image collage from the gallery items passed in the intent and lets the user
 * change layout, ratio, border, background and per-cell settings before exporting. onCreate binds
 * the views by hand into CollageMakerBinding, gets the CollageViewModel, sends the items to it and
 * wires every button. Most work is done by sending numeric message codes to view model senders,
 * with replies coming back through Callback wrappers. At most one bottom-panel editor is held in
 * activeEditor at a time; setActiveEditor shows an overlay whose click dismisses the editor, and
 * clearActiveEditor hides it again. Export goes from the button, through a storage permission
 * request below Android Q, to the resolution dialog and then onDialogResult, which starts an
 * encoder thread, registers its task and hands over to CollageExportActivity.
 */
package com.dalnono.videocollage.activities.collage_maker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import base.FirebaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalnono.videocollage.R
import com.dalnono.videocollage.VCApplication
import com.dalnono.videocollage.activities.CollageExportActivity
import com.dalnono.videocollage.utils.Callback
import com.dalnono.videocollage.views.VideoTimeSeekBar
import app.collage.ui.BaseCollageController
import app.collage.ui.OnControllerDismissedRef as BorderControllerCallback
import app.collage.ui.VolumeIconUpdater as CellMuteStateCallback
import app.collage.ui.CollageBorderController
import app.collage.ui.EditingModeObserver
import app.collage.ui.PlayingOrderVisibilityAction
import app.collage.ui.OnControllerDismissedCallback as LayoutControllerCallback
import app.collage.ui.OnControllerDismissedHandler as RatioControllerCallback
import app.collage.ui.ToggleMuteAction
import app.collage.ui.LayoutButtonVisibilityAction
import app.dialog.DecoderErrorDialog
import app.dialog.PermissionRationaleDialog
import app.dialog.ResolutionDialogFragment
import export.ExportTask
import gallery.GalleryItem
import image.ImageEncoderThread
import app.layoutlist.LayoutListController
import logging.EventLogger
import media.ContentItem
import media.ItemHandle
import media.MediaContent
import app.model.AspectRatio
import app.model.Size2
import app.model.TaskRegistry
import app.ui.CellMode
import output.FileOutputTarget
import output.MediaStoreOutputTarget
import app.output.OutputTarget
import app.editor.ColorPickerFragment
import app.editor.PlayingOrderBottomSheet
import app.ratio2.RatioListController
import app.intent.ActivityResultListener
import app.texture.ResourceSlot
import timing.DurationCalculator
import video.EncoderThread
import viewbinding.CollageMakerBinding
import app.collage.bridge.CollageViewModel
import app.collage.bridge.MediaContentsForwarder as MediaContentsCallback
import app.collage.bridge.MutedListener as MuteStateCallback
import app.collage.bridge.BooleanForwarder as ToggleMuteStateCallback
import app.collage.bridge.MapForwarder as VideoSizesCallback
import java.util.UUID

/**
 * Implements ActivityResultListener to get dialog results in onDialogResult, and
 * CollageBackgroundObserver to get picked colors in onBackgroundChanged.
 */
class CollageMakerActivity : FirebaseActivity(), ActivityResultListener,
    ColorPickerFragment.CollageBackgroundObserver {


    /**
     * Shared logger instance; the lifecycle callbacks below write their own names to it.
     */
    @JvmField
    val logger = EventLogger.getInstance()
    /**
     * Set in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CollageMakerBinding

    companion object {
        @JvmStatic
        fun setupMuteRequest(activity: CollageMakerActivity) {
            // The mute button is hidden first, and only then is the mute state requested.
            val cellMuteButton = activity.binding.cellMuteButton
            cellMuteButton.visibility = View.GONE

            val callback = Callback(activity, CellMuteStateCallback(cellMuteButton))
            // Message 2011 asks the cell controls for the mute state, and the reply is delivered
            // to a callback built around the mute button.
            activity.viewModel.cellControls.cellMessageSender.send(2011, MuteStateCallback(callback))
        }

        @JvmStatic
        fun clearActiveEditor(activity: CollageMakerActivity) {
            // Must be called only while an editor is set, so each setActiveEditor is matched by
            // exactly one clear; a second clear throws.
            if(activity.activeEditor == null) throw RuntimeException()
            activity.activeEditor = null

            // Hides the overlay whose click dismisses the active editor, so no dismiss can run
            // without an editor.
            activity.binding.collageMotionEventThieveView.visibility = View.GONE
        }

    }

    /**
     * Obtained from ViewModelProvider in onCreate, so it is scoped to this activity's
     * ViewModelStore rather than to a single instance.
     */
    lateinit var viewModel: CollageViewModel

    override fun onPause() {
        super.onPause()
        logger.log("onPause")

        // Export params are released only when the activity is really finishing; an ordinary
        // pause, such as going to the background, keeps them.
        if (isFinishing) {
            viewModel.exportParams.release()
        }
    }

    fun getGalleryItems(): List<GalleryItem> {
        // Throws NullPointerException if the "gallery_items" extra is absent, and
        // ClassCastException if any element is not a GalleryItem.
        return intent.getParcelableArrayExtra("gallery_items")!!
            .map { it as GalleryItem }
    }

    /**
     * A Reference to currently active editor
     */
    @JvmField
    var activeEditor: BaseCollageController? = null

    /**
     * Shows the playing order button only when there is at least one video item.
     */
    fun bindPlayingOrderVisibility() {
        // The callback gets the current content list. For example, [ContentItem, ContentItem]
        // hides the button, while [ContentItem, ItemHandle] shows it; ItemHandle comes from
        // gallery type 2 in setupBrowseContentTask.
        val callback = Callback<List<MediaContent>>(this) { mediaContents ->
            val isVisible = mediaContents.any { it is ItemHandle }
            binding.playingOrderButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // Message 6005 sends the callback to the media contents handler.
        viewModel.mediaContents.handler.send(6005, MediaContentsCallback(callback))
    }

    fun bindLayoutButtonVisibility() {
        // Shows the layout button as soon as the contents are delivered, whatever the list holds.
        viewModel.mediaContents.getMediaContents(Callback<List<MediaContent>>(this) {
            binding.layoutButton.visibility = View.VISIBLE
        })
    }

    /**
     * Replaces any open editor. The old one is dismissed first, then the new one becomes active
     * and the dismissing overlay is shown.
     */
    fun setActiveEditor(editor: BaseCollageController) {
        if(activeEditor != null) {
            activeEditor!!.dismiss()
        }

        activeEditor = editor
        binding.collageMotionEventThieveView.visibility = View.VISIBLE
        activeEditor!!.run {
            // The editor's root view is emptied before inflating, so views from an earlier editor
            // in the same container do not pile up.
            rootView.removeAllViewsInLayout()
            val layoutId = getLayoutId()
            LayoutInflater.from(rootView.context)
                .inflate(layoutId, rootView, true)
            // initViews runs after the inflate because the editor's views exist only once its
            // layout is attached.
            initViews()
            // Moving the editor's own lifecycle to RESUMED comes last, after its views are ready.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }

    }


    override fun onBackgroundChanged(requestCode: Int, color: Int) {
        // The chosen color is forwarded to playback as message 8000; the request code is not used.
        viewModel.playback.sender.send(8000, color)
    }

    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 11 is the one set on the ResolutionDialogFragment in
        // showResolutionDialog(). Any other code (12, the rationale dialog) is only closed.
        if(requestCode != 11)
            return

        // The analytics event is logged before the result data is checked.
        FirebaseAnalytics
            .getInstance(VCApplication.instance)
            .logEvent("export_button_click", null)

        // The result data must be present and carry "selected_resolution"; otherwise the call
        // throws.
        if(!data!!.hasExtra("selected_resolution")) {
            throw RuntimeException()
        }

        // The array is read as [width, height]; for example, [1080, 1920] becomes Size2(1080,
        // 1920).
        val selectedResolution = data.getIntArrayExtra(
            "selected_resolution"
        )!!

        val exportSize = Size2(
            selectedResolution[0],
            selectedResolution[1]
        )

        // A fresh set of export params is created, and the chosen resolution is set on it.
        val params = viewModel.exportParams.createParams()
        params.resolution = exportSize

        // A collage without duration is exported as an image, otherwise as a video
        val exportTask = if(DurationCalculator(params).duration() == 0L) {
            // The file is named after the current time in milliseconds, with a .jpeg extension for
            // the still-image path.
            val fileName = System.currentTimeMillis().toString() + ".jpeg"
            // From Android Q the file is written through MediaStore, and below Q as a file; this
            // is why the export button asks for write permission only below Q.
            val outputTarget: OutputTarget = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreOutputTarget("Collages/", fileName)
            } else {
                FileOutputTarget("Collages/", fileName)
            }

            // The same ExportTask is given to the encoder thread and returned, so the export
            // screen can follow the thread through it.
            val task = ExportTask(outputTarget)
            // Both branches build the resource slot from the same fixed 25 and the export params.
            val resourceSlot = ResourceSlot(25, params)
            // The encoder thread starts right away, before this activity finishes.
            ImageEncoderThread(
                resourceSlot, outputTarget,
                task, params
            ).start()
            task
        } else {
            // The video path mirrors the image path, with an .mp4 name and an EncoderThread.
            val fileName = System.currentTimeMillis().toString() + ".mp4"
            val outputTarget: OutputTarget = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreOutputTarget("Collages/", fileName)
            } else {
                FileOutputTarget("Collages/", fileName)
            }

            val task = ExportTask(outputTarget)
            val resourceSlot = ResourceSlot(25, params)
            EncoderThread(
                resourceSlot, outputTarget,
                task, params
            ).start()
            task
        }

        // A random UUID keys the task in TaskRegistry, so only this string has to travel in the
        // intent as "task_id".
        val taskId = UUID.randomUUID().toString()
        TaskRegistry.tasks[taskId] = exportTask

        val intent = Intent(this, CollageExportActivity::class.java)
        intent.putExtra("task_id", taskId)
        // finish() makes the coming onPause see isFinishing as true, so exportParams.release()
        // runs after the params were created above.
        finish()
        startActivity(intent)

    }

    fun showResolutionDialog() {
        // The Long passed to the callback is ignored; the request only decides when the dialog is
        // built.
        viewModel.resolutionRequests.request(Callback<Long>(this) { _ ->
            val aspectRatio = viewModel.cellEditing.aspectRatio
            // The map is filled by the sizes callback in setupBrowseContentTask; if it is still
            // null, or has no entry for the current ratio, the !! throws.
            val sizesByRatio = viewModel.cellEditing.sizesByRatio.value!!

            val filteredSizes = sizesByRatio[aspectRatio]!!
            // An empty size list for the ratio throws instead of showing an empty dialog.
            if (filteredSizes.isEmpty()) {
                throw RuntimeException()
            }

            ResolutionDialogFragment().apply {
                // Each Size2 becomes a [width, height] pair, the same order onDialogResult reads
                // back.
                val resolutions = filteredSizes.map {
                    arrayOf(it.width, it.height)
                }.toTypedArray()

                arguments = bundleOf("resolutions" to resolutions)
                // Request code 11 is the one onDialogResult acts on.
                setTargetFragment(null, 11)
            }
                .show(supportFragmentManager, null)
        })
    }

    override fun onBackPressed() {
        // Back press is handled in order: first an open editor, then leaving cell editing, and
        // only then the default behavior.
        when {
            activeEditor != null -> {
                // Dismissing the editor is expected to end in clearActiveEditor before control
                // returns here.
                activeEditor!!.dismiss()
                // Dismissing the editor must have cleared it
                if (activeEditor != null) throw RuntimeException()
            }

            // In cell editing mode, message 5002 is sent, the same code the cell back button
            // sends.
            viewModel.cellEditing.mode.value == CellMode.CELL_EDITING ->
                viewModel.editing.viewMessageSender.send(5002)

            else -> super.onBackPressed()
        }
    }

    /**
     * Shows the progress overlay, then sends the content list to the view model.
     */
    private fun setupBrowseContentTask() {
        val galleryItems = getGalleryItems()

        binding.seekingProgressBarContainer.visibility = View.VISIBLE

        // Stores the sizes-by-ratio map that showResolutionDialog later needs, and hides the
        // progress overlay.
        val sizesCallback = Callback<Map<AspectRatio, List<Size2>>>(this) {
            viewModel.cellEditing.sizesByRatio.value = it
            binding.seekingProgressBarContainer.visibility = View.GONE
        }
        // Gallery type 1 becomes a ContentItem and type 2 an ItemHandle; any other type throws.
        val mediaContents = galleryItems.map<GalleryItem, MediaContent> {
            when (it.type) {
                1 -> ContentItem(it.contentUri())
                2 -> ItemHandle(it.contentUri())
                else -> throw RuntimeException()
            }
        }.toTypedArray()
        // Message 6003 carries the content array and the callback that receives the available
        // sizes.
        viewModel.mediaContents.handler.send(6003, mediaContents, VideoSizesCallback(sizesCallback))

        viewModel.mediaContents.getMediaContents(Callback<List<MediaContent>>(this) {
            // If the returned list is shorter or longer than what was picked, the decoder error
            // dialog is shown. For example, 4 items picked and 3 returned shows it.
            if (it.size != galleryItems.size) {
                DecoderErrorDialog()
                    .show(supportFragmentManager, null)
            }
        })
    }

    override fun onRequestPermissionsResult(
        code: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(code, permissions, grantResults)

        when (code) {
            // Code 100 matches the request made by the export button below Android Q.
            100 -> {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // When permission is granted, the export goes on directly to the resolution
                    // dialog.
                    showResolutionDialog()
                } else {
                    // The rationale dialog with code 12 is shown only when the system will not ask
                    // again. An ordinary refusal leaves the editor as it was.
                    val showRationale =
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    if (showRationale)
                        return

                    PermissionRationaleDialog.newInstance(
                        getString(R.string.message_for_storage_write_permissions),
                        null,
                        null
                    )
                        .apply {
                            setTargetFragment(null, 12)
                        }
                        .show(supportFragmentManager, null)

                }
            }

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.log("onCreate")

        // While this screen is in front, the volume keys control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

        // The layout is inflated without a parent and then attached with setContentView below.
        val inflatedView = layoutInflater.inflate(R.layout.activity_collage_maker, null, false)

        // Fails like a generated view binding when a required view is missing
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
        )

        // Every view is required; each lookup throws through missingView if the view is absent
        // from the layout.
        val backgroundButton = ViewBindings.findChildViewById(inflatedView, R.id.backgroundButton) as ImageView?
            ?: missingView(R.id.backgroundButton)
        val borderButton = ViewBindings.findChildViewById(inflatedView, R.id.borderButton) as ImageView?
            ?: missingView(R.id.borderButton)
        val bottomContainer = ViewBindings.findChildViewById(inflatedView, R.id.bottomContainer) as LinearLayout?
            ?: missingView(R.id.bottomContainer)
        val bottomContentView = ViewBindings.findChildViewById(inflatedView, R.id.bottomContentView) as FrameLayout?
            ?: missingView(R.id.bottomContentView)
        val cellBackButton = ViewBindings.findChildViewById(inflatedView, R.id.cellBackButton) as ImageView?
            ?: missingView(R.id.cellBackButton)
        val cellEditingBottomBar = ViewBindings.findChildViewById(inflatedView, R.id.cellEditingBottomBar) as LinearLayout?
            ?: missingView(R.id.cellEditingBottomBar)
        val cellEditingTopBarView = ViewBindings.findChildViewById(inflatedView, R.id.cellEditingTopBarView) as LinearLayout?
            ?: missingView(R.id.cellEditingTopBarView)
        val cellFitButton = ViewBindings.findChildViewById(inflatedView, R.id.cellFitButton) as ImageView?
            ?: missingView(R.id.cellFitButton)
        val cellMuteButton = ViewBindings.findChildViewById(inflatedView, R.id.cellMuteButton) as ImageView?
            ?: missingView(R.id.cellMuteButton)
        val collageContainerView = ViewBindings.findChildViewById(inflatedView, R.id.collageContainerView) as ConstraintLayout?
            ?: missingView(R.id.collageContainerView)
        val collageMotionEventThieveView = ViewBindings.findChildViewById(inflatedView, R.id.collageMotionEventThieveView) as View?
            ?: missingView(R.id.collageMotionEventThieveView)
        val collageSurfaceView = ViewBindings.findChildViewById(inflatedView, R.id.collageSurfaceView) as SurfaceView?
            ?: missingView(R.id.collageSurfaceView)
        val exportButton = ViewBindings.findChildViewById(inflatedView, R.id.exportButton) as ImageView?
            ?: missingView(R.id.exportButton)
        val layoutButton = ViewBindings.findChildViewById(inflatedView, R.id.layoutButton) as ImageView?
            ?: missingView(R.id.layoutButton)
        val layoutEditingBottomBarView = ViewBindings.findChildViewById(inflatedView, R.id.layoutEditingBottomBarView) as LinearLayout?
            ?: missingView(R.id.layoutEditingBottomBarView)
        val layoutEditingTopBarView = ViewBindings.findChildViewById(inflatedView, R.id.layoutEditingTopBarView) as LinearLayout?
            ?: missingView(R.id.layoutEditingTopBarView)
        val playPauseView = ViewBindings.findChildViewById(inflatedView, R.id.playPauseView) as ImageView?
            ?: missingView(R.id.playPauseView)
        val playingOrderButton = ViewBindings.findChildViewById(inflatedView, R.id.playingOrderButton) as ImageView?
            ?: missingView(R.id.playingOrderButton)
        val playingTimeBar = ViewBindings.findChildViewById(inflatedView, R.id.playingTimeBar) as VideoTimeSeekBar?
            ?: missingView(R.id.playingTimeBar)
        val playingTimeTextView = ViewBindings.findChildViewById(inflatedView, R.id.playingTimeTextView) as TextView?
            ?: missingView(R.id.playingTimeTextView)
        val ratioButton = ViewBindings.findChildViewById(inflatedView, R.id.ratioButton) as ImageView?
            ?: missingView(R.id.ratioButton)
        val seekingProgressBarContainer = ViewBindings.findChildViewById(inflatedView, R.id.seekingProgressBarContainer) as FrameLayout?
            ?: missingView(R.id.seekingProgressBarContainer)
        val surfaceViewBarrier = ViewBindings.findChildViewById(inflatedView, R.id.surfaceViewBarrier) as Barrier?
            ?: missingView(R.id.surfaceViewBarrier)

        // The root of the layout must be a ConstraintLayout; otherwise this cast throws.
        val rootView = inflatedView as ConstraintLayout
        binding = CollageMakerBinding(
            rootView, backgroundButton, borderButton, bottomContainer,
            bottomContentView, cellBackButton, cellEditingBottomBar, cellEditingTopBarView, cellFitButton,
            cellMuteButton, collageContainerView, collageMotionEventThieveView, collageSurfaceView, exportButton,
            layoutButton, layoutEditingBottomBarView, layoutEditingTopBarView, playPauseView, playingOrderButton,
            playingTimeBar, playingTimeTextView, ratioButton, seekingProgressBarContainer, surfaceViewBarrier
        )
        // The binding is complete before the content view is set and before any listener or
        // observer uses it.
        setContentView(rootView)
        // The view model must exist before setupBrowseContentTask, which sends to it right away.
        viewModel = ViewModelProvider(this)[CollageViewModel::class.java]

        setupBrowseContentTask()

        // The !! relies on the overlay being visible only between setActiveEditor and
        // clearActiveEditor.
        binding.collageMotionEventThieveView.setOnClickListener {
            activeEditor!!.dismiss()
        }

        // The delegate is given a closing action that releases the export params and then finishes
        // the activity.
        CollageViewDelegate(
            this, viewModel,
            binding.collageContainerView
        ) {
            viewModel.exportParams.release()
            finish()
        }

        // The layout, ratio and border buttons each build a new controller over bottomContentView
        // and hand it to setActiveEditor, which dismisses any editor already open.
        binding.layoutButton.setOnClickListener {
            val onDismissed = LayoutControllerCallback(this) as () -> Unit
            val editor = LayoutListController(
                resources,
                binding.bottomContentView,
                viewModel,
                onDismissed
            )

            setActiveEditor(editor)
        }

        binding.ratioButton.setOnClickListener {
            val onDismissed = RatioControllerCallback(this) as () -> Unit
            val editor = RatioListController(
                resources, binding.bottomContentView,
                viewModel, onDismissed
            )

            setActiveEditor(editor)
        }

        binding.borderButton.setOnClickListener {
            val editor = CollageBorderController(
                resources, binding.bottomContentView,
                viewModel, BorderControllerCallback(this) as () -> Unit
            )
            setActiveEditor(editor)
        }

        binding.backgroundButton.setOnClickListener {
            // The color picker uses request code 10; onBackgroundChanged ignores the code anyway.
            ColorPickerFragment()
                .apply { setTargetFragment(null, 10) }
                .show(supportFragmentManager, null)
        }

        binding.playingOrderButton.setOnClickListener {
            PlayingOrderBottomSheet().show(supportFragmentManager, null)
        }

        binding.exportButton.setOnClickListener {
            // Permission is requested only below Q and only if it is not yet granted; the answer
            // comes back in onRequestPermissionsResult with code 100.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    100
                )
            } else
                showResolutionDialog()
        }

        // Each visibility action observes export state changes, and the bind call right after it
        // sets the visibility now as well.
        viewModel.exportState.changes.observe(this, PlayingOrderVisibilityAction(this))
        bindPlayingOrderVisibility()

        viewModel.exportState.changes.observe(this, LayoutButtonVisibilityAction(this))

        bindLayoutButtonVisibility()

        binding.cellBackButton.setOnClickListener {
            // Message 5002 is sent to the cell editing sender, the same code back press sends
            // while in cell editing mode.
            viewModel.cellEditing.viewMessageSender().send(5002)
        }

        binding.cellFitButton.setOnClickListener {
            // Message 2008 goes to the cell controls.
            viewModel.cellControls.cellMessageSender.send(2008)
        }

        binding.cellMuteButton.setOnClickListener {
            // The progress overlay is shown before message 2010 toggles mute; the reply goes to
            // ToggleMuteAction through the forwarding callback.
            binding.seekingProgressBarContainer.visibility = View.VISIBLE
            val callback = Callback(this, ToggleMuteAction(this))
            viewModel.cellControls.cellMessageSender
                .send(2010, ToggleMuteStateCallback(callback))
        }

        // Changes of the editing mode are handed to EditingModeObserver for as long as this
        // activity's lifecycle lasts.
        viewModel.cellEditing.mode.observe(this, EditingModeObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // onResume only logs its name.
        logger.log("onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy only logs its name; the export params are released in onPause instead.
        logger.log("onDestroy")
    }

}
