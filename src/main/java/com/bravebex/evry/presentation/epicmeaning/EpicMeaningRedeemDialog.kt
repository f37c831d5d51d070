/*
 * A dialog that asks the user to confirm redeeming one epic meaning. newInstance stores the type
 * and cost in the fragment arguments. These are read lazily and handed to the presenter when it is
 * created. The view maps the type to an icon, a tint and a title. Confirm dismisses the dialog and
 * then calls presenter.confirm. Cancel and a background tap only dismiss it.
 */
package com.bravebex.evry.presentation.epicmeaning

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
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.orEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.mobile.R
import databinding.EpicMeaningRedeemDialogBinding
import di.PresenterProvider

class EpicMeaningRedeemDialog : BaseMoxyDialogFragment<EpicMeaningRedeemDialogBinding>(), InviteUsersView {

    /**
     * Read lazily, so the arguments are consulted on first use rather than at construction, when
     * they are not yet set. A missing type becomes an empty string and a missing cost becomes 0.
     */
    private val redeemTypeLazy = lazy {
        arguments?.getString(EPIC_MEANING_TYPE).orEmpty()
    }

    private val redeemType by redeemTypeLazy

    private val redeemCostLazy = lazy {
        arguments?.getInt(EPIC_MEANING_REDEEM_COST) ?: 0
    }

    private val redeemCost by redeemCostLazy

    @InjectPresenter
    lateinit var presenter: EpicMeaningRedeemPresenter

    @ProvidePresenter
    fun createPresenter(): EpicMeaningRedeemPresenter {
        // Type and cost are set on the presenter right after it is obtained, before any view
        // callback can reach it.
        return PresenterProvider.getInstance(presenterComponent, EpicMeaningRedeemPresenter::class).apply {
            setType(redeemType)
            setCost(redeemCost)
        }
    }

    override val analyticsName: String
        get() = "`DA323A00A232ABD4586CE7DF244703AC061D324A9722D89524A7A791E7C922AF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog, which builds the dialog from the
        // resulting theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithBackgroundStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(
                context,
                theme
        ).apply {
            window?.apply {
                attributes?.windowAnimations = R.style.EscapeDialogAnimation
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Called on the freshly built dialog, before any content is set, which
                // requestFeature requires.
                requestFeature(Window.FEATURE_NO_TITLE)
            }
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onResume() {
        // Re-applies the full-screen window size each time the fragment resumes, before the base
        // class resumes.
        applyDialogWindow()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initListeners()
    }

    override fun createBinding(): EpicMeaningRedeemDialogBinding =
            EpicMeaningRedeemDialogBinding.inflate(layoutInflater)

    private fun initView() =
            withBinding {
                val meaning = EpicMeaning.fromType(redeemType)
                icon.setImageDrawable(context.getDrawableById(meaning.iconRes))
                icon.setColorFilter(context.getColorById(meaning.colorRes))
                // As an expression with no else branch, this must cover every EpicMeaning subtype,
                // so a new subtype also needs a title here.
                val titleRes = when (meaning) {
                    is EpicMeaning.PlantTrees -> R.string.flat_epic_plant_trees_redeem_dialog_title
                    is EpicMeaning.NoHungry -> R.string.flat_epic_no_hungry_redeem_dialog_title
                    is EpicMeaning.SavedAnimals -> R.string.flat_epic_saved_animals_redeem_dialog_title
                    is EpicMeaning.BuyCoins -> R.string.flat_buy_coins_epic_meaning_title
                    is EpicMeaning.About -> R.string.flat_about_epic_redeem
                }

                titleText.text = getString(titleRes)
            }

    private fun applyDialogWindow() {
        dialog?.window?.apply {
            setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.CLIP_VERTICAL)
        }
    }

    private fun initListeners() =
            withBinding {
                confirmButton.setOnClickListener {
                    // The dialog is closed first, and the presenter then handles the redeem.
                    dismiss()
                    presenter.confirm()
                }

                cancelButton.setOnClickListener {
                    dismiss()
                }

                // A tap on the backdrop acts like cancel and never reaches the presenter.
                background.setOnClickListener {
                    dismiss()
                }
            }

    companion object {

        /**
         * The type and cost travel in the arguments bundle, so they are restored with the fragment
         * and read again by the lazy fields.
         */
        fun newInstance(type: String, cost: Int): EpicMeaningRedeemDialog = EpicMeaningRedeemDialog().apply {
            arguments = bundleOf(
                    EPIC_MEANING_TYPE to type,
                    EPIC_MEANING_REDEEM_COST to cost
            )
        }

        private const val EPIC_MEANING_TYPE = "EPIC_MEANING_TYPE"
        private const val EPIC_MEANING_REDEEM_COST = "EPIC_MEANING_REDEEM_COST"
    }
}
