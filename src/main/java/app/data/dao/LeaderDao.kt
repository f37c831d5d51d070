package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import model.LeaderEntry

@Dao
interface LeaderDao {

    @Query("SELECT * FROM Leader")
    fun observeAll(): Observable<List<LeaderEntry>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(leaders: List<LeaderEntry>)

    @Query("DELETE FROM Leader")
    fun deleteAll()
}
