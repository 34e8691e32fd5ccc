package io.norvaza.core.utils

/**
 * 1 for true, 0 for false, as the history API takes a watched flag.
 */
fun toInt(value: Boolean): Int = if (value) 1 else 0
