/*
 * Holds shared string constants for feed categories, header names and a resource type, plus a
 * mutable client configuration that getDefaultHeaders reads to build request headers. clientConfig
 * starts null, so until it is assigned only the adult-content header is produced.
 */
package app.constants

object NetworkConfig {
    const val CATEGORY_ALL = "all"
    const val CATEGORY_ARTS_ENTERTAINMENTS = "arts_entertainment"
    const val CATEGORY_BEAUTY = "beauty"
    const val CATEGORY_BUSINESS = "business"
    const val CATEGORY_FOOD = "food"
    const val CATEGORY_HEALTH = "health"
    const val CATEGORY_HUMOR_MEMES = "humor_memes"
    const val CATEGORY_GAMING = "gaming"
    const val CATEGORY_LIFESTYLE = "lifestyle"
    const val CATEGORY_NEWS = "news"
    const val CATEGORY_POLITICS = "politics"
    const val CATEGORY_SCIENCE_TECH = "science_tech"
    const val CATEGORY_SOCIAL = "social"
    const val CATEGORY_SPORTS = "sports"
    const val CATEGORY_TRAVEL = "travel"
    const val CATEGORY_VR = "vr"

    const val HEADER_LATEST_COMMENT = "X-Latest-Ts"
    const val HEADER_SERVER_TIME = "X-Server-Time"
    const val HEADER_EARLIEST_COMMENT = "X-Earliest-Ts"
    const val HEADER_TOTAL_COUNT = "X-Total-Count"
    /**
     * Builds a new map on each call, so a caller can change it freely. The adult-content flag is
     * always set, and the three client headers are added only when clientConfig is non-null: a
     * null config gives one entry, a set config gives four. The scope field is not copied here.
     */
    fun getDefaultHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["X-No-Adult"] = "1"
        clientConfig?.let {
            headers["X-Client-Version"] = it.version
            headers["X-Client-Platform"] = it.platform
            headers["X-Client-Language"] = it.lang
        }
        return headers
    }

    const val RESOURCE_TYPE_ARTICLE = "text"

    const val LINK_MANAGE_PASSWORDS = "https://passwords.google.com/?pli=1"

    const val HEADER_CLIENT_SCOPE = "X-App-Scope"

    /**
     * Global state read by getDefaultHeaders on every call, so assign it before any request
     * headers are built.
     */
    var clientConfig: NetworkClientPropertiesContainer? = null

    data class NetworkClientPropertiesContainer(
        val platform: String,
        val version: String,
        val lang: String,
        val scope: String
    )
}
