/*
 * Provides empty default implementations of every Application.ActivityLifecycleCallbacks method,
 * so an implementer overrides only the lifecycle events it reacts to.
 */
package com.bravebex.evry.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * The bundle is non-null here, unlike the nullable savedInstanceState passed to
     * onActivityCreated.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
