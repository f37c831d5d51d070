/*
 * Base activity that logs an action when it is created and destroyed, and inflates a layout that
 * subclasses can replace by overriding layoutResId.
 */
package com.bravebex.evry.activities

import app.analytics.DelegatingActionTracker
import android.os.Bundle
import com.bravebex.evry.R
import app.di.MutableInjectorHolder
import injection.Injector
import registry.BaseMvpActivity
import resources.ResourcesHolder

abstract class BaseActivity : BaseMvpActivity(), MutableInjectorHolder,
    ResourcesHolder {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    override lateinit var injector: Injector

    protected open val layoutResId: Int = R.layout.activity_base

    private var isRecreating = false

    fun setRecreating(isRecreating: Boolean) {
        this.isRecreating = isRecreating
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so the action is recorded even if base setup fails
        // afterwards.
        DelegatingActionTracker.logAction("base_create_activity", screen = screenName)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, and reads layoutResId through its open getter, so a subclass
        // override is used.
        setContentView(layoutResId)
    }

    protected override fun onDestroy() {
        DelegatingActionTracker.logAction("base_destroy_activity", screen = screenName)
        super.onDestroy()
    }

}
