package kotlinx.coroutines.internal

/**
 * Optimizes storage of multiple values when needed (switches between value and array).
 */
@JvmInline
internal value class InlineList<E>(private val holder: Any? = null) {

    /**
     * A null holder becomes the single element, and a second element turns it into an ArrayList of
     * capacity 4. An existing list is appended in place, so every InlineList sharing that list sees the
     * new element.
     */
    @Suppress("UNCHECKED_CAST")
    fun plus(element: E): InlineList<E> = when (holder) {
        null -> InlineList(element)
        is ArrayList<*> -> {
            (holder as ArrayList<E>).add(element)
            InlineList(holder)
        }
        else -> {
            val list = ArrayList<E>(4)
            list.add(holder as E)
            list.add(element)
            InlineList(list)
        }
    }
}
