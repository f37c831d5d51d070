/*
 * Supplies one PreferencesProvider to the Lightsaber graph as a singleton. It is backed by a
 * private SharedPreferences file whose name is built from the app package name.
 */
package com.bravebex.chat.di

import android.content.Context
import android.content.SharedPreferences
import com.bravebex.chat.local.util.PreferencesProvider
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import javax.inject.Singleton

@Module
class ChatModule(val context: Context) {
    @Provide
    @Singleton
    fun createSharedPreferencesProvider(): PreferencesProvider {
        return object : PreferencesProvider {
            /**
             * The file is opened on the first get() call, and that same instance is returned on
             * later calls.
             */
            private val sharedPreferences by lazy {
                context.getSharedPreferences("${context.packageName}_preference_chat", Context.MODE_PRIVATE)
            }

            override fun get(): SharedPreferences {
                return sharedPreferences
            }
        }
    }
}
