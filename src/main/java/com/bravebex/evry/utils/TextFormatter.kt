package com.bravebex.evry.utils

import android.text.Spanned

/**
 * Texts that carry HTML markup (tags, colour placeholders already filled in) turned into styled
 * text; every form reads the markup through [HtmlUtils.parseHtml].
 */
object TextFormatter {

    @JvmStatic
    fun format(html: String?): Spanned = HtmlUtils.parseHtml(html)

    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlUtils.parseHtml(html)

    @JvmStatic
    fun toSpanned(html: String?): Spanned = HtmlUtils.parseHtml(html)

    @JvmStatic
    fun formatToColorText(html: String?): Spanned = HtmlUtils.parseHtml(html)
}
