/*
 * Once registered as activity lifecycle callbacks, pushes the injector of an Application that
 * implements InjectorHolder into each newly created activity implementing MutableInjectorHolder;
 * all other callbacks are no-ops.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Gives each created activity that holds an injector the application's injector. */
class EnrichableLifecycleCallbacks(private val application: Application) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MutableInjectorHolder) {
            // The cast throws ClassCastException when the application passed in does not implement
            // InjectorHolder.
            activity.injector = (application as InjectorHolder).injector
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
