/*
 * Rounds a Float to an Int by delegating to the roundToInt2 extension.
 */
package app.math

object MathUtils {
    fun roundToInt(value: Float): Int = value.roundToInt2()
}
