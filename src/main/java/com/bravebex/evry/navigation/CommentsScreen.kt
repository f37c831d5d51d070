/*
 * Screen for the comments fragment under a fixed key.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.comments.CommentsFragment
import app.screens.FragmentScreen

/**
 * rootCommentId may be null, and isPrivateNote defaults to true when omitted.
 */
class CommentsScreen(resourceId: String, rootCommentId: String?, isPrivateNote: Boolean = true) :
    FragmentScreen("CommentsFragment", { CommentsFragment.newInstance(resourceId, rootCommentId, isPrivateNote) })
