/*
 * Each method forwards its arguments unchanged to NoteRepository and returns the repository's
 * RxJava type as it is. Callers therefore get the repository's mix of remote calls and local
 * caching without depending on either data source.
 */
package com.bravebex.evry.ai.notes.model

import com.bravebex.evry.ai.data.AiPagedDataResponse

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Completable

class NoteInteractor(
    private val repository: NoteRepository
) {
    fun createNote(note: CreateNoteRequest): Completable {
        return repository.createNote(note)
    }

    fun deleteNote(noteId: String): Completable {
        return repository.deleteNote(noteId)
    }

    /**
     * For example, skip 20 and limit 10 asks for the third page of ten. The repository also stores
     * that page locally.
     */
    fun getAllNotes(skip: Int, limit: Int): Single<AiPagedDataResponse<Note>> {
        return repository.getAllNotes(skip, limit)
    }

    fun getNotesByResource(
        resourceId: String,
        skip: Int,
        limit: Int
    ): Single<AiPagedDataResponse<Note>> {
        return repository.getNotesByResource(resourceId, skip, limit)
    }

    fun getNoteCountByResource(resourceId: String): Single<Int> {
        return repository.getNoteCountByResource(resourceId)
    }

    fun observeNotes(): Flowable<List<Note>> {
        return repository.observeNotes()
    }
}
