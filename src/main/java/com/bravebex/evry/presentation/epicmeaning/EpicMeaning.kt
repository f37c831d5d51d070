/*
 * Gives each epic vendor a fixed set of colour, icon, picture and text resources, and derives its
 * web addresses from the vendor id. The learn-more and complete addresses are the base address
 * plus the id, and the video and poster sit under that path. fromType maps a vendor id back to its
 * object by checking the five objects in order.
 */
package com.bravebex.evry.presentation.epicmeaning

import com.bravebex.mobile.R

/**
 * What one epic vendor does with redeemed coins: its icon, colour, pictures and texts, and the
 * pages and video that tell about it. The type is the epic vendor id.
 */
sealed class EpicMeaning(
    val vendorId: String,
    val colorRes: Int,
    val iconRes: Int,
    val imageResIds: List<Int>,
    val titleResId: Int,
    val descriptionResId: Int,
    val completeText: Int,
) {
    val description: Int get() = descriptionResId
    /**
     * For PlantTrees this is the base address followed by epic-plant-trees, and completeUrl
     * returns the same value.
     */
    val learnMoreUrl: String get() = "$BASE_URL$vendorId"
    val completeUrl: String get() = learnMoreUrl
    /**
     * The video and poster addresses add a segment after the id, for example
     * epic-plant-trees/video.mp4 and epic-plant-trees/poster.jpg.
     */
    val videoUrl: String get() = "$BASE_URL$vendorId/video.mp4"
    val posterUrl: String get() = "$BASE_URL$vendorId/poster.jpg"

    data object PlantTrees : EpicMeaning(
        "epic-plant-trees",
        R.color.epic_meaning_trees,
        R.drawable.ic_tree_16,
        listOf(R.drawable.ic_plant_trees_pic1, R.drawable.ic_plant_trees_pic2, R.drawable.ic_plant_trees_pic3),
        R.string.flat_epic_meaning_trees_title,
        R.string.flat_redeem_epic_plant_trees_pattern,
        R.string.flat_epic_redeem_statement_trees_title,
    )

    data object NoHungry : EpicMeaning(
        "epic-no-hungry",
        R.color.epic_meaning_meals,
        R.drawable.ic_meals_16,
        listOf(R.drawable.ic_category_food_small),
        R.string.flat_epic_mening_meals_title,
        R.string.flat_redeem_epic_no_hungry_pattern,
        R.string.flat_epic_redeem_statement_meals_title,
    )

    data object SavedAnimals : EpicMeaning(
        "epic-animal-lives",
        R.color.epic_meaning_animals,
        R.drawable.ic_animals_16,
        listOf(R.drawable.ic_save_animals_pic1, R.drawable.ic_save_animals_pic2, R.drawable.ic_save_animals_pic3),
        R.string.flat_epic_mening_animals_title,
        R.string.flat_redeem_epic_saved_animals_pattern,
        R.string.flat_epic_redeem_statement_animals_title,
    )

    /**
     * BuyCoins and About have no pictures, so their imageResIds is empty, and each uses one string
     * for both its title and its complete text.
     */
    data object BuyCoins : EpicMeaning(
        "epic-buy-coins",
        R.color.epic_meaning_coins,
        R.drawable.ic_buy_coins,
        emptyList(),
        R.string.flat_buy_coins_epic_meaning_title,
        R.string.flat_epic_meaning_get_extra_description,
        R.string.flat_buy_coins_epic_meaning_title,
    )

    data object About : EpicMeaning(
        "epic-guide",
        R.color.epic_meaning_about,
        R.drawable.ic_panel_guide,
        emptyList(),
        R.string.flat_about_epic_redeem,
        R.string.flat_epic_meaning_spend_coins_description,
        R.string.flat_about_epic_redeem,
    )

    /**
     * fromType compares vendorId exactly, so an unknown, misspelled or empty id gives PlantTrees
     * rather than null.
     */
    companion object {
        private const val BASE_URL = "https://bravebex.com/"

        /**
         * An id that names no meaning falls back to planting trees, as a tile without a type does.
         */
        fun fromType(type: String): EpicMeaning =
            listOf(PlantTrees, NoHungry, SavedAnimals, BuyCoins, About).firstOrNull { it.vendorId == type }
                ?: PlantTrees
    }
}
