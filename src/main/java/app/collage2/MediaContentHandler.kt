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
import app.collage2.ResultCallbackTask as VideoContentTask
import app.collage2.MapCallbackTask as SchedulerTask
import app.collage2.ListCallbackTask as MediaContentsTask
import app.collage2.ListTask as VideoContentsTask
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
                val mediaContent = msg.obj as ItemHandle
                val params = params()

                params.cameraContent = mediaContent
            }
            6001 -> {
                val callback = msg.obj as VideoContentCallback
                // Throws if 6000 never set camera content. The callback gets a new ItemHandle
                // built from it.
                val mediaContent = params().cameraContent!!
                val cameraContent = ItemHandle(mediaContent)
                handler.post(VideoContentTask(callback, cameraContent))
            }
            6002 -> TODO()
            6003 -> {
                val grsArray = msg.obj as Array<MediaContent>
                val scheduler = msg.extra as (Map<AspectRatio, List<Size2>>) -> Unit

                val pool = Ref.ObjectRef<Array<MediaContent>?>()
                pool.element = null
                val ratios = Ref.ObjectRef<Map<AspectRatio, List<Size2>>?>()
                ratios.element = null
                EncoderSetupTask(pool, grsArray, ratios).let {
                    // join blocks this thread until the setup task has finished. If the task
                    // throws, the pool stays null and the next line fails.
                    Thread(it).apply { start() }.join()
                }
                val arrayMediaContents = pool.element!!
                val size = arrayMediaContents.size

                // A layout with a different slot count replaces the current one and takes over its settings
                if (params().layout == null || params().layout.slots.size != size) {
                    val element = (configuredSlot as ConfiguredSlot).pool
                    val params = params()
                    // The first layout listed for this content count is used.
                    val elementIndex = LayoutTriangle.layoutIdsFor(size)[0]
                    val contentTriads = params.layout

                    element.loadLayout(elementIndex)

                    val clock = (element.target as SparseArray<*>).get(elementIndex) as Layout

                    // Old slot i passes its content and coordinates to new slot i, for the slots
                    // both layouts have. Spacing and roundness carry over too.
                    if (contentTriads != null) {
                        clock.spacing = contentTriads.spacing
                        clock.radius = contentTriads.radius
                        for (i0 in 0 until minOf(contentTriads.slots.size, clock.slots.size)) {
                            clock.slots[i0].content = contentTriads.slots[i0].content
                            System.arraycopy(contentTriads.slots[i0].coords, 0, clock.slots[i0].coords, 0, contentTriads.slots[i0].coords.size)
                            clock.slots[i0].content = contentTriads.slots[i0].content
                            System.arraycopy(contentTriads.slots[i0].coords, 0, clock.slots[i0].coords, 0, contentTriads.slots[i0].coords.size)
                        }
                    }
                    params.layout = clock
                }
                val contentTriads = params().layout.slots
                // The filtered contents fill the first size slots in their original order.
                for (i in 0 until size) {
                    val clock0 = contentTriads[i]

                    clock0.content = arrayMediaContents[i]
                }
                // The ratios holder is posted as is. The task has already set it before join
                // returned.
                handler.post(SchedulerTask(scheduler, ratios))
            }
            6004 -> {
                val copy2 = msg.obj as MediaContentsCallback
                val copy = params().layout.slots
                val mediaContents = copy.size
                val contentTriads = Array(mediaContents) { copy[it].content }
                val copy3 = ArrayList<MediaContent>(mediaContents)
                for (i in 0 until mediaContents) {
                    // The callback receives one entry per slot, in slot order.
                    copy3.add(contentTriads[i].copy())
                }
                handler.post(MediaContentsTask(copy2, copy3))
            }
            6005 -> {
                val copy2 = msg.obj as MediaContentsCallback
                val copy = params().layout.slots
                val mediaContents = copy.size
                val contentTriads = Array(mediaContents) { copy[it].content }
                val copy3 = ArrayList<MediaContent>(mediaContents)
                var list: List<MediaContent> = copy3

                for (i in 0 until mediaContents) {
                    copy3.add(contentTriads[i].copy())
                }
                // Camera content, when present, is appended after all the slot contents.
                if (params().cameraContent != null) {
                    val cameraContent = ItemHandle(params().cameraContent!!)
                    list = copy3 + cameraContent
                }
                handler.post(ListCallbackRunnable(copy2, list))
            }
            6006 -> TODO()
            // The list is ordered as video slots in slot order, then the camera content. 6008
            // expects this same order.
            6007 -> {
                val copy2 = msg.obj as VideoContentsCallback
                val params = params()
                val list = ArrayList<ItemHandle>()
                val copy = params.layout.slots
                val mediaContents = copy.size
                val contentTriads = Array(mediaContents) { copy[it].content }
                for (i in 0 until mediaContents) {
                    val copy3 = contentTriads[i]
                    if (copy3 is ItemHandle) {
                        list.add(copy3)
                    }
                }
                val cameraContent = params.cameraContent
                if (cameraContent != null) {
                    list.add(cameraContent)
                }
                handler.post(VideoContentsTask(copy2, list.map { content ->
                    ItemHandle(content)
                }))
            }
            6008 -> {
                val contents = msg.obj as List<*>
                val params = params()
                val mapArrayList = ArrayList<ItemHandle>()
                val b = params.layout.slots

                val mediaContents = b.size
                val contentTriads = Array(mediaContents) { b[it].content }

                for (i in 0 until mediaContents) {
                    val copy3 = contentTriads[i]
                    if (copy3 is ItemHandle) {
                        mapArrayList.add(copy3)
                    }
                }
                val cameraContent = params.cameraContent
                if (cameraContent != null) {
                    mapArrayList.add(cameraContent)
                }
                // A count mismatch throws before any durations change.
                if (contents.size != mapArrayList.size) {
                    throw RuntimeException()
                }
                for (i in contents.indices) {
                    val newVideoContent = contents[i] as ItemHandle
                    // A source mismatch at entry i throws after the entries before i have already
                    // been updated.
                    if (mapArrayList[i].source != newVideoContent.source) {
                        throw RuntimeException()
                    }
                    val durations = newVideoContent.playingVideoDurations.durations
                    // The incoming durations are copied, so the caller's array is not shared with
                    // the stored content.
                    val offsets = durations.copyOf()
                    mapArrayList[i].playingVideoDurations.durations = offsets
                }
                // Refreshes the frame so the new durations take effect on screen.
                controller()?.refreshFrame()
            }

            else -> throw IllegalArgumentException()
        }
    }
}
