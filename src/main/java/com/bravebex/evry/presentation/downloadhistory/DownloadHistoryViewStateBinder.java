/*
 * Gives the MVP library a new DownloadHistoryViewState each time a view state is requested for the
 * download-history screen.
 */
package com.bravebex.evry.presentation.downloadhistory;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class DownloadHistoryViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DownloadHistoryViewState();
    }
}
