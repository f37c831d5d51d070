/*
 * Keeps user messages in an in-memory list and pushes each add or dismissal through a
 * PublishSubject, so subscribers see only events after they subscribe.
 */
package com.bravebex.evry.presentation.achevements.congrats

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UserMessageLocalDataSource {

    private val items = mutableListOf<UserMessage>()
    private val addedSubject: PublishSubject<UserMessage> = PublishSubject.create()
    private val dismissedSubject: PublishSubject<UserMessage> = PublishSubject.create()

    fun addItem(item: UserMessage) {
        items.add(item)
        addedSubject.onNext(item)
    }

    /**
     * Returns the newest message still listed, or null once all are dismissed.
     */
    fun getLastItem() = items.lastOrNull()

    /**
     * Dismissing removes the item, so getLastItem no longer returns it, and emits it.
     */
    fun dismissItem(item: UserMessage) {
        // remove drops the first equal entry; an item that is not listed is still emitted to
        // dismissal observers.
        items.remove(item)
        dismissedSubject.onNext(item)
    }

    fun observeDismissed(): Observable<UserMessage> = dismissedSubject

    fun observeAdded(): Observable<UserMessage> = addedSubject
}
