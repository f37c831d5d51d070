/*
 * Defines the banner ad variants, each carrying a fixed type string.
 */
package ads

sealed class AdType(private val type: String) {
    companion object
    object MaxBannerLargeAd : AdType("TYPE_MAX_BANNER_LARGE_AD")
    object MaxBannerSmallAd : AdType("TYPE_MAX_BANNER_SMALL_AD")
}
