/*
 * Joins the segments, in list order, into one builder. The author's text is appended and made bold
 * over exactly its own range, and a title's markup is parsed by TextFormatter before it is
 * appended.
 */
package com.bravebex.evry.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/**
 * A social post's title line: the author's name in bold, then the title with its markup read.
 */
object SocialTextFormatter {

    sealed class Segment(val text: String)

    class AuthorSegment(text: String) : Segment(text)

    class TitleSegment(text: String) : Segment(text)

    fun format(context: Context, segments: List<Segment>): Spannable {
        val builder = SpannableStringBuilder()
        segments.forEach { segment ->
            when (segment) {
                is AuthorSegment -> {
                    val start = builder.length
                    builder.append(segment.text)
                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended later does not widen the bold;
                    // an author "Ann" at the start is bold over 0 to 3 only.
                    builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                is TitleSegment -> builder.append(TextFormatter.format(segment.text))
            }
        }
        /**
         * Returns the builder itself, which stays mutable.
         */
        return builder
    }
}
