package converters

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Turns a length given in dp into pixels of this screen.
 */
object ValueConverter {
    @JvmStatic
    fun convert(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
