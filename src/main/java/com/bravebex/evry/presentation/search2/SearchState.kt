/*
 * Names the eleven screen states of the search view as singletons that carry no data, so states
 * are compared by identity.
 */
package com.bravebex.evry.presentation.search2

sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    object Results : SearchState()
    object Empty : SearchState()
    object Error : SearchState()
    object Offline : SearchState()
    object People : SearchState()
    object Feeds : SearchState()
    object Spaces : SearchState()
    object AiSearch : SearchState()
    object BravebexSearch : SearchState()
}
