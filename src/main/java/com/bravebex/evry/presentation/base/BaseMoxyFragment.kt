/*
 * A base fragment that owns a view binding, scopes lazy values to the view's lifetime, resolves
 * injectors and reports screen analytics. onCreateView builds the binding through createBinding,
 * and onDestroyView drops it again, so binding helpers only act between those two calls. Values
 * made with disposableLazy live in one ResettableLazyScope. That scope is disposed in
 * onDestroyView and restored in onViewCreated, but only once some lazy has been requested.
 * Injectors come from the hosting activity or the application. Screen time is measured from
 * onStart to onStop and handed to DelegatingActionTracker.
 */
package com.bravebex.evry.presentation.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.analytics.DelegatingActionTracker
import app.di.InjectorHolder
import app.di.MutableInjectorHolder
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.clearFragmentViews
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideKeyboard
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.tintedDrawable
import com.bravebex.evry.utils.ResettableLazyScope
import com.bravebex.infrastructure.FdLog
import injection.Injector
import registry.BaseFragment

abstract class BaseMoxyFragment<VB : ViewBinding> : BaseFragment() ,InjectorHolder, ResourcesAware, BackPressHandler{

    // The tag the screen is known by; screens name their own.
    open val fragmentTag: String
        get() = javaClass.simpleName

    /**
     * Touching this lazy for the first time also sets disposablesEnabled. Checking the flag first
     * lets disposeSubscriptions and onViewCreated skip fragments that never created the scope,
     * instead of building it just to dispose it.
     */
    private val disposableManager: ResettableLazyScope by lazy {
        disposablesEnabled = true
        ResettableLazyScope()
    }
    // Subclasses read the binding as a property; null while no view exists.
    @get:JvmName("bindingProperty")
    protected var binding: VB? = null
    private var disposablesEnabled: Boolean = false

    /**
     * The field starts at construction time and is reset in each onStart, so onStop reports only
     * the latest started interval.
     */
    private var startTime: Long = System.currentTimeMillis()

    abstract fun createBinding(): VB

    /**
     * Does nothing when binding is null, that is before onCreateView or after onDestroyView.
     */
    protected fun withBinding(viewBinding: VB.() -> Unit) {
        binding?.let(viewBinding)
    }

    // Subclasses also run a block on the binding as binding { ... }.
    protected fun binding(block: VB.() -> Unit) = withBinding(block)

    /**
     * Overrides must call super, or the lazy scope is never disposed when the view goes away.
     */
    @CallSuper
    protected open fun disposeSubscriptions() {
        if (disposablesEnabled) {
            disposableManager.dispose()
        }
    }

    protected fun <T> disposableLazy(initializer: () -> T) = disposableManager.resettableLazy(initializer)

    // Subclasses use these names for disposableLazy as well.
    protected fun <T> viewLifecycleLazy(initializer: () -> T) = disposableLazy(initializer)

    protected fun <T> disposableLazyWithBinding(initializer: () -> T) = disposableLazy(initializer)

    /**
     * The cast fails when the fragment has no activity or the activity is not a
     * MutableInjectorHolder.
     */
    protected fun getActivityInjector(): Injector {
        return (activity as MutableInjectorHolder).injector
    }

    protected fun presenterScope(): Injector = getActivityInjector()

    // Subclasses read these under their property names as well as the function forms above.
    @get:JvmName("activityInjectorProperty")
    protected val activityInjector: Injector
        get() = getActivityInjector()

    protected val parentActivityInjector: Injector
        get() = getActivityInjector()

    @get:JvmName("scopeProperty")
    protected val scope: Injector
        get() = presenterScope()

    protected fun getScope(): Injector = presenterScope()

    /**
     * Reads the injector from the application context, which must implement InjectorHolder.
     */
    protected val appInjector: Injector
        get() = (context.applicationContext as InjectorHolder).injector

    protected fun requireFragmentActivity(): FragmentActivity {
        return requireActivity()
    }

    protected fun getBinding(): VB? {
        return binding
    }

    // Subclasses read the binding under these names as well.
    protected val viewBinding: VB?
        get() = binding

    protected fun bindingOrNull(): VB? = binding

    /** Runs block on the binding; throws when no view exists. */
    protected fun <R> requireBinding(block: VB.() -> R): R = checkNotNull(binding).block()

    fun resolveColor(id: Int): Int {
        return getContext().getColorById(id)
    }

    open fun showToastFromResource(@StringRes resourceId: Int) {
        getContext().showToastRes(resourceId)
    }

    /**
     * Both steps are skipped when there is no activity or no view. Focus then moves to the
     * fragment's root view.
     */
    protected open fun hideKeyboard() {
        activity?.hideKeyboard()
        view?.requestFocus()
    }

    /**
     * The activity must be an AppCompatActivity or the cast throws. Options menus are enabled and
     * the title is hidden only when a support action bar exists. The up icon is tinted with the
     * toolbar's background tint default color, or with ColorResources.colorIconNavigation when the
     * toolbar has no tint list.
     */
    protected fun setupToolbar(toolbar: Toolbar, needsUpButton: Boolean) {
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.let {
            setHasOptionsMenu(true)

            it.setDisplayShowTitleEnabled(false)
            if (needsUpButton) {
                val color = toolbar.backgroundTintList?.defaultColor
                    ?: getContext().getColorById(ColorResources.colorIconNavigation)
                val indicator: Drawable? = toolbar.navigationIcon?.tintedDrawable(color)
                it.setHomeAsUpIndicator(indicator)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
                it.setHomeButtonEnabled(true)
            }
        }
    }

    open fun showToast(message: String) {
        getContext().showToastText(message)
    }

    /**
     * super.getContext() is null while detached, so this cast throws then instead of returning
     * null.
     */
    override fun getContext(): Context {
        return super.getContext() as Context
    }

    override fun getInjector(): Injector {
        return getActivityInjector()
    }

    /**
     * A failure in createBinding is logged and then rethrown, so view creation still fails as
     * before.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DelegatingActionTracker.logAction("base_create_fragment", Bundle(), getScreenName())
        return try {
            binding = createBinding()
            binding?.root
        } catch (e: Exception) {
            FdLog.logThrowable("BaseMoxyFragment", e)
            throw e
        }
    }

    /**
     * The binding is cleared before super runs, so later binding calls become no-ops once the view
     * is gone.
     */
    public override fun onDestroyView() {
        DelegatingActionTracker.logAction("base_destroy_fragment", Bundle(), getScreenName())
        this.clearFragmentViews()
        disposeSubscriptions()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        DelegatingActionTracker.trackScreenTime(getScreenName(), startTime, System.currentTimeMillis())
        super.onStop()
    }

    /**
     * The lazy scope is restored after super, for a view created again after onDestroyView
     * disposed it.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (disposablesEnabled) {
            disposableManager.restore()
        }
    }

    /**
     * By default the fragment answers false.
     */
    override fun onBackPressed() = false

    companion object
}
