/*
 * Full-width promo card whose tap asks WizePromoPresenter to open another app's store listing;
 * presenter must be assigned before the card is tapped.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import di.PresenterProvider
import app.ui.binding.WizePromoBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class WizePromoLayout(context: Context) :
    BaseMoxyFrameLayout<WizePromoBinding>(context), WizePromoMvpView {

  lateinit var presenter: WizePromoPresenter

  override fun initLayout() {
    super.initLayout()
    withBinding {
      // Match the parent's width and wrap the content height inside a ConstraintLayout parent;
      // requestLayout applies the new params.
      layoutParams = ConstraintLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      )
      requestLayout()
      container.setOnClickListener { presenter.openApp() }
    }
  }

  /**
   * Looks up the presenter through PresenterProvider using the app injector.
   */
  fun createPresenter() = PresenterProvider
      .getInstance(appInjector, WizePromoPresenter::class)

  override fun getViewBinding(): WizePromoBinding {
    val inflater = LayoutInflater.from(context)
    return WizePromoBinding.inflate(inflater, this, true)
  }
}
