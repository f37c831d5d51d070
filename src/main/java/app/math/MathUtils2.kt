package app.math

object MathUtils2 {
    fun roundToInt(value: Float): Int = value.roundToInt2()
}
