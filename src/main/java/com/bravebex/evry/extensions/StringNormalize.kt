/*
 * Trims a string and applies NFKC normalization, skipping the normalize call when the trimmed text
 * is already normalized.
 */
package com.bravebex.evry.extensions

import java.text.Normalizer

/**
 * Trims the string and applies NFKC normalization
 */
fun String.normalize(): String {
    val normalisedSource = trim()
    val form = Normalizer.Form.NFKC
    return if (!Normalizer.isNormalized(normalisedSource, form)) {
        Normalizer.normalize(normalisedSource, form)
    } else {
        normalisedSource
    }
}
