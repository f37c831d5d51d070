/*
 * Pairs a domain regex and a path regex with a stuck-banner visibility flag.
 */
package app.feed

data class AdsFreeDomainPattern(
    val domain: Regex,
    val path: Regex,
    val stuckBannerVisible: Boolean
)
