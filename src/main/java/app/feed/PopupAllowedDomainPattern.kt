/*
 * Wraps a single domain regex and, unlike the other patterns, has no path regex.
 */
package app.feed

data class PopupAllowedDomainPattern(
    val domain: Regex
)
