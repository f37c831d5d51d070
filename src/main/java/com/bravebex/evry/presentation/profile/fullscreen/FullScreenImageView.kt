/*
 * Contract the presenter drives: load an image by URL, set the title.
 */
package com.bravebex.evry.presentation.profile.fullscreen

import com.bravebex.evry.presentation.base.MessageView

interface FullScreenImageView : MessageView {
  fun showFullscreenImage(url: String)
  fun setTitle(title: String)
}
