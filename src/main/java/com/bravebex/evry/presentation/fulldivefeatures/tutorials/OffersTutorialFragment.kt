/*
 * Shows one of five tutorial screens, chosen by a string id passed in the fragment arguments, and
 * hands the action button and back navigation to OffersTutorialPresenter. In onViewCreated the
 * toolbar is set up first, then the screen-specific image, texts and button label, then the button
 * listener. All three steps resolve the screen lazily from the arguments. Launcher and Widget
 * descriptions are assembled from TutorialText pieces by buildStyledText, which gives each piece a
 * regular or bold typeface span. When the Launcher button is pressed, the presenter calls back
 * through openUsageAccessSettings.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import app.ui.binding.OffersTutorialBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Font
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.CustomTypefaceSpan
import di.getInstance

class OffersTutorialFragment : BaseMoxyFragment<OffersTutorialBinding>(), OffersTutorialView {

    /**
     * Resolved once, on first use. fromId maps any unrecognized id to Welcome, so the only failure
     * here is a missing argument, raised by tutorialScreenId.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        TutorialScreen.fromId(tutorialScreenId)
    }

    /**
     * Throws IllegalArgumentException on first access if the fragment was created without
     * KEY_TUTORIAL_SCREEN_ID, which newInstance always sets. NONE mode skips lazy synchronization.
     */
    private val tutorialScreenId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TUTORIAL_SCREEN_ID)
            ?: throw IllegalArgumentException("Tutorial screen id can't be null")
    }

    @InjectPresenter
    lateinit var presenter: OffersTutorialPresenter

    @ProvidePresenter
    fun createPresenter(): OffersTutorialPresenter {
        return getScope().getInstance(OffersTutorialPresenter::class)
    }

    override fun createBinding(): OffersTutorialBinding {
        return OffersTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Returns true after handing control to the presenter. The toolbar's navigation icon also
     * routes through this method.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * Includes the raw id, so each tutorial variant is reported under its own name, e.g.
     * OffersTutorialFragment_launcher.
     */
    override fun getScreenName(): String =
        "OffersTutorialFragment_${tutorialScreenId}"

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initTutorialScreen()
        setupActionButton()
    }

    override fun openUsageAccessSettings() {
        // Targets the system usage-access settings screen. NO_HISTORY and EXCLUDE_FROM_RECENTS
        // keep that settings activity out of the back stack and the recents list once the user
        // leaves it.
        val intent = Intent().apply {
            action = USAGE_ACCESS_SETTINGS_ACTION
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        requireFragmentActivity().startActivity(intent)
    }

    /**
     * After buildStyledText adds its separators, the layout is: the intro, a blank line, then each
     * step. Each step is a bold label on its own line above its regular text, and the two steps
     * are separated by a blank line.
     */
    private fun buildLauncherText(): CharSequence {
        return buildStyledText(
            listOf(
                TutorialText.RegularText(getString(StringResourceIds.flat_tutorial_launcher_description_part1)),
                TutorialText.LineBreak(),
                TutorialText.BoldText(getString(StringResourceIds.flat_tutorial_step_1)),
                TutorialText.RegularText(getString(StringResourceIds.flat_tutorial_launcher_description_part2)),
                TutorialText.LineBreak(),
                TutorialText.BoldText(getString(StringResourceIds.flat_tutorial_step_2)),
                TutorialText.RegularText(getString(StringResourceIds.flat_tutorial_launcher_description_part3))
            )
        )
    }

    /**
     * Three steps with the same layout as the launcher copy: each bold label sits on its own line,
     * and a blank line comes before the next step.
     */
    private fun buildWidgetText(): CharSequence {
        return buildStyledText(
            listOf(
                TutorialText.BoldText(getString(StringResourceIds.flat_tutorial_step_1)),
                TutorialText.RegularText(getString(StringResourceIds.flat_bravebex_widget_description)),
                TutorialText.LineBreak(),

                TutorialText.BoldText(getString(StringResourceIds.flat_tutorial_step_2)),
                TutorialText.RegularText(getString(StringResourceIds.flat_tutorial_widget_description_part2)),
                TutorialText.LineBreak(),

                TutorialText.BoldText(getString(StringResourceIds.flat_tutorial_step_3)),
                TutorialText.RegularText(getString(StringResourceIds.flat_tutorial_widget_description_part3))
            )
        )
    }

    /**
     * Fonts are loaded once per call. If a resource can't be loaded, they fall back to the
     * platform default and default-bold typefaces.
     */
    private fun buildStyledText(stringList: List<TutorialText>): CharSequence {
        val regularFont =
            ResourcesCompat.getFont(requireContext(), Font.roboto_regular) ?: Typeface.DEFAULT
        val boldFont =
            ResourcesCompat.getFont(requireContext(), Font.roboto_medium) ?: Typeface.DEFAULT_BOLD

        return SpannableStringBuilder().apply {
            // LineBreak pieces match neither branch and get Typeface.DEFAULT. Each piece is
            // wrapped in its own span covering its full length.
            stringList.forEach { text ->
                val typeface = when (text) {
                    is TutorialText.BoldText -> boldFont
                    is TutorialText.RegularText -> regularFont
                    else -> null
                } ?: Typeface.DEFAULT

                append(
                    SpannableString(text.text)
                        .apply {
                            val spanFlag = SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                            setSpan(CustomTypefaceSpan(typeface), 0, text.text.length, spanFlag)
                        }
                )
                // A newline follows every piece except the last and LineBreak pieces themselves,
                // so an explicit LineBreak produces a blank line. For example, [Regular A,
                // LineBreak, Bold B] yields A, newline, newline, B. The comparison with last()
                // uses equals, which for these plain classes is identity.
                if (text != stringList.last() && text !is TutorialText.LineBreak) {
                    append("\n")
                }
            }
        }
    }

    private fun setupActionButton() {
        // The screen is read when the button is clicked. The presenter then decides between
        // opening settings and exiting.
        getBinding()?.okButton?.setOnClickListener {
            presenter.onScreenSelected(screen)
        }
    }

    private fun initToolbar() {
        getBinding()?.toolbar?.apply {
            setupToolbar(this, true)
            title = getString(getTitleRes())
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Exhaustive when over the sealed class, so adding a TutorialScreen subtype forces a title
     * entry here and a branch in initTutorialScreen.
     */
    private fun getTitleRes(): Int {
        return when (screen) {
            TutorialScreen.Welcome -> StringResourceIds.flat_tutorial_welcome_title
            TutorialScreen.AdBlock -> StringResourceIds.flat_tutorial_adblock_title
            TutorialScreen.Widget -> StringResourceIds.flat_tutorial_search_widget_title
            TutorialScreen.GetSocial -> StringResourceIds.flat_bravebex_features_footer_title
            TutorialScreen.Launcher -> StringResourceIds.flat_tutorial_launcher_title
        }
    }

    private fun initTutorialScreen() {
        when (screen) {
            TutorialScreen.Welcome -> initWelcomeTutorial()
            TutorialScreen.AdBlock -> initAdBlockTutorial()
            TutorialScreen.Widget -> initWidgetTutorial()
            TutorialScreen.GetSocial -> initGetSocialTutorial()
            TutorialScreen.Launcher -> initLauncherTutorial()
        }
    }

    private fun initWidgetTutorial() = withBinding {
        descriptionTextView.showView()
        titleTextView.showView()
        tutorialImageView.setImageResource(DrawableResources.ic_search_widget)
        titleTextView.text = getString(StringResourceIds.flat_tutorial_widget_description)
        descriptionTextView.text = buildWidgetText()
        okButton.text = getString(StringResourceIds.flat_awesome_button)
    }

    /**
     * Welcome calls showView only on the title, and Launcher below only on the description. The
     * other screens call it on both.
     */
    private fun initWelcomeTutorial() = withBinding {
        titleTextView.showView()
        tutorialImageView.setImageResource(DrawableResources.ic_bravebex_welcome)
        titleTextView.text = getString(StringResourceIds.flat_tutorial_welcome_description)
        okButton.text = getString(StringResourceIds.flat_tutorial_welcome_button_title)
    }

    private fun initLauncherTutorial() = withBinding {
        descriptionTextView.showView()
        tutorialImageView.setImageResource(DrawableResources.ic_launcher_tutorial)
        descriptionTextView.text = buildLauncherText()
        okButton.text = getString(StringResourceIds.flat_tutorial_launcher_button_title)
    }

    private fun initGetSocialTutorial() = withBinding {
        descriptionTextView.showView()
        titleTextView.showView()
        tutorialImageView.setImageResource(DrawableResources.ic_get_social)
        titleTextView.text = getString(StringResourceIds.flat_tutorial_getsocial_header)
        descriptionTextView.text = getString(StringResourceIds.flat_get_social_description)
        okButton.text = getString(StringResourceIds.flat_get_social_button_title)
    }

    private fun initAdBlockTutorial() = withBinding {
        descriptionTextView.showView()
        titleTextView.showView()
        tutorialImageView.setImageResource(DrawableResources.ic_bravebex_adblock)
        titleTextView.text = getString(StringResourceIds.flat_splash_adblock_header)
        descriptionTextView.text = getString(StringResourceIds.flat_splash_adblock_description)
        okButton.text = getString(StringResourceIds.flat_enable_title)
    }

    companion object {
        private const val KEY_TUTORIAL_SCREEN_ID = "KEY_TUTORIAL_SCREEN_ID"
        private const val KEY_REWARD = "KEY_REWARD"
        private const val USAGE_ACCESS_SETTINGS_ACTION = "android.settings.USAGE_ACCESS_SETTINGS"

        /**
         * tutorialScreenId should be one of the TutorialScreen ids; any other value opens the
         * Welcome screen.
         */
        fun newInstance(tutorialScreenId: String, reward: Int) = OffersTutorialFragment().apply {
            arguments = bundleOf(
                KEY_TUTORIAL_SCREEN_ID to tutorialScreenId,
                KEY_REWARD to reward
            )
        }
    }
}
