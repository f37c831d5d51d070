/*
 * Runs GoogleSearchService through its repository and remote data source over a fake SearchApi, so
 * HTML parsing and error mapping are tested without a network. Each test builds a fresh service
 * around a lambda that supplies the Single the fake returns. One test feeds a canned results page
 * and checks which entries become SearchResults. The other feeds HTTP errors and checks which ones
 * become captcha errors.
 */
package com.bravebex.evry.googlesearch

import android.app.Application
import api.SearchApi
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleSearchServiceTest {

    private class FakeSearchApi(private val answer: () -> Single<ResponseBody>) : SearchApi {
        /**
         * Both endpoints return the same answer, so the test holds whichever one the data source
         * calls.
         */
        override fun searchWeb(query: String, offset: Int, limit: Int, mobileQuery: String, imageType: String) = answer()
        override fun searchWebSimple(q: String, start: Int, limit: Int) = answer()
    }

    private fun service(answer: () -> Single<ResponseBody>) =
        GoogleSearchService(GoogleSearchRepository(GoogleSearchRemoteDataSource(FakeSearchApi(answer))))

    private fun httpError(code: Int) = HttpException(Response.error<ResponseBody>(code, "".toResponseBody()))

    @Test
    fun webResultsAreReadFromThePageAndPointAtTheTargetSite() {
        // The first block links through a redirect path whose q parameter is percent-encoded and
        // has a snippet. The second links to an internal search path and has no snippet.
        val page = """
            <div class="Gx5Zad xpd EtOod pkphOe">
              <a href="/url?q=https://example.com/page%3Fid%3D1&amp;sa=U"><h3 class="zBAuLc l97dzf"><div class="BNeawe vvjwJb AP7Wnd">Example page</div></h3></a>
              <div class="BNeawe s3v9rd AP7Wnd">About the example</div>
            </div>
            <div class="Gx5Zad xpd EtOod pkphOe">
              <a href="/search?tbm=isch"><h3 class="zBAuLc l97dzf"><div class="BNeawe vvjwJb AP7Wnd">Images</div></h3></a>
            </div>
        """.trimIndent()

        val results = service { Single.just(page.toResponseBody("text/html".toMediaType())) }
            .searchWeb("example", 0, 30).blockingGet()

        // In the expected URL the q value is decoded ("%3F" becomes "?", "%3D" becomes "="), and
        // the trailing "&sa=U" parameter is gone. The Images block produces no result.
        assertEquals(listOf(SearchResult("Example page", "https://example.com/page?id=1", "About the example")), results)
    }

    @Test
    fun captchaStatusesBecomeCaptchaErrorsWithTheRequestAddress() {
        // A 429 answer turns into a GoogleCaptchaException that carries the request address.
        val captcha = service { Single.error(httpError(429)) }.searchWeb("example", 0, 30).test()
        val error = captcha.errors().single()
        assertTrue(error is GoogleCaptchaException)
        assertEquals("http://localhost/", (error as GoogleCaptchaException).url)

        val other = service { Single.error(httpError(500)) }.searchWeb("example", 0, 30).test()
        // A 500 answer reaches the subscriber as the original HttpException, not a captcha error.
        assertTrue(other.errors().single() is HttpException)
    }
}
