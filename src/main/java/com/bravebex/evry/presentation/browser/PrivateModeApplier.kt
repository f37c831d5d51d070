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

    /**
     * Both branches set the same set of views, so switching modes overwrites every color the other
     * branch applied.
     */
    override fun invoke(binding: FragmentBrowserBinding) {
        if (isPrivateMode) {
            binding.appBarLayout.setBackgroundColor(
                getColorById(
                    fragment.context,
                    ColorResources.colorAnonymousBackground
                )
            )
            binding.urlViewContainer.background = getDrawableById(
                fragment.context,
                DrawableResources.flat_private_mode_searchview_background
            )
            binding.urlView.setTextColor(
                getColorById(
                    fragment.context,
                    ColorResources.colorPermanentLightGray
                )
            )

            // In private mode one dark color covers the icons, the tab counter text and the
            // separator.
            val colorPermanentDark = getColorById(
                fragment.context,
                ColorResources.colorPermanentDark
            )
            binding.menuButton.setColorFilter(colorPermanentDark)
            binding.tabsButton.setColorFilter(colorPermanentDark)
            binding.counterTabsView.setTextColor(colorPermanentDark)
            binding.readerModeButton.setColorFilter(colorPermanentDark)
            binding.refreshButton.setColorFilter(colorPermanentDark)
            binding.separateView.setBackgroundColor(colorPermanentDark)

        } else {
            binding.appBarLayout.setBackgroundColor(
                getColorById(
                    fragment.context,
                    ColorResources.backgroundTabsAndNavBars
                )
            )
            binding.urlViewContainer.background = getDrawableById(
                fragment.context,
                DrawableResources.flat_searchview_background
            )
            binding.urlView.setTextColor(
                getColorById(
                    fragment.context,
                    ColorResources.textColorPrimary
                )
            )

            // Outside private mode three colors are used: navigation for menu and tabs, tertiary
            // text for reader and refresh, secondary text for the separator.
            val colorIconNavigation = getColorById(
                fragment.context,
                ColorResources.colorIconNavigation
            )
            binding.menuButton.setColorFilter(colorIconNavigation)
            binding.tabsButton.setColorFilter(colorIconNavigation)
            binding.counterTabsView.setTextColor(colorIconNavigation)

            val textColor =getColorById(
                fragment.context,
                ColorResources.textColorTertiary
            )
            binding.readerModeButton.setColorFilter(textColor)
            binding.refreshButton.setColorFilter(textColor)

            binding.separateView.setBackgroundColor(
                getColorById(
                    fragment.context,
                    ColorResources.textColorSecondary
                )
            )
        }
        // Runs in both modes after the toolbar styling, so the container always learns the current
        // mode.
        binding.webViewContainer.setPrivateMode(isPrivateMode)
    }
}
