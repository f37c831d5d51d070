/*
 * A Moxy frame layout that holds a view binding between inflateView and releaseView and passes
 * toast requests on to context extensions.
 */
package com.bravebex.evry.presentation.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText

abstract class BaseMoxyFrameLayout<VB : ViewBinding> : MoxyFrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @get:JvmName("bindingProperty")
    protected var binding: VB? = null

    protected fun getBinding(): VB? = binding

    override fun inflateView() {
        // The binding comes from the subclass's getViewBinding. It stays null until this runs and
        // is cleared again by releaseView.
        binding = getViewBinding()
        binding?.root
    }

    override fun releaseView() {
        // The binding is cleared before super.releaseView, so withBinding and doOnBinding blocks
        // are skipped from then on instead of touching a released view.
        binding = null

        super.releaseView()
    }

    abstract fun getViewBinding(): VB

    protected fun withBinding(viewBinding: VB.() -> Unit) {
        binding?.viewBinding()
    }

    protected fun setViewVisible(view: View?, isVisible: Boolean) = view.setViewVisible(isVisible)

    protected fun doOnBinding(block: VB.() -> Unit) = withBinding(block)

    open fun showToastFromResource(resourceId: Int) {
        context.showToastRes(resourceId)
    }

    open fun showToast(message: String) {
        context.showToastText(message)
    }
}
