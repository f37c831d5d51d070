/*
 * Checks UrlUtils' string helpers: host and domain extraction, recognizing and normalizing typed
 * addresses, resolving relative paths and reading query parameters.
 */
package com.bravebex.flat.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlUtilsTest {

    @Test
    fun hostsAndDomains() {
        assertEquals("example.com", UrlUtils.getDomain("https://www.Example.com/a?b=1", true))
        assertEquals("www.example.com", UrlUtils.getHost("www.example.com/path"))
        assertEquals("", UrlUtils.getHost(""))
        assertTrue(UrlUtils.isSameDomain("https://m.example.com/x", "example.com"))
        // A subdomain matches its domain, but a host that merely ends in the same letters does
        // not.
        assertFalse(UrlUtils.isSameDomain("https://notexample.com", "example.com"))
        assertTrue(UrlUtils.isSameHost("http://www.example.com/a", "https://example.com/b"))
        // areSame ignores the scheme, a leading www and a trailing slash.
        assertTrue(UrlUtils.areSame("https://www.example.com/", "http://example.com"))
    }

    @Test
    fun typedAddressesAndSchemes() {
        assertTrue(UrlUtils.isUrl("example.com"))
        assertTrue(UrlUtils.isUrl("https://example.com/a"))
        assertFalse(UrlUtils.isUrl("how to cook"))
        assertTrue(UrlUtils.isUrlWithoutScheme("news.example.org/today"))
        assertFalse(UrlUtils.isUrlWithoutScheme("https://example.org"))
        // normalizeUrl trims the spaces and adds the http scheme to a bare address, leaving https
        // and about: addresses as they are.
        assertEquals("http://example.com/a", UrlUtils.normalizeUrl(" example.com/a "))
        assertEquals("https://example.com", UrlUtils.normalizeUrl("https://example.com"))
        assertEquals("about:blank", UrlUtils.normalizeUrl("about:blank"))
        assertTrue(UrlUtils.isWebUrl("https://example.com"))
        assertFalse(UrlUtils.isWebUrl("file:///sdcard/a.html"))
        assertTrue(UrlUtils.isAppSchemeUrl("intent://scan/#Intent;scheme=zxing;end"))
        assertFalse(UrlUtils.isAppSchemeUrl("https://example.com"))
        assertTrue(UrlUtils.isBlankPage("about:blank"))
        // The extension check ignores case, since ".MP4" counts as video.
        assertTrue(UrlUtils.isVideoUrl("https://cdn.example.com/v/clip.MP4"))
    }

    @Test
    fun resolvingAndQueries() {
        assertEquals("https://www.google.com/url?q=1", UrlUtils.resolveUrl("https://www.google.com", "/url?q=1"))
        // The schemeless base gets the http scheme, and "../c" taken from the path /a/b climbs to
        // the root, giving /c.
        assertEquals("http://example.com/c", UrlUtils.resolveRelativeUrl("example.com/a/b", "../c"))
        assertEquals("https://x.org", UrlUtils.getQueryParameter("https://g.com/url?url=https%3A%2F%2Fx.org", "url"))
        // A missing parameter gives an empty string rather than null; a present one comes back
        // percent-decoded, as the line above shows.
        assertEquals("", UrlUtils.getQueryParameter("https://g.com/", "url"))
        // The display form drops the scheme, the www and the trailing slash.
        assertEquals("example.com/a", UrlUtils.getDisplayUrl("https://www.example.com/a/", true))
    }
}
