/*
 * Fold step that applies each ThreadContextElement to the current thread and stores the element
 * and its returned old value in the shared ThreadState. The index advances only for matching
 * elements, so slots fill in fold order.
 */
package kotlinx.coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object CollectElementsFn : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(prevState: Any?, tail: CoroutineContext.Element): Any? {
        val state = prevState as ThreadState
        if (tail is ThreadContextElement<*>) {
            val element = tail as ThreadContextElement<Any?>
            val oldValue = element.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            state.elements[state.index++] = element
        }
        return state
    }
}
