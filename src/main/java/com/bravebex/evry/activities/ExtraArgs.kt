/*
 * Bundles the values an activity is launched with into one immutable record, with a check for
 * whether any of its string arguments was supplied.
 */
package com.bravebex.evry.activities

data class ExtraArgs(
    val isLaunchFromHistory: Boolean,
    val firstScreen: Boolean,
    val openSource: String,
    val eventType: String,
    val resourceId: String,
    val resourceUrl: String,
    val eventId: String,
    val url: String,
    val screenId: String,
    val webSearchQuery: String,
    val needOpenSpeechRecognition: Boolean,
    val notificationType: String,
    val shareContent: String
) {
    /**
     * True only when all ten string fields equal the empty string. The three Boolean flags are
     * never checked, so a launch that sets only flags still counts as empty.
     */
    val isEmpty: Boolean
        get() = openSource == "" && eventType == "" && resourceId == "" &&
                resourceUrl == "" && eventId == "" && url == "" &&
                screenId == "" && webSearchQuery == "" &&
                notificationType == "" && shareContent == ""
}
