package com.bravebex.evry.presentation.browser

import io.reactivex.subjects.a_2

/**
 * Typed as a Function0 so it can be passed where a supplier is expected.
 */
object ChangeUrlSubjectFactory : Function0<a_2<String>> {
    override fun invoke(): a_2<String> = a_2.C0()
}
