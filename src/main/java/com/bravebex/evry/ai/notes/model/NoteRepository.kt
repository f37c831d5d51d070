/*
 * Writes go to the server first and reach the local database only after the server call succeeds.
 * observeNotes reads only the local copy. Any failing remote call ends its chain, so the local
 * store stays unchanged.
 */
package com.bravebex.evry.ai.notes.model

import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.extensions.toSingle

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class NoteRepository(
    private val remoteDataSource: NoteRemoteDataSource,
    private val localDataSource: NoteLocalDataSource
) {
    /**
     * The stored row is the Note the server returned, so it carries the server's id and createdAt,
     * not just the request fields.
     */
    fun createNote(createNoteRequest: CreateNoteRequest): Completable {
        return remoteDataSource.createNote(createNoteRequest)
            .flatMapCompletable { note -> localDataSource.saveNote(note) }
    }

    /**
     * andThen starts the local delete only after the remote delete completes; a remote error skips
     * it.
     */
    fun deleteNote(noteId: String): Completable {
        return remoteDataSource.deleteNote(noteId)
            .andThen(localDataSource.deleteNote(noteId))
    }

    /**
     * Each fetched page is inserted locally before the same response is re-emitted. Notes already
     * cached are not removed by this call.
     */
    fun getAllNotes(skip: Int, limit: Int): Single<AiPagedDataResponse<Note>> {
        return remoteDataSource.getAllNotes(skip, limit)
            .flatMap { data ->
                localDataSource.saveNotes(data.data).andThen(data.toSingle())
            }
    }

    /**
     * Per-resource pages and counts are never cached, so they always go to the network.
     */
    fun getNotesByResource(
        resourceId: String,
        skip: Int,
        limit: Int
    ): Single<AiPagedDataResponse<Note>> {
        return remoteDataSource.getNotesByResource(resourceId, skip, limit)
    }

    fun getNoteCountByResource(resourceId: String): Single<Int> {
        return remoteDataSource.getNoteCountByResource(resourceId)
    }

    fun observeNotes(): Flowable<List<Note>> {
        return localDataSource.observeNotes()
    }
}
