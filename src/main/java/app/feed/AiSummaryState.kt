/*
 * Immutable pair of flags, isLimited and isAiProUser, compared by value as a data class.
 */
package app.feed

data class AiSummaryState(val isLimited: Boolean, val isAiProUser: Boolean)
