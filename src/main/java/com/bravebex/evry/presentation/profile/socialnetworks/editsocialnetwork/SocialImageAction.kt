/*
 * Which icon action the button offers: remove, add, or none, which hides the button.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork

sealed class SocialImageAction {
    object RemoveAction : SocialImageAction()
    object DisabledAction : SocialImageAction()
    object AddAction : SocialImageAction()
}
