/*
 * Implements a coroutine context as a left-leaning chain, where each node holds one element and a
 * left context that is either another node or a single element. get searches from the newest
 * element leftward, and fold visits elements from the oldest. plus and minusKey rebuild the chain
 * so that each key appears at most once. equals ignores order: it compares sizes, then checks that
 * each element is present.
 */
package coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    private val left: CoroutineContext,
    private val element: CoroutineContext.Element
) : CoroutineContext, Serializable {
    
    /**
     * Starts at 2, for this element plus at least one to its left, and adds one for each further
     * node; for example, Combined(Combined(a, b), c) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }
    
    /**
     * With keys unique, equal sizes plus every element of this being found in other means both
     * hold the same set, in any order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size()
                && other.containsAll(this)
    
    private fun CombinedContext.containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (this[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next is CombinedContext) cur = next
            else {
                // This cast depends on left never being EmptyCoroutineContext, which minusKey and
                // plus keep by collapsing to a bare element.
                val last = next as CoroutineContext.Element
                return this[last.key] == last
            }
        }
    }
    
    /**
     * Folds the left side first, so elements reach operation oldest first, for example a, then b,
     * then c.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)
    
    /**
     * Loops instead of recursing and checks the newest element first, returning the first element
     * with a matching key.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next
            else return next[key]
        }
    }
    
    /**
     * Expands to the sum of all element hashes, so, like equals, it does not depend on order.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Keys are unique, so once this element matches, left cannot hold the key and is returned
        // unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed keeps identity, which plus and this method
            // test with ===.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }
    
    /**
     * For each added element, any element with the same key is removed first and the new one is
     * appended as newest; for example, [A, B] + B2 becomes [A, B2].
     */
    override operator fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this
        else context.fold<CoroutineContext>(this) { acc, element ->
            acc.minusKey(element.key).let { removed ->
                if (removed === EmptyCoroutineContext) element
                else CombinedContext(removed, element)
            }
        }
    
    override fun toString(): String =
        "[" + fold("", ElementJoiner) + "]"
    
    /**
     * Because fold starts from an empty accumulator, the first element gets no leading separator,
     * giving output such as [A, B].
     */
    private object ElementJoiner : ((String, CoroutineContext.Element) -> String) {
        override operator fun invoke(acc: String, element: CoroutineContext.Element): String =
            if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
}
