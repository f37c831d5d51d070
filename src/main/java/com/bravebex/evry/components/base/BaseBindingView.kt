package com.bravebex.evry.components.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding

/**
 * A view that inflates its layout through a view binding in its constructor, then reads its XML
 * attributes (when it has any) with the binding in place.
 */
abstract class BaseBindingView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Its JVM getter is renamed so getBinding() below can take that name.
    @get:JvmName("bindingOrNull")
    protected var binding: VB? = null

    init {
        binding = getViewBinding()
        attrs?.let { loadAttrs(it) }
    }

    abstract fun getViewBinding(): VB

    protected abstract fun loadAttrs(attrs: AttributeSet)

    fun getBinding(): VB? = binding

    protected fun withBinding(block: VB.() -> Unit) {
        binding?.block()
    }

    protected fun binding(block: VB.() -> Unit) = withBinding(block)

    /**
     * The drawable tinted with [color].
     */
    protected fun createBackground(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? =
        AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.let { drawable ->
            DrawableCompat.wrap(drawable).also { DrawableCompat.setTint(it, color) }
        }

    /**
     * [color], and [pressedColor] while the view is pressed.
     */
    protected fun applyTextColors(textView: TextView, @ColorInt color: Int, @ColorInt pressedColor: Int) {
        textView.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(pressedColor, color)
            )
        )
    }

    /**
     * [color], and [disabledColor] while the view is disabled.
     */
    protected fun applyTextColor(textView: TextView, @ColorInt color: Int, @ColorInt disabledColor: Int) {
        textView.setTextColor(
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(disabledColor, color)
            )
        )
    }
}
