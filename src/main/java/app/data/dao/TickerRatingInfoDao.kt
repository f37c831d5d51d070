package app.data.dao

import androidx.room.Dao
import com.bravebex.evry.model.local.entity.TickerRatingInfo

/**
 * Declares no queries of its own; every operation comes from ActionTracker.
 */
@Dao
interface TickerRatingInfoDao : ActionTracker<TickerRatingInfo>
