/*
 * Recolors the browser's top bar for private or normal mode, then passes the same flag to the web
 * view container. Each branch sets the app bar background, the URL field's background drawable and
 * text color, the tint of the menu, tabs, reader-mode and refresh buttons, the tab counter's text
 * color and the separator color. Both branches set the same views, so switching from private back
 * to normal restores every view that private mode changed.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById

internal class PrivateModeApplier(
    private val isPrivateMode: Boolean,
    private val fragment: BrowserFragment
): ((FragmentBrowserBinding) -> Unit) {

    override fun invoke(binding: FragmentBrowserBinding) {
        if (isPrivateMode) {
            binding.appBarLayout.setBackgroundColor(
                fragment.context.getColorById(ColorResources.colorAnonymousBackground)
            )
            binding.urlViewContainer.background = fragment.context.getDrawableById(DrawableResources.flat_private_mode_searchview_background)
            binding.urlView.setTextColor(
                fragment.context.getColorById(ColorResources.colorPermanentLightGray)
            )

            // Private mode uses this one dark color for all the icons, the counter and the
            // separator.
            val colorPermanentDark = fragment.context.getColorById(ColorResources.colorPermanentDark)
            binding.menuButton.setColorFilter(colorPermanentDark)
            binding.tabsButton.setColorFilter(colorPermanentDark)
            binding.counterTabsView.setTextColor(colorPermanentDark)
            binding.readerModeButton.setColorFilter(colorPermanentDark)
            binding.refreshButton.setColorFilter(colorPermanentDark)
            binding.separateView.setBackgroundColor(colorPermanentDark)

        } else {
            binding.appBarLayout.setBackgroundColor(
                fragment.context.getColorById(ColorResources.backgroundTabsAndNavBars)
            )
            binding.urlViewContainer.background = fragment.context.getDrawableById(DrawableResources.flat_searchview_background)
            binding.urlView.setTextColor(
                fragment.context.getColorById(ColorResources.textColorPrimary)
            )

            // Normal mode uses several colors: the navigation icons and the counter share this
            // one, reader mode and refresh use the tertiary text color, and the separator uses the
            // secondary text color.
            val colorIconNavigation = fragment.context.getColorById(ColorResources.colorIconNavigation)
            binding.menuButton.setColorFilter(colorIconNavigation)
            binding.tabsButton.setColorFilter(colorIconNavigation)
            binding.counterTabsView.setTextColor(colorIconNavigation)

            val textColor =fragment.context.getColorById(ColorResources.textColorTertiary)
            binding.readerModeButton.setColorFilter(textColor)
            binding.refreshButton.setColorFilter(textColor)

            binding.separateView.setBackgroundColor(
                fragment.context.getColorById(ColorResources.textColorSecondary)
            )
        }
        // This runs after either branch, so the web view container always gets the current flag.
        binding.webViewContainer.setPrivateMode(isPrivateMode)
    }
}
