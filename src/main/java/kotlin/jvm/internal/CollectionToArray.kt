package kotlin.jvm.internal

private val EMPTY_ARRAY = arrayOf<Any?>()

internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // A zero size returns the shared empty array without asking for an iterator.
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // The size can be stale, so an iterator that is already exhausted also yields the empty array.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    @Suppress("UNCHECKED_CAST")
    var result = arrayOfNulls<Any>(size) as Array<Any?>
    var i = 0
    while (true) {
        // Before each write, i is below result.size, so the store never goes out of bounds.
        result[i++] = iterator.next()
        if (i >= result.size) {
            // check if there are more elements.
            if (!iterator.hasNext()) return result

            // the collection grew while being copied: enlarge the array by about half
            var newSize = (i * 3 + 1) ushr 1
            // Near Int.MAX_VALUE, i * 3 overflows and ushr can give a value at or below i, so the
            // size is capped at Int.MAX_VALUE - 2. Normally it grows by half, e.g. i = 10 gives
            // (31 ushr 1) = 15.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            // The slots past i are filled with null and are overwritten by the following elements.
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // the collection shrank while being copied
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // As with Collection.toArray(T[]), a null right after the last element marks the end; for
        // an empty collection that is slot 0.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    // The caller's array is reused when it is large enough. Otherwise a new array gets the same
    // component type, so the result keeps the caller's runtime type.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // check if there are more elements.
            if (!iterator.hasNext()) return result

            // the collection grew while being copied: enlarge the array by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Only the caller's array gets the null terminator; a copy of its own is trimmed to
            // exactly i elements.
            if (result !== array) return result.copyOf(i)
            array[i] = null
            return array
        }
    }
}
