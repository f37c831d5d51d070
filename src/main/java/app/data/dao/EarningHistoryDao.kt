/*
 * Room DAO for earning history that can delete every row or only rows with an experience value or
 * an amount.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.EarningHistory

@Dao
interface EarningHistoryDao : EntityDao<EarningHistory> {

    /**
     * A row holding both experience and amount is removed by either this delete or
     * deleteWithAmount.
     */
    @Query("DELETE FROM EarningHistory WHERE experience IS NOT NULL")
    fun deleteWithExperience()

    @Query("DELETE FROM EarningHistory")
    fun clearEarnings()

    @Query("DELETE FROM EarningHistory WHERE amount IS NOT NULL")
    fun deleteWithAmount()
}
