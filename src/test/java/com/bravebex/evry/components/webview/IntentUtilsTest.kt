/*
 * Checks the WebView shouldOverrideUrlLoading extension against the Robolectric shadow's record of
 * the last URL and headers loaded.
 */
package com.bravebex.evry.components.webview

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentUtilsTest {
    private val webView = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun appPagesReloadWithTokenOrRedirectFlagAndOtherPagesLoadAsIs() {
        // With a token provider, the profiles page is reloaded with a Bearer Authorization header.
        assertTrue(webView.shouldOverrideUrlLoading(Uri.parse("https://profiles.example/p/7"), { "token" }) {})
        assertEquals("https://profiles.example/p/7", shadowOf(webView).lastLoadedUrl)
        assertEquals(mapOf("Authorization" to "Bearer token"), shadowOf(webView).lastAdditionalHttpHeaders)

        // A share page is reloaded with redirect=true appended; once the flag is there, the call
        // returns false and leaves the load alone.
        assertTrue(webView.shouldOverrideUrlLoading(Uri.parse("https://share.example/p/7"), null) {})
        assertEquals("https://share.example/p/7?redirect=true", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.shouldOverrideUrlLoading(Uri.parse("https://share.example/p/7?redirect=true"), null) {})

        // Any other host returns false, and the last loaded URL stays the share page.
        assertFalse(webView.shouldOverrideUrlLoading(Uri.parse("https://example.org/"), null) {})
        assertEquals("https://share.example/p/7?redirect=true", shadowOf(webView).lastLoadedUrl)
    }
}
