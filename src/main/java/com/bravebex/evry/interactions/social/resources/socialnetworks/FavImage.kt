/*
 * An image source with its dimensions, verification state and a score that defaults to 0.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

data class FavImage(
    val src: String,
    val width: Int,
    val height: Int,
    val state: VerificationState,
    val score: Float = 0f
)
