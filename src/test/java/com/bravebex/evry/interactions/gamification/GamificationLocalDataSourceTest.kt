package com.bravebex.evry.interactions.gamification

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.prefs.PreferencesProvider
import com.bravebex.evry.local.BraveBexDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamificationLocalDataSourceTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val db: BraveBexDatabase =
        Room.inMemoryDatabaseBuilder(context, BraveBexDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = object : PreferencesProvider {
        override fun get() = context.getSharedPreferences("gamification", Context.MODE_PRIVATE)
    }
    private val source = GamificationLocalDataSource(preferences, db)

    @After
    fun close() = db.close()

    @Test
    fun completingATaskCountsPerTaskAndDayUntilCleared() {
        source.addCompletedTask("share", 1).blockingAwait()
        source.addCompletedTask("share", 1).blockingAwait()
        source.addCompletedTask("share", 2).blockingAwait()
        val states = source.observeCompletedTasks().blockingFirst()
        assertEquals(2, CompletedTaskState.find(states, "share", 1)!!.count)
        assertEquals(1, CompletedTaskState.find(states, "share", 2)!!.count)
        source.clearCompletedTasks().blockingAwait()
        assertEquals(emptyList<CompletedTaskState>(), source.getCompletedTasks().blockingGet())
    }
}
