/*
 * Picks the social sections whose domain pattern matches the domain of a widget page's URL.
 */
package app.feed

import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.flat.utils.UrlUtils

/**
 * The result keeps this list's order, whatever the page.
 */
private val SECTIONS: List<SocialSection> = listOf(
    SocialSection.YoutubeHome,
    SocialSection.TwitterFeed,
    SocialSection.FacebookFeed,
    SocialSection.InstagramFeed,
)

fun WidgetPage.findSocialSections(): List<SocialSection> {
    val widgetDomain = UrlUtils.getDomain(
        url,
        true
    )

    return SECTIONS.filter { section ->
        section.domain.containsMatchIn(widgetDomain)
    }
}
