/*
 * When the activate button is tapped, the code from the text field goes to
 * EnterPromocodePresenter, and the incorrect-code message is hidden first. The presenter then
 * drives the screen. showProgress shows the spinner and disables the button so it cannot be tapped
 * again while sending, hideProgress restores both, and showError shows the incorrect-code message.
 * A system back press and the toolbar arrow both end in presenter.onBackPressed.
 */
package com.bravebex.evry.presentation.promocode

import android.os.Bundle
import android.view.View
import app.ui.binding.EnterPromocodeBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance

/**
 * The screen where a received promocode is typed in and activated.
 */
class EnterPromocodeFragment : BaseMoxyFragment<EnterPromocodeBinding>(), EnterPromocodeView {

    lateinit var presenter: EnterPromocodePresenter

    fun providePresenter(): EnterPromocodePresenter = getInstance(scope, EnterPromocodePresenter::class)

    override fun createBinding(): EnterPromocodeBinding = EnterPromocodeBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "EnterPromocodeFragment"

    /**
     * Back is left to the presenter, which stays on the screen while the code is being sent.
     */
    override fun onBackPressed(): Boolean = true.also { presenter.onBackPressed() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            activateButton.setOnClickListener {
                incorrectCodeTextView.hideView()
                // Trimmed so spaces around a typed or pasted code do not make it fail.
                presenter.activatePromocode(promocodeEditText.text.toString().trim())
            }
        }
    }

    override fun showProgress() = withBinding {
        progressBar.showView()
        activateButton.isEnabled = false
    }

    override fun hideProgress() = withBinding {
        progressBar.hideView()
        activateButton.isEnabled = true
    }

    override fun showError() = withBinding { incorrectCodeTextView.showView() }
}
