/*
 * A confirmation dialog for spending coins with a vendor: it gets its vendor id, cost and count
 * from the arguments bundle that newInstance fills, and lazy properties read each value once, on
 * first use. When Moxy builds the presenter, the vendor id and cost are passed to it. The count is
 * used only to compose the title. Confirm calls presenter.confirmRedeem and then dismisses the
 * dialog. Cancel and a tap on the background just dismiss it.
 */
package com.bravebex.evry.presentation.earning.redeem.epic

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.mobile.R
import databinding.DialogEpicRedeemConfirmationBinding
import di.getInstance

class EpicRedeemConfirmationDialog :
    BaseMoxyDialogFragment<DialogEpicRedeemConfirmationBinding>(),
    EpicRedeemConfirmationView {

    @InjectPresenter
    lateinit var presenter: EpicRedeemConfirmationPresenter
    private val vendorId: String by lazy { arguments?.getString(KEY_VENDOR_ID).toStringOrEmpty() }
    /**
     * Bundle.getInt returns 0 when the key is absent, and the elvis covers null arguments, so both
     * cases yield 0.
     */
    private val redeemCost: Int by lazy { arguments?.getInt(KEY_REDEEM_COST) ?: 0 }
    private val redeemCount: Int by lazy { arguments?.getInt(KEY_REDEEM_COUNT) ?: 0 }

    /**
     * This reads the lazy properties, so arguments must already be set when Moxy calls it;
     * newInstance guarantees that.
     */
    @ProvidePresenter
    fun createPresenter(): EpicRedeemConfirmationPresenter =
        scope.getInstance(EpicRedeemConfirmationPresenter::class).apply {
            setVendorId(vendorId)
            setRedeemCost(redeemCost)
        }

    override fun getScreenName(): String =
        "`EC814341AD9EF1D6C4DAE36AC7C85F891D32BAF876C74F7ADB7BA03047E530B3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog runs, because that method builds the
        // dialog with the resulting theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithBackgroundStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, theme)
        dialog.window?.let { window ->
            window.attributes?.windowAnimations = R.style.EscapeDialogAnimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window.requestFeature must be called before any content is added to the window,
            // which is why it runs here rather than after the view exists.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        // The layout is applied on every resume. Both dimensions are MATCH_PARENT, so
        // backgroundLayout can fill the screen and catch taps that dismiss the dialog.
        applyWindowLayout()
        super.onResume()
    }

    private fun applyWindowLayout() {
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.CLIP_VERTICAL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText()
        initListeners()
    }

    override fun createBinding(): DialogEpicRedeemConfirmationBinding =
        DialogEpicRedeemConfirmationBinding.inflate(layoutInflater)

    /**
     * The title is two formatted strings joined by a space. For vendorId "epic-animal-lives", cost
     * 500 and count 2, the base title is formatted with 500, then the animals string is formatted
     * with 2 and appended. Any other id, including an empty one, falls through to the trees
     * string.
     */
    private fun setTitleText() {
        var text = String.format(
            context
                .resources
                .getString(R.string.flat_redeem_confirmation_dialog_title), redeemCost
        )

        text = "$text ${
            String.format(
                when (vendorId) {
                    "epic-no-hungry" -> context
                        .resources
                        .getString(R.string.flat_redeem_confirmation_dialog_title_food)

                    "epic-animal-lives" -> context
                        .resources
                        .getString(R.string.flat_redeem_confirmation_dialog_title_animals)

                    else -> context
                        .resources
                        .getString(R.string.flat_redeem_confirmation_dialog_title_trees)
                }, redeemCount
            )
        }"

        getBinding()?.titleTextView?.text = text
    }

    private fun initListeners() {
        withBinding {
            confirmTextView.setOnClickListener(::onConfirmClick)
            cancelTextView.setOnClickListener(::onCancelClick)
            backgroundLayout.setOnClickListener(::onBackgroundClick)
        }
    }

    private fun onConfirmClick(view: View) {
        // The presenter is told to confirm before the dialog dismisses itself.
        presenter.confirmRedeem()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    /**
     * The keys are private, so newInstance is the only way to build a correctly filled argument
     * bundle.
     */
    companion object Factory {
        private const val KEY_VENDOR_ID = "EPIC_VENDOR_ID"
        private const val KEY_REDEEM_COST = "EPIC_REDEEM_COST"
        private const val KEY_REDEEM_COUNT = "EPIC_REDEEM_COUNT"

        fun newInstance(vendorId: String, cost: Int, count: Int): EpicRedeemConfirmationDialog =
            EpicRedeemConfirmationDialog().apply {
                arguments = bundleOf(
                    KEY_VENDOR_ID to vendorId,
                    KEY_REDEEM_COST to cost,
                    KEY_REDEEM_COUNT to count
                )
            }
    }
}
