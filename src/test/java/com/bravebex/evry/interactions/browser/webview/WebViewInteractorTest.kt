/*
 * Checks handleOpenAppIntent: it reports true for a URL until rememberUrl stores an answer for
 * that site, and false afterwards. The interactor runs on AppSchedulers over an in-memory
 * database.
 */
package com.bravebex.evry.interactions.browser.webview

import android.app.Application
import androidx.room.Room
import app.core.scheduling.AppSchedulers
import com.bravebex.evry.local.BraveBexDatabase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewInteractorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    private val interactor = WebViewInteractor(context, WebViewRepository(WebViewLocalDataSource(db)), AppSchedulers())

    @After
    fun close() = db.close()

    @Test
    fun openAppIsAskedUntilTheAnswerIsRememberedForTheDomain() {
        // Nothing is remembered yet, so the open-app question is still asked.
        assertTrue(interactor.handleOpenAppIntent("https://www.example.org/a").blockingGet())

        // The answer is stored for example.org, without "www" and with a different path.
        interactor.rememberUrl("https://example.org/b", true).blockingAwait()

        assertFalse(interactor.handleOpenAppIntent("https://www.example.org/a").blockingGet())
    }
}
