/*
 * View contract through which the presenter closes the search tutorial dialog.
 */
package com.bravebex.evry.presentation.tutorials.search

import com.bravebex.evry.presentation.base.MessageView

interface SearchTutorialView : MessageView {
    fun onDismiss()
}
