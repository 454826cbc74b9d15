package kotlin.jvm.internal

/** Returns an Iterator over the given Object Array */
public fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
