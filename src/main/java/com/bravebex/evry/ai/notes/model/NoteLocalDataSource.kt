/*
 * Takes the note DAO from BraveBexDatabase once, at construction. Blocking DAO writes are wrapped
 * as Completables through fromCallable2, and the DAO's note list is exposed as a Flowable.
 */
package com.bravebex.evry.ai.notes.model

import app.data.dao.NoteDao

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase

import io.reactivex.Completable
import io.reactivex.Flowable

class NoteLocalDataSource(database: BraveBexDatabase) {
    private val noteDao: NoteDao = database.noteDao()

    fun deleteNote(id: String): Completable = fromCallable2 {
        noteDao.deleteNoteById(id)
    }

    /**
     * NoteRepository.observeNotes reads only from here, so this list shows the notes stored by
     * createNote and getAllNotes.
     */
    fun observeNotes(): Flowable<List<Note>> {
        return noteDao.getAllNotes()
    }

    fun saveNote(note: Note): Completable {
        return fromCallable2 { noteDao.insertEntity(note) }
    }

    fun saveNotes(notes: List<Note>): Completable {
        return fromCallable2 { noteDao.insertAllEntities(notes) }
    }
}
