/*
 * Reads stored suggestions for one search engine type, latest update first: either all of them or
 * those whose text contains a query.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.Suggestion
import io.reactivex.Single

@Dao
interface SuggestionDao : EntityDao<Suggestion> {

    @Query("SELECT * FROM Suggestion WHERE engineType = :searchEngineType ORDER BY updatedAt DESC")
    fun getSuggestionsByEngine(searchEngineType: String): Single<List<Suggestion>?>

    /**
     * The query is wrapped in '%' for a substring match. Any '%' or '_' inside it acts as a
     * wildcard, and an empty query returns every row for that engine.
     */
    @Query("SELECT * FROM Suggestion WHERE text like '%' || :query || '%' AND engineType = :searchEngineType ORDER BY updatedAt DESC")
    fun searchSuggestions(
        query: String,
        searchEngineType: String
    ): Single<List<Suggestion>?>
}
