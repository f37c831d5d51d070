/*
 * Room DAO that looks up intent-handling rules stored against a URL.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.HandleIntentRule
import io.reactivex.Single

@Dao
interface HandleIntentRuleDao : EntityDao<HandleIntentRule> {

    /**
     * Matches url by exact string equality with no prefix or pattern matching, and may return
     * several rules.
     */
    @Query("SELECT * FROM HandleIntentRule WHERE url=:url")
    fun getRulesByUrl(url: String): Single<List<HandleIntentRule>>
}
