/*
 * Runs a face-capture verification step before a GoPay redeem and routes to the result screen when
 * it is done or not needed. On view attach it loads verification info; if the user already
 * verified or enough accounts are registered, it goes straight to the result screen, otherwise it
 * downloads the face models. Each capture result is kept in lastResult. It is uploaded as an image
 * under the user's id, then its face code is sent as the redeem rate. The inProcess flag is shared
 * with the troubles action, so only one profile-based operation runs at a time.
 */
package com.bravebex.evry.presentation.earning.redeem.gopay.verify

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getVerificationThreshold
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.system.CloudStorageInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import com.bravebex.verifyid.FaceCaptureResult
import com.bravebex.verifyid.VerificationInteractor
import imaging.FdPngUtils
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.UUID
import model.VerificationInfo
import routing.Router
import app.core.scheduling.SchedulerProvider

class GopayVerifyPresenter(
    private val router: Router,
    private val profileInteractor: ProfileInteractor,
    private val cloudStorageInteractor: CloudStorageInteractor,
    private val verificationInteractor: VerificationInteractor,
    private val redeemInteractor: RedeemInteractor,
    private val actionTracker: ActionTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<GopayVerifyView>(errorHandler) {

    /**
     * Stays null until the first info request succeeds, which is how resumeVerification tells "not
     * loaded yet" apart from "waiting for a capture".
     */
    private var verificationInfo: VerificationInfo? = null
    /**
     * Holds a capture until it has been fully submitted, so a retry can resend it; cleared only on
     * success.
     */
    private var lastResult: FaceCaptureResult? = null
    private var inProcess = false

    /**
     * Set from outside and passed unchanged to the result screen; 0 and an empty currency are used
     * if never set.
     */
    var rewardAmount: Int = 0
    var currency: String = ""

    override fun attachView(view: GopayVerifyView) {
        super.attachView(view)
        // Re-runs on every attach, so returning to the screen either reloads info or resubmits a
        // pending capture.
        resumeVerification()
    }

    override fun onDestroy() {
        router.exit()
    }

    fun onStartClicked() {
        if (inProcess) return

        actionTracker.logAction("gopay_verify_started")
        viewState.showStartScreen()
    }

    /**
     * Fetches the profile and hands it to the view's email action; ignored while an upload is
     * running.
     */
    fun onTroublesButtonClicked() {
        if (inProcess) return

        inProcess = true
        actionTracker.logAction("gopay_verify_troubles")
        profileInteractor.fetchProfile()
            .withDefaults(schedulers)
            .doAfterTerminate { inProcess = false }
            .bind(viewState::sendEmail)
    }

    fun onRetryClicked() {
        resumeVerification()
    }

    fun onResultReceived(result: FaceCaptureResult) {
        // A new result frees the previous one's bitmap first; the same result sent again keeps its
        // bitmap so it can be retried.
        if (lastResult != result) {
            releaseBitmap()
            lastResult = result
        }
        sendResults(result)
    }

    private fun resumeVerification() {
        val captureResult = lastResult

        // With info loaded and no pending capture, nothing happens and the view keeps its current
        // state.
        when {
            verificationInfo == null -> requestVerificationInfo()
            captureResult != null -> sendResults(captureResult)
        }
    }

    private fun requestVerificationInfo() {
        viewState.showProgress()
        redeemInteractor.getVerificationInfo()
            .withDefaults(schedulers)
            .bind { updateVerificationInfo(it) }
    }

    /**
     * If the upload succeeded but the rate update failed, the bitmap is already recycled, so a
     * retry skips the upload and only resends the face code.
     */
    private fun sendResults(result: FaceCaptureResult) {
        if (inProcess) return

        inProcess = true
        // Uploads the captured face image first, then reports the face code
        profileInteractor.fetchProfile()
            .subscribeOn(schedulers.io())
            .flatMapCompletable { userId ->
                uploadFaceImage(result, userId)
            }
            .observeOn(schedulers.io())
            .andThen(redeemInteractor.updateRedeemRate(result.faceCode))
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { showProgressOnUpload(it) }
            .doOnError { logUploadError(it) }
            .doAfterTerminate { clearInProcessOnFinish() }
            .bindCompletable {
                // lastResult is cleared only here, after both steps succeed, so any failure leaves
                // it for onRetryClicked.
                actionTracker.logAction("gopay_verify_finished")
                lastResult = null
                router.navigateTo(AppScreens.GopayVerifyResult(rewardAmount, currency))
            }
    }

    private fun updateVerificationInfo(info: VerificationInfo) {
        verificationInfo = info
        // Example: with a threshold of 3, a user with 3 registered accounts skips capture even if
        // not yet verified.
        val result =
            info.hasAlreadyVerified || info.nAccountsRegistered >= remoteConfigFetcher.getVerificationThreshold()
        if (result) {
            router.navigateTo(AppScreens.GopayVerifyResult(rewardAmount, currency))
        } else {
            downloadModels()
        }
    }

    private fun downloadModels() {
        verificationInteractor.downloadModels()
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showProgress() }
            .bindCompletable { viewState.hideProgress() }
    }

    private fun uploadFaceImage(
        result: FaceCaptureResult,
        userId: String,
    ): Completable = if (!result.bitmap.isRecycled) {
        // The UUID with dashes removed adds 32 hex characters, e.g. "faceid/u42_<faceCode>_<32
        // hex>.jpg", so repeated uploads do not share a name.
        val fileName = "faceid/${userId}_${result.faceCode}_${generateRandomId()}.jpg"

        cloudStorageInteractor.uploadFile(fileName, result.bitmap)
            .subscribeOn(schedulers.io())
            .doOnComplete { releaseBitmap() }
    } else {
        Completable.complete()
    }

    private fun generateRandomId(): String = UUID.randomUUID().toString().replace("-", "")

    private fun releaseBitmap() {
        // Recycling errors are logged and swallowed, so a bad bitmap cannot stop a result from
        // being replaced or an upload from completing.
        try {
            lastResult?.bitmap?.let(FdPngUtils::recycleBitmap)
        } catch (throwable: Exception) {
            FdLog.logThrowable("`AE186E1C3AE67B17930FAB7EED1A7A519198223201BC01E2398D3E0F71FE5FF8", throwable)
        }
    }

    private fun showProgressOnUpload(disposable: Disposable) {
        viewState.showProgress()
    }

    private fun logUploadError(throwable: Throwable) =
        FdLog.logThrowable("`AE186E1C3AE67B17930FAB7EED1A7A519198223201BC01E2398D3E0F71FE5FF8", throwable)

    private fun clearInProcessOnFinish() {
        inProcess = false
    }
}
