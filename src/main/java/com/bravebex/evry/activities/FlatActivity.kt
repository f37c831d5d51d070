/*
 * Hosts a single fragment container and feeds a pooled WebView provider and a root navigator to
 * its presenter across the activity lifecycle. onCreate sizes the WebView pool from remote config,
 * initializes the presenter, builds the navigator and handles the launch intent once. Later
 * callbacks rebind or release the provider and navigator. Back presses go to a fragment that can
 * take them; otherwise a second press within the exit window closes the activity.
 */
package com.bravebex.evry.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.os.Bundle
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getWebviewPoolSize
import com.bravebex.evry.extensions.isLaunchedFromHistory
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.toggleKeyboard
import com.bravebex.evry.interactions.browser.webview.WebViewProvider
import com.bravebex.evry.navigation.navigators.FlatActivityNavigator
import com.bravebex.evry.presentation.base.BackPressHandler
import com.bravebex.evry.presentation.localesettings.LocaleManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import di.getInstance

class FlatActivity : BaseActivity(), ActivityView {

    private lateinit var rootNavigator: FlatActivityNavigator
    /**
     * Time in ms of the last back press not consumed by a fragment; 0 means no exit is armed.
     */
    private var lastBackPressTime = 0L

    /**
     * Must be assigned before onCreate, which uses it at once; otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FlatPresenter

    fun injectPresenter(): FlatPresenter = injector.getInstance(FlatPresenter::class)

    private var webViewProvider: WebViewProvider? = null

    override val layoutResId: Int = R.layout.activity_flat

    /**
     * Presenter toast requests are dropped; the exit hint uses showToastRes directly.
     */
    override fun showToast(message: String) {}
    override fun showToastFromResource(resourceId: Int) {}

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.applyUserLocale(base).first)
    }

    override fun getAssets(): AssetManager = resources.assets

    override fun getScreenName() = "FlatActivity"

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Exit logic runs if this press falls inside the window, if the fragment is not a
        // BackPressHandler, or if it declines the press; inside the window the fragment is
        // bypassed.
        if (isWithinExitWindow() || currentFragment !is BackPressHandler || !currentFragment.onBackPressed()) {
            onDismissCallback()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pool size comes from remote config before the provider exists, since the provider is
        // built with it.
        val webViewPoolSize = injector.getInstance(RemoteConfigFetcher::class).getWebviewPoolSize()
        val webViewProvider = WebViewProvider(this, webViewPoolSize).also {
            presenter.setBrowserProvider(it)
        }
        this.webViewProvider = webViewProvider
        presenter.initialize()
        window.setBackgroundDrawableResource(R.drawable.empty_drawable)

        // Keeps an existing navigator; its dismiss callback goes through the same double-press
        // exit path.
        if (!::rootNavigator.isInitialized) {
            rootNavigator = FlatActivityNavigator(supportFragmentManager, R.id.fragment_container, ::onDismissCallback)
        }
        bindRootNavigator()
        // Handled only on a fresh start, then cleared so a later getIntent does not return it
        // again.
        if (savedInstanceState == null) {
            handleIntent(intent)
            intent = null
        }
    }

    override fun onDestroy() {
        this.toggleKeyboard(false)
        webViewProvider?.let {
            // Gives the provider back to the presenter before the reference is dropped.
            presenter.attachWebView(it)
        }
        webViewProvider = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // Cleared after handling so the intent is processed only once.
        this.intent = null
    }

    override fun onPause() {
        // Released while paused; onResumeFragments binds it again.
        presenter.releaseNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        bindRootNavigator()
    }

    override fun onStart() {
        super.onStart()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        webViewProvider?.let { presenter.setBrowserProvider(it) }
        // Provider is re-attached before tabs are restored, so restored tabs can use it.
        presenter.restoreTabs()
    }

    override fun onStop() {
        // The provider is handed over before the presenter's pause handling runs.
        presenter.setWebViewProvider(webViewProvider)
        presenter.onPause()
        super.onStop()
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            if (!it.isLaunchedFromHistory()) {
                // Recents relaunches skip this. The lockscreen flag is null when extras are
                // absent, and that null is passed to isTrue.
                setRecreating(it.extras?.getBoolean("KEY_IS_OPENED_FROM_LOCKSCREEN").isTrue())
            }
            // The second argument is true when the navigator holds no screens yet.
            presenter.processIntent(it, !rootNavigator.hasScreens())
            presenter.handleNotificationIntent(it, this)
        }
    }

    // A second back press within 3 seconds of the first one exits
    private fun isWithinExitWindow(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: last press at 10000 ms and now 12500 gives 2500 < 3000, so the press is inside
        // the window; now 13000 gives 3000, so it is outside.
        return lastBackPressTime != 0L && currentTime - lastBackPressTime < 3000L
    }

    private fun onDismissCallback() {
        if (isWithinExitWindow()) {
            // Reset so a later press starts a new window.
            lastBackPressTime = 0L
            super.onBackPressed()
        } else {
            // The first press arms the window and shows the exit hint.
            lastBackPressTime = System.currentTimeMillis()
            this.showToastRes(R.string.flat_double_back_to_exit)
        }
    }

    private fun bindRootNavigator() {
        presenter.bindNavigator(rootNavigator)
    }

    companion object

}
