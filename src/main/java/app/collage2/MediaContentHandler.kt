/*
 * Handles collage messages numbered from 6000 that set the camera item, fill the layout's slots
 * and hand slot contents to callers, reading and changing the shared params and answering by
 * posting tasks to the handler. Camera content stored by 6000 must exist before 6001 is handled.
 * 6003 blocks the handling thread while an EncoderSetupTask runs on a new thread, then fits a
 * layout to the accepted count and fills its slots. 6007 lists video items as slot items in slot
 * order followed by the camera item, and 6008 expects its list in exactly that order when it
 * writes playing durations back.
 */
package app.collage2

import android.os.Handler
import android.util.SparseArray
import messaging.BaseMessageHandler as BaseHandler
import app.callback.MediaContentsCallback
import callbacks.VideoContentCallback
import app.callback.VideoContentsCallback
import app.texture.ConfiguredSlot
import app.model.LayoutTriangle
import media.MediaContent
import media.ItemHandle
import messages.CollageMessage as AppMessage
import app.model.Layout
import app.model.AspectRatio
import app.model.Size2
import app.thread.ViewCollageThread
import kotlin.jvm.internal.Ref

class MediaContentHandler(
        handler: Handler,
        viewCollage: ViewCollageThread,
        configuredSlot: ConfiguredSlot
) : BaseHandler(handler, viewCollage, configuredSlot) {
    override fun handleMessage(msg: AppMessage) {
        when (msg.what) {

            6000 -> {
                // The handle itself is stored, so later changes to this object are seen through
                // params.
                val mediaContent = msg.obj as ItemHandle
                val params = params()

                params.cameraContent = mediaContent
            }
            6001 -> {
                val callback = msg.obj as VideoContentCallback
                // Throws if 6000 never set camera content. The callback gets a new ItemHandle
                // built from it.
                val cameraContent = params().cameraContent!!
                val copy = ItemHandle(cameraContent)
                handler.post(VideoContentTask(callback, copy))
            }
            6002 -> TODO()
            6003 -> {
                val selectedContents = msg.obj as Array<MediaContent>
                val sizesCallback = msg.extra as (Map<AspectRatio, List<Size2>>) -> Unit

                val acceptedHolder = Ref.ObjectRef<Array<MediaContent>?>()
                acceptedHolder.element = null
                val ratioHolder = Ref.ObjectRef<Map<AspectRatio, List<Size2>>?>()
                ratioHolder.element = null
                EncoderSetupTask(acceptedHolder, selectedContents, ratioHolder).let {
                    // join blocks this thread until the setup task has finished. If the task
                    // throws, the acceptedHolder stays null and the next line fails.
                    Thread(it).apply { start() }.join()
                }
                val acceptedContents = acceptedHolder.element!!
                // The accepted count decides how many slots the layout must have.
                val size = acceptedContents.size

                // A layout with a different slot count replaces the current one and takes over its settings
                if (params().layout == null || params().layout.slots.size != size) {
                    val layouts = configuredSlot.layouts
                    val params = params()
                    // The first layout id listed for this slot count is used.
                    val layoutId = LayoutTriangle.layoutIdsFor(size)[0]
                    val oldLayout = params.layout

                    // The layout is loaded before it is looked up in the sparse array under the
                    // same id.
                    layouts.loadLayout(layoutId)

                    val layout = (layouts.target as SparseArray<*>).get(layoutId) as Layout

                    // Old slot i passes its content and coordinates to new slot i, for the slots
                    // both layouts have. Spacing and roundness carry over too.
                    if (oldLayout != null) {
                        layout.spacing = oldLayout.spacing
                        layout.radius = oldLayout.radius
                        for (i in 0 until minOf(oldLayout.slots.size, layout.slots.size)) {
                            layout.slots[i].content = oldLayout.slots[i].content
                            // The whole old coords array is copied, so each new slot's coords must
                            // be at least as long or arraycopy throws IndexOutOfBoundsException.
                            System.arraycopy(oldLayout.slots[i].coords, 0, layout.slots[i].coords, 0, oldLayout.slots[i].coords.size)
                        }
                    }
                    params.layout = layout
                }
                val slots = params().layout.slots
                // Example: with 4 accepted items and a 4-slot layout the layout is kept and slots
                // 0 to 3 get the items in order; with a 3-slot layout a 4-slot layout replaces it
                // first.
                for (i in 0 until size) {
                    val slot = slots[i]

                    slot.content = acceptedContents[i]
                }
                // The task gets the holder, not the map, and reads its element when it runs.
                handler.post(MapCallbackTask(sizesCallback, ratioHolder))
            }
            6004 -> {
                val callback = msg.obj as MediaContentsCallback
                val slots = params().layout.slots
                val slotCount = slots.size
                val contents = Array(slotCount) { slots[it].content }
                val copies = ArrayList<MediaContent>(slotCount)
                for (i in 0 until slotCount) {
                    // The callback receives the results of copy(), not the slot objects
                    // themselves.
                    copies.add(contents[i].copy())
                }
                handler.post(MediaContentsTask(callback, copies))
            }
            6005 -> {
                val callback = msg.obj as MediaContentsCallback
                val slots = params().layout.slots
                val slotCount = slots.size
                val contents = Array(slotCount) { slots[it].content }
                val copies = ArrayList<MediaContent>(slotCount)
                var list: List<MediaContent> = copies

                for (i in 0 until slotCount) {
                    copies.add(contents[i].copy())
                }
                if (params().cameraContent != null) {
                    val cameraContent = ItemHandle(params().cameraContent!!)
                    // The camera item goes last, and plus builds a new list rather than adding to
                    // copies.
                    list = copies + cameraContent
                }
                handler.post(ListCallbackRunnable(callback, list))
            }
            6006 -> TODO()
            6007 -> {
                val callback = msg.obj as VideoContentsCallback
                val params = params()
                val list = ArrayList<ItemHandle>()
                val slots = params.layout.slots
                val slotCount = slots.size
                // Only slots holding an ItemHandle are listed, in slot order, with the camera item
                // after them.
                val contents = Array(slotCount) { slots[it].content }
                for (i in 0 until slotCount) {
                    val content = contents[i]
                    if (content is ItemHandle) {
                        list.add(content)
                    }
                }
                val cameraContent = params.cameraContent
                if (cameraContent != null) {
                    list.add(cameraContent)
                }
                // Each listed item is passed as a new ItemHandle built from it.
                handler.post(VideoContentsTask(callback, list.map { content ->
                    ItemHandle(content)
                }))
            }
            6008 -> {
                val contents = msg.obj as List<*>
                val params = params()
                val videoContents = ArrayList<ItemHandle>()
                val slots = params.layout.slots

                val slotCount = slots.size
                val slotContents = Array(slotCount) { slots[it].content }

                for (i in 0 until slotCount) {
                    val content = slotContents[i]
                    if (content is ItemHandle) {
                        videoContents.add(content)
                    }
                }
                val cameraContent = params.cameraContent
                if (cameraContent != null) {
                    videoContents.add(cameraContent)
                }
                // The incoming list must match the slot-then-camera video list in length, or
                // nothing is changed.
                if (contents.size != videoContents.size) {
                    throw RuntimeException()
                }
                for (i in contents.indices) {
                    val newVideoContent = contents[i] as ItemHandle
                    // Items are matched by position, so a source mismatch at any index throws;
                    // earlier indices may already have been updated by then.
                    if (videoContents[i].source != newVideoContent.source) {
                        throw RuntimeException()
                    }
                    val durations = newVideoContent.playingVideoDurations.durations
                    // The durations array is copied so later changes to the incoming array do not
                    // reach the stored item.
                    val durationsCopy = durations.copyOf()
                    videoContents[i].playingVideoDurations.durations = durationsCopy
                }
                // When controller() returns null the frame is not refreshed.
                controller()?.refreshFrame()
            }

            else -> throw IllegalArgumentException()
        }
    }
}
