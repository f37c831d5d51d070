/*
 * Each call builds a new PublishSubject of strings, which emits only values sent after
 * subscribing.
 */
package com.bravebex.evry.presentation.browser

import io.reactivex.subjects.PublishSubject

object UrlReceivedSubjectFactory : Function0<PublishSubject<String>> {
    override fun invoke(): PublishSubject<String> = PublishSubject.create()
}
