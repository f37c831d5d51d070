/*
 * Runs the screen that asks the user to make this app the default browser, while
 * DefaultBrowserPresenter decides each step and calls back through the EnableDefaultBrowserView
 * methods. An injected NavigatorHolder gets this activity's navigator from onCreate and
 * onResumeFragments until onStop, so router commands from the presenter reach this screen only
 * while it is in the foreground. A settings screen opened through openBrowserSettings returns
 * through the result launcher, which asks the presenter to check the default browser again.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import com.github.terrakok.cicerone.NavigatorHolder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.BaseActivity
import com.bravebex.evry.navigation.Named
import com.bravebex.evry.navigation.navigators.DialogFlowNavigator
import com.bravebex.infrastructure.FdLog
import di.PresenterProvider
import javax.inject.Inject

class DefaultBrowserActivity : BaseActivity(), EnableDefaultBrowserView {

    lateinit var presenter: DefaultBrowserPresenter

    @field:Named("DefaultBrowser")
    @Inject
    lateinit var defaultBrowserNavigatorHolder: NavigatorHolder

    override val layoutResId: Int = LayoutIds.activity_default_browser

    /**
     * Applies the presenter's router commands once it is set on the holder; the lambda passed here
     * finishes this activity.
     */
    private val navigator = DialogFlowNavigator(
        supportFragmentManager,
        ViewIds.fragment_container
    ) {
        finish()
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onDefaultBrowserSettingsResult(it)
    }

    /**
     * The result code and data are not read, so any return from the settings screen triggers the
     * same recheck.
     */
    private fun onDefaultBrowserSettingsResult(result: ActivityResult) {
        presenter.onDefaultBrowserChanged()
    }

    fun providePresenter(): DefaultBrowserPresenter =
        PresenterProvider.getInstance(injector, DefaultBrowserPresenter::class)

    /**
     * Messages go only to the debug log, never to the UI.
     */
    override fun showToast(message: String) {
        FdLog.debug("DefaultBrowserActivity", message)
    }

    override fun showToastFromResource(id: Int) {
        FdLog.debug("DefaultBrowserActivity", getString(id))
    }

    /**
     * The presenter calls this when the reported default browser package is "android", and starts
     * the tutorial right after it.
     */
    override fun showDefaultBrowserPrompt() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse("https://www.app.example/setasdefaultbrowser")
        }

        startActivity(intent)
    }

    override fun openBrowserSettings(intent: Intent) {
        launcher.launch(intent)
    }

    /**
     * Opens the system default-apps settings and finishes this activity. NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep that settings screen out of the back stack and the recents list.
     */
    override fun close() {
        val intent = Intent()
            .setAction(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
            .addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        startActivity(intent)
        finish()
    }

    /**
     * Replaces this activity with the tutorial screen.
     */
    override fun showSuccess() {
        startActivity(Intent(this, DefaultBrowserTutorialActivity::class.java))
        finish()
    }

    override fun getScreenName(): String {
        return "DefaultBrowserActivity"
    }

    /**
     * Back goes to the presenter instead of the default finish.
     */
    override fun onBackPressed() {
        presenter.emit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because reading the lateinit holder before injection
        // throws UninitializedPropertyAccessException.
        injector.injectMembers(this)
        defaultBrowserNavigatorHolder.setNavigator(navigator)
        // -1 is LayoutParams.MATCH_PARENT, so the window fills the screen in both directions.
        window.attributes.apply {
            width = -1
            height = -1
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Binds again on return, because onStop removes the navigator.
        defaultBrowserNavigatorHolder.setNavigator(navigator)
    }

    override fun onStop() {
        // While no navigator is set, Cicerone holds the router commands and applies them once one
        // is set again.
        defaultBrowserNavigatorHolder.removeNavigator()
        super.onStop()
    }
}
