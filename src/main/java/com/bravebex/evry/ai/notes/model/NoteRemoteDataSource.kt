/*
 * Every note operation goes straight to SummaryAiService, and the service's RxJava types are
 * returned without mapping or caching. The two paging reads and the count query pass the fixed
 * client tag "wizebrowser" as their last argument. Create sends only the request body and delete
 * sends only the id.
 */
package com.bravebex.evry.ai.notes.model

import com.bravebex.evry.ai.data.AiPagedDataResponse

import api.SummaryAiService

import io.reactivex.Completable
import io.reactivex.Single

class NoteRemoteDataSource(private val summaryApi: SummaryAiService) {
    /**
     * Emits the note the server created, which NoteRepository then stores locally.
     */
    fun createNote(note: CreateNoteRequest): Single<Note> {
        return summaryApi.createNote(note)
    }

    fun deleteNote(noteId: String): Completable {
        return summaryApi.deleteNote(noteId)
    }

    fun getAllNotes(skip: Int, limit: Int): Single<AiPagedDataResponse<Note>> {
        return summaryApi.getNotes(
            skip,
            limit,
            "wizebrowser"
        )
    }

    fun getNotesByResource(
        resourceId: String,
        skip: Int,
        limit: Int
    ): Single<AiPagedDataResponse<Note>> {
        return summaryApi.getNotesForResource(
            resourceId,
            skip,
            limit,
            "wizebrowser"
        )
    }

    fun getNoteCountByResource(resourceId: String): Single<Int> {
        return summaryApi.getNotesCount(
            resourceId,
            "wizebrowser"
        )
    }
}
