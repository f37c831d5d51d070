/*
 * Signals that Google answered with a captcha demand, keeping the failed request URL.
 */
package com.bravebex.evry.googlesearch

class GoogleCaptchaException(
    val url: String = ""
) : Exception() {
    override val message: String
        get() {
            return "Google detected our requests. Need to input captcha"
        }
}
