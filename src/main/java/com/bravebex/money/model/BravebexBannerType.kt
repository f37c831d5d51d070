/*
 * Fixed banner kinds, each pairing a title string, an image resource and a show count. All three
 * properties are private, so nothing outside the enum reads them.
 */
package com.bravebex.money.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources.DrawableResources
import app.resources.MipmapResources
import app.resources.StringResources

enum class BravebexBannerType(
    @StringRes private val titleRes: Int,
    @DrawableRes private val imageRes: Int,
    private val numberTimesToShow: Int
) {
    SmallBanner(
        0,
        MipmapResources.ic_vr_placeholder,
        14
    ),
    InstallBrowser(
        StringResources.bravebex_banner_install_browser,
        DrawableResources.bravebex_banner_install_browser,
        14
    ),
    InstallVR(
        0,
        MipmapResources.ic_vr_placeholder,
        14
    )
}
