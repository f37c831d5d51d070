/*
 * Maps widget pages to tab icons by matching each TabIcon's domain pattern against the domain
 * taken from the page URL. TABS sets the search order, and getIconForWidget and its two aliases
 * return the matching drawable id. hasTabFor, along with isIconOnly, says whether any pattern
 * matches. A FeedDeck that is not a WidgetPage gets no icon.
 */
package app.feed

import androidx.annotation.DrawableRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.flat.utils.UrlUtils

/**
 * Each platform object holds a domain pattern anchored with $, plus a normal and a selected
 * drawable id.
 */
sealed class TabIcon(
    val pattern: Regex,
    @param:DrawableRes val iconId: Int,
    @param:DrawableRes val selectedIconId: Int,
) {
    object YoutubeTab : TabIcon(
        Regex("youtube.com$"),
        DrawableResources.ic_youtube_tab_state_list,
        DrawableResources.ic_youtube_tab_selected,
    )

    object InstagramTab : TabIcon(
        Regex("instagram.com$"),
        DrawableResources.ic_instagram_tab_state_list,
        DrawableResources.ic_instagram_tab_selected,
    )

    object FacebookTab : TabIcon(
        Regex("facebook.com$"),
        DrawableResources.ic_facebook_tab_state_list,
        DrawableResources.ic_facebook_tab_selected,
    )

    object TikTokTab : TabIcon(
        Regex("tiktok.com$"),
        DrawableResources.ic_tiktok_tab_state_list,
        DrawableResources.ic_tiktok_tab_selected,
    )

    object TwitterTab : TabIcon(
        Regex("twitter.com$"),
        DrawableResources.ic_twitter_tab_state_list,
        DrawableResources.ic_twitter_tab_selected,
    )

    object RedditTab : TabIcon(
        Regex("reddit.com$"),
        DrawableResources.ic_reddit_tab_state_list,
        DrawableResources.ic_reddit_tab_selected,
    )

    object PinterestTab : TabIcon(
        Regex("pinterest.com$"),
        DrawableResources.ic_pinterest_tab_state_list,
        DrawableResources.ic_pinterest_tab_selected,
    )

    object TwitchTab : TabIcon(
        Regex("twitch.tv$"),
        DrawableResources.ic_twitch_tab_state_list,
        DrawableResources.ic_twitch_tab_selected,
    )

    object LinkedInTab : TabIcon(
        Regex("linkedin.com$"),
        DrawableResources.ic_linked_in_tab_state_list,
        DrawableResources.ic_linkedin_tab_selected,
    )

    object TumblrTab : TabIcon(
        Regex("tumblr.com$"),
        DrawableResources.ic_tumblr_tab_state_list,
        DrawableResources.ic_tumblr_tab_selected,
    )

    object GoogleNewsTab : TabIcon(
        Regex("news.google.com$"),
        DrawableResources.ic_google_news_tab_state_list,
        DrawableResources.ic_google_news_selected,
    )

    companion object {
        // Order matters because getIconForWidget uses findLast: if a domain matched several
        // patterns, the entry nearer the end would win, so GoogleNewsTab would be picked over
        // InstagramTab.
        private val TABS: List<TabIcon> = listOf(
            InstagramTab,
            YoutubeTab,
            FacebookTab,
            TikTokTab,
            TwitterTab,
            RedditTab,
            PinterestTab,
            TwitchTab,
            LinkedInTab,
            TumblrTab,
            GoogleNewsTab,
        )

        // Returns selectedIconId when isSelected is true and iconId otherwise. It returns null for
        // non-page widgets and for pages whose domain matches no tab, so callers must handle null.
        fun getIconForWidget(widget: FeedDeck, isSelected: Boolean): Int? =
            if (widget !is WidgetPage) {
                null
            } else {
                TABS.findLast { matchesPattern(it.pattern, widget) }?.let { tab ->
                    if (isSelected) {
                        tab.selectedIconId
                    } else {
                        tab.iconId
                    }
                }
            }

        // findIcon and getIconResFor below only delegate to getIconForWidget, so all three always
        // agree.
        fun findIcon(widget: FeedDeck, isSelected: Boolean): Int? = getIconForWidget(widget, isSelected)

        fun getIconResFor(widget: FeedDeck, isSelected: Boolean): Int? = getIconForWidget(widget, isSelected)

        // A page with a tab icon shows the icon alone.
        fun isIconOnly(widget: FeedDeck): Boolean = hasTabFor(widget)

        // True exactly when getIconForWidget would return non-null, since both use the same
        // patterns and the same non-page check.
        fun hasTabFor(widget: FeedDeck): Boolean = if (widget !is WidgetPage) false else TABS.any { tab ->
            matchesPattern(tab.pattern, widget)
        }

        // The domain is recomputed from the URL on every pattern test, so one lookup calls
        // UrlUtils.getDomain once per tab tried, eleven times for a miss.
        private fun matchesPattern(
            pattern: Regex,
            widget: WidgetPage,
        ): Boolean = pattern.containsMatchIn(
            UrlUtils.getDomain(
                widget.url,
                true,
            )
        )
    }
}
