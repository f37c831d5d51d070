/*
 * Checks an address against Android's email pattern inside a Single, so the check runs only on
 * subscribe; empty input gives false.
 */
package com.bravebex.evry.utils

import android.util.Patterns
import io.reactivex.Single

object EmailUtils {

    @JvmStatic
    fun isValidEmail(email: String): Single<Boolean> =
        Single.fromCallable { email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches() }
}
