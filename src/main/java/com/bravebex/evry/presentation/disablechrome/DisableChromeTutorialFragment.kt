/*
 * Shows a tutorial screen whose title and two step texts come from string resources in which the
 * %tutorialColor% placeholder is replaced with the primary text color as hex, then formatted by
 * TextFormatter. Back presses, the toolbar navigation icon and the button click are forwarded to
 * the Moxy presenter. The presenter calls back through openChromeSettings on the view interface,
 * which opens the system app-details settings page for a fixed package. The presenter is built
 * through PresenterProvider with the activity injector, and views are only touched inside
 * withBinding.
 */
package com.bravebex.evry.presentation.disablechrome

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import di.PresenterProvider
import databinding.DisableChromeTutorialBinding
import kotlin.LazyThreadSafetyMode

class DisableChromeTutorialFragment :
    BaseMoxyFragment<DisableChromeTutorialBinding>(),
    DisableChromeTutorialView {
    /**
     * Computed on first read with no synchronization; its first read is in onViewCreated, when the
     * fragment already has a context.
     */
    private val tutorialColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.textColorPrimary)
    }

    @InjectPresenter
    lateinit var presenter: DisableChromeTutorialPresenter

    companion object {
        fun newInstance(): DisableChromeTutorialFragment {
            return DisableChromeTutorialFragment()
        }
    }

    override fun createBinding() =
        DisableChromeTutorialBinding
            .inflate(layoutInflater)

    /**
     * Moxy calls this instead of a no-arg constructor, so the presenter's dependencies come from
     * the activity injector.
     */
    @ProvidePresenter
    fun providePresenter(): DisableChromeTutorialPresenter =
        PresenterProvider.getInstance(
            activityInjector,
            DisableChromeTutorialPresenter::class,
        )

    /**
     * Returning true reports the press as handled here, so what happens next is up to the
     * presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            setupToolbar(
                toolbar,
                true,
            )
            toolbar.title =
                getString(
                    R.string.flat_tutorial_disable_chrome_offer,
                )

            // The toolbar arrow goes through the same path as the hardware back button.
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            // The placeholder is replaced before TextFormatter runs, so the formatter only ever
            // sees the concrete hex color and never the placeholder.
            title.text =
                TextFormatter.format(
                    getString(
                        R.string.flat_tutorial_disable_chrome_offer_title,
                    ).replace(
                        "%tutorialColor%",
                        tutorialColor,
                    ),
                )

            step1.text =
                TextFormatter.format(
                    getString(
                        R.string.flat_tutorial_disable_chrome_offer_step1,
                    ).replace(
                        "%tutorialColor%",
                        tutorialColor,
                    ),
                )

            step2.text =
                TextFormatter.format(
                    getString(
                        R.string.flat_tutorial_disable_chrome_offer_step2,
                    ).replace(
                        "%tutorialColor%",
                        tutorialColor,
                    ),
                )

            // The button label uses StyledTextHelper instead of TextFormatter, and no color
            // substitution is done.
            button.text =
                StyledTextHelper.getStyledText(
                    context,
                    getString(
                        R.string.flat_disable_chrome_offer_button,
                    ),
                )

            button.setOnClickListener {
                presenter.onOpenSettingsClicked()
            }
        }
    }

    /**
     * Any exception while building or starting the intent, such as no activity handling it, is
     * only logged under the screen name, and the user sees no message.
     */
    override fun openChromeSettings() {
        try {
            val intent =
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                )
            // A "package:" URI selects whose details page the settings screen opens.
            intent.data = Uri.parse("package:com.android.chrome")
            startActivity(intent)
        } catch (e: Exception) {
            FdLog.logThrowable(this.screenName, e)
        }
    }

    /**
     * Serves as the tag passed to FdLog when opening settings fails.
     */
    override fun getScreenName() = "`802D4F54B7D993A7BD4C811D745DEAA895A1D81A31722CCCF97D898D340B6E50"
}
