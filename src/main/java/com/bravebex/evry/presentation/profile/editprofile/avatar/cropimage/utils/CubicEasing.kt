/*
 * Cubic easing curves that map elapsed time over a duration to start plus a fraction of end, so
 * end acts as the total change rather than the final value.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar.cropimage.utils

object CubicEasing {
    fun easeOutCubic(time: Float, start: Float, end: Float, duration: Float): Float {
        return end * ((time / duration - 1.0f) * (time / duration - 1.0f) * (time / duration - 1.0f) + 1.0f) + start
    }

    fun easeInOutCubic(time: Float, start: Float, end: Float, duration: Float): Float {
        val halfTime = time / (duration / 2)
        val halfEnd = end / 2
        // halfTime runs from 0 to 2. Below 1 the curve climbs to end/2; after that, (s³+2)·end/2
        // with s from -1 to 0 finishes at end.
        val eased = if (halfTime < 1) {
            halfEnd * halfTime * halfTime * halfTime
        } else {
            val shiftedTime = halfTime - 2
            halfEnd * (shiftedTime * shiftedTime * shiftedTime + 2)
        }
        return eased + start
    }
}
