package com.bravebex.evry.appextensions

import io.reactivex.subjects.PublishSubject
import kotlin.Pair

object WorkProgressSubjectFactory : () -> PublishSubject<Pair<ExtensionInfo, String>> {
    /**
     * Each call creates a new PublishSubject; nothing is cached here.
     */
    override fun invoke(): PublishSubject<Pair<ExtensionInfo, String>> {
        return PublishSubject.create()
    }
}
