/*
 * Fixes the three search row kinds, each with the short id used as its view type.
 */
package com.bravebex.evry.presentation.search2

sealed class SearchItemType(val id: Short) {
    object Query2 : SearchItemType(1)
    object History : SearchItemType(2)
    object Suggestion2 : SearchItemType(3)
}
