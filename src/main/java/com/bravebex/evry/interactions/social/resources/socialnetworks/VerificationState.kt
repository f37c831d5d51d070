/*
 * A closed set of three verification states, each a singleton with a private label.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks

sealed class VerificationState(private val value: String) {
    object Unchecked : VerificationState("Unchecked")
    object Unresolved : VerificationState("Unresolved")
    object Verified : VerificationState("Verified")
}
