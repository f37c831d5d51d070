/*
 * Defines a closed set of reaction kinds. Each kind is a singleton that pairs a string tag with a
 * title string resource and icons at 16dp and 24dp. The companion's list collects all of them in
 * one fixed order.
 */
package app.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds

/**
 * The private constructor limits subclasses to the nested objects. The class isn't sealed, so a
 * when over a SocialReaction still needs an else branch.
 */
abstract class SocialReaction private constructor(
    val tag: String,
    @param:StringRes val titleRes: Int,
    @param:DrawableRes val icon16dp: Int,
    @param:DrawableRes val icon24dp: Int
) {
    /**
     * Like and Dislike take social_ titles and the rest take flat_social_ ones. The 24dp icon is
     * the drawable without a size suffix.
     */
    object Like : SocialReaction(
        "like",
        StringResourceIds.social_like,
        DrawableResources.emotion_like_16dp,
        DrawableResources.emotion_like
    )

    object Dislike : SocialReaction(
        "dislike",
        StringResourceIds.social_dislike,
        DrawableResources.emotion_dislike_16dp,
        DrawableResources.emotion_dislike
    )

    object Lol : SocialReaction(
        "lol",
        StringResourceIds.flat_social_lol,
        DrawableResources.emotion_lol_16dp,
        DrawableResources.emotion_lol
    )

    object Sad : SocialReaction(
        "sad",
        StringResourceIds.flat_social_sad,
        DrawableResources.emotion_sad_16dp,
        DrawableResources.emotion_sad
    )

    object Win : SocialReaction(
        "win",
        StringResourceIds.flat_social_win,
        DrawableResources.emotion_win_16dp,
        DrawableResources.emotion_win
    )

    object Wtf : SocialReaction(
        "wtf",
        StringResourceIds.flat_social_wtf,
        DrawableResources.emotion_wtf_16dp,
        DrawableResources.emotion_wtf
    )

    object Love : SocialReaction(
        "love",
        StringResourceIds.flat_social_love,
        DrawableResources.emotion_love_16dp,
        DrawableResources.emotion_love
    )

    object Wow : SocialReaction(
        "wow",
        StringResourceIds.flat_social_wow,
        DrawableResources.emotion_wow_16dp,
        DrawableResources.emotion_wow
    )

    object Angry : SocialReaction(
        "angry",
        StringResourceIds.flat_social_angry,
        DrawableResources.emotion_angry_16dp,
        DrawableResources.emotion_angry
    )

    object Scary : SocialReaction(
        "scary",
        StringResourceIds.flat_social_scary,
        DrawableResources.emotion_scary_16dp,
        DrawableResources.emotion_scary
    )

    companion object {
        // This list's order, not declaration order, is what iteration yields; for example, Love
        // comes second though it is declared seventh. A new reaction object is left out until it
        // is added here.
        val all: List<SocialReaction> = listOf(
            Like,
            Love,
            Wow,
            Lol,
            Scary,
            Win,
            Wtf,
            Sad,
            Angry,
            Dislike
        )
    }
}
