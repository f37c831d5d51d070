/*
 * Binds a row of panel buttons into two TabLayouts held by a MenuPanelBinding. bindPages splits
 * the buttons into groups of five, and populateTabs either rebinds the existing tab views or
 * rebuilds the tabs. bindButton then styles each tab's custom view from its PanelButton and
 * attaches the click callback. Each custom view holds four child views looked up by id. The
 * profile button also hosts an ImagePanelButtonView that loads its own image.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.google.android.material.tabs.TabLayout
import app.ui.binding.MenuPanelBinding

class PanelButtonViewHolder(private val binding: MenuPanelBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    private fun populateTabs(
        context: Context,
        buttons: List<PanelButton>,
        tabLayout: TabLayout,
        onButtonClickListener: (PanelButton) -> Unit
    ) {
        if (buttons.isNotEmpty()) {
            // When the tab count already matches, the existing custom views are rebound in place
            // rather than recreated. A tab without a custom view is skipped.
            if (tabLayout.tabCount == buttons.size) {
                buttons.forEachIndexed { i, button ->
                    tabLayout
                        .getTabAt(i)
                        ?.let { tab ->
                            val view = tab.customView
                            if (view != null) {
                                view.setLayoutParams(LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                ))

                                bindButton(view, button, onButtonClickListener)
                            }
                        }
                }
            } else {
                // A count mismatch clears every tab and inflates fresh custom views, one per
                // button, in list order, so tab i always holds button i.
                tabLayout.removeAllTabs()
                tabLayout.showView()
                buttons
                    // every button is kept
                    .filter { button -> button.type.let { true } }
                    .forEach { button ->
                        val tab = tabLayout.newTab()
                        // The view is inflated without a parent, so its layout params are set
                        // explicitly right after.
                        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_panel_button, null)
                        view.setLayoutParams(LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ))

                        bindButton(view, button, onButtonClickListener)

                        tab.customView = view
                        tabLayout.addTab(tab)
                    }
            }
        } else {
            // An empty group clears the layout and hides it.
            tabLayout.removeAllTabs()
            tabLayout.hideView()
        }
    }

    private fun bindButton(view: View, button: PanelButton, onButtonClickListener: (PanelButton) -> Unit) {
        view.setEnabled(button.enabled)
        view.setClickable(button.enabled)

        // Each lookup uses !!, so the inflated layout must contain all four ids or binding throws.
        val backgroundImage: ImageView = view.findViewById(ViewIds.backgroundImageView)!!
        val iconImage: ImageView = view.findViewById(ViewIds.itemIconImageView)!!
        val imagePanelButton: ImagePanelButtonView = view.findViewById(ViewIds.imagePanelButtonView)!!
        val titleText: TextView = view.findViewById(ViewIds.itemTitleTextView)!!

        // The view id comes from the item type, so every tab view is tagged with its menu item,
        // EmptyItem included.
        view.id = button.type.id

        // EmptyItem gets only the enabled state and id. No images, title or click listener are set
        // for it.
        if (button.type != MenuPanelItem.EmptyItem) {
            val backgroundResId = button.type.backgroundResId
            // The flag is true for every background except background_secondary_item, so the icon
            // tints below apply only to that background.
            val isMonochromeIcon = backgroundResId != DrawableResources.background_secondary_item

            backgroundImage.setImageResource(backgroundResId)
            // A disabled button always uses the primary icon and title in the inactive color,
            // whatever its action state.
            if (!button.enabled) {
                iconImage.setImageResource(button.type.primaryIconResId)

                titleText.text = view.context.getString(button.type.primaryTitleResId)

                val itemColor = view.context.getColorById(ColorResources.colorInactiveIconNavigation)

                if (!isMonochromeIcon) {
                    iconImage.setColorFilter(itemColor)
                }

                titleText.setTextColor(itemColor)
            } else if (button.actionState == PanelButtonActionState.SECONDARY) {
                // The secondary and tertiary branches tint only the icon. The title uses the
                // tertiary text color.
                iconImage.setImageResource(button.type.secondaryIconResId)

                titleText.text = view.context.getString(button.type.secondaryTitleResId)
                titleText.setTextColor(view.context.getColorById(ColorResources.textColorTertiary))

                if (!isMonochromeIcon) {
                    // Private mode uses its accent color, dark mode and find-on-page use the
                    // tertiary text color, and every other type uses the app accent.
                    val itemColor = when (button.type) {
                        is MenuPanelItem.PrivateModeItem ->
                            view.context.getColorById(ColorResources.colorPrivateModeAccent)
                        is MenuPanelItem.DarkModeItem, is MenuPanelItem.FindOnPageItem ->
                            view.context.getColorById(ColorResources.textColorTertiary)
                        else ->
                            view.context.getColorById(ColorResources.colorAccent)
                    }
                    iconImage.setColorFilter(itemColor)
                }
            } else if (button.actionState == PanelButtonActionState.TERTIARY) {
                iconImage.setImageResource(button.type.tertiaryIconResId)

                titleText.text = view.context.getString(button.type.tertiaryTitleResId)
                titleText.setTextColor(view.context.getColorById(ColorResources.textColorTertiary))

                if (!isMonochromeIcon) {
                    val itemColor = when (button.type) {
                        is MenuPanelItem.PrivateModeItem ->
                            view.context.getColorById(ColorResources.colorPrivateModeAccent)
                        is MenuPanelItem.DarkModeItem, is MenuPanelItem.FindOnPageItem ->
                            view.context.getColorById(ColorResources.textColorTertiary)
                        else ->
                            view.context.getColorById(ColorResources.colorAccent)
                    }
                    iconImage.setColorFilter(itemColor)
                }
            } else {
                // PRIMARY ends up here: the primary icon and title, with the title always in the
                // tertiary text color.
                iconImage.setImageResource(button.type.primaryIconResId)

                titleText.text = view.context.getString(button.type.primaryTitleResId)

                val itemColor = view.context.getColorById(ColorResources.textColorTertiary)

                if (!isMonochromeIcon) {
                    iconImage.setColorFilter(itemColor)
                }

                titleText.setTextColor(itemColor)
            }

            // Only the profile button shows the image overlay and asks it to load, and its title
            // is capped at one line. Other buttons hide the overlay and allow two lines.
            if (button.type is MenuPanelItem.ProfileItem) {
                imagePanelButton.showView()
                imagePanelButton.loadImageType(MenuPanelItem.ProfileItem.type)
                titleText.setMaxLines(1)

            } else {
                imagePanelButton.hideView()
                titleText.setMaxLines(2)
            }

            // The listener receives the PanelButton captured at bind time, so each rebind replaces
            // it with the current button.
            view.setOnClickListener { _ -> onButtonClickListener(button) }
        }
    }

    fun bindPages(items: List<PanelButton>, onButtonClickListener: (PanelButton) -> Unit) {
        // Buttons are split into groups of five. The first group fills the top tabs and later
        // groups the bottom tabs; for example, 7 buttons give 5 on top and 2 below.
        items.chunked(5).forEachIndexed { i, buttons ->
            val context = itemView.context
            val tabLayout = if (i == 0) binding.topPanelTabLayout else binding.bottomPanelTabLayout
            populateTabs(
                context,
                buttons,
                tabLayout,
                onButtonClickListener
            )
        }
    }
}
