package converters

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Turns a remote config value given in dp into pixels of this device, as the adapter's own
 * default scroll threshold is computed.
 */
object ValueConverter {
    fun convert(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
