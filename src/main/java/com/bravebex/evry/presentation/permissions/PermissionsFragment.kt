/*
 * Shows whether storage and contacts access are granted and passes each tap to
 * PermissionsPresenter. The presenter decides what to request and sends the resulting states back
 * through showPermissionsState. The back button and the system back press both call the
 * presenter's emit. The presenter comes from PresenterProvider with the activity injector. The
 * change-permissions flow ends in openAppSettings, which opens the system app-details page.
 */
package com.bravebex.evry.presentation.permissions

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ui.binding.PermissionsBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider

class PermissionsFragment : BaseMoxyFragment<PermissionsBinding>(), PermissionsView {

    companion object {

        fun create(): PermissionsFragment {
            return PermissionsFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: PermissionsPresenter

    override fun getScreenName(): String =
        "PermissionsFragment"

    override fun createBinding(): PermissionsBinding =
        PermissionsBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): PermissionsPresenter =
        PresenterProvider.getInstance(activityInjector, PermissionsPresenter::class)

    /**
     * Always reports the press as handled after passing it to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            backButton.setOnClickListener { presenter.emit() }
            permissionStorageItem.setOnClickListener { presenter.requestStoragePermission() }
            permissionContactsItem.setOnClickListener { presenter.requestContactsPermission() }
            changePermissionsButton.setOnClickListener { presenter.onChangePermissionsClicked() }
        }
    }

    override fun showPermissionsState(isStorageGranted: Boolean, isContactsGranted: Boolean) {
        withBinding {
            permissionStorageItem.state = isStorageGranted
            permissionContactsItem.state = isContactsGranted
        }
    }

    /**
     * The package: URI built from this app's package name makes settings open this app's detail
     * page, and NEW_TASK starts that page as its own task.
     */
    override fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + context!!.packageName),
        )

        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }
}
