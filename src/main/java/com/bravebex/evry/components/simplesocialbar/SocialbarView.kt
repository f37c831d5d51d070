/*
 * What the presenter calls to show or clear the comment count and viewer avatars.
 */
package com.bravebex.evry.components.simplesocialbar

import android.graphics.Bitmap
import com.bravebex.evry.presentation.base.MessageView

interface SocialbarView : MessageView {
    fun setCommentCount(commentCount: Int)

    fun setFacesImage(bitmap: Bitmap?)

    fun clearViewedCount()
}
