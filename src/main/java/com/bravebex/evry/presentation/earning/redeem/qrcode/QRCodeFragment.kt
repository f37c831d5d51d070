/*
 * Shows a camera scanner that reads one QR code and hands its text, together with the vendor id
 * from the fragment arguments, to the presenter for wallet validation. The presenter drives the
 * screen through the view methods: showInitialState arms a single scan, and showWalletValidation
 * tints the icons, shows the outcome and starts the presenter's timer. The camera is paused and
 * resumed with the fragment lifecycle, and both back paths are handed to the presenter.
 */
package com.bravebex.evry.presentation.earning.redeem.qrcode

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.mobile.R
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import databinding.QrCodeBinding
import di.getInstance

class QRCodeFragment : BaseMoxyFragment<QrCodeBinding>(), QRCodeView {

    companion object {
        private const val KEY_VENDOR_ID = "KEY_VENDOR_ID"

        /**
         * The only place the vendor id is put into the arguments; a fragment built any other way
         * fails on its first scan.
         */
        fun newInstance(vendorId: String): QRCodeFragment {
            val fragment = QRCodeFragment()
            fragment.arguments = bundleOf(
                KEY_VENDOR_ID to vendorId,
            )
            return fragment
        }
    }

    /**
     * Reads the arguments on every access and throws if the key is missing.
     */
    private val vendorId: String
        get() = arguments
            ?.getString(KEY_VENDOR_ID)
            ?: throw IllegalArgumentException("Vendor id can't be null")

    lateinit var presenter: QRCodePresenter

    /**
     * Only the decoded text is used; intermediate result points are ignored.
     */
    private val scanCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            val scanResult = result.text
            handleScanResult(scanResult)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>?) = Unit
    }

    fun providePresenter(): QRCodePresenter = scope.getInstance(QRCodePresenter::class)

    override fun getAnalyticsName(): String = "`98BD19702843E716E987BEBF601B2163"

    override fun createBinding(): QrCodeBinding = QrCodeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    override fun showInitialState() {
        binding {
            // decodeSingle delivers one result, so another scan needs another showInitialState
            // call.
            barcodeView.decodeSingle(scanCallback)
            setState(QRCodeState.Scanning)
            // The overlay stays hidden while scanning and is shown only once a validation result
            // arrives.
            scanOverlay.hideView()
        }
    }

    override fun onPause() {
        // The camera is paused before the fragment's own pause and resumed after its resume, so it
        // never runs while the fragment is inactive.
        binding?.barcodeView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.barcodeView?.resume()
    }

    override fun showProgress() {
        binding?.progress.showView()
    }

    override fun hideProgress() {
        binding?.progress.hideView()
    }

    override fun showError() {
        showToastFromResource(R.string.flat_unexpected_error)
    }

    override fun showWalletValidation(isValid: Boolean, walletAddress: String) {
        binding {
            setState(if (isValid) QRCodeState.Valid else QRCodeState.Invalid)

            if (isValid) {
                validText.showView()
            } else {
                showScanErrorMessage()
            }

            scanOverlay.showView()
            // Passes the outcome and address back so the presenter can act after a delay.
            presenter.startTimer(isValid, walletAddress)
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always consumes back, so navigation is left to the presenter.
        return true
    }

    private fun setupToolbar() {
        binding?.toolbar?.run {
            setupToolbar(this, true)
            title = getString(R.string.flat_qrcode_title)
            setNavigationOnClickListener {
                // The toolbar arrow goes through the same presenter path as the system back
                // button.
                onBackPressed()
            }
        }
    }

    private fun setState(state: QRCodeState) {
        binding {
            // All four icons take the one color of the given state.
            val iconColor = context.getColorById(state.iconColorRes)

            iconQr.setColorFilter(iconColor)
            iconWallet.setColorFilter(iconColor)
            iconStatus.setColorFilter(iconColor)
            iconHint.setColorFilter(iconColor)
        }
    }

    private fun showScanErrorMessage() {
        showToastFromResource(R.string.flat_qrcode_error_title)
    }

    private fun handleScanResult(scanResult: String) {
        presenter.validateWalletAddress(vendorId, scanResult)
    }
}
