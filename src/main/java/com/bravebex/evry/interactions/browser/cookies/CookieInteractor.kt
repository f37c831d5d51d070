/*
 * Wraps the platform CookieManager singleton to wipe every cookie, to record one cookie string per
 * host in CookieRepository, and to expire the cookies of the hosts recorded there. saveCookie
 * fills the repository. clearSavedCookies then walks its hosts, expires each host's cookies and
 * empties it. So clearing affects only hosts saved since the last clear.
 */
package com.bravebex.evry.interactions.browser.cookies

import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable

class CookieInteractor(
        private val cookieSyncManager: CookieSyncManager,
        private val cookieRepository: CookieRepository
) {

    fun cleanAllCookies(): Completable {
        return fromCallable2 {
            getCookieManager().removeAllCookies(null)
            // flush comes after the removal so that CookieManager persists the emptied store.
            getCookieManager().flush()
        }
    }

    // Expires every cookie of the url by resetting it with a negative max age
    private fun deleteCookies(url: String) {
        getCookieManager()
                .getCookie(url)
                ?.split(";")
                ?.map(String::trim)
                ?.forEach { cookie ->
                    val rule = cookie.substringBefore('=') + "=; Max-Age=-1"
                    getCookieManager().setCookie(url, rule, null)
                }
    }

    private fun getCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }

    fun clearSavedCookies() {
        cookieRepository.hosts.forEach { host ->
            deleteCookies(UrlUtils.toSafeUrl(host))
        }
        // The repository is emptied only after the loop, because hosts is a live view of the map
        // keys and must not change while it is being iterated.
        cookieRepository.clear()
    }

    fun saveCookie(url: String) {
        UrlUtils.host(url).apply {
            // Only the first cookie seen for a host is kept, and later calls just log a skip. A
            // host stored with a null cookie counts as missing and is read again.
            if (cookieRepository.getCookie(this) == null) {
                val cookie = getCookieManager().getCookie(this)
                FdLog.debug(LOG_TAG, "saveCookie: $this => $cookie")
                cookieRepository.putCookie(this, cookie)
            } else {
                FdLog.debug(LOG_TAG, "saveCookie skip: $this")
            }
        }
    }

    companion object {
        private const val LOG_TAG = "CookieInteractor"
    }
}
