package kotlinx.coroutines.internal

/**
 * Optimizes storage of multiple values when needed (switches between value and array).
 */
@JvmInline
internal value class ll<E>(private val holder: Any? = null) {

    /**
     * A null holder becomes the single element, and a second element turns it into an ArrayList of
     * capacity 4. An existing list is appended in place, so every ll sharing that list sees the
     * new element.
     */
    @Suppress("UNCHECKED_CAST")
    fun c(element: E): ll<E> = when (holder) {
        null -> ll(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            ll(holder)
        }
        else -> {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            ll(list)
        }
    }
}
