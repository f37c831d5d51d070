/*
 * An empty Moxy view contract; PortfolioLayoutPresenter's view is typed with it.
 */
package portfolio

import com.arellomobile.mvp.MvpView

interface RemoteConfigFetcher : MvpView
