/*
 * Onboarding screen that lists backgrounds in a horizontal row and forwards user actions to the
 * presenter. The presenter pushes item lists back through showItems and asks the fragment to
 * launch an intent through openIntent. When the launched activity returns, whatever its result,
 * the fragment tells the presenter to finish onboarding. Below Android O the screen requests
 * portrait on start, and the orientation is locked on every stop.
 */
package com.bravebex.evry.presentation.onboarding.background

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.R
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import app.ui.binding.OnboardingBackgroundBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class OnboardingBackgroundFragment :
    BaseMoxyFragment<OnboardingBackgroundBinding>(),
    AppBackgroundView {

    @InjectPresenter
    lateinit var presenter: OnboardingBackgroundPresenter

    /**
     * Taps go straight to presenter::onAppBackgroundClicked. The presenter reference is taken on
     * first access in onViewCreated, after Moxy has injected it.
     */
    private val adapter by disposableLazy {
        AppBackgroundAdapter(presenter::onAppBackgroundClicked)
    }

    /**
     * The color placeholder is replaced with a hex string before HTML parsing, so the parsed
     * markup holds a concrete color. The value is computed once, on first use in onViewCreated,
     * when the fragment has a context.
     */
    private val onboardingTitle by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.parseHtml(
            getString(R.string.flat_onboarding_background_title)
                .replace(
                    oldValue = "%onboardingTextColor%",
                    newValue = context.colorToHex(R.color.colorOnboardingTextHighlight)
                )
        )
    }

    /**
     * Activity-result launchers must be registered before the fragment is created, which is why
     * this is a property initializer. The callback ignores the result code, so onboarding finishes
     * whether the user accepted or dismissed the launched screen.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        presenter.finishOnboarding()
    }

    override fun openIntent(intent: Intent) {
        activityLauncher.launch(intent)
    }

    override fun createBinding(): OnboardingBackgroundBinding {
        return OnboardingBackgroundBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): OnboardingBackgroundPresenter {
        // Moxy calls this to create the presenter, which is taken from the activity-scoped
        // injector so its dependencies come from there.
        return activityInjector.getInstance(OnboardingBackgroundPresenter::class)
    }

    override fun getScreenName(): String {
        return "OnboardingBackgroundFragment"
    }

    override fun onStart() {
        super.onStart()

        // Portrait is forced here only on devices older than Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().apply {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onStop() {
        // Runs on every stop at any API level, unlike the portrait request in onStart, and runs
        // before super.onStop.
        requireFragmentActivity().apply {
            this.lockOrientation()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            titleTextView.text = onboardingTitle
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
            recyclerView.adapter = adapter
            // Next keeps the user's tapped choice and goes into the default-browser popup flow.
            nextButtonTextView.setOnClickListener {
                presenter.onBrowserButtonClicked()
            }
            // Skip goes into the same popup flow but first makes the presenter report Cosmos,
            // whatever was tapped.
            skipButton.setOnClickListener {
                presenter.resetToCosmos()
            }
        }
    }

    override fun showItems(items: List<AppBackgroundItem>) {
        // Assigning items goes through the adapter's diffing setter, so repeated emissions only
        // rebind changed rows.
        adapter.items = items
    }

    companion object

}
