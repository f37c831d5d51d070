/*
 * Two payload-free results, Saved or Dismissed, for the avatar flow.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar

sealed class AvatarOutcome {
    object Saved : AvatarOutcome()
    object Dismissed : AvatarOutcome()
}
