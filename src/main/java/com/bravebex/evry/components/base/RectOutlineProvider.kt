/*
 * Gives a view a fixed rectangle outline anchored at 0,0, sized by the constructor values, not the
 * view.
 */
package com.bravebex.evry.components.base

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RectOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, width, height)
    }
}
