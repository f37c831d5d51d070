/*
 * Screen that hosts the push-settings list and a notification-permission banner, driven by a Moxy
 * presenter. The presenter is injected via `@InjectPresenter` and created by `createPresenter`. It
 * pushes data back through `showPushSettings` and `setNotificationsPermissionVisible`. Switch
 * toggles flow from the adapter straight into `presenter.onPushSettingsChanged`. Back press and
 * toolbar navigation both call `presenter.emit`. A banner tap calls
 * `presenter.requestNotificationPermission`.
 */
package com.bravebex.evry.presentation.pushsettings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.PushSettingsBinding
import di.PresenterProvider

class PushSettingsFragment :
    BaseMoxyFragment<PushSettingsBinding>(),
    PushSettingsView {

    @InjectPresenter
    lateinit var presenter: PushSettingsPresenter

    /**
     * The method reference binds to `presenter` when the adapter is first created. That first
     * access comes from `setupRecyclerView`, so the presenter must already be injected by then.
     */
    private val pushSettingsAdapter: PushSettingsAdapter by disposableLazy {
        PushSettingsAdapter(presenter::onPushSettingsChanged)
    }

    override fun getScreenName(): String =
        "PushSettingsFragment"

    @ProvidePresenter
    fun createPresenter(): PushSettingsPresenter =
        PresenterProvider.getInstance(activityInjector, PushSettingsPresenter::class)

    override fun createBinding(): PushSettingsBinding =
        PushSettingsBinding.inflate(layoutInflater)

    /**
     * Returning true reports the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // All binding access uses safe calls, so with no binding these setups do nothing instead
        // of crashing.
        binding?.notificationPermissionContainer?.container?.setOnClickListener { onEnableNotificationsClick(it) }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            val layoutManager = LinearLayoutManager(context)
            adapter = pushSettingsAdapter
            setLayoutManager(layoutManager)
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            setupToolbar(this, false)
            title = getString(StringResourceIds.flat_settings_push_notification_title)
            // A toolbar navigation tap takes the same path as the back button.
            setNavigationOnClickListener(this@PushSettingsFragment::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View) {
        presenter.emit()
    }

    private fun onEnableNotificationsClick(view: View) {
        presenter.requestNotificationPermission()
    }

    /**
     * The whole list is replaced and fully redrawn, because setting `items` alone does not notify
     * the adapter.
     */
    override fun showPushSettings(pushSettingsList: List<PushSettingsCategory>) {
        pushSettingsAdapter.items = pushSettingsList
        pushSettingsAdapter.notifyDataSetChanged()
    }

    /**
     * `GONE` removes the banner from layout instead of leaving empty space.
     */
    override fun setNotificationsPermissionVisible(isVisible: Boolean) {
        binding?.notificationPermissionContainer?.container?.visibility =
            if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    companion object {
        fun newInstance(): PushSettingsFragment =
            PushSettingsFragment()
    }
}
