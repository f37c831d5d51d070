/*
 * Enumerates exactly two note states, PUBLIC and PRIVATE.
 */
package com.bravebex.evry.ai.notes.model

enum class NotesState { PUBLIC, PRIVATE }
