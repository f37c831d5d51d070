/*
 * Names the cache folder and the HTML file path cached within it.
 */
package com.pollfish

internal object FileManager {

    const val CACHE_PATH = "pollfish"

    const val CONTENT_HTML_CACHE_RELATIVE_PATH = "$CACHE_PATH/index.html"
    const val CONTENT_HTML_FILE_NAME = "index.html"
}
