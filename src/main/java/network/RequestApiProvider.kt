package network

import api.UrlFetchApi

/**
 * Plain Gson and the default builder; the fetch calls pass whole page URLs.
 */
class RequestApiProvider : BaseRetrofitClient() {

    fun createRequestApi(baseUrl: String): UrlFetchApi =
        getDefaultRxRetrofit(baseUrl).create(UrlFetchApi::class.java)
}
