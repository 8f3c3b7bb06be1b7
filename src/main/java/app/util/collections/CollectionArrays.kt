/*
 * Copies a collection into an array by walking its iterator instead of trusting its size. The
 * array starts at size, grows by about half when the iterator yields more, and is trimmed to the
 * count actually read when it yields fewer. The second overload writes into the caller's array
 * when size fits it, and otherwise into a new array of the same component type.
 */
@file:JvmName("CollectionArrays")

package app.util.collections

private val EMPTY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
  val size = this.size
  // Empty input returns the shared zero-length EMPTY array.
  if (size == 0) return EMPTY
  val current = this.iterator()
  if (!current.hasNext()) return EMPTY

  var result = arrayOfNulls<Any?>(size)
  var i = 0

  while (true) {
    val next = i + 1
    result[i] = current.next()
    if (next >= result.size) {
      if (!current.hasNext()) {
        return result
      }
      // Grow by about half, capped just below Int.MAX_VALUE.
      var newSize = (next * 3 + 1) ushr 1
      // Example: size 4 but five elements; at next 4 the array is full, so newSize is 13 ushr 1 =
      // 6, and after the fifth element copyOf(5) trims it. newSize drops to next or below only
      // when next * 3 + 1 overflows.
      if (newSize <= next) {
        if (next >= 2147483645) {
          throw OutOfMemoryError()
        }
        newSize = 2147483645
      }
      result = result.copyOf(newSize)
    } else if (!current.hasNext()) {
      return result.copyOf(next)
    }
    i = next
  }
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toArray(array: Array<Any?>?): Array<Any?> {
  if (array == null) throw NullPointerException()
  val size = this.size
  if (size == 0) {
    if (array.size > 0) {
      array[0] = null
    }
    return array
  }

  val current = this.iterator()
  if (!current.hasNext()) {
    if (array.size > 0) {
      array[0] = null
    }
    return array
  }

  var result: Array<Any?> = if (size <= array.size) array
  else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
  var i = 0

  while (true) {
    val next = i + 1
    result[i] = current.next()
    if (next >= result.size) {
      if (!current.hasNext()) {
        return result
      }
      // Grow by about half, capped just below Int.MAX_VALUE.
      var newSize = (next * 3 + 1) ushr 1
      if (newSize <= next) {
        if (next >= 2147483645) {
          throw OutOfMemoryError()
        }
        newSize = 2147483645
      }
      result = result.copyOf(newSize)
    } else if (!current.hasNext()) {
      if (result === array) {
        // The caller's array had room to spare, so a null right after the last element marks where
        // the copied elements end, as in the empty cases above.
        array[next] = null
        return array
      }
      return result.copyOf(next)
    }
    i = next
  }
}
