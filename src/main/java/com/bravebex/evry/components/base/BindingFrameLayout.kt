/*
 * Base FrameLayout that asks the subclass for a ViewBinding during construction, after reading
 * attributes, exposes it through withBinding and drops it when detached from the window. Overrides
 * of readAttributes and setupBinding run before the subclass's own property initializers.
 */
package com.bravebex.evry.components.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class BindingFrameLayout<VB : ViewBinding>(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    protected var binding: VB? = null

    init {
        readAttributes(attrs)
        setupBinding()
    }

    /**
     * Runs the block only while a binding is held; after detach it silently does nothing.
     */
    protected fun withBinding(viewBinding: VB.() -> Unit) {
        binding?.let(viewBinding)
    }

    @CallSuper
    protected open fun setupBinding() {
        val viewBinding = getViewBinding()
        binding = viewBinding
        viewBinding.root
    }

    protected open fun readAttributes(attrs: AttributeSet?) {}
    
    abstract fun getViewBinding(): VB

    override fun onDetachedFromWindow() {
        // The base class calls setupBinding only from init, so the binding is not recreated on
        // reattach.
        binding = null
        super.onDetachedFromWindow()
    }
}
