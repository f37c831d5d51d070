/*
 * Commands the presenter sends: show a loading state, or show a user list.
 */
package com.bravebex.evry.presentation.mentions

import com.bravebex.evry.model.data.User
import com.bravebex.evry.presentation.base.MessageView

interface MentionListView: MessageView {
    fun showProgress()
    fun setItems(items: List<User>)
}
