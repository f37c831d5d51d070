package network

import com.bravebex.authorization.api.AuthApi
import java.io.File
import okhttp3.OkHttpClient
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/**
 * Runs the replacement server for one test (serving the folder files as an outside site), with the
 * bravebex.server setting pointing the app's clients at it; session is a fresh anonymous sign-in, and signedIn builds a client that sends it.
 */
class ReplacementServerRule(private val files: File? = null) : ExternalResource() {
    lateinit var server: StubServer
    private val retrofit = BaseRetrofitClient()
    val session by lazy { retrofit.getDefaultRxRetrofit(HOST).create(AuthApi::class.java).registerAccount().blockingGet() }

    override fun before() {
        server = StubServer(files = files).start()
        System.setProperty(BaseRetrofitClient.SERVER_PROPERTY, server.url)
    }

    override fun after() {
        System.clearProperty(BaseRetrofitClient.SERVER_PROPERTY)
        server.stop()
    }

    fun <T> signedIn(type: Class<T>): T = retrofit.getDefaultRxRetrofit(HOST, OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${session.token}").build())
    }).create(type)

    private companion object {
        const val HOST = "https://api.vendor.example/"
    }
}
