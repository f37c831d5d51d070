/*
 * Links a subcategory id to a resource id; type defaults to Subcategory.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.adapter

data class SubcategoryItem(
    val subcategoryId: String,
    val resourceId: String,
    val type: DailySummaryType = DailySummaryType.Subcategory,
)
