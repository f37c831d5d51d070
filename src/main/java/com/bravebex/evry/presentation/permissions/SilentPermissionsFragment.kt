/*
 * Invisible dialog that requests the permissions passed in its arguments and reports a single
 * granted-or-not result to SilentPermissionsPresenter. At creation the presenter is given the
 * result code as its request key. When the platform advises a rationale, the fragment skips the
 * system prompt and lets the presenter show a settings dialog instead. The final answer is then
 * taken on the next onStart. Every dismissal calls notifyDismissed on the presenter.
 */
package com.bravebex.evry.presentation.permissions

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import app.ui.binding.TransparentBinding
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import di.PresenterProvider

class SilentPermissionsFragment : BaseMoxyDialogFragment<TransparentBinding>(), SilentPermissionsView {

    companion object {

        fun newInstance(resultCode: String, permission: Array<String>): SilentPermissionsFragment {
            return SilentPermissionsFragment().apply {
                arguments = bundleOf(
                    "KEY_RESULT_CODE" to resultCode,
                    "KEY_PERMISSION" to permission,
                )
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: SilentPermissionsPresenter

    override fun getScreenName(): String =
        "SilentPermissionsFragment"

    /**
     * A missing permission array falls back to an empty array.
     */
    private val permissions by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getStringArray("KEY_PERMISSION") ?: emptyArray()
    }

    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_RESULT_CODE").orEmpty()
    }

    /**
     * Set when the settings route is taken, so the next onStart reports the current state instead
     * of asking again.
     */
    private var alreadyGranted: Boolean = false

    /**
     * Registered as a field initializer, so the launcher exists before the fragment starts, as the
     * activity result API requires.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { onPermissionsResult(it) }

    override fun createBinding(): TransparentBinding = TransparentBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): SilentPermissionsPresenter {
        return PresenterProvider.getInstance(activityInjector, SilentPermissionsPresenter::class).apply {
            requestKey = this@SilentPermissionsFragment.resultCode
        }
    }

    /**
     * The transparent window background keeps the dialog invisible while the system prompt is
     * shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AppCompatDialog(requireContext()).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        presenter.notifyDismissed()
        super.onDismiss(dialog)
    }

    /**
     * Example: a rationale is advised, the user goes to settings and comes back. onStart sees the
     * flag, checks all permissions again, completes the request and dismisses.
     */
    override fun onStart() {
        super.onStart()

        if (alreadyGranted) {
            presenter.completePermissionRequest(PermissionHelper.hasAllPermissions(requireContext(), permissions))
            dismiss()
        } else {
            requestPermissionsIfNeeded()
        }
    }

    private fun requestPermissionsIfNeeded() {
        if (PermissionHelper.shouldShowRationale(requireActivity(), permissions)) {
            alreadyGranted = true
            presenter.showPermissionSettingsDialog()
        } else {
            permissionsLauncher.launch(permissions)
        }
    }

    override fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + requireContext().packageName)
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The result is granted only if every entry is true, and an empty map leaves it true.
     * return@forEach only moves on to the next entry.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        var isPermissionsGranted = true

        result.forEach { (_, granted) ->
            if (!granted) {
                isPermissionsGranted = false
                return@forEach
            }
        }

        presenter.completePermissionRequest(isPermissionsGranted)
        dismiss()
    }
}
