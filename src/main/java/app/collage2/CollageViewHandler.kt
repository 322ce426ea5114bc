/*
 * Handles the messages of a collage in view mode, choosing the action by the integer type of each
 * message. An aspect-ratio message rebuilds the layout through CollageBuilder and rescales the
 * ungrouped cells. Touch events go to the TouchRouter. A cell-mode message switches the shared
 * viewState to WATCHING and starts a cell animation. A view-mode query answers on the client
 * handler. The init block connects the EventBus to a MessageDispatcher on the client's looper, so
 * mode changes reach cellModeListener on the client thread.
 */
package app.collage2

import android.os.Handler
import android.view.MotionEvent
import animations.CellAnimation
import builders.CollageBuilder
import callbacks.CellModeCallback
import media.ReleasingController
import app.events.EventBus
import app.events.MessageDispatcher
import app.events.CellModeListener
import geometry.centerOfCoords
import app.texture.ConfiguredSlot
import messaging.BaseMessageHandler
import messages.CollageMessage as CollageThreadMessage
import app.model.AspectRatio
import app.model.Size2
import app.ui.CellMode
import pools.MessagePool
import app.thread.ViewCollageThread
import app.touch2.TouchRouter
import transforms.Transform

/**
 * Owns a collage in view mode.
 */
class CollageViewHandler(clientHandler: Handler, collageThread: ViewCollageThread, globalCollageContext: ConfiguredSlot, cellModeListener: CellModeListener) : BaseMessageHandler(clientHandler, collageThread, globalCollageContext) {
  private val eventBus: EventBus
  private val touchHandler: TouchRouter

  init {
    // The dispatcher's Handler is built on clientHandler's looper, so listener calls made through
    // eventBus run on the client thread, not on the collage thread.
    val messagePool = MessagePool<CollageThreadMessage>(1)
    val messageDispatcher = MessageDispatcher(cellModeListener, clientHandler.looper)
    eventBus = EventBus(messagePool, messageDispatcher.handler)
    touchHandler = TouchRouter(globalCollageContext, eventBus)
  }

  override fun handleMessage(message: CollageThreadMessage) {
    when (message.type) {
      // The payload array holds [0] the view size, [1] the ratio, and [2] and [3] two Ints that
      // are passed to CollageBuilder. Any other element type makes a cast throw.
      SET_ASPECT_RATIO -> {
        val data = message.payload as Array<*>
        val viewSize = data[0] as Size2
        val ratio = data[1] as AspectRatio
        val builder = CollageBuilder(globalContext, viewSize, ratio, data[2] as Int, data[3] as Int)
        val collageContext = builder.slot
        collageContext.owner.size = builder.size
        collageContext.viewState.target = builder.viewSize
        builder.arrange(builder.ratio, builder.spacing)
        // scale ungrouped cells about their own center
        val layout = builder.layout
        // Coords hold interleaved x,y pairs, and only cells whose group is -1 are scaled about
        // their own center: new = (old - c) * scale + c. For example, x=10 with centerX=6 and
        // scaleX=0.5 becomes 8.
        layout.slots.forEach {
          if (it.group == -1) {
            val centerX = it.coords.centerOfCoords(0)
            val centerY = it.coords.centerOfCoords(1)
            // Integer division means an odd trailing value in coords is left untouched.
            val size = it.coords.size / DIMENSION
            for (point in INITIAL_OFFSET until size) {
              val xIndex = DIMENSION * point
              it.coords.set(xIndex, (it.coords[xIndex] - centerX) * layout.scaleX + centerX)
              val yIndex = xIndex + 1
              it.coords.set(yIndex, (it.coords[yIndex] - centerY) * layout.scaleY + centerY)
            }
          }
        }
        (collageContext.pendingHandle as ReleasingController?)?.handler?.endHighlight()
        (collageContext.pendingHandle as ReleasingController?)?.playback?.let {
          it.restartTracker()
          it.bindSource()
        }
      }
      MOTION_EVENT -> touchHandler.handle(message.payload as MotionEvent)
      SET_CELL_MODE -> {
        // If the mode is already WATCHING, this only calls endHighlight() and returns, so no
        // animation starts and no mode is dispatched.
        if (globalContext.viewState.source as CellMode == CellMode.WATCHING) {
          (globalContext.pendingHandle as ReleasingController).handler.endHighlight()
          return
        }
        // The mode is stored before the dispatch below, so the listener receives WATCHING.
        globalContext.viewState.source = CellMode.WATCHING
        // The cell index must be read before it is reset to -1, because that old value selects the
        // holder animated below.
        val cellIndex = globalContext.viewState.index
        globalContext.viewState.index = -1
        val handler = (globalContext.pendingHandle as ReleasingController).handler
        val holder = handler.highlightOf(cellIndex)
        val target = handler.animationTarget()
        holder.interpolate(0.0f, holder.transform)
        // target.holder gets a new Transform built from the holder's transform after it has been
        // interpolated at 0.
        target.holder = Transform(holder.transform)
        val animation = CellAnimation(holder)
        handler.animation = animation
        // start is wall-clock milliseconds and is paired with the duration value below.
        animation.start = System.currentTimeMillis()
        animation.duration = 2
        (globalContext.pendingHandle as ReleasingController).playback.restartTracker()
        eventBus.dispatch(globalContext.viewState.source as CellMode)
      }
      // The mode is read now on this thread, but the callback runs later through a task posted to
      // clientHandler.
      GET_VIEW_MODE -> {
        val callback = message.payload as CellModeCallback
        val task = CellModeCallbackTask(callback, globalContext.viewState.source as CellMode)
        clientHandler.post(task)
      }
      else ->
        throw RuntimeException()
    }
  }

  private companion object {
    private const val SET_ASPECT_RATIO = 5000
    private const val MOTION_EVENT = 5001
    private const val SET_CELL_MODE = 5002
    private const val GET_VIEW_MODE = 5003
    /**
     * With the offset 0 and two values per point, every point of a cell is scaled.
     */
    private const val INITIAL_OFFSET = 0
    private const val DIMENSION = 2
  }
}
