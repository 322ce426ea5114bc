/*
 * Lets the user set the time ranges in which each video of the collage plays, either one by one or
 * with the all-parallel and all-in-series presets. onViewCreated asks the collage bridge for its
 * video contents, builds a PlayingOrderState from them and adds one RangeChipsView per video, with
 * dividers between them. Range edits return through onActivityResult and are written into the
 * state before the matching view is redrawn. On dismiss, each video's ranges are flattened into
 * start/end pairs and sent back through the bridge as updated contents.
 */
package app.editor

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.collage.bridge.CollageViewModel as CollageBridgeViewModel
import app.collage.bridge.VideoContentsForwarder as TaskCallback
import app.gallery.viewmodel.PlayingOrderState
import app.messaging.sendMessage
import app.model.LongRange
import app.ratio.RangeChipsView
import com.bumptech.glide.Glide
import com.dalnono.videocollage.R
import com.dalnono.videocollage.utils.Callback
import media.ItemHandle
import messages.CollageEventIds

class PlayingOrderBottomSheet : SizedBottomSheetDialogFragment() {
    var rangesContainer: LinearLayout? = null
    /**
     * Keyed by video content; each view also stores its content in its tag, which updateAllRanges
     * uses to look it up again.
     */
    lateinit var rangeViews: Map<ItemHandle, RangeChipsView>
    /**
     * Null until the bridge answers with a non-empty list; the click handlers and updateRangeView
     * dereference it with !!.
     */
    @JvmField var playingOrderState: PlayingOrderState? = null
    /**
     * Read and cleared by onActivityResult, which ignores a result when this is null.
     */
    @JvmField var editingContent: ItemHandle? = null
    @JvmField var editingRange: LongRange? = null

    companion object {
        /**
         * Redraws each range view, taking its content from the view's tag.
         */
        fun updateAllRanges(sheet: PlayingOrderBottomSheet) {
            for (range in sheet.rangeViews.values) {
                sheet.updateRangeView(range.tag as ItemHandle)
            }
        }
    }

    init {
        // Starts empty so updateAllRanges does nothing until the views are built.
        rangeViews = mapOf()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A range was added to the video being edited
            10 -> {
                // Either extra is enough; a missing one defaults to 0, so a result with only
                // range_start 500 gives LongRange(500, 0).
                if (data!!.hasExtra("range_start") || data.hasExtra("range_end")) {
                    val range = LongRange(data.getLongExtra("range_start", 0L), data.getLongExtra("range_end", 0))

                    if (editingContent != null) {
                        val state = playingOrderState!!
                        // getValue throws if the content has no entry in the state.
                        val ranges = state.rangesByVideo.getValue(editingContent!!)
                        ranges.add(range)
                        state.updateRanges(ranges)
                        updateRangeView(editingContent!!)
                        editingContent = null
                    }
                } else throw RuntimeException()
            }
            // A range of the video being edited was replaced
            11 ->
                if (data!!.hasExtra("range_start") || data.hasExtra("range_end")) {
                    val range = LongRange(data.getLongExtra("range_start", 0L), data.getLongExtra("range_end", 0))

                    if (editingContent != null) {
                        val state = playingOrderState!!
                        val content = editingContent!!
                        val oldRange = editingRange!!
                        val ranges = state.rangesByVideo.getValue(content)
                        // Removal relies on LongRange equality with the range that was being
                        // edited; if nothing matches, the new range is simply added.
                        ranges.remove(oldRange)
                        ranges.add(range)
                        state.updateRanges(ranges)
                        updateRangeView(editingContent!!)
                        editingRange = null
                        editingContent = null
                    }
                } else throw RuntimeException()
            else -> throw RuntimeException()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_playing_order_bottom_sheet, container, false)
        rangesContainer = view.findViewById(R.id.videoPlayingRangeViewsContainer)
        view.findViewById<View>(R.id.parallelView).setOnClickListener {
            // Parallel preset: every video gets one range from 0 to its own duration, so all of
            // them start together.
            playingOrderState!!.apply {
                for (videoContent in videoContents) {
                    rangesByVideo.getValue(videoContent).clear()
                    rangesByVideo.getValue(videoContent).add(LongRange(0, durationOf(videoContent)))
                }
                notifyChanged()
            }
            updateAllRanges(this)
        }
        view.findViewById<View>(R.id.seriesView).setOnClickListener {
            playingOrderState!!.apply {
                // Series preset: each range starts where the previous one ended, e.g. durations
                // 3000 and 2000 give 0..3000 and 3000..5000.
                var offset = 0L
                for (videoContent in videoContents) {
                    rangesByVideo.getValue(videoContent).clear()
                    val duration = durationOf(videoContent)
                    rangesByVideo.getValue(videoContent).add(LongRange(offset, offset + duration))
                    offset += duration
                }
                notifyChanged()
            }
            updateAllRanges(this)
        }

        view.findViewById<View>(R.id.closeView).setOnClickListener { dismiss() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bridge = ViewModelProvider(activity as AppCompatActivity).get(CollageBridgeViewModel::class.java).bridge
        // The callback is tied to the view lifecycle; an empty list closes the sheet because there
        // is nothing to arrange.
        val callback = Callback<List<ItemHandle>>(viewLifecycleOwner) { videoContents ->
            if (videoContents.isEmpty()) {
                dismiss()
                return@Callback
            }
            playingOrderState = PlayingOrderState(videoContents)

            val videoRangeViews = HashMap<ItemHandle, RangeChipsView>()
            // A divider follows every view except the last, so n videos get n - 1 dividers.
            for ((index, videoContent) in videoContents.withIndex()) {
                val rangeView = RangeChipsView(requireContext()).apply {
                    tag = videoContent
                    onRemoveRangeClickListener = RemoveRangeAction(this@PlayingOrderBottomSheet, videoContent) as (LongRange) -> Unit
                    onEditRangeClickListener = SelectRangeAction(this@PlayingOrderBottomSheet, videoContent) as (LongRange) -> Unit
                    onAddRangeClickListener = AddRangeAction(this@PlayingOrderBottomSheet, videoContent) as () -> Unit
                }
                rangesContainer!!.addView(rangeView)
                videoRangeViews[videoContent] = rangeView

                if (index != videoContents.size - 1) {
                    rangesContainer!!.addView(
                        LayoutInflater.from(requireContext())
                            .inflate(R.layout.view_horizantal_divider, rangesContainer, false)
                    )
                }
            }

            // The map is assigned only after every view has been built, so updateAllRanges sees
            // all of them at once.
            rangeViews = videoRangeViews
            updateAllRanges(this)

            playingOrderState!!.duration.observe(viewLifecycleOwner, DurationObserver(this))
        }
        // Request the video contents of the collage
        sendMessage(bridge.task, 6007, TaskCallback(callback))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the contents never arrived, nothing is sent back.
        val playingOrderState = playingOrderState ?: return
        val videoContentUpdateList = mutableListOf<ItemHandle>()
        for (videoContent in playingOrderState.videoContents) {
            // A new ItemHandle is built from each content, and it carries the edited durations.
            val newVideoContent = ItemHandle(videoContent)
            // Ranges are flattened in order into start, end pairs, e.g. 0..3000 and 3000..5000
            // become [0, 3000, 3000, 5000].
            newVideoContent.playingVideoDurations.setDurations(playingOrderState.rangesByVideo.getValue(videoContent).fold(
                mutableListOf<Long>()
            ) { list, range -> list.addAll(listOf(range.start, range.end));list }.toLongArray()
            )

            videoContentUpdateList.add(newVideoContent)
        }
        val bridge = ViewModelProvider(activity as AppCompatActivity).get(CollageBridgeViewModel::class.java).bridge
        // Hand the video contents with their new playing ranges back
        sendMessage(bridge.task, CollageEventIds.MediaContents.SET_VIDEO_CONTENTS, videoContentUpdateList)
    }

    fun updateRangeView(content: ItemHandle) {
        rangeViews.getValue(content).apply {
            // The state's duration LiveData must already hold a value, or this throws.
            setDuration(playingOrderState!!.duration.value!!)
            ranges = playingOrderState!!.rangesByVideo.getValue(content).toList()
            // Loads the video's thumbnail from its uri, center-cropped, into the chip view's
            // image.
            Glide.with(imageView).load(content.uri).centerCrop().into(imageView)
        }
    }
}
