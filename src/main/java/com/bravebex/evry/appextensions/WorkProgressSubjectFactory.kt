package com.bravebex.evry.appextensions

import io.reactivex.subjects.a_2
import kotlin.Pair

object WorkProgressSubjectFactory : () -> a_2<Pair<ExtensionInfo, String>> {
    /**
     * Each call invokes a_2.C0() afresh; nothing is cached here.
     */
    override fun invoke(): a_2<Pair<ExtensionInfo, String>> {
        return a_2.C0()
    }
}
