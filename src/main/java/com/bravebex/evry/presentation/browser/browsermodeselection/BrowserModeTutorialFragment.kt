/*
 * Shows the tutorial card for one browser mode and takes its text resources from the presenter
 * through showTutorial. The arguments carry the mode id and forceChange, and both are handed to
 * the presenter when it is created. The presenter fills the card on first attach. The continue
 * button and the back press go back to the presenter. HTML strings have two color placeholders
 * replaced with hex colors from the context before they are parsed.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.ui.binding.ModeTutorialBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.EmoticonHelper
import di.getInstance
import app.settings.BrowserMode
import app.settings.ModeCardData

class BrowserModeTutorialFragment : BaseMoxyFragment<ModeTutorialBinding>(), BrowserModeTutorialView {
    
    /**
     * A hex string of the accent color, used to fill the accent placeholder.
     */
    private val accentColor by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorAccent)
    }

    /**
     * Resolves the theme's primary text color attribute with references followed, then turns its
     * resource id into a hex string.
     */
    private val textColor by lazy(LazyThreadSafetyMode.NONE) {
        val value = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
        context.colorToHex(value.resourceId)
    }
    
    /**
     * A plain string, not HTML; emoticons are replaced in place on the spannable copy.
     */
    private fun buildStyledText(@StringRes resId: Int): CharSequence = SpannableString.valueOf(requireContext().getString(resId))
        .apply { EmoticonHelper.replaceEmoticons(context, this) }
    
    /**
     * Accent text gets the accent color; plain text gets the theme's primary text color.
     */
    private fun buildHtmlText(@StringRes textRes: Int): Spanned {
        // Both placeholders are replaced before parsing, so the parser sees real color values.
        val text = getString(textRes)
        return HtmlUtils.parseHtml(
            text
                .replace("%onboardingAccentTextColor%", accentColor)
                .replace("%onboardingTextColor%", textColor)
        )
    }

    override fun createBinding() = ModeTutorialBinding.inflate(layoutInflater)

    private val browserMode by lazy(LazyThreadSafetyMode.NONE) {
        // LiteBrowserMode is used when the mode argument is missing or cannot be turned into a
        // BrowserMode.
        arguments?.getString("mode")?.let { BrowserMode.fromId(it) }.orDefault(BrowserMode.LiteBrowserMode)
    }

    private val forceChange by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("forceChange").isTrue()
    }

    @InjectPresenter
    lateinit var presenter: BrowserModeTutorialPresenter

    @ProvidePresenter
    fun providePresenter(): BrowserModeTutorialPresenter {
        return getInstance(
            activityInjector,
            BrowserModeTutorialPresenter::class
        ).also {
            // browserMode is lateinit in the presenter and is read in onFirstViewAttach, so it
            // must be assigned here.
            it.browserMode = browserMode
            it.forceChange = forceChange
        }
    }

    override fun getScreenName(): String {
        return "BrowserModeTutorialFragment"
    }

    override fun showTutorial(tutorial: ModeCardData) = withBinding {
        description.text = buildHtmlText(tutorial.descriptionResId)
        checkMarks.text = buildStyledText(tutorial.checkMarksResId)
        title.text = buildHtmlText(tutorial.subtitleResId)
        positiveButton.text = getString(tutorial.chooseButtonResId)
        // The mode image is hidden for every tutorial.
        modeImage.hideView()
        // A resource id of 0 means no footnote, so the view is hidden and no string is looked up.
        if (tutorial.footnoteResId == 0) {
            footnote.hideView()
        } else {
            footnote.showView()
            footnote.text = getString(tutorial.footnoteResId)
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the only click handler; onContinueClicked ignores the view it receives.
        binding?.positiveButton?.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        presenter.onButtonClicked()
    }

    companion object {
        /**
         * The keys here must match those read by browserMode and forceChange.
         */
        fun newInstance(mode: BrowserMode, forceChange: Boolean): BrowserModeTutorialFragment {
            val fragment = BrowserModeTutorialFragment()

            fragment.arguments = bundleOf(
                "mode" to mode.id,
                "forceChange" to forceChange
            )

            return fragment
        }
    }
}
