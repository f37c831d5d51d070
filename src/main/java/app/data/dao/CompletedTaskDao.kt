package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravebex.evry.interactions.gamification.CompletedTaskState
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface CompletedTaskDao {

    @Query("SELECT * FROM taskState")
    fun getAll(): Single<List<CompletedTaskState>>

    @Query("SELECT * FROM taskState")
    fun observeAll(): Observable<List<CompletedTaskState>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(states: List<CompletedTaskState>)

    @Query("DELETE FROM taskState")
    fun deleteAll()
}
