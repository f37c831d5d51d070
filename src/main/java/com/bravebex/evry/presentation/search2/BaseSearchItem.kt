/*
 * Models a search result entry: a sealed base holding id, text, url, type and optional paramId,
 * implemented by the SearchItem data class.
 */
package com.bravebex.evry.presentation.search2

sealed class BaseSearchItem(
    open val id: Long,
    open val text: String,
    open val url: String,
    open val type: SearchItemType,
    open val paramId: String?
) {

    /**
     * paramId defaults to null, so callers may leave it out when building an item.
     */
    data class SearchItem(
        override val id: Long,
        override val text: String,
        override val url: String,
        override val type: SearchItemType,
        override val paramId: String? = null
    ): BaseSearchItem(id, text, url, type, paramId)
}
