/*
 * Turns accepted file types into a deduplicated list of MIME types known to MimeTypeMap, returning
 * whatever was collected if an exception occurs. It also parses HTML into Spanned text in legacy
 * mode, treating null as empty.
 */
package com.bravebex.evry.utils

import android.text.Html
import android.text.Spanned
import android.webkit.MimeTypeMap
import com.bravebex.infrastructure.FdLog

object HtmlUtils {
    fun resolveMimeTypes(mimeTypes: Array<String>): Array<String> {
        val list = mutableListOf<String>()
        try {
            // A single entry with commas, such as ".pdf, image/png", is split into its parts;
            // otherwise each array element is one type.
            val mimeList = if (mimeTypes.size == 1 && mimeTypes.first().contains(",")) {
                mimeTypes.first()
                    .split(',')
                    .asSequence()
                    .asIterable()
                    .asSequence()
                    .asIterable()
            } else {
                mimeTypes
                    .asSequence()
                    .asIterable()
            }

            val mimeMap = MimeTypeMap.getSingleton()
            mimeList
                .forEach { type ->
                    if (type.trim { it <= ' ' }.startsWith(".")) {
                        type
                            .trim { it <= ' ' }
                            .substring(1, type.trim { it <= ' ' }.length)
                            .let(mimeMap::getMimeTypeFromExtension)
                            ?.let { if (!list.contains(it)) list.add(it) }
                    } else {
                        mimeMap
                            .getExtensionFromMimeType(type.trim { it <= ' ' })
                            ?.let { if (!list.contains(type.trim { it <= ' ' })) list.add(type.trim { it <= ' ' }) }
                    }
                }
        } catch (e: Exception) {
            FdLog.error("HtmlUtils", e.message.toString())
        }
        return list.toTypedArray()
    }

    fun parseHtml(html: String?): Spanned =
        Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    fun fromHtml(html: String?): Spanned = parseHtml(html)
}
