package network

import api.SearchApi

/**
 * Web results are read from the engine's HTML page, so only the raw body is used.
 */
class GoogleApiProvider : BaseRetrofitClient() {

    fun createGoogleApi(): SearchApi =
        getDefaultRxRetrofit("https://www.google.com/").create(SearchApi::class.java)
}
