package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.sources.bycategory.SourcesFragment

/**
 * title and categoryId are both required and are forwarded in that order.
 */
class SourcesScreen(
    title: String,
    categoryId: String
) : c_2(
    "SourcesFragment",
    { SourcesFragment.newInstance(title, categoryId) }
)
