/*
 * Shows a bar of three redeemable counters plus donate and guide items, and forwards each tap to a
 * presenter. The presenter answers through the view interface: it updates counters and progress,
 * requests a redeem dialog, or triggers a fraud report email. Redeem dialog requests go out
 * through a listener that the host assigns. Both the presenter and that listener must be set
 * before taps arrive.
 */
package com.bravebex.evry.presentation.epicmeaning.charitybar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.utils.EmailSender
import com.bravebex.mobile.R
import databinding.CharityBarLayoutBinding
import di.getInstance

class CharityBarLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<CharityBarLayoutBinding>(context, attrs),
    CharityBarView {

    /**
     * Must be assigned before the first tap, since reading a lateinit field that was never set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CharityBarLayoutPresenter

    /**
     * Receives the type key and count from onRedeemDialogRequested; when it is null, those
     * requests are dropped.
     */
    var onOpenEpicMeaningRedeemDialogListener: ((type: String, count: Int) -> Unit)? = null

    override fun getViewBinding(): CharityBarLayoutBinding =
        CharityBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun providePresenter(): CharityBarLayoutPresenter =
        appInjector.getInstance(CharityBarLayoutPresenter::class)

    override fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)

        initListeners()
    }

    private fun initListeners() {
        withBinding {
            // The click value passed in as it goes first, together with a fixed type key that
            // tells the presenter which counter was tapped.
            plantTrees.onItemClickListener = {
                presenter.onOpenEpicMeaningRedeemDialogClicked(it, "epic-plant-trees")
            }

            noHungry.onItemClickListener = {
                presenter.onOpenEpicMeaningRedeemDialogClicked(it, "epic-no-hungry")
            }

            animalLives.onItemClickListener = {
                presenter.onOpenEpicMeaningRedeemDialogClicked(it, "epic-animal-lives")
            }

            donate.onItemClickListener = {
                presenter.onBuyCoinsClicked()
            }

            guide.onItemClickListener = {
                presenter.onGuideClicked()
            }
        }
    }

    override fun updateEpicMeaningsCounters(
        plantTreesCount: Int,
        noHungryCount: Int,
        animalLivesCount: Int
    ) {
        withBinding {
            plantTrees.setRedeemsCount(plantTreesCount)
            noHungry.setRedeemsCount(noHungryCount)
            animalLives.setRedeemsCount(animalLivesCount)
        }
    }

    override fun updatePlantTreesCounter(current: Int, total: Int) {
        // The safe calls on binding mean the progress update is skipped whenever no binding is
        // present; the two methods below do the same.
        binding?.plantTrees?.updateEpicMeaningRedeemProgressState(current, total)
    }

    override fun updateNoHungryCounter(current: Int, total: Int) {
        binding?.noHungry?.updateEpicMeaningRedeemProgressState(current, total)
    }

    override fun updateAnimalLivesCounter(current: Int, total: Int) {
        binding?.animalLives?.updateEpicMeaningRedeemProgressState(current, total)
    }

    override fun onRedeemDialogRequested(type: String, count: Int) {
        onOpenEpicMeaningRedeemDialogListener?.invoke(type, count)
    }

    override fun sendFraudReportEmail(profileUserId: String) {
        // The profile user id fills the message template's argument, and the email goes to a fixed
        // support address.
        val message = context.getString(R.string.flat_fraud_email_message, profileUserId)
        val subject = context.getString(R.string.flat_fraud_email_subject)
        EmailSender.sendEmail(context, message, subject, "support@mail.example")
    }
}
