/*
 * Stores ad-block counts per domain and per date in Room. A lookup and an in-place increment let
 * callers add to an existing row instead of inserting one, a newest-first PagingSource serves
 * paged lists, and a per-date sum gives daily totals.
 */
package app.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.interactions.adblock.AdblockStat
import com.bravebex.evry.interactions.adblock.DayQuantity
import io.reactivex.Single
import java.util.Date

@Dao
interface AdblockStatDao : EntityDao<AdblockStat> {

    /**
     * Returns null when no row matches. In that case the UPDATE below changes nothing, so the
     * first count for a domain and date has to go through insertEntity.
     */
    @Query("SELECT domain FROM AdblockStat WHERE domain = :domain AND date = :date LIMIT 1")
    fun findAdblockDomainForDate(domain: String, date: Date): String?

    @Query("UPDATE AdblockStat SET quantity = quantity + :quantity WHERE domain = :domain AND date = :date")
    fun incrementAdblockQuantity(domain: String, date: Date, quantity: Int)

    @Query("DELETE FROM AdblockStat")
    fun deleteAll()

    @Query("SELECT * FROM AdblockStat ORDER BY date DESC")
    fun getAdblockStatsPaging(): PagingSource<Int, AdblockStat>

    /**
     * The aliases match DayQuantity's fields so Room can map each group. Rows merge into one total
     * only when their stored date values are exactly equal: counts of 3 and 2 under the same date
     * give one entry of 5.
     */
    @Query("SELECT SUM(quantity) as quantity, date as date FROM AdblockStat GROUP BY date ORDER BY date ASC")
    fun getDailyAdblockStats(): Single<List<DayQuantity>>
}
