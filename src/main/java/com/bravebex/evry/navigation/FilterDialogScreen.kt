/*
 * Dialog screen that passes a result code and an array of item strings to the filter fragment.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.comments.datefilter.FilterDialogFragment

class FilterDialogScreen(
    resultCode: String,
    items: Array<String>
) : FragmentScreen(
    key = "FilterDialogFragment",
    fragmentCreator = { FilterDialogFragment.newInstance(resultCode, items) }
)

/**
 * FilterScreenParams is an alias for this same class, constructed with the same two arguments.
 */
typealias FilterScreenParams = FilterDialogScreen
