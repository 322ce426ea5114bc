/*
 * Fold step returning the first ThreadContextElement met: once found it is carried through
 * unchanged, otherwise the current element is taken if it matches.
 */
package kotlinx.coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object FindElementFn : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(prevState: Any?, tail: CoroutineContext.Element): Any? {
        var prevState = prevState as ThreadContextElement<*>?
        prevState = prevState ?: tail as? ThreadContextElement<*>
        return prevState
    }
}
