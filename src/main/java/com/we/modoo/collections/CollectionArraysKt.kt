package com.we.modoo.collections

import java.util.Arrays

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

/**
 * Copies the elements of [collection] into a new array, trusting the iterator
 * rather than [Collection.size] for the final length.
 */
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The iterator yields more than the reported size: grow by about half.
                    var newSize = (count * 3 + 1) ushr 1
                    // When count * 3 + 1 overflows, the shift gives a value no larger than count,
                    // so the size is capped at Int.MAX_VALUE - 2, and an array already at that cap
                    // cannot grow.
                    if (newSize <= count) {
                        if (count >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    // With a reported size of 4 and more elements still coming, count is 4 and the
                    // array grows to (4 * 3 + 1) ushr 1 = 6.
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before the reported size, so the array is trimmed to the
                    // elements actually read.
                    return Arrays.copyOf(result, count)
                }
                index = count
            }
        }
    }
    // Both an empty size and an iterator with no elements return the one shared empty array.
    return EMPTY_ARRAY
}

/**
 * Copies the elements of [collection] into [array] when it is large enough,
 * otherwise into a new array of the same component type.
 */
@Suppress("UNCHECKED_CAST")
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null target array is rejected before the collection is read.
    if (array == null) throw NullPointerException()
    val size = collection.size
    var index = 0
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                // Reflection keeps the component type of the given array, so the result has the
                // same runtime array type.
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val count = index + 1
                result[index] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The iterator yields more than the reported size: grow by about half.
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        if (count >= Int.MAX_VALUE - 2) {
                            throw OutOfMemoryError()
                        }
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The caller's array is used only when size <= array.size, and count <
                    // result.size here, so array[count] is in bounds.
                    if (result === array) {
                        // Mark the end of the copied elements in the caller's array.
                        array[count] = null
                        return array
                    }
                    return Arrays.copyOf(result, count)
                }
                index = count
            }
        }
        // The reported size was non-zero but the iterator was empty, so the result is treated as
        // an empty copy.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
