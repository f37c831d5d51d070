/*
 * Dialog screen that builds the share-comment menu fragment and forwards its result code to
 * newInstance.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.comments.commentinput.menu.ShareCommentMenuFragment

class ShareCommentMenuScreen(resultCode: String) : DialogScreen("ShareCommentMenuFragment", {
    ShareCommentMenuFragment.newInstance(resultCode)
})
