/*
 * Creates the TwitterService the same way, with a plain Gson, the base default builder and a base
 * URL the bravebex.server property can redirect.
 */
package network

import api.TwitterService
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class TwitterRetrofitClient : BaseRetrofitClient() {
    private val gson: Gson = GsonBuilder().create()
    override fun getGson() = gson

    fun createTwitterApi(): TwitterService = getDefaultRxRetrofit(
        baseUrl = "https://api.twitter.com/",
        builder = getDefaultBuilder()
    ).create(TwitterService::class.java)
}
