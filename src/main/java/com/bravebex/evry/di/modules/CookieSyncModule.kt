package com.bravebex.evry.di.modules

import android.content.Context
import android.webkit.CookieSyncManager
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide

@Module
class CookieSyncModule {

    /**
     * Unscoped, but createInstance returns the process-wide CookieSyncManager and creates it only
     * on the first call.
     */
    @Provide
    fun provideCookieSyncManager(context: Context): CookieSyncManager =
        CookieSyncManager.createInstance(context)
}
