/*
 * One selectable summary category with its subcategory ids, title and selection flag.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout

data class CategoryOption(
    val category: String,
    val subcategories: List<String>,
    val titleRes: String,
    val isSelected: Boolean,
)
