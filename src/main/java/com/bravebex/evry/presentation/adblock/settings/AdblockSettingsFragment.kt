/*
 * Renders the ad-block settings screen: a switch for ad blocking plus lists of the chosen filter
 * subscriptions and allowed domains, each topped by a header row that opens the full list. User
 * actions go to the presenter, and the presenter pushes state back through the AdblockSettingsView
 * methods. The listener, adapters and headers are created through disposableLazy, and their
 * initializers reference presenter, so it must be set before the view is built.
 */
package com.bravebex.evry.presentation.adblock.settings

import adblock.ui.WhitelistHeaderItem as AddDomainsHeader
import adblock.ui.LanguageFilterHeaderItem as AddSubscriptionsHeader
import adblock.ui.DomainListAdapter as SelectedDomainsAdapter
import adblock.ui.SubscriptionListAdapter as SelectedSubscriptionsAdapter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.AdblockSettingsBinding
import di.getInstance
import org.adblockplus.libadblockplus.android.Subscription

class AdblockSettingsFragment : BaseMoxyFragment<AdblockSettingsBinding>(),
    AdblockSettingsView {

    companion object {
        fun newInstance() = AdblockSettingsFragment()
    }

    /**
     * Must be assigned before onViewCreated, since the adapters built there take bound references
     * to presenter methods.
     */
    lateinit var presenter: AdblockSettingsPresenter

    private val adBlockCheckedListener by disposableLazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            presenter.onAdBlockSwitched(isChecked)
        }
    }

    /**
     * Remove taps call onRemoveSubscriptionClicked; the header row opens the subscriptions screen.
     */
    private val subscriptionsAdapter by disposableLazy {
        val adapter = SelectedSubscriptionsAdapter(presenter::onRemoveSubscriptionClicked)
        adapter.addHeader(addSubscriptionsHeader)
        adapter
    }

    /**
     * Same shape as the subscriptions adapter: remove taps call removeDomain, and the header row
     * opens the whitelist.
     */
    private val domainsAdapter by disposableLazy {
        val adapter = SelectedDomainsAdapter(presenter::removeDomain)
        adapter.addHeader(addDomainsHeader)
        adapter
    }

    private val addSubscriptionsHeader by disposableLazy {
        AddSubscriptionsHeader(presenter::navigateToSubscriptions)
    }

    private val addDomainsHeader by disposableLazy {
        AddDomainsHeader(presenter::navigateToWhitelist)
    }

    override fun createBinding(): AdblockSettingsBinding =
        AdblockSettingsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            toolbar.apply {
                setupToolbar(this, false)
                title = getString(StringResourceIds.flat_adblock_title)
                setNavigationOnClickListener { onBackPressed() }
            }
            setupRecyclerViews()
            viewMoreSubscriptionsTextView.setOnClickListener {
                presenter.navigateToSubscriptions()
            }
            viewMoreDomainsTextView.setOnClickListener {
                presenter.navigateToWhitelist()
            }
        }
    }

    private fun setupRecyclerViews() {
        // Safe calls make this a no-op when binding is null.
        binding?.subscriptionsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subscriptionsAdapter
        }

        binding?.selectedDomainsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = domainsAdapter
        }
    }

    override fun showAdBlockEnabled(enabled: Boolean) {
        binding?.adBlockItem?.getSwitchView()?.apply {
            // The listener is detached while isChecked is set, so a state pushed by the presenter
            // does not echo back as onAdBlockSwitched; it is reattached afterwards.
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener(adBlockCheckedListener)
        }
    }

    override fun showDomains(items: List<String>) {
        domainsAdapter.items = items
        val isEmpty = items.isEmpty()
        // The view-more link shows only when at least one domain is listed; an empty list hides
        // it.
        binding?.viewMoreDomainsTextView?.setViewVisible(!isEmpty)
    }

    override fun showSubscriptions(items: List<Subscription>) {
        subscriptionsAdapter.items = items
        val isEmpty = items.isEmpty()
        binding?.viewMoreSubscriptionsTextView?.setViewVisible(!isEmpty)
    }

    override fun getScreenName() = "AdblockSettingsFragment"

    fun providePresenter(): AdblockSettingsPresenter =
        getInstance(activityInjector, AdblockSettingsPresenter::class)

    /**
     * Always reports back as handled after calling presenter.emit; the toolbar's navigation button
     * routes here too.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }
}
