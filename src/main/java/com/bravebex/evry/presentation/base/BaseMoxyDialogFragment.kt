package com.bravebex.evry.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.analytics.DelegatingActionTracker
import com.bravebex.infrastructure.FdLog

abstract class BaseMoxyDialogFragment<VB : ViewBinding> : MoxyDialogFragment() {

    // The tag the screen is known by; screens name their own.
    open val fragmentTag: String
        get() = javaClass.simpleName

    // Subclasses read the binding as a property; null while no view exists.
    @get:JvmName("bindingProperty")
    @set:JvmName("bindingPropertySet")
    protected var binding: VB? = null

    protected fun withBinding(block: VB.() -> Unit) {
        getBinding()?.block()
    }

    // Subclasses also run a block on the binding as binding { ... }.
    protected fun binding(block: VB.() -> Unit) = withBinding(block)

    protected fun doWithBinding(block: VB.() -> Unit) = withBinding(block)

    protected open fun getBinding() = binding

    // Subclasses read the binding under this name as well.
    protected fun getBindingOrNull(): VB? = getBinding()

    protected open fun setBinding(binding: VB?) {
        this.binding = binding
    }

    abstract fun createBinding(): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The event is tracked before inflation, so it is recorded even when creating the binding
        // fails.
        DelegatingActionTracker.logAction("base_create_dialogue", Bundle(), getScreenName())

        return try {
            createBinding().also {
                setBinding(it)
            }.root
        } catch (e: Exception) {
            // Failures are logged and then rethrown, so the fragment still fails as before.
            FdLog.logThrowable("BaseMoxyDialogFragment", e)
            throw e
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /** Runs once the view and its binding exist. */
    open fun initView() = Unit

    override fun onDestroyView() {
        // Cleared before super so the binding never outlives the view; after this, withBinding
        // does nothing.
        setBinding(null)
        super.onDestroyView()
    }

    companion object
}
