/*
 * A contract for passing a new search query to whatever implements it.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

interface SearchQueryListener {
    fun search(query: String)
}
