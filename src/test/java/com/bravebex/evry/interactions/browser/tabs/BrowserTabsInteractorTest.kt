/*
 * Builds BrowserTabsInteractor from a WebViewInteractor and a tab repository over one in-memory
 * database, with every scheduler set to trampoline. The test checks three things: asking twice for
 * the same URL in mode 0 returns the same tab, the mode's count shows that tab, and deleting it
 * brings the count back to zero.
 */
package com.bravebex.evry.interactions.browser.tabs

import android.app.Application
import androidx.room.Room
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewLocalDataSource
import com.bravebex.evry.interactions.browser.webview.WebViewRepository
import com.bravebex.evry.local.BraveBexDatabase
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserTabsInteractorTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    /**
     * trampoline runs scheduled work on the calling thread, so the blocking calls below see
     * finished results without waiting on other threads.
     */
    private val schedulers = object : SchedulerProvider {
        override fun mainThread() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }
    /**
     * The same schedulers object goes to both interactors.
     */
    private val interactor = BrowserTabsInteractor(
        WebViewInteractor(context, WebViewRepository(WebViewLocalDataSource(db)), schedulers),
        BrowserTabRepository(BrowserTabLocalDataSource(db), context),
        schedulers,
    )

    @After
    fun close() = db.close()

    @Test
    fun tabIsOpenedOnceForAUrlCountedAndDeleted() {
        val tab = interactor.getTabFromUrl(0, "https://example.org/").blockingGet()

        // The second lookup returns the same id, so it found the stored tab instead of creating
        // another.
        assertEquals(tab.id, interactor.getTabFromUrl(0, "https://example.org/").blockingGet().id)
        // countByMode is read with blockingFirst, taking the first count it emits: 1 after the
        // open, 0 after the delete.
        assertEquals(1, interactor.countByMode(0).blockingFirst())
        interactor.deleteTab(tab).blockingAwait()
        assertEquals(0, interactor.countByMode(0).blockingFirst())
    }
}
