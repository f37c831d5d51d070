/*
 * Each call builds a new BehaviorSubject of strings, which replays its latest value to each new
 * subscriber.
 */
package com.bravebex.evry.presentation.browser

import io.reactivex.subjects.BehaviorSubject

object ChangeUrlSubjectFactory : Function0<BehaviorSubject<String>> {
    override fun invoke(): BehaviorSubject<String> = BehaviorSubject.create()
}
