/*
 * Two visibility flags, one for the bottom block and one for the stuck banner.
 */
package app.feed

data class AdsFreeDomainResult(
    val bottomBlockVisible: Boolean,
    val stuckBannerVisible: Boolean
)
