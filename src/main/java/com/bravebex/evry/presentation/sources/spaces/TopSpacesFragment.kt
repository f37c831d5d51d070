/*
 * A fragment that hosts the top-spaces layout under a toolbar. Its presenter comes from
 * PresenterProvider through the activity-level injector. Both the system back key and the toolbar
 * navigation button go to presenter.onBackPressed. Once the view exists, it sets the embedded
 * layout to maxLines 0 with icons visible.
 */
package com.bravebex.evry.presentation.sources.spaces

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import app.ui.binding.TopSpacesBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.MessageView
import di.PresenterProvider

class TopSpacesFragment : BaseMoxyFragment<TopSpacesBinding>(), MessageView {
    companion object {
        fun createInstance(): TopSpacesFragment {
            return TopSpacesFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: SpacesRouterPresenter

    override fun createBinding(): TopSpacesBinding {
        return TopSpacesBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun providePresenter(): SpacesRouterPresenter {
        // Uses activityInjector, while the embedded TopSpacesLayout gets its presenter through
        // appInjector.
        return PresenterProvider.getInstance(activityInjector, SpacesRouterPresenter::class)
    }

    override fun getScreenName() = "TopSpacesFragment"

    /**
     * Always consumes back by returning true. Leaving the screen is left to presenter.onBackPressed().
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Passes maxLines 0 and icons visible to the layout, which hands both values to its
            // own presenter's updateLayout.
            topSpacesLayout.updateItemsDisplay(0, true)
            setupToolbar(toolbar, true)
            // Routes through onBackPressed so that toolbar navigation follows the same presenter
            // path as the system back key.
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            toolbar.setTitle(StringResourceIds.flat_spaces_title)
        }
    }
}
