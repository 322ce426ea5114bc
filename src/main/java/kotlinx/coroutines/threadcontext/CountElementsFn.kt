package kotlinx.coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object CountElementsFn : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(prevState: Any?, tail: CoroutineContext.Element): Any? {
        if (tail is ThreadContextElement<*>) {
            // A first element is kept itself, further ones turn the state into a count
            val count = prevState as? Int ?: 1
            // For three elements the state runs 0, the first element, 2, 3.
            return if (count == 0) tail else count + 1
        }
        return prevState
    }
}
