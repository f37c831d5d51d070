package com.bravebex.evry.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bravebex.infrastructure.FdLog

/**
 * Creates tinted drawable [Drawable]
 *
 * @param color a color to tint the wrapped drawable with
 * @param mode a mode used to apply tint color to the drawable
 */
fun Drawable.tintedDrawable(
    color: Int,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
): Drawable {
    // mutate() keeps the filter from spreading to other drawables loaded from the same resource.
    val wrappedDrawable = this.mutate()
    wrappedDrawable.colorFilter = PorterDuffColorFilter(color, mode)
    return wrappedDrawable
}

fun Context.getDrawableOrNull(@DrawableRes drawableResId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, drawableResId)
    } catch (e: Resources.NotFoundException) {
        FdLog.logThrowable("DrawableKt", e)
        null
    }
}

/**
 * Same as tintedDrawable, but tints the receiver in place.
 */
fun Drawable.applyTint(color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP) {
    val wrappedDrawable = this.mutate()
    wrappedDrawable.colorFilter = PorterDuffColorFilter(color, mode)
}
