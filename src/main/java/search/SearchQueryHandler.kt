package search

/**
 * A page that takes the query typed in its host's search field; the host passes each change on.
 */
interface SearchQueryHandler {
    fun onSearchQueryChanged(query: String)
}
