/*
 * Presenter for the promo card whose only action opens a fixed package's store listing via the
 * openInPlayStore Context extension.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo

import android.content.Context
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

@Suppress("unused")
class WizePromoPresenter(
    private val context: Context,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WizePromoMvpView>(errorHandler) {

  fun openApp() {
    // The package id is hard-coded here.
    context.openInPlayStore("ai.invest.stock.market.top.finance.trade.crypto.news.chat.bot.make.money.new.etf.save")
  }
}
