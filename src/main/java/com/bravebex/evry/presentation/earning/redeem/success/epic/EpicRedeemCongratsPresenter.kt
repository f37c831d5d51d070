/*
 * Picks the congratulations picture from the epic vendor id. On play, it closes the dialog and
 * opens that vendor's video screen through the router.
 */
package com.bravebex.evry.presentation.earning.redeem.success.epic

import com.bravebex.evry.navigation.VendorVideoScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.mobile.R
import routing.Router

/**
 * The congratulations after an epic redeem: the vendor's picture, and its video on request.
 */
class EpicRedeemCongratsPresenter(
    private val router: Router,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<EpicRedeemCongratsView>(errorHandler) {

    fun init(epicVendorId: String) {
        // Only the tree-planting and animal-saving ids get their own picture. Any other id, an
        // empty one included, gets the general epic success image.
        viewState.setIcon(
            when (epicVendorId) {
                "epic-plant-trees" -> R.drawable.ic_plant_trees_pic1
                "epic-animal-lives" -> R.drawable.ic_save_animals_pic1
                else -> R.drawable.ic_epic_success
            }
        )
    }

    fun onPlayClicked(epicVendorId: String) {
        viewState.onDismiss()
        router.navigateTo(VendorVideoScreen(epicVendorId))
    }
}
