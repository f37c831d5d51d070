/*
 * Room DAO for InvestInstrument rows, with only the inherited insert, update and delete.
 */
package app.data.dao

import androidx.room.Dao
import com.bravebex.evry.model.local.entity.InvestInstrument

@Dao
interface InvestInstrumentDao : EntityDao<InvestInstrument>
