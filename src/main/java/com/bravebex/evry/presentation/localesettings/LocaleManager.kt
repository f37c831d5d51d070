/*
 * Keeps the user's chosen Locale as Gson JSON in private SharedPreferences and applies it to a
 * Context. getLocale falls back to the device's first configured locale when nothing is stored or
 * parsing fails. setLocale saves the locale, sets the JVM default and returns a Context and
 * Configuration built for it; applyUserLocale chains the two.
 */
package com.bravebex.evry.presentation.localesettings

import android.content.Context
import android.content.res.Configuration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlin.LazyThreadSafetyMode

object LocaleManager {
    private const val KEY_LOCALE_PREFERENCE = "KEY_LOCALE_PREFERENCE"
    private const val KEY_USER_LOCALE = "KEY_USER_LOCALE"

    /**
     * Built on first use without synchronization, then reused by later calls.
     */
    private val gson: Gson by lazy(LazyThreadSafetyMode.NONE) { Gson() }

    private fun getSystemLocale(context: Context): Locale {
        return context.resources.configuration.locales[0]!!
    }

    fun applyUserLocale(context: Context): Pair<Context, Configuration> {
        return setLocale(context, getLocale(context))
    }

    fun getLocale(context: Context): Locale {
        val serializedLocale = context.getSharedPreferences(
            KEY_LOCALE_PREFERENCE,
            Context.MODE_PRIVATE
        ).getString(KEY_USER_LOCALE, gson.toJson(getSystemLocale(context)))
        return try {
            // The !! turns a null parse result into an exception, so that case also takes the
            // system-locale fallback.
            gson.fromJson<Locale>(serializedLocale, object : TypeToken<Locale>() {}.type)!!
        } catch (ex: Exception) {
            getSystemLocale(context)
        }
    }

    fun setLocale(context: Context, locale: Locale): Pair<Context, Configuration> {
        val prefs = context.getSharedPreferences(KEY_LOCALE_PREFERENCE, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(KEY_USER_LOCALE, gson.toJson(locale))
        editor.apply()
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration).also {
            it.setLocale(locale)
        }
        context.createConfigurationContext(configuration)
        // The passed context keeps its old resources; only the returned context reflects the new
        // locale.
        return context.createConfigurationContext(configuration) to configuration
    }
}
