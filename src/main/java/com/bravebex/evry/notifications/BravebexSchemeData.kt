/*
 * Turns a scheme URL into a type plus link, comment id and profile id. The URI host picks the type
 * and query parameters fill the rest. parse then downgrades any type that lacks its required
 * parameter, and returns DEFAULT if parsing throws.
 */
package com.bravebex.evry.notifications

import android.net.Uri
import com.bravebex.infrastructure.FdLog

data class BravebexSchemeData(
    val type: SchemeType,
    val link: String,
    val commentId: String,
    val profileId: String
) {

    companion object {

        private val DEFAULT = BravebexSchemeData(SchemeType.DefaultType, "", "", "")

        /**
         * Matches against SchemeType.name, not toString. Any host that matches no listed name
         * yields DefaultType.
         */
        private fun typeOf(type: String): SchemeType {
            return when (type) {
                SchemeType.BrowserType.name -> SchemeType.BrowserType
                SchemeType.CommentsType.name -> SchemeType.CommentsType
                SchemeType.ProfileType.name -> SchemeType.ProfileType
                else -> SchemeType.DefaultType
            }
        }

        fun parse(url: String): BravebexSchemeData {
            return try {
                val uri = Uri.parse(url)
                val type: SchemeType = typeOf(uri.host ?: "")

                var link = uri.getQueryParameter("link") ?: ""
                val commentId = uri.getQueryParameter("commentId") ?: ""
                val profileId = uri.getQueryParameter("profileId") ?: ""

                // The downgrades run in this order and feed each other. A comments URL with no
                // commentId becomes BrowserType, and if link is also empty it ends as DefaultType.
                val validType = if ((type == SchemeType.CommentsType) && commentId.isEmpty())
                    SchemeType.BrowserType
                else
                    type

                val profileCheckedType = if ((validType == SchemeType.ProfileType) && profileId.isEmpty())
                    SchemeType.DefaultType
                else
                    validType

                val result = if ((profileCheckedType == SchemeType.BrowserType) && link.isEmpty())
                    SchemeType.DefaultType
                else
                    profileCheckedType

                BravebexSchemeData(result, link, commentId, profileId)
            } catch (ex: Exception) {
                FdLog.errorWithThrowable("BravebexSchemeData", "Exception when parse open with comment url", ex)
                DEFAULT
            }
        }
    }
}
