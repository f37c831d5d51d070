/*
 * Runs the authorization repository against a local stub server. An anonymous sign-in with the
 * empty token, followed by storing the session, must leave that session's token readable from
 * shared preferences by a fresh local data source.
 */
package com.bravebex.authorization.domain

import android.app.Application
import android.content.Context
import app.auth.model.AuthToken
import app.auth.repository.AuthRepositoryImpl
import app.prefs.PreferencesProvider
import com.bravebex.authorization.api.AuthApi
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    /**
     * The stub server starts when the test object is created, and its url is set as the server
     * property before any client is built in the test.
     */
    private val server = StubServer().start().also { System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, it.url) }
    private val prefs = object : PreferencesProvider {
        override fun get() = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE)
    }

    @After
    fun stop() {
        // Clearing the property before stopping the server keeps the stopped server's url from
        // reaching later tests in the same JVM.
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    @Test
    fun anAnonymousSessionIsRestoredAndItsTokenKeptForTheNextStart() {
        val authApi = object : BaseRetrofitClient() {}.getDefaultRxRetrofit("https://api.vendor.example/").create(AuthApi::class.java)
        val repository = AuthRepository(AuthBravebexLocalDataSource(prefs), AuthRepositoryImpl(authApi))

        val session = repository.makeAuthorization(AuthToken.NamedAuthToken.EmptyAuthToken).blockingGet()
        repository.storeSession(session).blockingAwait()

        // A second data source over the same preferences shows the token was written to
        // preferences rather than only held in memory.
        assertEquals(session.token, AuthBravebexLocalDataSource(prefs).getStoredToken().blockingGet())
    }
}
