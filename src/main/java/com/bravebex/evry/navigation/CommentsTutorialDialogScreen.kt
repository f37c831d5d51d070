/*
 * Shared screen object whose creator lambda calls CommentsTutorialDialogFragment.create() when
 * invoked, extending the same-package FragmentScreen.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.comments.tutorial.CommentsTutorialDialogFragment

object CommentsTutorialDialogScreen : FragmentScreen(
    key = "CommentsTutorialDialogFragment",
    fragmentCreator = { CommentsTutorialDialogFragment.create() }
)
