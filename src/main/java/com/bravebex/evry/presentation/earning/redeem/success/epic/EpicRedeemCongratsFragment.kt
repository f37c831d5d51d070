/*
 * A dialog that congratulates the user after a redeem and offers a play action for one vendor id.
 * The id travels through the fragment arguments, is read lazily, and is handed to a presenter
 * taken from the dependency scope. Play taps send that same id back to the presenter, while cancel
 * and close only dismiss. The presenter reaches back into the view through setIcon and onDismiss.
 */
package com.bravebex.evry.presentation.earning.redeem.success.epic

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import databinding.EpicRedeemCongratsBinding
import di.getInstance

class EpicRedeemCongratsFragment :
    BaseMoxyDialogFragment<EpicRedeemCongratsBinding>(),
    EpicRedeemCongratsView {
    companion object {
        private const val KEY_EPIC_VENDOR_ID = "KEY_EPIC_VENDOR_ID"

        /**
         * The id is kept in the arguments bundle so that it survives when the framework recreates
         * the fragment.
         */
        fun newInstance(epicVendorId: String): EpicRedeemCongratsFragment =
            EpicRedeemCongratsFragment().apply {
                arguments = bundleOf(KEY_EPIC_VENDOR_ID to epicVendorId)
            }
    }

    /**
     * Moxy calls this to build the presenter, and init runs on the instance before Moxy receives
     * it, so the presenter already has the vendor id.
     */
    @ProvidePresenter
    fun createPresenter(): EpicRedeemCongratsPresenter =
        scope.getInstance(EpicRedeemCongratsPresenter::class)
            .apply { init(epicVendorId) }

    @InjectPresenter
    lateinit var presenter: EpicRedeemCongratsPresenter

    /**
     * Lazy, so the arguments are read on first use, which happens after newInstance has set them.
     */
    private val epicVendorId: String by lazy {
        arguments
            ?.getString(KEY_EPIC_VENDOR_ID)
            .toStringOrEmpty()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    override fun getScreenName() = "`E6A1DAC2AC9E4C21987A76D358F99A346B9EF05981055EA78BCE8BA6E0AA1309"

    override fun createBinding(): EpicRedeemCongratsBinding {
        return EpicRedeemCongratsBinding.inflate(layoutInflater)
    }

    private fun initListeners() {
        withBinding {
            btnPlay.setOnClickListener {
                presenter.onPlayClicked(epicVendorId)
            }
            btnCancel.setOnClickListener {
                dismiss()
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Lets the presenter close the dialog through the view interface.
     */
    override fun onDismiss() {
        dismiss()
    }

    /**
     * The safe call skips the update when getBindingOrNull returns null.
     */
    override fun setIcon(
        @DrawableRes icon: Int,
    ) {
        getBindingOrNull()?.ivIcon?.setImageDrawable(requireContext().getDrawableById(icon))
    }
}
