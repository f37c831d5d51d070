/*
 * Runs start-up work against the replacement server. One test has two pages shared under the
 * rule's session, schedules the resource load and polls ResourcesInteractor until both are stored
 * under their server ids. The other launches FlatActivity as the launcher would, waits until each
 * set-up request is answered, and checks that no RxJava error went undelivered.
 */
package com.bravebex.evry.services

import android.content.Intent
import app.resources.LoadResourcesJobExecutor
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.MainApp
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.google.gson.JsonParser
import di.getInstance
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import network.ReplacementServerRule
import network.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/** The app's start-up steps and the work they schedule, as WorkManager runs it. */
@RunWith(AppStartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackgroundWorkTest {
    @get:Rule val server = ReplacementServerRule()

    /**
     * This is a getter, not a stored field, so the lazily created application is first asked for
     * inside a test, after the rule has pointed the clients at its server.
     */
    private val injector get() = (RuntimeEnvironment.getApplication() as MainApp).injector

    /** Another user shares a page: the server holds it, the device not yet. */
    private fun shareOnServer(url: String, title: String): String {
        val body = """{"title":"$title","previewUrl":"","author":null,"url":"$url","type":"web","typeData":{"contentMeta":{}}}"""
        val request = Request.Builder().url(server.server.url + "v4/resources").header("Authorization", "Bearer ${server.session.token}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The server's answer carries the new resource's id, which becomes the key the prefetched
        // copy must be stored under.
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["id"].asString }
    }

    @Test
    fun feedPrefetchStoresForYouResources() {
        // The app signs in first so the scheduled work has a session of its own; the shares go out
        // under the rule's session instead.
        injector.getInstance(AuthBravebexInteractor::class).authorizeDefault().subscribeOn(Schedulers.io()).blockingAwait()
        val shared = mapOf(shareOnServer("https://news.example/rates", "Rates held steady") to "Rates held steady",
            shareOnServer("https://news.example/jobs", "Jobs report due") to "Jobs report due")

        injector.getInstance(LoadResourcesJobExecutor::class).scheduleLoadResources()
        val resources = injector.getInstance(ResourcesInteractor::class)
        // A resource not yet stored emits nothing, so the 200 ms timeout turns it into an error,
        // and runCatching maps that error to null.
        fun stored() = shared.keys.associateWith { id ->
            runCatching { resources.observeResource(id).timeout(200, TimeUnit.MILLISECONDS).blockingFirst().title }.getOrNull()
        }
        waitFor("the prefetched resources") { stored().values.all { it != null } }

        assertEquals(shared, stored())
    }

    @Test
    fun launchRunsSetUpStepsWithNothingUndelivered() {
        val undelivered = mutableListOf<Throwable>()
        // Collects errors that RxJava could not hand to any subscriber; otherwise they would go to
        // the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { undelivered += it }
        try {
            Robolectric.buildActivity(FlatActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)).setup()
            // The launch's set-up calls, each answered.
            val calls = listOf("/remote-config.json", "/v2/register/bravebex", "/v4/auth/providers", "/v4/sources/forYou/info",
                "/sleep-money/offers", "/v4/summary-resources", "/v4/widgets")
            // startsWith lets a recorded path still match when it carries a query string.
            waitFor("the set-up calls") { calls.all { call -> server.server.answered.any { it.startsWith(call) } } }
            // Runs results already posted to the main thread, so any error they raise is collected
            // before the check.
            ShadowLooper.idleMainLooper()
        } finally {
            // The reset sits in finally so the handler does not stay installed for later tests
            // when a wait fails.
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), undelivered)
    }
}
