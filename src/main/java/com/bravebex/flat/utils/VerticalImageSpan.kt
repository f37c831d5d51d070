/*
 * ImageSpan that, for ALIGN_CENTER, sizes the line around the image so it sits vertically centred
 * on the text; other alignments defer to ImageSpan.
 */
package com.bravebex.flat.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class VerticalImageSpan(context: Context, value: Int, alignment: Int) :
    ImageSpan(context, value, alignment) {
    private var cachedDrawable: WeakReference<Drawable>? = null
    private var savedHeight = 0
    private var savedDescent = 0

    companion object

    /**
     * Reuses the drawable while the weak reference still holds it; otherwise it fetches drawable
     * again and caches it anew.
     */
    private fun getCachedDrawable(): Drawable? {
        val wr = cachedDrawable
        var d: Drawable? = null
        if (wr != null) d = wr.get()
        if (d == null) {
            d = drawable
            cachedDrawable = WeakReference(d)
        }
        return d
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        if (mVerticalAlignment != ALIGN_CENTER)
            return super.getSize(paint, text, start, end, fm)
        val d = getCachedDrawable() ?: return 0
        val rect = d.bounds
        if (fm != null) {
            val drHeight = rect.bottom
            val drAscent = fm.descent - fm.ascent
            // Assumes the bounds start at top 0. Only an image taller than the text updates the
            // saved values; otherwise the previous ones, initially 0, are reused.
            if (drHeight - drAscent >= 0) {
                savedDescent = fm.descent
                savedHeight = drHeight - drAscent
            }
            // E.g. bottom 60, ascent -40, descent 10 gives savedHeight 10, y 15 and ascent -45, so
            // the extra 10 px splits 5 above and 5 below.
            val y = savedHeight / 2 + savedDescent
            fm.descent = y
            fm.bottom = y
            fm.ascent = y - drHeight
            fm.top = fm.ascent
        }
        return rect.right
    }
}
