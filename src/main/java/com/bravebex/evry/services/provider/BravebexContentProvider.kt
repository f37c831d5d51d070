/*
 * Exposes the app's auth token and search engine type to other apps through ContentProvider.call.
 * Each call is routed by method name to a private reader, which takes a data source from the
 * application's injector and wraps the value in a Bundle under the companion keys. The token is
 * returned only when isCallerTrusted holds; otherwise a SecurityException is thrown. The search
 * type is returned to any caller. Both readers turn a missing injector, data source or value, or
 * any thrown exception, into an empty string.
 */
package com.bravebex.evry.services.provider

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.infrastructure.FdLog
import app.di.InjectorHolder
import injection.Injector
import di.getInstance
import app.resources.StubContentProvider

/**
 * Класс провайдер разработан для получения текущего токена
 * и поискового движка извне, чтобы другие apk, которые
 * установлены на устройстве и подписаны тем же ключем, что и это приложение,
 * смогли это делать
 */
class BravebexContentProvider : StubContentProvider() {

    private val isCallerTrusted: Boolean
        get() {
            return if ("release".contains("stage")) {
                //для stage сборки не проверяем ключ
                true
            } else {
                // In this branch, a null own package name, calling package or package manager
                // yields false; otherwise the result is whether the two packages' signatures
                // match.
                val ownPackageName = context?.packageName
                val callerPackageName = callingPackage

                val packageManager = context?.packageManager
                ownPackageName != null && callerPackageName != null
                        && packageManager != null
                        && packageManager.checkSignatures(ownPackageName, callerPackageName) ==
                        PackageManager.SIGNATURE_MATCH
            }
        }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return when {
            // isCallerTrusted is evaluated only for the token method. This branch must come before
            // the next one so that the throw reaches only callers that failed the check.
            method == METHOD_GET_TOKEN && isCallerTrusted -> bundleOf(
                AUTH_TOKEN_BUNDLE_KEY to getToken()
            )
            method == METHOD_GET_TOKEN -> throw SecurityException("Access don't permitted")
            method == GET_SEARCH_TYPE_BUNDLE_KEY -> bundleOf(
                SEARCH_TYPE_BUNDLE_KEY to getSearchEngine()
            )
            else -> super.call(method, arg, extras)
        }
    }

    /**
     * Null when there is no context or the application does not implement InjectorHolder.
     */
    private fun getInjector(): Injector? {
        return (context?.applicationContext as? InjectorHolder)?.injector
    }

    private fun getSearchEngine(): String {
        return try {
            getInjector()?.getInstance(SettingsLocalDataSource::class)?.searchSettings?.type ?: ""
        } catch (e: Exception) {
            FdLog.logThrowable("BravebexContentProvider", e)
            ""
        }
    }

    private fun getToken(): String {
        return try {
            getInjector()?.getInstance(AuthBravebexLocalDataSource::class)?.readAccessToken() ?: ""
        } catch (e: Exception) {
            FdLog.logThrowable("BravebexContentProvider", e)
            ""
        }
    }

    companion object {
        const val GET_SEARCH_TYPE_BUNDLE_KEY = "getSearchEngine"
        const val SEARCH_TYPE_BUNDLE_KEY = "result"

        const val METHOD_GET_TOKEN = "getToken"
        const val AUTH_TOKEN_BUNDLE_KEY = "token"
    }
}
