/*
 * Room DAO for AiSuggestionSource rows, with only the inherited insert, update and delete.
 */
package app.data.dao

import androidx.room.Dao
import com.bravebex.evry.model.local.entity.AiSuggestionSource

@Dao
interface AiSuggestionSourceDao : EntityDao<AiSuggestionSource>
