package com.bravebex.flat.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.mentions.MentionParser
import com.bravebex.evry.StringResourceIds
import com.bravebex.mobile.R
import datetime.DateTimeUtils
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object StringUtils {

    @JvmStatic
    val instance: StringUtils
        get() = this

    private val countSuffixes = listOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")

    /**
     * Counts below a thousand stay plain digits; larger ones are shortened with one decimal and
     * a suffix: 999 stays "999", 1250 gives "1.2K", 3000000 gives "3M".
     */
    @JvmStatic
    fun formatCount(count: Number): String {
        val value = count.toLong()
        val (unit, suffix) = countSuffixes.firstOrNull { value >= it.first } ?: return value.toString()
        val tenths = value * 10 / unit
        val whole = tenths / 10
        val fraction = tenths % 10
        return if (fraction == 0L || whole >= 100) "$whole$suffix" else "$whole.$fraction$suffix"
    }

    @JvmStatic
    fun getShortValue(count: Number): String = formatCount(count)

    @JvmStatic
    fun formatCounter(count: Number): String = formatCount(count)

    @JvmStatic
    fun formatNotificationsCounter(count: Number): String = formatCount(count)

    /**
     * The whole number with the locale's grouping: 12345 gives "12,345" in English.
     */
    @JvmStatic
    fun formatNumber(number: Number): String = NumberFormat.getIntegerInstance().format(number.toLong())

    /**
     * The address as shown to the user: no scheme, no "www." and no trailing slash.
     */
    @JvmStatic
    fun formatUrl(url: String?): String = UrlUtils.getDisplayUrl(url, true)

    @JvmStatic
    fun getDomain(url: String?): String = UrlUtils.getDomain(url, true)

    @JvmStatic
    fun extractDomain(url: String?): String = UrlUtils.getDomain(url, true)

    @JvmStatic
    fun formatResourceName(url: String?): String = UrlUtils.getDomain(url, true)

    @JvmStatic
    fun extractHostNameFromUrl(url: String?): String = UrlUtils.getHost(url)

    /**
     * A name that a mention can carry: letters, digits, '_', '#', '-' and spaces, as MentionParser
     * reads names.
     */
    private val nameRegex = Regex("^[\\w\\d_#\\-\\s]+$")

    @JvmStatic
    fun isValidName(name: String): Boolean = nameRegex.matches(name)

    /**
     * The text of the string resource named [name]; the name itself when there is none.
     */
    @JvmStatic
    fun getStringByName(context: Context, name: String): String {
        val id = if (name.isEmpty()) 0 else context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else name
    }

    @JvmStatic
    fun getString(context: Context, name: String): String = getStringByName(context, name)

    @JvmStatic
    fun resolveString(context: Context, name: String): String = getStringByName(context, name)

    @JvmStatic
    fun getLocalizedTitle(context: Context, title: String): String = getStringByName(context, title)

    @JvmStatic
    fun localize(context: Context, name: String): String = getStringByName(context, name)

    /**
     * An id such as "best-etf-broad-overview" as a resource name: "best_etf_broad_overview".
     */
    @JvmStatic
    fun normalize(id: String): String = id.trim().lowercase(Locale.ENGLISH).replace('-', '_').replace(' ', '_')

    /**
     * The names of the app's string resources that match [pattern] whole, in the order of their
     * number suffix: "fin_wize_assistant_2" comes before "fin_wize_assistant_10".
     */
    @JvmStatic
    fun getStringNamesMatching(pattern: Regex): List<String> =
        R.string::class.java.fields.map { it.name }
            .filter { pattern.matches(it) }
            .sortedWith(compareBy({ it.substringAfterLast('_').toIntOrNull() ?: Int.MAX_VALUE }, { it }))

    /**
     * The first date written as yyyy-MM-dd in the text, such as a daily summary's id; null when
     * there is none.
     */
    @JvmStatic
    fun toDate(text: String?): Date? {
        val match = Regex("\\d{4}-\\d{2}-\\d{2}").find(text.orEmpty()) ?: return null
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(match.value)
    }

    @JvmStatic
    fun formatDate(context: Context, date: Date?): String =
        if (date == null) "" else DateTimeUtils.getDateDescription(context, date)

    /**
     * "name · 5 min ago" as HTML, the name in [color] and the time in [secondaryColor].
     */
    @JvmStatic
    fun formatNameAndTime(context: Context, name: String, time: Long, color: String, secondaryColor: String): String =
        "<font color=\"$color\">${android.text.TextUtils.htmlEncode(name)}</font> " +
            "<font color=\"$secondaryColor\">\u00B7 ${DateTimeUtils.generateShortDate(time, context)}</font>"

    @JvmStatic
    fun formatCommentHeader(context: Context, name: String, time: Long, color: String, secondaryColor: String): String =
        formatNameAndTime(context, name, time, color, secondaryColor)

    /**
     * One comment as HTML: the author's name in bold [textColor], then the text (already HTML, as
     * prepareHtml takes it) with each of [mentions] shown as "@name" in [accentColor]. The markup
     * needs only [mentions], not [parser].
     */
    @JvmStatic
    fun formatCommentHtml(
        name: String, text: String, mentions: List<MentionParser.Mention>,
        accentColor: String, textColor: String, parser: MentionParser
    ): String {
        val body = StringBuilder()
        var position = 0
        mentions.sortedBy { it.start }.forEach {
            body.append(text, position, it.start)
                .append("<font color=\"$accentColor\">@${android.text.TextUtils.htmlEncode(it.userName)}</font>")
            position = it.end
        }
        body.append(text, position, text.length)
        return "<font color=\"$textColor\"><b>${android.text.TextUtils.htmlEncode(name)}</b></font> $body"
    }

    /**
     * The comment text is already HTML (its line breaks are "<br />"); it is passed on as it is.
     */
    @JvmStatic
    fun prepareHtml(text: String): String = text

    /**
     * Colours every match of [pattern] in [source] with [color], a colour such as "#ff8800".
     */
    @JvmStatic
    fun colorizeMatches(source: String, color: String, pattern: Pattern): Spannable =
        toColorfulText(source, Color.parseColor(color), pattern)

    @JvmStatic
    fun highlight(text: String, color: String, pattern: Pattern): Spannable = colorizeMatches(text, color, pattern)

    @JvmStatic
    fun toColorfulText(text: String, color: Int, pattern: Pattern): Spannable {
        val spannable = SpannableString(text)
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            spannable.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Sets [span] over the first place [substring] stands in [spannable]; nothing when it does not.
     */
    @JvmStatic
    fun setSpanForSubstring(substring: String, span: Any, spannable: Spannable) {
        val start = if (substring.isEmpty()) -1 else spannable.indexOf(substring)
        if (start >= 0) {
            spannable.setSpan(span, start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Appends [text] to [builder] as a link whose tap calls [listener] with [type].
     */
    @JvmStatic
    fun buildAsClickableSpan(
        context: Context,
        builder: SpannableStringBuilder,
        text: CharSequence,
        type: Int,
        listener: (Int) -> Unit
    ): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener(type)
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    @JvmStatic
    fun appendClickableLinks(
        context: Context,
        builder: SpannableStringBuilder,
        text: CharSequence,
        type: Int,
        listener: (Int) -> Unit
    ): SpannableStringBuilder = buildAsClickableSpan(context, builder, text, type, listener)

    /**
     * "Before you continue ...", then the terms and conditions (type 0) and the privacy policy
     * (type 1) as links, each tap reporting its type.
     */
    @JvmStatic
    fun formatLinks(context: Context, listener: (Int) -> Unit): SpannableStringBuilder {
        val builder = SpannableStringBuilder(context.getString(StringResourceIds.flat_tutorial_before_usage_policy_and_terms_of_use))
            .append("\n")
        buildAsClickableSpan(context, builder, context.getString(StringResourceIds.flat_terms_and_conditions), 0, listener)
        builder.append(" ").append(context.getString(StringResourceIds.between_usage_policy_and_terms_of_use)).append(" ")
        return buildAsClickableSpan(context, builder, context.getString(StringResourceIds.flat_privacy_policy_link_title), 1, listener)
    }

    @JvmStatic
    fun createPolicyLinksText(context: Context, listener: (Int) -> Unit): SpannableStringBuilder = formatLinks(context, listener)

    @JvmStatic
    fun getAgreementText(context: Context, listener: (Int) -> Unit): SpannableStringBuilder = formatLinks(context, listener)

    /**
     * The agreement to write articles, then its link.
     */
    @JvmStatic
    fun getAgreementLinksText(context: Context, listener: () -> Unit): SpannableStringBuilder {
        val builder = SpannableStringBuilder(context.getString(StringResourceIds.flat_user_agreement_to_write_articles))
            .append(" ")
        return buildAsClickableSpan(context, builder, context.getString(StringResourceIds.flat_user_agreement_to_write_articles_link), 0) { listener() }
    }
}
