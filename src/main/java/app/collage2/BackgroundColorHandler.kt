/*
 * Handles the background colour message. Message 8000 carries a colour Int, which replaces the
 * canvas state before the renderer is prepared again. Any other what throws RuntimeException, so
 * only colour messages may be routed here.
 */
package app.collage2

import android.os.Handler
import messaging.BaseMessageHandler as BaseHandler
import app.canvas.CanvasState
import app.texture.ConfiguredSlot
import messages.CollageMessage as AppMessage
import app.thread.ViewCollageThread

class BackgroundColorHandler(
    handler: Handler,
    viewCollage: ViewCollageThread,
    configuredSlot: ConfiguredSlot
) : BaseHandler(handler, viewCollage, configuredSlot) {
    override fun handleMessage(msg: AppMessage) {
        when (msg.what) {
            // The canvas state is rebuilt from the new colour first, then the player is prepared
            // again.
            8000 -> {
                // msg.obj must be a boxed Int; null or any other type fails this cast before the
                // state changes.
                val color = msg.obj as Int
                params().canvasState = CanvasState(color)
                controller().renderer.prepare()
            }
            else -> throw RuntimeException()
        }
    }
}
