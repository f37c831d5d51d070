/*
 * Screen that asks the user to verify their identity before a Gopay redemption, with the presenter
 * deciding what it shows. newInstance puts the coin count and vendor id into the arguments. They
 * are read lazily and passed to the presenter when Moxy creates it. The presenter switches between
 * three exclusive panels (content, progress, connection error) and can launch the VerifyId
 * activity contract, whose non-null result goes back to it. The button clicks, toolbar navigation
 * and back presses only call presenter methods.
 */
package com.bravebex.evry.presentation.earning.redeem.gopay.verify

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.EmailSender
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import com.bravebex.verifyid.VerifyIdContract
import databinding.GopayVerifyBinding
import di.getInstance

class GopayVerifyFragment : BaseMoxyFragment<GopayVerifyBinding>(), GopayVerifyView {

    companion object {
        /**
         * These keys must match the ones read by vendorId and userCoins below, or those reads will
         * fail.
         */
        fun newInstance(coinsCount: Int, vendorId: String): GopayVerifyFragment {
            val fragment = GopayVerifyFragment()
            fragment.arguments =
                bundleOf("KEY_COINS_COUNT" to coinsCount, "KEY_VENDOR_ID" to vendorId)
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: GopayVerifyPresenter

    // Null results (e.g. a cancelled verification) are ignored
    private val verificationLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(VerifyIdContract()) { result ->
            result?.let { presenter.onResultReceived(it) }
        }

    /**
     * The value is read on first access from createPresenter. If there are no arguments or the id
     * is missing, it throws instead of giving the presenter a null.
     */
    private val vendorId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_VENDOR_ID")
            ?: throw IllegalStateException("Vendor id can't be null")
    }

    /**
     * getInt gives 0 for a missing key, so this throw only happens when arguments itself is null.
     */
    private val userCoins by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt("KEY_COINS_COUNT")
            ?: throw IllegalStateException("User coins can't be null")
    }

    override fun createBinding(): GopayVerifyBinding = GopayVerifyBinding.inflate(layoutInflater)

    override fun startVerification() {
        try {
            // Launching can throw, for example when no activity handles the contract. The error is
            // logged and the screen stays as it is.
            verificationLauncher.launch(Unit)
        } catch (e: Exception) {
            FdLog.logThrowable("`ADC3E7280E4036ADAA189E74032590A358E983BDB3C2FBCB98D1E7C12E9673EB", e)
        }
    }

    @ProvidePresenter
    fun createPresenter(): GopayVerifyPresenter =
        scope.getInstance(GopayVerifyPresenter::class).apply {
            setCurrency(vendorId)
            setRewardAmount(userCoins)
        }

    override fun showDescription() {
        // The three view-state methods each leave exactly one of content, progress and connection
        // error visible.
        withBinding {
            contentLayout.visibility = View.VISIBLE
            progressBarView.visibility = View.GONE
            badConnectionView.containerLayout.visibility = View.GONE
        }
    }

    override fun showProgress() {
        withBinding {
            badConnectionView.containerLayout.visibility = View.GONE
            progressBarView.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        }
    }

    override fun showError(message: String) {
        // The base error display still runs, and the inline retry panel is added to it.
        super.showError(message)
        withBinding {
            badConnectionView.containerLayout.visibility = View.VISIBLE
            progressBarView.visibility = View.GONE
            contentLayout.visibility = View.GONE
        }
    }

    override fun contactSupport(profileUserId: String) {
        val context = requireContext()
        // The user's profile id is put into the email body template so support can identify the
        // account.
        val body = context.getString(
            R.string.flat_gopay_verification_email_message,
            profileUserId
        )
        val subject =
            context.getString(R.string.flat_gopay_verification_email_subject)
        EmailSender.sendEmail(context, body, subject, "support@mail.example")
    }

    override fun getScreenName(): String =
        "`ADC3E7280E4036ADAA189E74032590A358E983BDB3C2FBCB98D1E7C12E9673EB"

    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        // Returning true means the fragment always handles back itself and leaves leaving the
        // screen to the presenter.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            configureToolbar(toolbar, true)
            toolbar.title = getString(R.string.flat_gopay_verification_title)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            // The screen starts in the progress state until the presenter calls one of the show
            // methods.
            contentLayout.visibility = View.GONE
            progressBarView.visibility = View.VISIBLE

            descriptionView.text = TextFormatter.format(
                getString(R.string.flat_gopay_verification_description)
            )
            badConnectionView.containerLayout.visibility = View.GONE
            badConnectionView.retryButton.setOnClickListener { presenter.onRetryClicked() }

            troublesButton.setOnClickListener { presenter.onTroublesButtonClicked() }
            startButton.setOnClickListener { presenter.onStartClicked() }
        }
    }
}
