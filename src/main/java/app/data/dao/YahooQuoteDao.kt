/*
 * Room DAO for cached quotes that reads all of them or a chosen set of symbols once.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import io.reactivex.Single

@Dao
interface YahooQuoteDao : EntityDao<YahooQuoteNet> {

    @Query("SELECT * FROM YahooQuoteNet")
    fun getAllQuotes(): Single<List<YahooQuoteNet>>

    /**
     * Room expands tickets into the IN list. Symbols with no stored quote are absent from the
     * result, and an empty list returns no rows.
     */
    @Query("SELECT * FROM YahooQuoteNet WHERE symbol IN (:tickets)")
    fun getQuotesBySymbols(tickets: List<String>): Single<List<YahooQuoteNet>>
}
