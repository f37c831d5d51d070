/*
 * Tags daily summary entries with a Short code that Gson serializes under "type"; Subcategory
 * carries 101.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.adapter

import com.google.gson.annotations.SerializedName

sealed class DailySummaryType(@SerializedName("type") private val type: Short) {

  companion object

  data object Subcategory : DailySummaryType(type = 101)
}
