/*
 * Saves and restores thread-local state for a context's ThreadContextElements. updateThreadContext
 * returns what restoreThreadContext needs: a marker for none, one element's old value, or a
 * ThreadState holding every element with its old value, so both calls take the same context.
 */
package kotlinx.coroutines.threadcontext

import c6.x_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Identity marker for a context without thread elements; restoreThreadContext compares it with
 * ===.
 */
@JvmField
val NO_THREAD_ELEMENTS = x_2("NO_THREAD_ELEMENTS")

/**
 * Undoes updateThreadContext: nothing for the marker, every saved value for a ThreadState, or one
 * element's saved value.
 */
fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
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
    // Any other value is a single element's saved value, so that element is found again by folding
    // the context.
    val findOne = context.fold(null, FindElementFn)
    (findOne as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}

fun countThreadContextElements(context: CoroutineContext): Any =
    context.fold(0, CountElementsFn)!!

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?) : Any? {
    var countOrElement = countOrElement
    // Without a count, one is taken here: two elements fold 0, then the element itself, then 2.
    countOrElement = countOrElement ?: countThreadContextElements(context)
    if (countOrElement === 0) return NO_THREAD_ELEMENTS
    if (countOrElement is Int) {
        return context.fold(ThreadState(context, countOrElement), CollectElementsFn)
    } else {
        return (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
