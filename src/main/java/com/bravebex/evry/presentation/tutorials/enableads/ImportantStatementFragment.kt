/*
 * Shows an important-statement dialog with a colored description, a text of links, and continue
 * and back buttons, and hands every click to ImportantStatementPresenter. The flag set in
 * newInstance travels in the arguments bundle. It is read lazily on the first button click and
 * passed to the presenter, which decides whether to navigate before it asks this view to dismiss.
 * Taps on links call onPrivacyPolicyClicked with a type number.
 */
package com.bravebex.evry.presentation.tutorials.enableads

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.ImportantStatementBinding
import di.getInstance

class ImportantStatementFragment : BaseMoxyDialogFragment<ImportantStatementBinding>(), ImportantStatementView {

    @InjectPresenter
    lateinit var presenter: ImportantStatementPresenter

    /**
     * This throws only when arguments is null. A bundle without the key yields false, because
     * Bundle.getBoolean defaults to false.
     */
    private val isShowSearchTutorial by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_SHOW_SEARCH_TUTORIAL)
            ?: throw IllegalStateException("isShowSearchTutorial parameter must be filled")
    }
    /**
     * This lazy uses the default synchronized mode, unlike its neighbours. It is first read
     * through importantStatementDescription during initView.
     */
    private val tutorialColor by lazy {
        context.colorToHex(R.color.colorPermanentPurple)
    }
    /**
     * The %tutorialTextColor% placeholder in the description resource becomes the permanent purple
     * hex value before formatting.
     */
    private val importantStatementDescription by lazy(LazyThreadSafetyMode.NONE) {
        TextFormatter.format(
            getString(R.string.flat_important_statement_description)
                .replace("%tutorialTextColor%", tutorialColor)
        )
    }

    @ProvidePresenter
    fun createPresenter() = getPresenterProvider().getInstance(ImportantStatementPresenter::class)

    override fun createBinding(): ImportantStatementBinding =
        ImportantStatementBinding.inflate(layoutInflater)

    override fun initView() {
        withBinding {
            description.text = importantStatementDescription
            // The presenter method is passed as the link callback, so each tapped link reports its
            // type number. The SPANNABLE buffer and LinkMovementMethod let the link spans react to
            // taps.
            linksText.setText(StringUtils.formatLinks(context, presenter::onPrivacyPolicyClicked), TextView.BufferType.SPANNABLE)
            linksText.linksClickable = true
            linksText.movementMethod = LinkMovementMethod.getInstance()
            continueButton.setOnClickListener { presenter.onContinueClicked(isShowSearchTutorial) }
            // Back calls the same handler as continue, so it may also open the next screen instead
            // of only closing.
            backButton.setOnClickListener { presenter.onContinueClicked(isShowSearchTutorial) }
        }
    }

    override fun onDismiss() = dismiss()

    override fun getScreenName(): String =
        "`F14152625D3F3F8947726921E30B7617BD127F2A9BC7DCE1B053217CA26820FD"

    companion object {

        private const val KEY_IS_SHOW_SEARCH_TUTORIAL = "KEY_IS_SHOW_SEARCH_TUTORIAL"

        /**
         * The flag must be in the arguments for isShowSearchTutorial to read it.
         */
        fun newInstance(showSearchTutorial: Boolean): ImportantStatementFragment = ImportantStatementFragment()
            .apply {
                arguments = bundleOf(KEY_IS_SHOW_SEARCH_TUTORIAL to showSearchTutorial)
            }
    }
}
