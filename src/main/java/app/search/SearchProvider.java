/*
 * Declares one search operation that returns a list of SearchResult for a query and a prev value.
 */
package app.search;

import com.bravebex.evry.googlesearch.SearchResult;

import java.util.List;

public interface SearchProvider {

    List<SearchResult> search(String query, String prev);
}
