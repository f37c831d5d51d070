/*
 * Shows the ad-block whitelist screen, which has a text field for a domain, an add button and a
 * list of whitelisted domains. Every edit, add tap, remove tap and back press is passed on to the
 * presenter. The presenter answers through the view methods, which replace the list, clear the
 * field and enable or tint the add button.
 */
package com.bravebex.evry.presentation.adblock.whitelist

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import adblock.ui.DomainListAdapter as SelectedDomainsAdapter
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.WhiteListedDomainsBinding
import di.getInstance

class WhiteListedDomainsFragment : BaseMoxyFragment<WhiteListedDomainsBinding>(), WhiteListedDomainsView {
    @InjectPresenter
    lateinit var presenter: WhiteListedDomainsPresenter

    @ProvidePresenter
    fun providePresenter(): WhiteListedDomainsPresenter = scope.getInstance(WhiteListedDomainsPresenter::class)

    /**
     * Created on first use. Each row's remove action calls the presenter's onRemoveDomainClicked
     * with that row's domain.
     */
    private val domainsAdapter: SelectedDomainsAdapter by disposableLazy {
        SelectedDomainsAdapter(presenter::onRemoveDomainClicked)
    }

    private val domainTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Runs on every edit and sends the trimmed text, so the presenter can re-check whether the
        // add button should be enabled.
        override fun afterTextChanged(editable: Editable) {
            presenter.onDomainTextChanged(editable.toString().trim())
        }
    }

    override fun getScreenName(): String = "WhiteListedDomainsFragment"

    /**
     * An unsynchronized lazy fits here because the colors are only read from setAddButtonState.
     * Resolving them needs the context, so it waits until first use.
     */
    private val colorActive by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(ColorResources.colorAccent)
    }

    private val colorInactive by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(ColorResources.colorIconSecondary)
    }

    override fun createBinding(): WhiteListedDomainsBinding = WhiteListedDomainsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            toolbar.apply {
                title = getString(StringResourceIds.flat_add_domains_to_white_list_title)
                setNavigationOnClickListener { onBackPressed() }
            }

            setupRecyclerView()
            enterDomainEditText.addTextChangedListener(domainTextWatcher)
            // Sends the raw, untrimmed field text. The presenter ignores taps while an earlier add
            // is still running.
            addDomainButton.setOnClickListener {
                presenter.addDomain(enterDomainEditText.text.toString())
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.selectedDomainsRecyclerView?.apply {
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            adapter = domainsAdapter
        }
    }

    override fun showDomains(items: List<String>) {
        domainsAdapter.items = items
    }

    override fun clearDomainInput() {
        // Setting the text fires domainTextWatcher, so the presenter re-checks the add button for
        // the now empty field.
        binding?.enterDomainEditText?.setText("")
    }

    /**
     * The button is both disabled and recolored, so its tint always shows whether a tap would do
     * anything.
     */
    override fun setAddButtonState(isValid: Boolean) {
        binding?.addDomainButton?.apply {
            isEnabled = isValid
            if (isValid) {
                setColorFilter(colorActive)
            } else {
                setColorFilter(colorInactive)
            }
        }
    }

    /**
     * Returns true after handing off, so leaving the screen is left to the presenter's router.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Detached before super.onDestroyView while the binding can still be reached, so the old field
     * stops reporting text changes to the presenter.
     */
    override fun onDestroyView() {
        binding?.enterDomainEditText?.removeTextChangedListener(domainTextWatcher)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): WhiteListedDomainsFragment = WhiteListedDomainsFragment()
    }
}
