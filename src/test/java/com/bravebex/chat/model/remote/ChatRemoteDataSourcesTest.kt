package com.bravebex.chat.model.remote

import android.app.Application
import android.content.Context
import app.prefs.PreferencesProvider
import com.bravebex.chat.model.remote.data.LargeAdMediationInteractor
import com.bravebex.chat.remote.api.ChatApiProvider
import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource
import config.ChatConfigsProvider
import kotlinx.coroutines.runBlocking
import network.ReplacementServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.getOrNull

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRemoteDataSourcesTest {
    @get:Rule
    val rule = ReplacementServerRule()

    private val chatApi by lazy {
        val prefs = object : PreferencesProvider {
            override fun get() = RuntimeEnvironment.getApplication().getSharedPreferences("chat-auth", Context.MODE_PRIVATE)
        }
        ChatApiProvider(AuthBravebexLocalDataSource(prefs), ChatConfigsProvider()).get()
    }

    @Test
    fun aChatUserIsTheAppUserAndAResourceKeepsTheTopicOpenedForIt() = runBlocking<Unit> {
        val userId = rule.session.profile.id
        val users = BravebexUserRemoteDataSource(chatApi).loadUsersInfo(listOf("usr$userId", "usrnobody")).getOrNull()
        assertEquals(listOf("usr$userId" to userId), users?.map { it.tinodeUid to it.bravebexId })

        val topics = TopicRemoteDataSource(chatApi)
        val page = LargeAdMediationInteractor("r1", "https://example.org/a", "A page")
        val topic = topics.loadTopicForBravebexResourceObservable(page).blockingGet().topic
        assertEquals(topic, topics.loadTopicForBravebexResourceObservable(page).blockingGet().topic)
        assertEquals(listOf("A page"), topics.loadTopicInfo(topic).getOrNull()?.map { it.title })
    }
}
