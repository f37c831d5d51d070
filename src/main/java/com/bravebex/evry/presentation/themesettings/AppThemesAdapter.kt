/*
 * Feeds the theme list into a RecyclerView, wrapping each theme with a flag that marks whether it
 * is the current selection. setAppThemes only stores the list. Rows change only when
 * setSelectedTheme receives a new value: it rebuilds the wrappers and assigns items, and the items
 * setter diffs the old list against the new one and dispatches the changes to this adapter. Row
 * clicks reach the constructor's listener through ThemeViewHolder.
 */
package com.bravebex.evry.presentation.themesettings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import app.ui.binding.ThemeItemBinding

class AppThemesAdapter(
    private val onThemeSelectListener: (String) -> Unit
) : HeaderFooterAdapter<AppThemesAdapter.AppThemeWrapper>() {
    data class AppThemeWrapper(
        val item: AppTheme,
        val isSelected: Boolean
    )

    private class AppThemeDiffCallback : ItemDiffCallback<AppThemeWrapper>() {
        override fun areItemsTheSame(
            oldItem: AppThemeWrapper,
            newItem: AppThemeWrapper
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: AppThemeWrapper,
            newItem: AppThemeWrapper
        ): Boolean = oldItem.item.type == newItem.item.type
    }

    private val diffCallback = AppThemeDiffCallback()

    override var items: List<AppThemeWrapper> = emptyList()
        set(value) {
            // The diff is computed before field is replaced, because it needs the old list that
            // items still returns.
            val result = diffCallback.calculateDiff(items, value)
            field = value
            result.dispatchUpdatesTo(this)
        }

    /**
     * Example: with themes light, dark and auto and selectedTheme equal to DARK_THEME, this yields
     * three wrappers, and only the dark one is selected.
     */
    private fun rebuildItems() {
        items = appThemes
            .map {
                AppThemeWrapper(
                    item = it,
                    isSelected = it.type == selectedTheme
                )
            }
    }

    private var appThemes: List<AppTheme> = emptyList()
    private var selectedTheme = ""

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): ThemeViewHolder {
        val binding = ThemeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThemeViewHolder(binding)
    }

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int
    ) {
        (holder as? ThemeViewHolder)?.bind(
            item = items[position],
            onThemeSelectListener = onThemeSelectListener
        )
    }

    fun setAppThemes(appThemes: List<AppTheme>) {
        this.appThemes = appThemes
    }

    fun setSelectedTheme(value: String) {
        // An unchanged value skips the rebuild, so a new list passed to setAppThemes stays hidden
        // until the selection changes.
        if (selectedTheme != value) {
            selectedTheme = value
            rebuildItems()
        }
    }
}
