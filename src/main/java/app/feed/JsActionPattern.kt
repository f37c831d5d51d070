/*
 * Holds domain and path regexes together with start, changes and finish strings.
 */
package app.feed

data class JsActionPattern(
    val domain: Regex,
    val path: Regex,
    val start: String,
    val changes: String,
    val finish: String
)
