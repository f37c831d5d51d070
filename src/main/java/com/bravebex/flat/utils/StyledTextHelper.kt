package com.bravebex.flat.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

/**
 * Styled text: the icon tags in a text (":money_10:", ":check_mark:", reaction tags, ...) shown as
 * their icons, through [EmoticonHelper.replaceEmoticons]. The apply forms change the given
 * spannable in place and tell whether any icon was set.
 */
object StyledTextHelper {

    @JvmStatic
    fun applyStyles(context: Context, text: Spannable): Boolean = EmoticonHelper.replaceEmoticons(context, text)

    @JvmStatic
    fun applyStyle(context: Context, text: Spannable): Boolean = applyStyles(context, text)

    @JvmStatic
    fun applyTextStyles(context: Context, text: Spannable): Boolean = applyStyles(context, text)

    @JvmStatic
    fun applySpans(context: Context, text: Spannable): Boolean = applyStyles(context, text)

    @JvmStatic
    fun style(context: Context, text: Spannable): Boolean = applyStyles(context, text)

    @JvmStatic
    fun createStyledText(context: Context, text: CharSequence): Spannable =
        SpannableString.valueOf(text).also { applyStyles(context, it) }

    @JvmStatic
    fun getStyledText(context: Context, text: CharSequence): Spannable = createStyledText(context, text)
}
