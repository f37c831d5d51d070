package web

/**
 * A fetched page: its body, HTTP code and the URL it finally came from.
 */
data class PageResponse(val body: String, val code: Int, val url: String?)
