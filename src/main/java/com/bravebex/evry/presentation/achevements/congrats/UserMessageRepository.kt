/*
 * Forwards every call unchanged to the local data source and holds no state of its own, giving
 * presenters one entry point for adding, reading, dismissing and observing user messages.
 */
package com.bravebex.evry.presentation.achevements.congrats

import io.reactivex.Observable

class UserMessageRepository(private val userMessageLocalDataSource: UserMessageLocalDataSource) {

    fun addItem(item: UserMessage) = userMessageLocalDataSource.addItem(item)

    fun getLastItem() = userMessageLocalDataSource.getLastItem()

    fun dismissItem(item: UserMessage) = userMessageLocalDataSource.dismissItem(item)

    fun observeDismissed(): Observable<UserMessage> = userMessageLocalDataSource.observeDismissed()

    fun observeAdded(): Observable<UserMessage> = userMessageLocalDataSource.observeAdded()
}
