package com.bravebex.evry.presentation.base

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding

abstract class BaseMoxyFrameLayout<VB : ViewBinding> : MoxyFrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @get:JvmName("bindingProperty")
    protected var binding: VB? = null

    protected fun getBinding(): VB? = binding

    override fun inflateView() {
        binding = getViewBinding()
        binding?.root
    }

    override fun releaseView() {
        // The binding is dropped before super releases the view, so withBinding becomes a no-op
        // afterwards.
        binding = null

        super.releaseView()
    }

    abstract fun getViewBinding(): VB

    /**
     * Does nothing when no binding is held, i.e. before inflateView or after releaseView.
     */
    protected fun withBinding(viewBinding: VB.() -> Unit) {
        binding?.viewBinding()
    }
}
