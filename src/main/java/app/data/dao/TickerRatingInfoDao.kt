package app.data.dao

import androidx.room.Dao
import com.bravebex.evry.model.local.entity.TickerRatingInfo

/**
 * Declares no queries of its own; every operation comes from EntityDao.
 */
@Dao
interface TickerRatingInfoDao : EntityDao<TickerRatingInfo>
