/*
 * Checks the chat account source backed by a shared preferences file. Before any save it returns
 * null. After saving a uid it both returns and emits that uid as an Account. After clearAccount,
 * reading and observing both give null again.
 */
package com.bravebex.chat.model.local

import android.app.Application
import android.content.Context
import app.prefs.PreferencesProvider
import entity.Account
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountLocalDataSourceTest {
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("chat", Context.MODE_PRIVATE)
    private val source = AccountLocalDataSource(object : PreferencesProvider {
        override fun get() = preferences
    })

    @Test
    fun savedChatAccountIsReadAndObservedUntilCleared() = runBlocking {
        assertNull(source.getAccount())

        source.saveAccount("usrA1")
        assertEquals(Account("usrA1"), source.getAccount())
        assertEquals(Account("usrA1"), source.observeAccount().first())

        source.clearAccount()
        assertNull(source.getAccount())
        assertNull(source.observeAccount().first())
    }
}
