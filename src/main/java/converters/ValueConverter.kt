package converters

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Turns a size that remote config gives in dp into pixels of this screen.
 */
object ValueConverter {
    fun convert(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
