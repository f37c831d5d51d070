/*
 * Defines the fixed set of backgrounds a user can pick, each pairing a string key with a full-size
 * drawable and a preview drawable. The companion turns a stored string key back into its object
 * and lists every background in a fixed order for display.
 */
package com.bravebex.evry.presentation.onboarding.background

import androidx.annotation.DrawableRes
import com.bravebex.evry.R

internal sealed class AppBackground(
    val type: String,
    @DrawableRes val drawableRes: Int,
    @DrawableRes val previewDrawableRes: Int
) {

    object GeometricBackground : AppBackground(
        type = "GEOMETRIC",
        drawableRes = R.drawable.background_geometric,
        previewDrawableRes = R.drawable.background_geometric_preview
    )

    object CosmosBackground : AppBackground(
        type = "COSMOS",
        drawableRes = R.drawable.background_cosmos,
        previewDrawableRes = R.drawable.background_cosmos_preview
    )

    object NatureBackground : AppBackground(
        type = "NATURE",
        drawableRes = R.drawable.background_nature,
        previewDrawableRes = R.drawable.background_nature_preview
    )

    object SeaBackground : AppBackground(
        type = "SEA",
        drawableRes = R.drawable.background_sea,
        previewDrawableRes = R.drawable.background_sea_preview
    )

    object HallBackground : AppBackground(
        type = "HALL",
        drawableRes = R.drawable.background_hall,
        previewDrawableRes = R.drawable.background_hall_preview
    )

    object JellyfishBackground : AppBackground(
        type = "JELLYFISH",
        drawableRes = R.drawable.background_jellyfish,
        previewDrawableRes = R.drawable.background_jellyfish_preview
    )

    companion object {

        /**
         * Matches the key exactly against each object's type, so a key in the wrong case such as
         * "cosmos" or any unknown value falls back to GeometricBackground instead of failing. A
         * new background must be added here and in getAll.
         */
        fun fromType(type: String): AppBackground {
            return when (type) {
                GeometricBackground.type -> GeometricBackground
                CosmosBackground.type -> CosmosBackground
                NatureBackground.type -> NatureBackground
                SeaBackground.type -> SeaBackground
                HallBackground.type -> HallBackground
                JellyfishBackground.type -> JellyfishBackground
                else -> GeometricBackground
            }
        }

        /**
         * Builds a new list on each call. The presenter maps this list straight into adapter
         * items, so this order (Geometric first, Jellyfish last) is the order the rows are shown.
         */
        fun getAll(): List<AppBackground> {
            return listOf(
                GeometricBackground,
                CosmosBackground,
                NatureBackground,
                SeaBackground,
                HallBackground,
                JellyfishBackground
            )
        }
    }

}
