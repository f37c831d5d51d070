package com.bravebex.evry.presentation.base

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.arellomobile.mvp.MvpDelegate
import app.di.MutableInjectorHolder
import injection.Injector

/**
 * FrameLayout that hosts Moxy presenters. The content is inflated and the presenters are bound when
 * the layout is inflated, or on the first attach to a window, after every subclass property is
 * initialized; the presenters get this layout as their view while it is attached and are destroyed
 * by clearPresenters.
 */
abstract class MoxyFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.attrs = attrs
    }

    private var attrs: AttributeSet? = null

    private var initialized = false

    private val mvpDelegate: MvpDelegate<MoxyFrameLayout> by lazy { MvpDelegate(this) }

    // The activity holding the injector is the context or the base of a wrapping context.
    @get:JvmName("appInjectorProperty")
    protected val appInjector: Injector
        get() = (context as? MutableInjectorHolder
            ?: (context as ContextWrapper).baseContext as MutableInjectorHolder).injector

    protected fun getAppInjector(): Injector = appInjector

    open fun inflateView() = Unit

    protected open fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) = Unit

    open fun initLayout() = Unit

    /** Runs once the presenters are bound. */
    open fun afterInitLayout() = Unit

    open fun releaseView() {
        removeAllViews()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initialize()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initialize()
        mvpDelegate.onAttach()
    }

    /** Inflates the content and binds the presenters now, when content must be set before the first attach. */
    fun initialize() {
        if (!initialized) {
            initialized = true
            inflateView()
            mvpDelegate.onCreate()
            initView(context, attrs, 0, 0)
            initLayout()
            afterInitLayout()
        }
    }

    override fun onDetachedFromWindow() {
        mvpDelegate.onDetach()
        super.onDetachedFromWindow()
    }

    /** The layout's own teardown, run when its presenters are destroyed. */
    open fun onDestroy() = Unit

    fun clearPresenters() {
        if (initialized) {
            mvpDelegate.onDetach()
            mvpDelegate.onDestroyView()
            mvpDelegate.onDestroy()
            onDestroy()
            releaseView()
            initialized = false
        }
    }
}
