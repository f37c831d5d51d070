/*
 * Sealed row type: every list entry exposes a result type and an id.
 */
package com.bravebex.evry.googlesearch

sealed interface SearchItem {
    val searchResultType: SearchResultType

    val id: Int
}
