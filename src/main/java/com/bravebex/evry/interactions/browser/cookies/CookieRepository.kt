/*
 * Keeps host-to-cookie strings, nulls included, in an in-memory map that lasts only as long as
 * this instance.
 */
package com.bravebex.evry.interactions.browser.cookies

class CookieRepository {

    private val cookies = mutableMapOf<String, String?>()

    fun getCookie(url: String): String? = cookies[url]

    fun putCookie(host: String, cookie: String?) {
        if (host.isNotEmpty()) {
            cookies[host] = cookie
        }
    }

    /**
     * A live view that changes as the map changes.
     */
    val hosts: Set<String> get() = cookies.keys

    fun clear() = cookies.clear()
}
