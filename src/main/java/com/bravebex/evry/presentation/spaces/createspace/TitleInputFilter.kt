/*
 * An edit-text filter that keeps or rejects each typed or pasted chunk as a whole, by matching it
 * against a replaceable pattern.
 */
package com.bravebex.evry.presentation.spaces.createspace

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class TitleInputFilter : InputFilter {
    var pattern: Pattern = Pattern.compile("[\\w\\.\\d_ ]+$")

    // Drops inserted text that doesn't fully match the pattern
    override fun filter(source: CharSequence,
                        start: Int,
                        end: Int,
                        dest: Spanned,
                        dstart: Int,
                        dend: Int): CharSequence? {
        // The whole source is matched and start and end are ignored. A deletion has an empty
        // source, which fails the "+" pattern; the returned empty string still lets the deletion
        // through.
        return if (pattern.matcher(source)
                        .matches()) {
            null
        } else {
            ""
        }
    }
}
