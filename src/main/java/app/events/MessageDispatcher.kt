/*
 * Receives Android Messages on the given looper and unwraps the CollageMessage held in obj. Type 1
 * passes its CellMode to the listener.
 */
package app.events

import android.os.Handler
import android.os.Looper
import android.os.Message
import messages.CollageMessage as CollageThreadMessage
import app.events.CellModeListener as ViewEventListener
import app.ui.CellMode
import pools.MessagePool

class MessageDispatcher(private val listener: ViewEventListener, looper: Looper) {
  val handler = Handler(looper, ::handleMessage)
  val messagePool = MessagePool<CollageThreadMessage>(1)

  private fun handleMessage(msg: Message): Boolean {
    val message = msg.obj as CollageThreadMessage
    when (message.type) {
      1 -> listener.onCellModeChanged(message.payload as CellMode)
      else -> throw RuntimeException()
    }
    // The message is recycled only after the listener returns. An unknown type throws first, so
    // that message is never recycled.
    messagePool.recycle(message)
    return true
  }
}
