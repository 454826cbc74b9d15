package com.jz.baselibs.extension

/**
 * The number in the text, or 0 when it is empty or not a number.
 */
fun String?.toIntSafe(): Int = this?.trim()?.toIntOrNull() ?: 0

/**
 * Same as toIntSafe: null, blank, non-numeric or out-of-range text gives 0L.
 */
fun String?.toLongSafe(): Long = this?.trim()?.toLongOrNull() ?: 0L
