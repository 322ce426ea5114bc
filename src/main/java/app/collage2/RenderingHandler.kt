/*
 * Handles messages 7000 to 7002 that resume, pause and end rendering on the view collage thread.
 * Resume attaches the incoming Surface to the render surface and restarts the playback loop and
 * its renderer; pause stops the surface and loop and then calls handoff on the signal the sender
 * passed; the last message releases the loop and surface, queues a frame event with time -1 and
 * hands the params back through a blocking queue. Any other message code throws.
 */
package app.collage2

import android.os.Handler
import android.view.Surface
import messaging.BaseMessageHandler as BaseHandler
import params.Params as Collage
import app.texture.ConfiguredSlot
import app.event.FrameEvent
import messages.CollageMessage as AppMessage
import threading.ThreadHandoff as CompletionSignal
import app.thread.ViewCollageThread
import java.util.concurrent.BlockingQueue

class RenderingHandler(
        handler: Handler,
        viewCollage: ViewCollageThread,
        configuredSlot: ConfiguredSlot
) : BaseHandler(handler, viewCollage, configuredSlot) {
    fun viewCollageThread(): ViewCollageThread = thread

    @Throws(Exception::class)
    override fun handleMessage(msg: AppMessage) {
        when (msg.what) {
            7000 -> {
                val surface = msg.obj as Surface
                val thread = viewCollageThread()

                c9.f_2.a().b("resumeRendering")
                thread.renderSurface.setSurface(surface)
                thread.playbackLoop.resume()
                thread.playbackLoop.controller.updatePlayback()
                thread.playbackLoop.controller.refreshFrame()
                val renderer = thread.playbackLoop.controller.renderer
                // The renderer is reset and prepared, then given the thread's event queue before
                // start is called.
                renderer.reset()
                renderer.prepare()
                thread.playbackLoop.controller.renderer.eventQueue = thread.eventQueue
                thread.playbackLoop.controller.renderer.start()
                Unit
            }
            7001 -> {
                val thread = viewCollageThread()
                c9.f_2.a().b("pauseRendering")
                thread.renderSurface.pause()
                thread.playbackLoop.pause()
                val callback = msg.obj as CompletionSignal?
                callback!!.handoff()
            }
            7002 -> {
                val exchanger = msg.obj as BlockingQueue<Collage>
                val params = params()
                val thread = viewCollageThread()

                // The released flag is set before the loop and surface are released.
                thread.released = true
                thread.playbackLoop.release()

                thread.renderSurface.release()

                // The event queue must exist here, or the message throws after the loop and
                // surface are already released.
                val eventQueue = thread.eventQueue!!
                val event = FrameEvent(0)
                event.time = -1
                eventQueue.events.add(event)
                // The params are queued last, so a thread taking from this queue sees the release
                // steps done.
                exchanger.add(params)
            }
            else -> throw Exception()
        }
    }
}
