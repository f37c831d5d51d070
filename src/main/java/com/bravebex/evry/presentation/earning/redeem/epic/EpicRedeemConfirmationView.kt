package com.bravebex.evry.presentation.earning.redeem.epic

import com.arellomobile.mvp.MvpView

/**
 * The dialog that confirms an epic redeem; it only shows what it was opened with.
 */
interface EpicRedeemConfirmationView : MvpView
