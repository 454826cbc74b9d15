package t2

/**
 * A number without a trailing ".0": 2.5 stays "2.5", 2.0 gives "2".
 */
fun format(value: Double): String {
    // Infinity passes the check and becomes Long.MAX_VALUE; NaN fails it and prints "NaN".
    return if (value == Math.floor(value)) value.toLong().toString() else value.toString()
}
