/*
 * Holds a fixed catalogue of content categories, each pairing string resources for a normal and an
 * upper-case title, an optional remote image location, a drawable icon and a key name. The
 * companion keeps the catalogue in an insertion-ordered map whose keys repeat each entry's name.
 * It also derives, once, a display list that drops two entries. The only instance method turns the
 * upper-case title resource into text through a caller-supplied Context.
 */
package app.category

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bravebex.evry.R

/**
 * Equality, hashCode and copy come from all five constructor properties, so two entries are equal
 * only if their resource ids, image, icon and name all match. bigImage is nullable and iconId may
 * be 0, which is how the "all" entry marks that it has no image and no icon.
 */
data class CategoryModel(
        @StringRes val titleId: Int,
        @StringRes val titleUpperId: Int,
        val bigImage: String?,
        @DrawableRes val iconId: Int,
        val name: String,

) {
    /**
     * Both properties are built when the companion is first touched, and they are built in the
     * order they are declared.
     */
    companion object {
        /**
         * linkedMapOf keeps declaration order, so iterating keys or values yields the sixteen
         * entries from "all" through "vr" exactly as listed. Each key is the same string as that
         * entry's name, so a lookup such as categories["news"] returns the model whose name is
         * "news". An unknown key returns null rather than throwing.
         */
        val categories: LinkedHashMap<String, CategoryModel> = linkedMapOf(
                "all" to CategoryModel(
                        titleId = R.string.flat_category_all,
                        titleUpperId = R.string.flat_category_all_upper,
                        bigImage = null,
                        iconId = 0,
                        name = "all"
                ),
                "social" to CategoryModel(
                        titleId = R.string.flat_category_social,
                        titleUpperId = R.string.flat_category_social_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_social.jpg",
                        iconId = R.drawable.ic_category_social,
                        name = "social"
                ),
                "arts_entertainment" to CategoryModel(
                        titleId = R.string.flat_category_arts_entertainment,
                        titleUpperId = R.string.flat_category_arts_entertainment_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_arts_entertainment.jpg",
                        iconId = R.drawable.ic_category_arts_entertainment_small,
                        name = "arts_entertainment"
                ),
                "news" to CategoryModel(
                        titleId = R.string.flat_category_news,
                        titleUpperId = R.string.flat_category_news_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_news.jpg",
                        iconId = R.drawable.ic_category_news_small,
                        name = "news"
                ),
                "humor_memes" to CategoryModel(
                        titleId = R.string.flat_category_humor_memes,
                        titleUpperId = R.string.flat_category_humor_memes_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_humor_memes.jpg",
                        iconId = R.drawable.ic_category_funny_small,
                        name = "humor_memes"
                ),
                "science_tech" to CategoryModel(
                        titleId = R.string.flat_category_science_tech,
                        titleUpperId = R.string.flat_category_science_tech_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_science_tech.jpg",
                        iconId = R.drawable.ic_category_science_tech_small,
                        name = "science_tech"
                ),
                "gaming" to CategoryModel(
                        titleId = R.string.flat_category_gaming,
                        titleUpperId = R.string.flat_category_gaming_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_gaming.jpg",
                        iconId = R.drawable.ic_category_gaming_small,
                        name = "gaming"
                ),
                "sports" to CategoryModel(
                        titleId = R.string.flat_category_sports,
                        titleUpperId = R.string.flat_category_sports_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_sports.jpg",
                        iconId = R.drawable.ic_category_sports_small,
                        name = "sports"
                ),
                "travel" to CategoryModel(
                        titleId = R.string.flat_category_travel,
                        titleUpperId = R.string.flat_category_travel_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_travel.jpg",
                        iconId = R.drawable.ic_category_travel_small,
                        name = "travel"
                ),
                "beauty" to CategoryModel(
                        titleId = R.string.flat_category_beauty,
                        titleUpperId = R.string.flat_category_beauty_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_beauty.jpg",
                        iconId = R.drawable.ic_category_beauty_small,
                        name = "beauty"
                ),
                "food" to CategoryModel(
                        titleId = R.string.flat_category_food,
                        titleUpperId = R.string.flat_category_food_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_food.jpg",
                        iconId = R.drawable.ic_category_food_small,
                        name = "food"
                ),
                "health" to CategoryModel(
                        titleId = R.string.flat_category_health,
                        titleUpperId = R.string.flat_category_health_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_health.jpg",
                        iconId = R.drawable.ic_category_health_small,
                        name = "health"
                ),
                "lifestyle" to CategoryModel(
                        titleId = R.string.flat_category_lifestyle,
                        titleUpperId = R.string.flat_category_lifestyle_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_lifestyle.jpg",
                        iconId = R.drawable.ic_category_lifestyle_small,
                        name = "lifestyle"
                ),
                "politics" to CategoryModel(
                        titleId = R.string.flat_category_politics,
                        titleUpperId = R.string.flat_category_politics_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_politics.jpg",
                        iconId = R.drawable.ic_category_politics_small,
                        name = "politics"
                ),
                "business" to CategoryModel(
                        titleId = R.string.flat_category_business,
                        titleUpperId = R.string.flat_category_business_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_business.jpg",
                        iconId = R.drawable.ic_category_business_small,
                        name = "business"
                ),
                "vr" to CategoryModel(
                        titleId = R.string.flat_category_vr,
                        titleUpperId = R.string.flat_category_vr_upper,
                        bigImage = "https://cdn.example/android-assets/categories/ic_category_vr.jpg",
                        iconId = R.drawable.ic_category_vr_small,
                        name = "vr"
                )
        )

        /**
         * Built once from the map's values after the map exists. It must stay declared below
         * categories, because companion properties are initialised top to bottom and filtering an
         * uninitialised map would fail. Being a separate list, it does not follow later changes
         * made to the map.
         */
        val visibleCategories: List<CategoryModel> = categories.values.filter {
            // Filters on name, not on the map key, which gives the same result because the two
            // match. Of the sixteen entries, fourteen remain, starting with "arts_entertainment"
            // and ending with "vr".
            it.name != "all" &&
                    it.name != "social"
        }

    }

    /**
     * Resolved at call time against the given Context, so the text follows that context's current
     * locale and configuration. Context.getString throws if the id is not a valid string resource.
     */
    fun getUpperTitle(context:Context): String = context.getString(titleUpperId)
}
