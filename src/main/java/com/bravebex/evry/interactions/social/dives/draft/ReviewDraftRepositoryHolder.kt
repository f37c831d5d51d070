/*
 * Holds a ReviewDraftRepository privately and exposes no members of its own.
 */
package com.bravebex.evry.interactions.social.dives.draft

class ReviewDraftRepositoryHolder(private val reviewDraftRepository: ReviewDraftRepository)
