/*
 * Checks that the Firebase auth provider, with no code sent yet, fails code verification with the
 * invalid credentials error.
 */
package com.bravebex.authorization.providers

import android.app.Application
import com.bravebex.authorization.common.AuthErrors
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseAuthProviderTest {

    @Test
    fun verifyingACodeBeforeOneWasSentFailsAsInvalidCredentials() {
        val provider = FirebaseAuthProvider()

        assertFalse(provider.isCodeSent())
        // awaitDone bounds the wait, so a source that never finishes fails the test after five
        // seconds instead of hanging it.
        provider.verifyCode("123456")
            .test()
            .awaitDone(5, TimeUnit.SECONDS)
            .assertError(AuthErrors.FirebaseErrors.AuthInvalidCredentialsError::class.java)
    }
}
