/*
 * Shows a screen that lists app extensions and a pro subscription offer, acting as the passive
 * view of a Moxy presenter. The presenter pushes data into it through the ExtensionsView methods:
 * the item list, visibility flags, subscription product info and toast text. User taps on the
 * toolbar back arrow, the settings image, the subscribe button, the add-to-home image and the list
 * item actions are passed straight back to the presenter. The list adapter is built lazily around
 * presenter::onActionClicked, so it must first be used only after the presenter has been injected.
 */
package com.bravebex.evry.presentation.widgets.extensions

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.appextensions.AppExtension
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastWithGravity
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.interactions.billing.PriceFormatter
import com.bravebex.evry.interactions.billing.ProductInfo
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider

class ExtensionsSettingsFragment : BaseMoxyFragment<ExtensionsSettingsBinding>(), ExtensionsView {

    @InjectPresenter
    lateinit var presenter: ExtensionsSettingsPresenter

    /**
     * Moxy calls this to build the presenter, which is obtained from PresenterProvider using the
     * activity's injector.
     */
    @ProvidePresenter
    fun createPresenter(): ExtensionsSettingsPresenter = PresenterProvider.getInstance(
        activityInjector,
        ExtensionsSettingsPresenter::class,
    )

    override fun getScreenName(): String =
        "ExtensionsSettingsFragment"

    /**
     * Creation is deferred until first access, so the method reference binds to the injected
     * presenter rather than an uninitialised lateinit field.
     */
    private val extensionsSettingsAdapterDelegate =
        disposableLazy {
            ExtensionsAdapter(presenter::onActionClicked)
        }

    override fun createBinding(): ExtensionsSettingsBinding {
        return ExtensionsSettingsBinding.inflate(layoutInflater)
    }

    private val extensionsSettingsAdapter: ExtensionsAdapter by extensionsSettingsAdapterDelegate


    companion object {

        fun newInstance(): ExtensionsSettingsFragment {
            return ExtensionsSettingsFragment()
        }
    }

    /**
     * Assigning the adapter here is the first access, which triggers its lazy creation.
     */
    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            val context = this.context
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = extensionsSettingsAdapter
        }
    }

    private fun initToolbar() {
        withBinding {
            setupToolbar(this.toolbar, true)
            this.toolbar.title =
                context.getString(StringResourceIds.flat_home_screen_widget_extensions_title)
            this.toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    /**
     * Returning true marks the back press as handled, and closing is left to the presenter. The
     * toolbar navigation click also ends up here.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()

        setupRecyclerView()
        withBinding {
            this.settingsImageView.setOnClickListener {
                presenter.openExtensionsStore()
            }
            this.proSubscriptionLayout.subscribeButton.setOnClickListener {
                presenter.onSubscribeClicked()
            }
        }
    }

    /**
     * Assigning the list replaces every item held by the adapter.
     */
    override fun setItems(items: List<AppExtension>) {
        extensionsSettingsAdapter.items = items
    }

    override fun setListVisibility(isVisible: Boolean) {
        binding?.extensionsGroup.setViewVisible(isVisible)
    }

    override fun setEmptyVisibility(isVisible: Boolean) {
    }

    override fun setProgressVisibility(isVisible: Boolean) {
    }

    override fun openPackage(packageName: String) {
        context.openInPlayStore(packageName)
    }

    /**
     * The trial text and the subscribe button label are both formatted from the same ProductInfo,
     * with the same false flag passed to each.
     */
    override fun showSubscriptionInfo(proSubscriptionInfo: ProductInfo) {
        binding?.proSubscriptionLayout?.apply {
            PriceFormatter.bindTrialText(context, proSubscriptionInfo, this.startTrialTextView, false)
            PriceFormatter.bindSubscriptionButton(context, proSubscriptionInfo, this.subscribeButton, false)
        }
    }

    override fun setSubscriptionLayoutVisibility(isVisible: Boolean) {
        binding?.proSubscriptionLayout?.contentLayout?.setViewVisible(isVisible)
    }

    /**
     * Each call makes the image visible and picks its icon: true shows the added icon and false
     * shows the add icon. The click listener is set again on every call, replacing the previous
     * one.
     */
    override fun setAddButtonSelected(isSelected: Boolean) {
        withBinding {
            this.addToHomeImageView.showView()
            if (isSelected) {
                this.addToHomeImageView.setImageResource(DrawableResources.ic_added_card_24dp)
            } else {
                this.addToHomeImageView.setImageResource(DrawableResources.ic_add_card_24dp)
            }
            this.addToHomeImageView.setOnClickListener {
                presenter.onAddToHomeClicked()
            }
        }
    }

    /**
     * The resource id is turned into a string and shown as a toast placed at the top of the
     * screen.
     */
    override fun showText(textRes: Int) {
        context.showToastWithGravity(context.getString(textRes), toastGravity = Gravity.TOP)
    }

}
