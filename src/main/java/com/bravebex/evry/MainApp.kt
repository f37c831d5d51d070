/*
 * Application entry point that builds one dependency injector on demand, hands it to anything
 * asking for the injector holder, and keeps the app context in the user's chosen locale. The
 * injector and the presenter taken from it are both lazy. onCreate is the first step that forces
 * them, by initializing the presenter.
 */
package com.bravebex.evry

import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDexApplication
import com.bravebex.evry.activities.ActivityLifecycleListener
import com.bravebex.evry.presentation.localesettings.LocaleManager
import app.di.InjectorHolder
import injection.Injector
import injection.InjectorFactory
import app.modules.ApplicationModuleSet

class MainApp : MultiDexApplication(), ActivityLifecycleListener, InjectorHolder {

    /**
     * Lazy, so applicationContext is read only after the base context is attached, not during
     * construction.
     */
    private val appInjector: Injector by lazy {
        InjectorFactory.Builder()
                .build()
                .createInjector(ApplicationModuleSet(applicationContext))
    }

    private val presenter: MainAppPresenter by lazy {
        appInjector.getInstance<MainAppPresenter>(MainAppPresenter::class.java)
    }

    override fun attachBaseContext(baseContext: Context) {
        // Attaches the locale-adjusted context, the first element of what applyUserLocale returns,
        // so resources resolve in the user locale.
        super.attachBaseContext(
            LocaleManager.applyUserLocale(baseContext).first)
    }

    override fun getInjector(): Injector {
        return appInjector
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the user locale after a system change; the returned value is not used here.
        LocaleManager.applyUserLocale(this)
    }

    override fun onCreate() {
        super.onCreate()
        presenter.initialize()
    }

}
