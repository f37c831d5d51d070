/*
 * Runs UserCoinsInteractor against a local JDK HttpServer that answers the balance endpoint from a
 * queue of canned responses: first a 200 with a total, then a 401. Two refreshes use them up in
 * order. The test checks that the stored count still holds the first total after the failure, and
 * that the failure is an HttpException carrying the status.
 */
package com.bravebex.evry.interactions.coins

import android.app.Application
import android.content.Context
import api.EvryApi
import app.prefs.PreferencesProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import network.BaseRetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCoinsInteractorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each request removes the head of the queue, so a third request would find it empty and throw
     * inside the handler.
     */
    private val statuses = ArrayDeque(listOf(200 to """{"total":250,"experience":3}""", 401 to "{}"))

    /** The balance endpoint, answering each request with the next status in line. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sleep-money/status") { exchange ->
            val (code, body) = statuses.removeFirst()
            // The bodies are ASCII, so the string length equals the byte count sent as the content
            // length.
            exchange.sendResponseHeaders(code, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun refreshStoresTheServerBalanceAndAFailedRefreshKeepsIt() {
        val api = BaseRetrofitClient().getDefaultRxRetrofit("http://127.0.0.1:${server.address.port}/").create(EvryApi::class.java)
        val preferences = object : PreferencesProvider {
            override fun get() = context.getSharedPreferences("coins", Context.MODE_PRIVATE)
        }
        val interactor = UserCoinsInteractor(UserCoinsRepository(UserCoinsRemoteDataSource(api), UserCoinsLocalDataSource(preferences)))

        interactor.refreshUserCoins().blockingAwait()
        // blockingGet on the Completable returns the error instead of throwing it.
        val failure = interactor.refreshUserCoins().blockingGet()

        // The 250 from the first response is still stored after the 401 refresh.
        assertEquals(250, interactor.observeCoins().blockingFirst())
        assertEquals(401, (failure as HttpException).code())
    }
}
