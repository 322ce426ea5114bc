/*
 * Handles messages 2004 to 2011 that act on the slot at the index held in state(), checked by
 * isIndexValid against the layout's slot count. It toggles the slot's fit mode and tells the track
 * runner, sets or reads whether the slot's video item is playing, and answers through callback
 * tasks posted to the handler. On an invalid index 2008 and 2011 return silently, 2009 still posts
 * its callback, and 2010 posts a null callback task; 2011 also posts nothing when the slot does
 * not hold an ItemHandle.
 */
package app.collage2

import android.os.Handler
import messaging.BaseMessageHandler as BaseHandler
import callbacks.BooleanCallback
import app.callback.VoidCallback
import app.texture.ConfiguredSlot
import media.ItemHandle
import messages.CollageMessage as AppMessage
import app.thread.ViewCollageThread
import app.track.TrackState

class VideoContentHandler(
        handler: Handler,
        viewCollage: ViewCollageThread,
        configuredSlot: ConfiguredSlot
): BaseHandler(handler, viewCollage, configuredSlot) {
    override fun handleMessage(msg: AppMessage) {
        when(msg.what) {
            2004 -> throw RuntimeException()
            2005 -> throw RuntimeException()
            2006 -> TODO()
            2007 -> throw RuntimeException()
            2008 -> {
                val index = state().index
                if (!isIndexValid()) {
                    return
                }
                val slot = params().layout.slots[index]
                // Switches the slot between fit mode 2 and fit mode 3
                slot.fitMode = if (slot.fitMode == 2) {
                    3
                } else {
                    2
                }
                // The renderer state is cast to TrackState, and when its runner is null no one is
                // told of the change.
                val track = controller().renderer.state as TrackState
                track.runner?.onSlotStateChanged(index)
            }
            2009 -> {
                // The callback comes from extra and the playing flag from obj.
                val callback = msg.extra as VoidCallback
                if (isIndexValid()) {
                    val playing = msg.obj as Boolean
                    val index = state().index
                    val slot = params().layout.slots[index]
                    // This cast throws ClassCastException when the slot does not hold an
                    // ItemHandle, unlike 2011, which skips such slots.
                    val content = slot.content as ItemHandle
                    content.playing = playing
                    // updatePlayback runs after the flag is set, and a frame refresh follows only
                    // when playback is turned off.
                    controller().updatePlayback()
                    if (playing) {
                        Unit
                    } else {
                        controller().refreshFrame()
                    }
                } else {
                    Unit
                }
                // The callback is posted whether or not the index was valid.
                handler.post(VoidCallbackTask(callback))
            }
            2010 -> {
                val callback = msg.obj as BooleanCallback
                if (isIndexValid()) {
                    val content = params().layout.slots[state().index].content as ItemHandle
                    val playing = content.playing
                    handler.post(BooleanCallbackTask(callback, playing))
                } else {
                    // An invalid index is answered with a null callback task instead of a value.
                    handler.post(NullCallbackTask(callback))
                }
            }
            2011 -> {
                if (!isIndexValid()) {
                    return
                }
                val callback = msg.obj as BooleanCallback
                when (val content = params().layout.slots[state().index].content) {
                    is ItemHandle -> {
                        val playing = content.playing
                        handler.post(BooleanCallbackRunnable(callback, playing))
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    fun isIndexValid(): Boolean {
        val index = state().index
        // Example: with 4 slots, indices 0 to 3 pass, while -1 or 4 fail.
        return index >= 0 && index < params().layout.slots.size
    }
}
