/*
 * Turns colon-delimited reaction tags and a few fixed marker strings inside text into inline
 * images. The init block builds one map per icon group from ReactionTags and ReactionIcons,
 * turning each tag into a literal regex paired with a drawable id and skipping any tag that has no
 * icon. Every public apply method hands one of those maps to replaceMatches, which edits the
 * caller's Spannable in place and reports whether any image was placed. After init, only
 * replaceMatches reads the maps and nothing writes to them; replaceEmoticons runs all twelve maps
 * in a fixed order.
 */
package com.bravebex.flat.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.ArrayMap
import app.constants.ReactionTags
import java.util.regex.Pattern

object EmoticonHelper {

    /**
     * Holds the full-size emotion icons from ReactionIcons.emotionIcons, keyed by ":tag:".
     * applyEmotionTags and applyDefaultEmoticons both read it.
     */
    private val emotionTags = ArrayMap<Pattern, Int>()
    /**
     * Holds the 16dp emotion icons from ReactionIcons.emotionIcons16dp, keyed by the same ":tag:"
     * strings as emotionTags.
     */
    private val emotionIcons = ArrayMap<Pattern, Int>()
    private val anonIcons = ArrayMap<Pattern, Int>()
    private val moneyIcons = ArrayMap<Pattern, Int>()
    private val checkMarkIcons = ArrayMap<Pattern, Int>()
    private val checkMarkAltIcons = ArrayMap<Pattern, Int>()
    private val checkMarkAccentIcons = ArrayMap<Pattern, Int>()
    private val guardMarkIcons = ArrayMap<Pattern, Int>()
    private val dotMarkIcons = ArrayMap<Pattern, Int>()
    private val epicVendorIcons = ArrayMap<Pattern, Int>()
    private val doubleRewardIcons = ArrayMap<Pattern, Int>()
    private val openLinkIcons = ArrayMap<Pattern, Int>()

    /**
     * This block must stay after the field declarations: Kotlin runs initializers in source order,
     * so moving it up would write into maps that are still null.
     */
    init {
        // The local list shadows the emotionTags field, so the field is reached as
        // EmoticonHelper.emotionTags in addDefaultEmotion. "like" and "dislike" are appended even
        // if EMOTIONS_TAGS already holds them; a duplicate then adds a second pattern rather than
        // replacing the first.
        val emotionTags = ReactionTags.EMOTIONS_TAGS.toMutableList().apply {
            add("like")
            add("dislike")
        }

        emotionTags.forEach {
            val emotionIconId = ReactionIcons.emotionIcons16dp[it]
            if (emotionIconId != null) {
                addEmotion(EmoticonHelper.emotionIcons, it, emotionIconId)
            }

            val emotionIcon = ReactionIcons.emotionIcons[it]
            if (emotionIcon != null) {
                addDefaultEmotion(it, emotionIcon)
            }
        }

        // Each lookup uses the same string that is matched in text. A missing icon registers
        // nothing, so the matching apply method returns false and the text stays as it is.
        val anonymousIcon = ReactionIcons.anonymousIcon[":anon_24:"]
        if (anonymousIcon != null) {
            addPattern(EmoticonHelper.anonIcons, ":anon_24:", anonymousIcon)
        }

        val coinIcon = ReactionIcons.coinIcon[":money_10:"]
        if (coinIcon != null) {
            addPattern(EmoticonHelper.moneyIcons, ":money_10:", coinIcon)
        }

        val checkMarkIcon = ReactionIcons.checkMarkIcon[":check_mark:"]
        if (checkMarkIcon != null) {
            addPattern(EmoticonHelper.checkMarkIcons, ":check_mark:", checkMarkIcon)
        }

        val checkMarkSolidIcon = ReactionIcons.checkMarkSolidIcon[":check_mark:"]
        if (checkMarkSolidIcon != null) {
            addPattern(EmoticonHelper.checkMarkAltIcons, ":check_mark:", checkMarkSolidIcon)
        }

        // The icon is looked up under ":check_mark:" but matched in text as ":check_mark_accent:".
        val checkMarkAccentIcon = ReactionIcons.checkMarkAccentIcon[":check_mark:"]
        if (checkMarkAccentIcon != null) {
            addPattern(EmoticonHelper.checkMarkAccentIcons, ":check_mark_accent:", checkMarkAccentIcon)
        }

        val guardMarkIcon = ReactionIcons.guardMarkIcon[":guard_mark:"]
        if (guardMarkIcon != null) {
            addPattern(EmoticonHelper.guardMarkIcons, ":guard_mark:", guardMarkIcon)
        }

        val dotMarkIcon = ReactionIcons.dotMarkIcon[":dot_mark:"]
        if (dotMarkIcon != null) {
            addPattern(EmoticonHelper.dotMarkIcons, ":dot_mark:", dotMarkIcon)
        }

        // Vendor tags are registered as they are, without the ":" wrapping that addEmotion adds.
        ReactionTags.EPIC_VENDORS.forEach {
            val impactIcon = ReactionIcons.impactIcons[it]
            if (impactIcon != null) {
                addPattern(EmoticonHelper.epicVendorIcons, it, impactIcon)
            }
        }

        val doubleRewardIcon = ReactionIcons.doubleRewardIcon[":double_reward:"]
        if (doubleRewardIcon != null) {
            addPattern(EmoticonHelper.doubleRewardIcons, ":double_reward:", doubleRewardIcon)
        }

        val openLinkIcon = ReactionIcons.openLinkIcon[":open_link:"]
        if (openLinkIcon != null) {
            addPattern(EmoticonHelper.openLinkIcons, ":open_link:", openLinkIcon)
        }
    }

    private fun addEmotion(emoticons: ArrayMap<Pattern, Int>,
                           emotion: String ,
                           resource: Int) {
        addPattern(emoticons, ":" + emotion + ":", resource)
    }

    private fun addDefaultEmotion(emotion: String,
                                  resource: Int) {
        addPattern(EmoticonHelper.emotionTags, ":" + emotion + ":", resource)
    }

    private fun addPattern(map: ArrayMap<Pattern, Int>, emoticon: String, resource: Int) {
        // Quoting makes the tag match literally, so characters such as "." or "+" in a tag are not
        // treated as regex syntax. Pattern uses identity equality, so registering the same tag
        // twice creates two keys.
        map[Pattern.compile(Pattern.quote(emoticon))] = resource
    }

    /**
     * Only the money icon is applied here; other tags stay as plain text in the returned copy.
     */
    fun createSpannable(context: Context,
                        text: String,
                        alignment: Int = ImageSpan.ALIGN_BASELINE): Spannable {
        val spannable = SpannableString.valueOf(text)

        applyMoneyIcons(context, spannable, alignment)

        return spannable
    }

    /**
     * Uses the same map and the same default alignment as applyDefaultEmoticons.
     */
    fun applyEmotionTags(context: Context,
                         spannable: Spannable,
                         alignment: Int = ImageSpan.ALIGN_BOTTOM): Boolean {
        return replaceMatches(EmoticonHelper.emotionTags, context, spannable, alignment)
    }

    fun replaceMatches(emoticons: ArrayMap<Pattern, Int>,
                       context: Context,
                       spannable: Spannable,
                       alignment: Int): Boolean {
        var was = false

        // Patterns within one map are visited in ArrayMap's internal hash order, not in the order
        // they were registered.
        for ((key, value) in emoticons) {

            val p = key
            val imgId = value
            val m = p.matcher(spannable)

            while (m.find()) {
                var skip = false

                // getSpans returns every image span that overlaps the match. Spans lying wholly
                // inside it are removed one by one until a span that extends past either end is
                // found.
                for (span in spannable.getSpans(m.start(), m.end(), ImageSpan::class.java)) {
                    // An image span reaching outside this match leaves the match untouched
                    if (spannable.getSpanStart(span) < m.start()
                            || spannable.getSpanEnd(span) > m.end()) {
                        skip = true
                        break
                    }

                    // Removing an image already on this exact tag means a second pass shows one
                    // picture. For example, replaceEmoticons first sets the checkMarkIcons image
                    // on ":check_mark:" and then replaces it with the solid one.
                    spannable.removeSpan(span)
                }
                if (!skip) {
                    val span = VerticalImageSpan(context, imgId, alignment)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the tag out of
                    // the image span.
                    spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    was = true
                }
            }

        }
        // True if at least one match in any pattern of this map received an image.
        return was
    }

    fun applyEmotionIcons(context: Context,
                          spannable: Spannable,
                          alignment: Int = ImageSpan.ALIGN_BOTTOM): Boolean {
        return replaceMatches(EmoticonHelper.emotionIcons, context, spannable, alignment)
    }

    fun applyAnonIcons(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.anonIcons, context, spannable, alignment)
    }

    fun applyCheckMarkAccent(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.checkMarkAccentIcons, context, spannable, alignment)
    }

    /**
     * Reads checkMarkAltIcons, the solid icon. The plain checkMarkIcons map is used only by
     * replaceEmoticons.
     */
    fun applyCheckMark(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.checkMarkAltIcons, context, spannable, alignment)
    }

    fun applyGuardMark(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BOTTOM): Boolean {
        return replaceMatches(EmoticonHelper.guardMarkIcons, context, spannable, alignment)
    }

    fun applyMoneyIcons(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.moneyIcons, context, spannable, alignment)
    }

    fun applyDotMark(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.dotMarkIcons, context, spannable, alignment)
    }

    fun applyDoubleRewardIcons(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        return replaceMatches(EmoticonHelper.doubleRewardIcons, context, spannable, alignment)
    }

    /**
     * The full-size reaction icons registered with addDefaultEmotion.
     */
    fun applyDefaultEmoticons(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BOTTOM): Boolean {
        return replaceMatches(EmoticonHelper.emotionTags, context, spannable, alignment)
    }

    /**
     * Every registered tag. A later map replaces the icon an earlier one set for the same tag, so
     * the full-size emotion icons and the solid check mark, applied last, win.
     */
    fun replaceEmoticons(context: Context, spannable: Spannable, alignment: Int = ImageSpan.ALIGN_BASELINE): Boolean {
        // map runs replaceMatches on every group before any is evaluated, so each group is applied
        // even after an earlier one has returned true.
        return listOf(
            emotionIcons, checkMarkIcons, anonIcons, moneyIcons, checkMarkAccentIcons, guardMarkIcons,
            dotMarkIcons, epicVendorIcons, doubleRewardIcons, openLinkIcons, emotionTags, checkMarkAltIcons
        ).map { replaceMatches(it, context, spannable, alignment) }.any { it }
    }
}
