/*
 * Copies a collection into an array by walking its iterator rather than trusting size. When the
 * iterator yields fewer items than size, the result is trimmed. When it yields more, the array
 * grows through newSizeOfArray.
 */
package app.util

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

@Suppress("UNCHECKED_CAST", "ReplaceSizeZeroCheckWithIsEmpty")
fun Collection<*>.toArray(): Array<out Any?> {
  // An empty collection gets the same shared zero-length array on every call.
  if (size == 0) {
    return EMPTY_ARRAY
  }

  val itemIterator = iterator()
  if (!itemIterator.hasNext()) return EMPTY_ARRAY

  var result = arrayOfNulls<Any>(size)
  var index: Int = 0
  while (true) {
    result[index++] = itemIterator.next()
    if (index >= result.size) {
      if (!itemIterator.hasNext()) {
        return result
      }
      // The array is full but more items remain, so it is grown, for example from 4 to 6 slots.
      result = result.copyOf(newSizeOfArray(index))
    } else if (!itemIterator.hasNext()) {
      return result.copyOf(index)
    }
  }
}

@Suppress("UNCHECKED_CAST", "ReplaceSizeZeroCheckWithIsEmpty")
fun <T> Collection<*>.toArray(array: Array<T?>): Array<out T?> {
  val size = size
  if (size == 0) {
    if (array.isNotEmpty()) {
      array[0] = null
    }

    return array
  }

  val itemIterator = iterator()
  if (!itemIterator.hasNext()) {
    if (array.isNotEmpty()) {
      array[0] = null // we don't have anything to add but we may have null sentinel to clean
    }

    return array
  }

  val original = array
  @Suppress("NAME_SHADOWING")
  var array = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
    array.javaClass.componentType,
    size
  ) as Array<T?>

  var index: Int = 0
  while (true) {
    array[index++] = itemIterator.next() as T
    if (index >= array.size) {
      if (!itemIterator.hasNext()) {
        return array
      }
      array = array.copyOf(newSizeOfArray(index))
      continue
    }
    if (!itemIterator.hasNext()) {
      // When the caller's array is only partly filled, a null marks the slot after the last item.
      // A new array is trimmed instead.
      if (array === original) {
        array[index] = null
        return array
      }
      return array.copyOf(index)
    }
  }
}

// grows by about half, capped just below Int.MAX_VALUE
private fun newSizeOfArray(size: Int): Int {
  // Because ushr reads the product as unsigned, size 1_000_000_000 gives 1_500_000_000 rather than
  // a negative number. When the result does not grow, the cap is used, or the call throws once
  // size is already at the cap.
  var newSize = (size * 3 + 1) ushr 1
  if (newSize <= size) {
    if (size >= MAX_ARRAY_SIZE) {
      throw OutOfMemoryError()
    }
    newSize = MAX_ARRAY_SIZE
  }
  return newSize
}
