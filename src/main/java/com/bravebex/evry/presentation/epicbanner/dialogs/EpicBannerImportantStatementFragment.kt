/*
 * Shows a dismissible dialog whose title is HTML text with an accent-colour placeholder filled in,
 * and whose description carries clickable links. The presenter comes from the DI scope through
 * Moxy's provider method. A link tap goes to the presenter, which navigates and then calls back
 * onDismiss to close the dialog. The close button and background close it directly.
 */
package com.bravebex.evry.presentation.epicbanner.dialogs

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.ImportantStatementBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode.NONE

class EpicBannerImportantStatementFragment :
    BaseMoxyDialogFragment<ImportantStatementBinding>(),
    EpicBannerImportantStatementView {

    @InjectPresenter
    lateinit var presenter: EpicBannerImportantStatementPresenter

    @ProvidePresenter
    fun providePresenter(): EpicBannerImportantStatementPresenter {
        // Resolving from the scope lets the container supply the router, remote config and error
        // handler the presenter needs.
        return scope.getInstance(EpicBannerImportantStatementPresenter::class)
    }

    override fun initView() {
        withBinding {
            title.text = importantStatementDescription
            // The link spans come from formatLinks, and each tap calls the presenter with the
            // tapped link's index.
            description.setText(
                StringUtils.formatLinks(context, presenter::onPrivacyPolicyClicked),
                TextView.BufferType.SPANNABLE
            )
            description.setLinksClickable(true)
            // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
            description.movementMethod = LinkMovementMethod.getInstance()
            closeButton.setOnClickListener { dismiss() }
            background.setOnClickListener { dismiss() }
        }
    }

    private val tutorialColor by lazy {
        // colorToHex turns the accent colour resource into the string that replaces the
        // placeholder in the HTML.
        context.colorToHex(R.color.colorAccent)
    }

    /**
     * The unsynchronized lazy is only read from initView in this class.
     */
    private val importantStatementDescription by lazy(NONE) {
        TextFormatter.fromHtml(
            getString(R.string.flat_important_statement_description)
                .replace(
                    "%tutorialTextColor%",
                    tutorialColor,
                    false
                )
        )
    }

    /**
     * The presenter calls this after navigating, so following a link also closes the dialog.
     */
    override fun onDismiss() {
        dismiss()
    }

    companion object {
        fun create(): EpicBannerImportantStatementFragment {
            return EpicBannerImportantStatementFragment()
        }
    }

    override fun createBinding() = ImportantStatementBinding.inflate(layoutInflater)
    override fun getScreenName(): String {
        return "`B70F2F63D94BCF9E85AB01C06DEFD7161EE7CC3EE89BF515A25AE5CCC6EC4D11E9642E99357D8E415366BD12C5DD1222"
    }
}
