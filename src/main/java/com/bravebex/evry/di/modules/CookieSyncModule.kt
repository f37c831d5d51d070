/*
 * Supplies CookieSyncManager from the injected Context; the method has no @Singleton and its
 * binding skips i_2, so each request calls createInstance again.
 */
package com.bravebex.evry.di.modules

import android.content.Context
import android.webkit.CookieSyncManager
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

@Module
class CookieSyncModule : a_2 {

    override fun a(binder: c_2) {
        binder.i(CookieSyncManager::class.java, CookieSyncManagerFactory(this, binder))
    }

    @Provide
    fun provideCookieSyncManager(context: Context): CookieSyncManager =
        CookieSyncManager.createInstance(context)
}
