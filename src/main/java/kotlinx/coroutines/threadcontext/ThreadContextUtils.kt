package kotlinx.coroutines.threadcontext

import c6.x_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val NO_THREAD_ELEMENTS = x_2("NO_THREAD_ELEMENTS")

/**
 * Undoes prepareThreadContext: nothing for the marker, every saved value for a ThreadState, or one
 * element's saved value.
 */
fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Restore in the reverse order of the update
        var index = oldState.elements.size - 1
        if (index >= 0) do {
            val ctxElement = oldState.elements[index]!!
            val oldValue = oldState.values[index]
            ctxElement.restoreThreadContext(context, oldValue)
            index--
        } while (index >= 0)
        return
    }
    // Otherwise a single element was updated; it is found again to restore it.
    val findOne = context.fold(null, FindElementFn)
    (findOne as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

fun countThreadContextElements(context: CoroutineContext): Any =
    context.fold(0, CountElementsFn)!!

fun prepareThreadContext(context: CoroutineContext, oldState: Any?) : Any? {
    var oldState = oldState
    // The count is 0, an Int above one, or the lone element itself.
    oldState = oldState ?: countThreadContextElements(context)
    if (oldState === 0) return NO_THREAD_ELEMENTS
    if (oldState is Int) {
        return context.fold(ThreadState(context, oldState), CollectElementsFn)
    } else {
        return (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
