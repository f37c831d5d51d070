/*
 * Base dialog fragment that logs its view's creation and destruction through
 * DelegatingActionTracker and reports screen time for each start-to-stop span. It also hands
 * subclasses injectors from the hosting activity or the application. Its disposableLazy properties
 * share one ResettableLazyScope, which is disposed on each onDestroyView and restored on each
 * onViewCreated.
 */
package com.bravebex.evry.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import app.analytics.DelegatingActionTracker
import kotlin.properties.ReadOnlyProperty
import injection.Injector
import app.di.InjectorHolder
import app.di.MutableInjectorHolder
import registry.MvpDialogFragment
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.utils.ResettableLazyScope

abstract class MoxyDialogFragment : MvpDialogFragment(), InjectorHolder {
    /**
     * Reset in onStart, so each onStop reports only the time since the latest start.
     */
    private var startTime = System.currentTimeMillis()

    @CallSuper
    protected open fun disposeManagerIfEnabled() {
        // The flag stays false until disposableLazy is first called, so this avoids creating the
        // manager just to dispose it.
        if (disposablesEnabled) {
            disposableManager.dispose()
        }
    }

    /**
     * Throws if the fragment is detached or its activity is not a MutableInjectorHolder.
     */
    @get:JvmName("activityInjectorProperty")
    protected val activityInjector: Injector
        get() = (activity as MutableInjectorHolder).injector

    protected fun getActivityInjector(): Injector = activityInjector

    /**
     * getInjector, getScope, getPresenterProvider and scope all resolve to the activity injector
     * and throw in the same cases.
     */
    override fun getInjector(): Injector = activityInjector

    protected fun presenterScope(): Injector = activityInjector

    // Subclasses read the presenter injector under these names as well.
    @get:JvmName("scopeProperty")
    protected val scope: Injector
        get() = presenterScope()

    protected fun getScope(): Injector = presenterScope()

    protected fun getPresenterProvider(): Injector = presenterScope()

    protected val appInjector: Injector
        get() = (context.applicationContext as InjectorHolder).injector

    private val disposableManager by lazy {
        // Set inside the initializer, so the flag turns true exactly when the manager first
        // exists.
        disposablesEnabled = true
        ResettableLazyScope()
    }

    // Set once the disposable manager has been created, so it is only touched when in use.
    private var disposablesEnabled = false

    protected fun <T> disposableLazy(initializer: () -> T): ReadOnlyProperty<Any?, T> =
        disposableManager.resettableLazy(initializer)

    /**
     * Casting a null context throws, so this fails rather than returning null when the fragment is
     * detached.
     */
    override fun getContext(): Context = super.getContext() as Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DelegatingActionTracker.logAction("base_create_dialogue", Bundle(), getScreenName())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        DelegatingActionTracker.logAction("base_destroy_dialogue", Bundle(), getScreenName())
        disposeManagerIfEnabled()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        DelegatingActionTracker.trackScreenTime(
            screen = getScreenName(),
            startTime = startTime,
            endTime = System.currentTimeMillis()
        )
        super.onStop()
    }

    open fun showToastFromResource(@StringRes resourceId: Int) {
        val message: String = getString(resourceId)
        showToast(message)
    }

    /**
     * showToastFromResource routes through here, so overriding this changes both toast paths.
     */
    open fun showToast(message: String) {
        context.showToastText(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (disposablesEnabled) {
            disposableManager.restore()
        }
    }
}
