/*
 * Small helpers over Android, Gson and Retrofit types: decoding an HTTP error body, reading Intent
 * extras with non-null defaults, null-tolerant Boolean checks, and formatting numbers, file sizes
 * and Bundle sizes. Failures while parsing the error body or measuring a Bundle are logged through
 * FdLog and returned as null or 0 instead of being thrown.
 */
package com.bravebex.evry.extensions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import com.bravebex.evry.presentation.base.ErrorMessage
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import retrofit2.HttpException
import java.text.DecimalFormat

/**
 * Reads the raw error body as a string and maps it onto ErrorMessage with Gson; malformed JSON or
 * a read failure is caught and logged, and the result is null.
 */
fun HttpException.parseErrorMessage(): ErrorMessage? {
    return try {
        val gson = Gson()
        val message = response()?.errorBody()?.string()
        return gson.fromJson(message, ErrorMessage::class.java)
    } catch (e: Exception) {
        FdLog.logThrowable("AnyExtensions", e)
        null
    }
}

fun Intent.getBooleanExtra(key: String): Boolean =
    this.extras?.getBoolean(key, false).isTrue()

fun Intent.getStringExtraOrEmpty(key: String): String =
    this.extras?.getString(key).toStringOrEmpty()


fun Intent.getSharedText(): String =
    if (type == "text/plain") {
        getStringExtra(Intent.EXTRA_TEXT).toStringOrEmpty()
    } else {
        ""
    }

/**
 * Bitwise test, so it is true only when that flag bit is set, whatever other launch flags are
 * present.
 */
fun Intent.isLaunchedFromHistory(): Boolean =
    (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY

fun Any?.isNotNull(): Boolean =
    this != null

fun Boolean?.isTrue(): Boolean =
    this == true

/**
 * Null counts as true, so only an explicit false returns false.
 */
fun Boolean?.isNotFalse(): Boolean =
    if (this == null) true else this

fun Float.formatFloat(digits: Int = 2): String {
    return DecimalFormat().run {
        maximumFractionDigits = digits
        format(this@formatFloat)
    }
}

/**
 * Negative input is clamped to "0 B". For example, 1536 gives kbSize 1.5, shown truncated as "1
 * Kb", and 5242880 gives mbSize 5.0, shown as "5 Mb".
 */
fun Long.formatFileSize(): String {
    val byteSize = maxOf(0L, this)
    val kbSize = byteSize / 1024f
    val mbSize = kbSize / 1024
    val gbSize = mbSize / 1024

    return if (kbSize < 1) {
        "${byteSize} B"
    } else if (kbSize >= 1 && kbSize < 1024) {
        "${kbSize.toInt()} Kb"
    } else if (mbSize >= 1 && mbSize < 1024) {
        "${mbSize.formatFloat()} Mb"
    } else {
        "${gbSize.formatFloat()} Gb"
    }
}

/**
 * Measures the Bundle by writing it into a pooled Parcel and reading its data size; a null Bundle
 * gives 0, and the Parcel is recycled before the size is returned.
 */
fun Bundle?.getBundleSize(): Int =
    try {
        this?.run {
            val parcel = Parcel.obtain().apply {
                writeBundle(this@getBundleSize)
            }
            val size = parcel.dataSize()
            parcel.recycle()
            size
        } ?: 0
    } catch (e: Exception) {
        FdLog.logThrowable("AnyExtensions", e)
        0
    }

/**
 * Rebuilds the query in the URI's own parameter order, taking values from map where a name
 * matches. Keys in map that the URI lacks are not added, and a repeated name keeps only one value.
 */
fun Uri.replaceQueryParameters(map: Map<String, String>): Uri {
    val builder = buildUpon()
    builder.clearQuery()
    queryParameterNames.forEach { param ->
        if (map.containsKey(param)) {
            builder.appendQueryParameter(param, map[param])
        } else {
            builder.appendQueryParameter(param, getQueryParameter(param))
        }
    }
    return builder.build()
}
