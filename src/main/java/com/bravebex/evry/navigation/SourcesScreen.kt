/*
 * Screen for sources of one category, given a title and a category id, forwarded in that order to
 * SourcesFragment.create.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.bycategory.SourcesFragment

class SourcesScreen(
    title: String,
    categoryId: String
) : FragmentScreen(
    "SourcesFragment",
    { SourcesFragment.create(title, categoryId) }
)
