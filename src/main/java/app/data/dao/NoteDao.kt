/*
 * Gives Room access to notes: a Flowable of all notes, newest createdAt first, that re-emits on
 * every change, and deletion by string id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.ai.notes.model.Note
import io.reactivex.Flowable

@Dao
interface NoteDao : EntityDao<Note> {

    @Query("SELECT * FROM Note ORDER BY createdAt DESC")
    fun getAllNotes(): Flowable<List<Note>>

    @Query("DELETE FROM Note WHERE id = :id")
    fun deleteNoteById(id: String)
}
