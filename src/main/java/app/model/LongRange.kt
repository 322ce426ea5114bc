/*
 * Holds a pair of longs. The constructor rejects start > end but allows start == end. toString
 * prints half-open form, for example [3, 7).
 */
package app.model

class LongRange(
  @JvmField val start: Long,
  @JvmField val end: Long
) {
  init {
    if (start > end) {
      throw IllegalArgumentException()
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as LongRange
    if (start != other.start) return false
    return end == other.end
  }

  override fun hashCode() = start.hashCode() * 31 + end.hashCode()

  override fun toString() = "[$start, $end)"
}
