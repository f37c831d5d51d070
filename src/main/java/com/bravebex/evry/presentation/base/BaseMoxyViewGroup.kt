/*
 * Ties a custom ViewGroup to a Moxy MvpDelegate and exposes the app injector it finds through its
 * context. The constructor runs initView, which calls onInitialize and then the delegate's
 * onCreate once. Attaching to a window attaches the delegate, and detaching detaches it.
 */
package com.bravebex.evry.presentation.base

import com.arellomobile.mvp.MvpDelegate
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.CallSuper
import injection.Injector
import app.di.MutableInjectorHolder
import app.di.InjectorHolder
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showToastText

abstract class BaseMoxyViewGroup(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs), InjectorHolder {

    private var mvpInitialized = false

    /**
     * The delegate is lazy, so it is built on first use, which is the onCreate call made from the
     * constructor.
     */
    private val mvpDelegate: MvpDelegate<out BaseMoxyViewGroup> by lazy {
        MvpDelegate(this)
    }

    @CallSuper
    protected open fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) {
        onInitialize()

        // The flag ensures onCreate() runs at most once, whether it is reached here or from
        // onAttachedToWindow.
        if (!mvpInitialized) {
            mvpDelegate.onCreate()
            mvpInitialized = true
        }
    }

    open fun onInitialize() = Unit

    /**
     * This block must stay below the field declarations: Kotlin runs initializers in order, so
     * mvpInitialized and mvpDelegate are ready before initView uses them. Because it runs in the
     * base constructor, subclass overrides of initView and onInitialize run before the subclass's
     * own properties are initialized.
     */
    init {
        initView(context, attrs)
    }

    open fun showToastFromResource(resourceId: Int) {
        context.showToastRes(resourceId)
    }

    open fun showToast(message: String) {
        context.showToastText(message)
    }

    protected val appInjector: Injector
        get() {
            // The context must be a MutableInjectorHolder or a ContextWrapper whose base context is
            // one; any other context throws ClassCastException.
            return (context as? MutableInjectorHolder
                ?: (context as ContextWrapper).baseContext as MutableInjectorHolder).injector
        }

    override fun getInjector(): Injector = appInjector

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!mvpInitialized) {
            mvpDelegate.onCreate()
            mvpInitialized = true
        }

        mvpDelegate.onAttach()
    }

    override fun onDetachedFromWindow() {
        // onDetach() runs before super.onDetachedFromWindow.
        mvpDelegate.onDetach()

        super.onDetachedFromWindow()
    }
}
