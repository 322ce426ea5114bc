/*
 * Holds a numerator and denominator that are compared field by field. Because nothing reduces the
 * fraction, 16:9 and 32:18 are not equal.
 */
package app.model

class AspectRatio(
  @JvmField val numerator: Int,
  @JvmField val denominator: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as AspectRatio
    if (numerator != other.numerator) return false
    return denominator == other.denominator
  }

  override fun hashCode() = numerator * 31 + denominator
}
