/*
 * Reads the primary locale from a Resources configuration and maps the default JVM locale to one
 * of eight supported language_country tags. getCurrentLocaleTag passes the default language and
 * country to resolveLocaleTag. That method picks zh_tw for Chinese with Taiwan, otherwise the
 * first supported locale with the same language, and en_us when none matches.
 */
package com.bravebex.evry.utils

import android.annotation.TargetApi
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.model.local.AppBuildType
import java.util.Locale

object LocaleUtils {
    private val enUs = LocaleInfo("en", "us")
    private val zhTw = LocaleInfo("zh", "tw")
    private val deDe = LocaleInfo("de", "de")
    private val frFr = LocaleInfo("fr", "fr")
    private val ptPt = LocaleInfo("pt", "pt")
    private val itIt = LocaleInfo("it", "it")
    private val esEs = LocaleInfo("es", "es")
    private val ruRu = LocaleInfo("ru", "ru")

    private val enTag = "${enUs.language}_${enUs.country}"
    private val zhTag = "${zhTw.language}_${zhTw.country}"
    private val deTag = "${deDe.language}_${deDe.country}"
    private val frTag = "${frFr.language}_${frFr.country}"
    private val ptTag = "${ptPt.language}_${ptPt.country}"
    private val itTag = "${itIt.language}_${itIt.country}"
    private val esTag = "${esEs.language}_${esEs.country}"
    private val ruTag = "${ruRu.language}_${ruRu.country}"

    private val preferredLocales = listOf(enUs, zhTw)
    private val supportedLocales = listOf(enUs, zhTw, deDe, frFr, ptPt, itIt, esEs, ruRu)
    private val supportedLocaleTags = listOf(enTag, zhTag, deTag, frTag, ptTag, itTag, esTag, ruTag)

    private fun resolveLocaleTag(language: String, country: String) =
        if ("wizebrowser" == AppBuildType.FIN_WIZE.key) {
            // This build only distinguishes zh_tw from the default locale
            if ("${language.lowercase()}_${country.lowercase()}" == zhTag) zhTag else enTag
        } else if (language == zhTw.language && country == zhTw.country) {
            zhTag
        } else {
            // Matching is by language alone, so pt with country br gives pt_pt, and zh with cn
            // also gives zh_tw because zhTw is the first zh entry.
            supportedLocales.firstOrNull { it.language == language }
                ?.let { locale ->
                    "${locale.language.lowercase()}_${locale.country.lowercase()}"
                }
                ?: enTag
        }

    @JvmStatic
    fun getLanguage(resources: Resources): String {
        val configuration = resources.configuration
        return getPrimaryLocale(configuration).language
    }

    @JvmStatic
    fun getCountry(resources: Resources): String {
        val configuration = resources.configuration
        return getPrimaryLocale(configuration).country
    }

    /**
     * Takes the first entry of the configuration's locale list, which getLanguage and getCountry
     * read; Configuration.getLocales exists only from API 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun getPrimaryLocale(config: Configuration)
            = config.locales[0]

    fun getCurrentLocaleTag() =
        resolveLocaleTag(Locale.getDefault().lowerLanguageCode, Locale.getDefault().lowerCountryCode)
}
