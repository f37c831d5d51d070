/*
 * Fixed set of social sections, each tying together an id, a domain pattern, a title string
 * resource, a URL to crawl and a crawler schema string.
 */
package app.feed

import androidx.annotation.StringRes
import com.bravebex.evry.StringResourceIds

/**
 * domain ends in $, so it only matches at the end of a domain string; for example,
 * "m.facebook.com" matches FacebookFeed. crawlerSchema holds a JSON array with one name.
 */
sealed class SocialSection(
    val id: String,
    val domain: Regex,
    @StringRes val titleRes: Int,
    val crawlingUrl: String,
    val crawlerSchema: String
) {
    object FacebookFeed : SocialSection(
        "facebookFeed",
        Regex("facebook.com$"),
        StringResourceIds.flat_social_section_facebook_essentials_title,
        "https://m.facebook.com/home.php",
        "[\"facebook-feed\"]"
    )

    object InstagramFeed : SocialSection(
        "instagramFeed",
        Regex("instagram.com$"),
        StringResourceIds.flat_social_section_instagram_essentials_title,
        "https://www.instagram.com/",
        "[\"instagram-feed\"]",
    )

    object TwitterFeed : SocialSection(
        "twitterFeed",
        Regex("twitter.com$"),
        StringResourceIds.flat_social_section_twitter_essentials_title,
        "https://mobile.twitter.com/home",
        "[\"twitter-feed\"]",
    )

    object YoutubeHome : SocialSection(
        "youtubeHome",
        Regex("youtube.com$"),
        StringResourceIds.flat_social_section_youtube_essentials_title,
        "https://m.youtube.com",
        "[\"youtube-feed\"]",
    )
}
