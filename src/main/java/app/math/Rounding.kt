/*
 * Rounds Double and Float to Int, throwing on NaN.
 */
package app.math

fun Double.roundToInt2(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Clamps first so the Long-to-Int cast can't wrap: 3.0e9 gives Int.MAX_VALUE.
    return if (this > Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        if (this < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(this).toInt()
    }
}

fun Float.roundToInt2(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(this)
}
