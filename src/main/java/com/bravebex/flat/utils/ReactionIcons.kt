/*
 * Maps reaction names and colon-wrapped inline tokens to drawable resource ids. The two reaction
 * maps use the same eleven keys and differ only in the drawable set they point to, so a caller
 * picks the size by picking the map. ViewUtils.getReactionDrawable reads emotionIcons unless
 * another map is passed to it. Every token map holds a single entry, except impactIcons, which
 * holds three.
 */
package com.bravebex.flat.utils

import android.util.ArrayMap

import com.bravebex.evry.DrawableResources

object ReactionIcons {
    /**
     * Smaller variants of emotionIcons. A reaction name present in only one of the two maps
     * resolves there and gives null from the other.
     */
    val emotionIcons16dp =
        ArrayMap<String, Int>().apply {
            this["love"] = DrawableResources.emotion_love_16dp
            this["wow"] = DrawableResources.emotion_wow_16dp
            this["lol"] = DrawableResources.emotion_lol_16dp
            this["scary"] = DrawableResources.emotion_scary_16dp
            this["win"] = DrawableResources.emotion_win_16dp
            this["wtf"] = DrawableResources.emotion_wtf_16dp
            this["sad"] = DrawableResources.emotion_sad_16dp
            this["angry"] = DrawableResources.emotion_angry_16dp
            this["trending"] = DrawableResources.emotion_trending_16dp
            this["like"] = DrawableResources.emotion_like_16dp
            this["dislike"] = DrawableResources.emotion_dislike_16dp
        }

    /**
     * Default reactionMap of getReactionDrawable. Its "like" entry is not reached from there,
     * because that method returns defaultActiveDrawableId for "like" before looking the name up.
     */
    val emotionIcons =
        ArrayMap<String, Int>().apply {
            this["love"] = DrawableResources.emotion_love
            this["wow"] = DrawableResources.emotion_wow
            this["lol"] = DrawableResources.emotion_lol
            this["scary"] = DrawableResources.emotion_scary
            this["win"] = DrawableResources.emotion_win
            this["wtf"] = DrawableResources.emotion_wtf
            this["sad"] = DrawableResources.emotion_sad
            this["angry"] = DrawableResources.emotion_angry
            this["trending"] = DrawableResources.emotion_trending
            this["like"] = DrawableResources.emotion_like
            this["dislike"] = DrawableResources.emotion_dislike
        }

    /**
     * Token keys include the surrounding colons, so a lookup must use the full string such as
     * ":anon_24:", not the bare name.
     */
    val anonymousIcon = mapOf(":anon_24:" to DrawableResources.ic_anonymous_comment)
    val coinIcon = mapOf(":money_10:" to DrawableResources.ic_bravebex_coin_10dp)

    val checkMarkIcon = mapOf(":check_mark:" to DrawableResources.ic_check_mark)
    /**
     * Same key as checkMarkIcon and checkMarkAccentIcon; the three maps differ only in the
     * drawable, so the variant is chosen by which map is used.
     */
    val checkMarkSolidIcon = mapOf(":check_mark:" to DrawableResources.ic_check_mark_solid)
    val checkMarkAccentIcon = mapOf(":check_mark:" to DrawableResources.ic_check_mark_accent)
    val guardMarkIcon = mapOf(":guard_mark:" to DrawableResources.ic_guard_mark)
    val dotMarkIcon = mapOf(":dot_mark:" to DrawableResources.ic_dot_mark)

    /**
     * A mutable ArrayMap, unlike the single-token maps built with mapOf.
     */
    val impactIcons = ArrayMap<String, Int>().apply {
        put(":no_hungry:", DrawableResources.ic_meals_16)
        put(":plant_trees:", DrawableResources.ic_tree_16)
        put(":saved_animals:", DrawableResources.ic_animals_16)
    }

    val doubleRewardIcon = mapOf(":double_reward:" to DrawableResources.ic_double_reward)

    val openLinkIcon = mapOf(":open_link:" to DrawableResources.ic_open_link)

}
