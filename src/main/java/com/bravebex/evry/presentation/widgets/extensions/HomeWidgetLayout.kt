/*
 * Shows one home-screen widget's title and description with an add-to-home button, and leaves the
 * logic to HomeWidgetPresenter. setHomeWidgetItem hands the widget to the presenter, which calls
 * back setupHomeWidget and then setAddButtonSelected each time the visibility stream reports.
 * Button taps go back to the presenter to toggle the state. The presenter is obtained from
 * PresenterProvider through the app injector.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.view.LayoutInflater
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import app.ui.binding.HomeWidgetItemBinding
import di.PresenterProvider

class HomeWidgetLayout(context: Context) : BaseMoxyFrameLayout<HomeWidgetItemBinding>(
    context
), HomeWidgetView {
    @InjectPresenter
    lateinit var presenter: HomeWidgetPresenter

    fun setHomeWidgetItem(homeWidgetItem: HomeWidget) {
        presenter.bindHomeWidget(homeWidgetItem)
    }

    override fun setupHomeWidget(homeScreenWidget: HomeWidget) = withBinding {
        title.setText(homeScreenWidget.titleRes)
        description.setText(homeScreenWidget.descriptionRes)
    }

    /**
     * The button is shown and its listener reassigned on every call, so the icon always follows
     * the latest selected state.
     */
    override fun setAddButtonSelected(isSelected: Boolean) = withBinding {
        add.showView()
        add.setImageResource(
            if (isSelected) DrawableResources.ic_added_card_24dp
            else DrawableResources.ic_add_card_24dp
        )
        add.setOnClickListener { presenter.onAddToHomeClicked() }
    }

    @ProvidePresenter
    fun providePresenter(): HomeWidgetPresenter =
        PresenterProvider.getInstance(getAppInjector(), HomeWidgetPresenter::class)

    /**
     * attachToRoot is true, so the inflated item goes straight into this layout.
     */
    override fun getViewBinding(): HomeWidgetItemBinding =
        HomeWidgetItemBinding.inflate(LayoutInflater.from(context), this, true)
}
