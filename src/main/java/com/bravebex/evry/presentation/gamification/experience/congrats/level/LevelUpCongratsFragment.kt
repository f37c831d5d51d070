/*
 * Shows a full-screen dialog congratulating the user on a new level, with either an achievement
 * reward or a plain coin reward. newInstance packs the five reward values into the fragment
 * arguments; the lazy properties read them back with 0 or empty-string defaults, and
 * createPresenter hands them to the presenter before Moxy uses it. showRewards, the view callback,
 * fills the layout and picks which reward block is visible. The dialog window is given a
 * transparent background, no title and a full-screen size, and is dismissed by tapping the close
 * text, the background or outside the dialog.
 */
package com.bravebex.evry.presentation.gamification.experience.congrats.level

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.mobile.R
import com.squareup.picasso.Picasso
import databinding.LevelUpCongratsBinding
import di.getInstance

class LevelUpCongratsFragment : BaseMoxyDialogFragment<LevelUpCongratsBinding>(), LevelUpCongratsView {

    override fun getScreenName(): String =
        "`086CFE67F828D7F617A323533C0126B073F0B50EE406931F87E13F5669684CB4"

    @ProvidePresenter
    fun createPresenter(): LevelUpCongratsPresenter {
        // The presenter comes from the injector and is seeded with the argument values at
        // creation, so the lazy argument properties are first read here.
        return appInjector.getInstance(LevelUpCongratsPresenter::class).apply {
            setLevel(level)
            setCoinsReward(coinsReward)
            setAchievementTitle(achievementTitle)
            setAchievementDescription(achievementDescription)
            setAchievementIconUrl(achievementIconUrl)
        }
    }

    @InjectPresenter
    lateinit var presenter: LevelUpCongratsPresenter

    /**
     * If the arguments or the key are missing, the level is 0, and the lazy value is then kept for
     * the fragment's lifetime; NONE skips locking, so these properties are only meant to be read
     * on one thread.
     */
    private val level: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_LEVEL, 0) ?: 0
    }
    private val coinsReward: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_COINS_REWARD, 0) ?: 0
    }
    private val achievementTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        // The nullable bundle result passes through toStringOrEmpty, which keeps the property a
        // non-null String.
        arguments?.getString(KEY_ACHIEVEMENT_TITLE).toStringOrEmpty()
    }
    private val achievementDescription: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_ACHIEVEMENT_DESCRIPTION).toStringOrEmpty()
    }
    private val achievementIconUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_ACHIEVEMENT_ICON_URL).toStringOrEmpty()
    }

    override fun createBinding() = LevelUpCongratsBinding.inflate(layoutInflater)

    override fun showRewards(
        level: Int,
        coinsReward: Int,
        achievementTitle: String,
        achievementDescription: String,
        achievementIconUrl: String
    ) {
        withBinding {
            levelText.text = level.toString()
            // The achievement block is used only when both the title and the icon URL are
            // non-empty. For example, a title of "Explorer" with an empty URL falls to the coins
            // block, and the description may be empty in either branch.
            if (achievementTitle.isNotEmpty() && achievementIconUrl.isNotEmpty()) {
                coinsRewardLayout.containerLayout.visibility = View.GONE
                achievementRewardLayout.apply {
                    containerLayout.visibility = View.VISIBLE
                    Picasso.get()
                        .load(achievementIconUrl.takeIf(String::isNotEmpty))
                        .apply {
                            // The placeholder drawable is used when it resolves; otherwise Picasso
                            // is told to show no placeholder while loading.
                            context.getDrawableById(R.drawable.ic_offer_placeholder)
                                ?.let(::placeholder)
                                ?: noPlaceholder()
                        }
                        .into(iconView)
                    // For a coinsReward of 50, this shows "+ 50"; the same format is used in the
                    // coins-only branch.
                    rewardText.text = "+ $coinsReward"
                    descriptionText.text = achievementDescription
                    // This fades the block to full opacity over 4000 ms, which is only visible if
                    // the layout starts below alpha 1.
                    containerLayout.animate().alpha(1f).setDuration(4000).start()
                }
            } else {
                achievementRewardLayout.containerLayout.visibility = View.GONE
                coinsRewardLayout.apply {
                    containerLayout.visibility = View.VISIBLE
                    rewardText.text = "+ $coinsReward"
                    containerLayout.animate().alpha(1f).setDuration(4000).start()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that `theme` already holds it when onCreateDialog builds
        // the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithBackgroundStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window's enter and exit animations and its transparent background are set here.
        // requestFeature must run before any content is set on the dialog, which is why it happens
        // at construction.
        return AppCompatDialog(context, theme).apply {
            window?.let { window ->
                window.attributes?.run {
                    windowAnimations = R.style.EscapeDialogAnimation
                }

                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.requestFeature(Window.FEATURE_NO_TITLE)
            }
            // A tap outside the dialog cancels it, in addition to the two dismiss listeners set in
            // onViewCreated.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onResume() {
        // The window is resized on every resume, before super.onResume, so it fills the screen
        // again after any recreation.
        setupWindow()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            closeText.setOnClickListener { dismiss() }
            backgroundView.setOnClickListener { dismiss() }
        }
    }

    private fun setupWindow() {
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CLIP_VERTICAL)
        }
    }

    companion object {
        private const val KEY_LEVEL = "KEY_LEVEL"
        private const val KEY_COINS_REWARD = "KEY_COINS_REWARD"
        private const val KEY_ACHIEVEMENT_TITLE = "KEY_ACHIEVEMENT_TITLE"
        private const val KEY_ACHIEVEMENT_DESCRIPTION = "KEY_ACHIEVEMENT_DESCRIPTION"
        private const val KEY_ACHIEVEMENT_ICON_URL = "KEY_ACHIEVEMENT_ICON_URL"

        /**
         * The values travel through the arguments bundle rather than fields, so they are available
         * again when the system recreates the fragment.
         */
        fun newInstance(
            level: Int,
            coinsReward: Int,
            achievementTitle: String,
            achievementDescription: String,
            achievementIconUrl: String
        ) = LevelUpCongratsFragment().apply {
            arguments = bundleOf(
                KEY_LEVEL to level,
                KEY_COINS_REWARD to coinsReward,
                KEY_ACHIEVEMENT_TITLE to achievementTitle,
                KEY_ACHIEVEMENT_DESCRIPTION to achievementDescription,
                KEY_ACHIEVEMENT_ICON_URL to achievementIconUrl
            )
        }
    }
}
