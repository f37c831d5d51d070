/*
 * Shows an upgrade screen whose button opens the app's store page. Pressing back closes the whole
 * host activity instead of going back through the fragment stack. A helper builds the upgrade
 * presenter from the activity injector. The screen does nothing with the presenter by itself.
 */
package upgrade

import android.os.Bundle
import android.view.View
import app.ui.binding.UpgradeAppBinding
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.MessageView
import di.PresenterProvider

class UpgradeAppFragment : BaseMoxyFragment<UpgradeAppBinding>(), MessageView {

    lateinit var presenter: UpgradePresenter

    /**
     * Looks up the UpgradePresenter class through PresenterProvider, using the activity's
     * injector.
     */
    fun providePresenter(): UpgradePresenter =
        PresenterProvider.getInstance(activityInjector, UpgradePresenter::class)

    override fun createBinding() = UpgradeAppBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "UpgradeAppFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is nullable here, so the listener is attached only when the view binding
        // exists.
        binding?.upgradeButton?.setOnClickListener {
            context.openInPlayStore()
        }
    }

    /**
     * Finishes the host activity and returns true, which marks the back press as handled.
     */
    override fun onBackPressed() = requireFragmentActivity().let {
        it.finish()
        true
    }

    companion object Factory {
        fun newInstance() = UpgradeAppFragment()
    }
}
