/*
 * Defines the string tags for emotions, badge marks and vendor markers, and groups some of them
 * into arrays with a fixed order. Emotion tags are plain words, while mark and vendor tags are
 * wrapped in colons.
 */
package app.constants

object ReactionTags {
    const val EMOTION_ANGRY_TAG = "angry"
    const val EMOTION_DISLIKE_TAG = "dislike"
    const val EMOTION_LIKE_TAG = "like"
    const val EMOTION_LOL_TAG = "lol"
    const val EMOTION_LOVE_TAG = "love"
    const val EMOTION_SAD_TAG = "sad"
    const val EMOTION_SCARY_TAG = "scary"
    const val EMOTION_TRENDING_TAG = "trending"
    const val EMOTION_WIN_TAG = "win"
    const val EMOTION_WOW_TAG = "wow"
    const val EMOTION_WTF_TAG = "wtf"

    const val CHECK_MARK_TAG = ":check_mark:"
    const val CHECK_MARK_ACCENT_TAG = ":check_mark_accent:"
    const val GUARD_MARK_TAG = ":guard_mark:"
    const val DOT_MARK_TAG = ":dot_mark:"
    const val MONEY_10_TAG = ":money_10:"
    const val DOUBLE_REWARD_TAG = ":double_reward:"
    const val ANONYMOUS_24_TAG = ":anon_24:"

    const val OPEN_LINK_TAG = ":open_link:"

    /**
     * Nine entries in this order: trending is last, and the like and dislike tags are left out.
     */
    val EMOTIONS_TAGS = arrayOf(
        EMOTION_LOVE_TAG,
        EMOTION_WOW_TAG,
        EMOTION_LOL_TAG,
        EMOTION_SCARY_TAG,
        EMOTION_WIN_TAG,
        EMOTION_WTF_TAG,
        EMOTION_SAD_TAG,
        EMOTION_ANGRY_TAG,
        EMOTION_TRENDING_TAG
    )

    /**
     * The same eight entries in the same order as EMOTIONS_TAGS, minus trending. Keep both arrays
     * in step when an emotion is added or reordered.
     */
    val EMOTIONS_TAGS_WITHOUT_TRENDING = arrayOf(
        EMOTION_LOVE_TAG,
        EMOTION_WOW_TAG,
        EMOTION_LOL_TAG,
        EMOTION_SCARY_TAG,
        EMOTION_WIN_TAG,
        EMOTION_WTF_TAG,
        EMOTION_SAD_TAG,
        EMOTION_ANGRY_TAG
    )

    const val EPIC_VENDOR_NO_HUNGRY_TAG = ":no_hungry:"
    const val EPIC_VENDOR_PLANT_TREES_TAG = ":plant_trees:"
    const val EPIC_VENDOR_SAVED_ANIMALS_TAG = ":saved_animals:"

    /**
     * All three vendor tags. val fixes only the reference, so the contents of this array, and of
     * the arrays above, can still be overwritten.
     */
    val EPIC_VENDORS = arrayOf(
        EPIC_VENDOR_NO_HUNGRY_TAG,
        EPIC_VENDOR_PLANT_TREES_TAG,
        EPIC_VENDOR_SAVED_ANIMALS_TAG
    )
}
