/*
 * Each call builds a new PublishSubject of (url, content resource) pairs, emitting only values
 * sent after subscribing.
 */
package com.bravebex.evry.presentation.browser

import feed.ContentResource
import io.reactivex.subjects.PublishSubject

object ResourceLoadedSubjectFactory : Function0<PublishSubject<Pair<String, ContentResource>>> {
    override fun invoke(): PublishSubject<Pair<String, ContentResource>> = PublishSubject.create()
}
