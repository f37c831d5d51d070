package com.bravebex.evry.interactions.external.twitter

import android.app.Application
import android.content.Context
import api.EvryApi
import api.TwitterService
import app.prefs.PreferencesProvider
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource
import com.bravebex.evry.interactions.settings.SettingsRemoteDataSource
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.social.SourceInteractorTest.NoRemoteConfig
import com.bravebex.evry.model.local.settings.GlobalSettings
import network.BaseRetrofitClient
import network.ReplacementServerRule
import network.TwitterRetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Twitter sign-in and sharing through TwitterInteractor, as the sign-in screen drives it, against
 * the replacement server's Twitter stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwitterInteractorTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val server = ReplacementServerRule()

    @Test
    fun aVerifiedSignInStoresTheAccessTokenThatPostsOnce() {
        val preferences = object : PreferencesProvider {
            override fun get() = context.getSharedPreferences("twitter", Context.MODE_PRIVATE)
        }
        val settings = SettingsRepository(
            SettingsLocalDataSource(preferences, NoRemoteConfig, GlobalSettings(preferences, NoRemoteConfig)),
            SettingsRemoteDataSource(NoRemoteConfig, BaseRetrofitClient().getDefaultRxRetrofit("https://api.vendor.example/").create(EvryApi::class.java)),
            NoRemoteConfig,
        )
        val service: TwitterService = TwitterRetrofitClient().createTwitterApi()
        val twitter = TwitterInteractor(TwitterRepository(TwitterRemoteDataSource(service)), settings)

        val authUrl = twitter.requestAuthUrl().blockingGet()
        val accessToken = twitter.getAccessToken("verifier").blockingGet()
        twitter.postTweet("Hello").blockingGet()
        val duplicate = twitter.postTweet("Hello").ignoreElement().blockingGet()

        val requestToken = authUrl.substringAfter("oauth_token=")
        assertTrue(authUrl, requestToken.isNotEmpty())
        assertNotEquals(requestToken, accessToken)
        assertEquals(accessToken, twitter.getUserAccessToken().blockingGet())
        assertEquals(403, (duplicate as HttpException).code())
        twitter.clearSession().blockingAwait()
        assertEquals("", twitter.getUserAccessToken().blockingGet())
    }
}
