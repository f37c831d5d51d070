package search

/**
 * A page that filters its list by the query typed in its host's search field.
 */
interface SearchQueryHandler {
    fun onSearchQueryChanged(query: String)
}
