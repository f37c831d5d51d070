/*
 * Forwards each BrowserView call to the attached views and records it in mViewCommands, so that
 * views attached later can be brought up to date. Each method builds a command holding its
 * arguments and passes it to mViewCommands.beforeApply. It then calls the same method on every
 * view in mViews, and passes the same command to mViewCommands.afterApply only when mViews was
 * non-null and non-empty. The strategy class given to a command's constructor decides whether it
 * outlives delivery. With AddToEndSingleStrategy the newest command of a class replaces the older
 * one and stays recorded; with OneExecutionStateStrategy it is removed once afterApply runs.
 * printPage is the only method that records nothing.
 */
package com.bravebex.evry.presentation.browser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.DownloadHistory;
import com.bravebex.evry.model.local.entity.TickerRating;
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import panel.NavigationPanelState;

/**
 * Stands in for BrowserView. Every interface call is wrapped in a command object that holds the
 * call's arguments, handed to a, and then forwarded to each view in mViews. Each command's a() repeats
 * that same view call on the view it is given, so what a command does is fixed by its a() and not
 * by its class name or tag.
 */
public class BrowserViewProxy extends MvpViewState<BrowserView> implements BrowserView {
    /**
     * HideUrlFieldCommand replays showDefaultPage and uses AddToEndSingleStrategy, so
     * mViewCommands holds at most one of it. A second call removes the first instance and appends
     * the new one at the end of the queue, which moves showDefaultPage after any other recorded
     * commands.
     */
    @Override
    public void showDefaultPage() {
        // The command is built and given to mViewCommands.beforeApply before any view is touched, so mViewCommands.beforeApply receives it
        // even when mViews is null or empty.
        HideUrlFieldCommand command = new HideUrlFieldCommand();
        mViewCommands.beforeApply(command);

        // mViews is read once into a local for the null and emptiness test. The loop below reads the
        // field mViews again.
        Set<BrowserView> currentViews = mViews;
        // With no mViews there is nothing to forward to, and mViewCommands.afterApply is never called for this command.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showDefaultPage();
            }

            // mViewCommands.afterApply gets the same instance only after every view has returned. If one view throws,
            // the remaining mViews are not called and mViewCommands.afterApply is not reached.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowFileChooserCommand uses OneExecutionStateStrategy. mViewCommands.afterApply drops it
     * once the current views have run it, and with no view attached it waits in mViewCommands for
     * the next view. The intent and the list are held by reference, so changes made to filePaths
     * after this call show up in a delayed replay.
     */
    @Override
    public void openIntentChooser(@NotNull Intent intent, @NotNull List<String> filePaths) {
        ShowFileChooserCommand command = new ShowFileChooserCommand(intent, filePaths);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openIntentChooser(intent, filePaths);
            }

            // afterApply runs once after the whole loop, not once per view, so a one-shot command
            // is removed only after every attached view has received it.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * hideKeyboard is recorded as OnResourceLoadingStartedCommand with AddToEndSingleStrategy. The
     * latest call therefore stays in mViewCommands, and each view attached afterwards also
     * receives hideKeyboard() during its restore.
     */
    @Override
    public void hideKeyboard() {
        OnResourceLoadingStartedCommand command = new OnResourceLoadingStartedCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideKeyboard();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ExecuteJsCommand is one-shot. With views attached the script runs once per view and is then
     * dropped. With none attached each call is queued, so evaluateScript("a") then
     * evaluateScript("b") reach the next view as two calls in that order, and a view attaching
     * after that runs neither.
     */
    @Override
    public void evaluateScript(@NotNull String script) {
        ExecuteJsCommand command = new ExecuteJsCommand(script);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.evaluateScript(script);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetTabsCountCommand keeps only the newest value. setProgress(40) then setProgress(70) leave
     * one command holding 70 in mViewCommands, so a view attached afterwards receives
     * setProgress(70) and not 40.
     */
    @Override
    public void setProgress(int progress) {
        SetTabsCountCommand command = new SetTabsCountCommand(progress);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setProgress(progress);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * clearHistory goes through OpenFullScreenVideoViewCommand with OneExecutionStateStrategy.
     * Once it has been delivered to the current views it is not repeated for views attached later;
     * if no view was attached, it runs once on the next one.
     */
    @Override
    public void clearHistory() {
        OpenFullScreenVideoViewCommand command = new OpenFullScreenVideoViewCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.clearHistory();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * showMenu is one-shot through GoBackWebViewCommand. Calls made while no view is attached pile
     * up in mViewCommands, one entry per call, and all of them run in order on the next view that
     * attaches.
     */
    @Override
    public void showMenu() {
        GoBackWebViewCommand command = new GoBackWebViewCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showMenu();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The visible flag is stored in InitFabViewCommand under AddToEndSingleStrategy, so the last
     * value passed stays recorded. Calling with true and then false leaves only
     * setAiChatEnabled(false) to replay on later views.
     */
    @Override
    public void setAiChatEnabled(boolean visible) {
        InitFabViewCommand command = new InitFabViewCommand(visible);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setAiChatEnabled(visible);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * OpenDownloadedFileCommand is removed after delivery, so a view that attaches later does not
     * open the same download again. With no view attached it stays queued, holding the
     * DownloadHistory, until one attaches.
     */
    @Override
    public void openDownloadedFile(@NotNull DownloadHistory downloadHistory) {
        OpenDownloadedFileCommand command = new OpenDownloadedFileCommand(downloadHistory);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openDownloadedFile(downloadHistory);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * hideError is kept by HideStuckBannerCommand under AddToEndSingleStrategy, while showError
     * uses a one-shot class. With views attached, showError() then hideError() leaves only the
     * hideError command to replay to later views.
     */
    @Override
    public void hideError() {
        HideStuckBannerCommand command = new HideStuckBannerCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideError();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * showToastFromResource and showToast use two different command classes that share the tag
     * showError. Both are one-shot, so a resource id passed while no view is attached is shown
     * once by the next view and then removed.
     */
    @Override
    public void showToastFromResource(@StringRes int textRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(textRes);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showToastFromResource(textRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * showLoading is recorded by HideDownloadingProgressCommand with AddToEndSingleStrategy,
     * whereas hideProgress is one-shot. A view attached later therefore gets showLoading()
     * replayed even after hideProgress() already ran on the views attached at that time.
     */
    @Override
    public void showLoading() {
        HideDownloadingProgressCommand command = new HideDownloadingProgressCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowDownloadFileSuccessCommand is one-shot. Its downloadHistory is delivered to the attached
     * views and then dropped, so the options are not shown again on a view attached afterwards.
     */
    @Override
    public void showDownloadOptions(@NotNull DownloadHistory downloadHistory) {
        ShowDownloadFileSuccessCommand command = new ShowDownloadFileSuccessCommand(downloadHistory);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showDownloadOptions(downloadHistory);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ClearFindOnPageMatchesCommand and the ShowDownloadingProgressCommand behind
     * showDownloadProgress are different classes, so both stay queued. Calling
     * showDownloadProgress, then hideDownloadProgress, then showDownloadProgress again reorders
     * them as hide then show for a later view, because the newer show is appended at the end.
     */
    @Override
    public void hideDownloadProgress() {
        ClearFindOnPageMatchesCommand command = new ClearFindOnPageMatchesCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideDownloadProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * With views attached, showSuggestions() then hideSuggestions() leaves only
     * HideFindOnPageLayoutCommand in mViewCommands, because the one-shot GoForwardWebViewCommand
     * is removed after it runs. A later view then receives showSuggestions() alone.
     */
    @Override
    public void showSuggestions() {
        HideFindOnPageLayoutCommand command = new HideFindOnPageLayoutCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showSuggestions();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * GoForwardWebViewCommand is one-shot, so hideSuggestions reaches a later view only if it was
     * called while no view was attached.
     */
    @Override
    public void hideSuggestions() {
        GoForwardWebViewCommand command = new GoForwardWebViewCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideSuggestions();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShareFacebookCommand keeps url and title for a single delivery. Two shareLink calls made
     * while no view is attached both run on the next view, oldest first.
     */
    @Override
    public void shareLink(@NotNull String url, @NotNull String title) {
        ShareFacebookCommand command = new ShareFacebookCommand(url, title);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.shareLink(url, title);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * openComments is recorded as ResourceLoadedCommand with AddToEndSingleStrategy, so the last
     * url is replayed to every view attached later, not only the next one.
     */
    @Override
    public void openComments(@NotNull String url) {
        ResourceLoadedCommand command = new ResourceLoadedCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openComments(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * OpenFullVersionCommand is one-shot, so each url passed here is opened once: by the views
     * present, or by the next view if none is attached.
     */
    @Override
    public void openExternalUrl(@NotNull String url) {
        OpenFullVersionCommand command = new OpenFullVersionCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openExternalUrl(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowErrorCommand holds the message text for one delivery. The text is replayed to a later
     * view only if no view was attached when showToast was called.
     */
    @Override
    public void showToast(@NotNull String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showToast(error);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetNavigationActionsEnableCommand keeps both flags together, and a newer call replaces the
     * whole pair. setNavigationState(true, false) then setNavigationState(false, false) leaves
     * only (false, false) to replay.
     */
    @Override
    public void setNavigationState(boolean isPreviousEnable, boolean isNextEnable) {
        SetNavigationActionsEnableCommand command = new SetNavigationActionsEnableCommand(isPreviousEnable, isNextEnable);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setNavigationState(isPreviousEnable, isNextEnable);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * UpdateStuckBannerPaddingCommand keeps the latest isFullscreen value for replay. It is
     * separate from the SetBottomEdgeImpactEnabledCommand used by setFullscreen, so each class
     * holds its own last value and both are replayed.
     */
    @Override
    public void setBottomPadding(boolean isFullscreen) {
        UpdateStuckBannerPaddingCommand command = new UpdateStuckBannerPaddingCommand(isFullscreen);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setBottomPadding(isFullscreen);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * CloseFullScreenVideoViewCommand is one-shot, unlike the command behind showLoading. A
     * hideProgress() that already reached the current views is therefore not replayed to views
     * attached later.
     */
    @Override
    public void hideProgress() {
        CloseFullScreenVideoViewCommand command = new CloseFullScreenVideoViewCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideProgress();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowAdStuckBannerCommand keeps the ad instance, url and flag from the last call. Replaying
     * it hands the same AdInstance object to each later view.
     */
    @Override
    public void showAdStuckBanner(@NotNull app.ads.AdInstance adBanner, @NotNull String adUrl, boolean isFullscreen) {
        ShowAdStuckBannerCommand command = new ShowAdStuckBannerCommand(adBanner, adUrl, isFullscreen);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showAdStuckBanner(adBanner, adUrl, isFullscreen);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetBottomEdgeImpactEnabledCommand records the fullscreen flag under AddToEndSingleStrategy,
     * so only the last enable value is replayed to views attached afterwards.
     */
    @Override
    public void setFullscreen(boolean enable) {
        SetBottomEdgeImpactEnabledCommand command = new SetBottomEdgeImpactEnabledCommand(enable);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setFullscreen(enable);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * openUrlInNewTab is kept by ShowUrlCommand under AddToEndSingleStrategy, so the last url is
     * opened again on every view attached afterwards. A loadUrl call, by contrast, is one-shot.
     */
    @Override
    public void openUrlInNewTab(@NotNull String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openUrlInNewTab(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowBadConnectionCommand stays recorded after delivery, so clearWebView() runs again on each
     * view attached later. A repeat call only moves it to the end of the queue.
     */
    @Override
    public void clearWebView() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.clearWebView();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowCommentsPanelCommand carries a title that may be null and passes it through unchanged.
     * The command is one-shot, so openNoteEditor runs once per call, either on the views present
     * or on the next attached view.
     */
    @Override
    public void openNoteEditor(@NotNull String url, @Nullable String title, boolean isPublicEnabled) {
        ShowCommentsPanelCommand command = new ShowCommentsPanelCommand(url, title, isPublicEnabled);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openNoteEditor(url, title, isPublicEnabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * RequestReadabilityModeCommand is one-shot. showSearchBar() called while no view is attached
     * runs on the next view and is then removed.
     */
    @Override
    public void showSearchBar() {
        RequestReadabilityModeCommand command = new RequestReadabilityModeCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showSearchBar();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowYouMayLikeLayoutCommand keeps the last url passed to openResource and replays
     * openResource(url) to each view attached later.
     */
    @Override
    public void openResource(@NotNull String url) {
        ShowYouMayLikeLayoutCommand command = new ShowYouMayLikeLayoutCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openResource(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * hideAd is recorded through OnResourceLoadingFailedCommand with AddToEndSingleStrategy, so
     * later views also receive hideAd() when they are restored.
     */
    @Override
    public void hideAd() {
        OnResourceLoadingFailedCommand command = new OnResourceLoadingFailedCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideAd();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * showTutorial is one-shot through ShowAddToWhiteListSuccessCommand, so a tutorial already
     * shown to the current views is not shown again to views that attach later.
     */
    @Override
    public void showTutorial() {
        ShowAddToWhiteListSuccessCommand command = new ShowAddToWhiteListSuccessCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showTutorial();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowNextFoundOnPageElementCommand is one-shot, so each navigateHistory(isNext) step is
     * delivered once. Three steps queued while no view is attached replay as three calls, in
     * order.
     */
    @Override
    public void navigateHistory(boolean isNext) {
        ShowNextFoundOnPageElementCommand command = new ShowNextFoundOnPageElementCommand(isNext);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.navigateHistory(isNext);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * RequestNavigationPanelStateCommand keeps the last panelState object and hands that same
     * object to each later view through restoreState.
     */
    @Override
    public void restoreState(@NotNull NavigationPanelState panelState) {
        RequestNavigationPanelStateCommand command = new RequestNavigationPanelStateCommand(panelState);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.restoreState(panelState);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * refreshPage is one-shot through PrintPageCommand. printPage below does not use this command
     * or any other.
     */
    @Override
    public void refreshPage() {
        PrintPageCommand command = new PrintPageCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.refreshPage();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetFlexibleTabsSetCommand keeps the last TabLayout2 passed, while hideTabs is kept by
     * another class. After showTabs, hideTabs and showTabs again, the queue order becomes hide
     * then show.
     */
    @Override
    public void showTabs(@NotNull TabLayout2 tabsSet) {
        SetFlexibleTabsSetCommand command = new SetFlexibleTabsSetCommand(tabsSet);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showTabs(tabsSet);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * HideDownloadFileSuccessCommand stays recorded with AddToEndSingleStrategy and does not
     * remove the SetFlexibleTabsSetCommand, so a later view receives whichever of showTabs and
     * hideTabs was recorded last.
     */
    @Override
    public void hideTabs() {
        HideDownloadFileSuccessCommand command = new HideDownloadFileSuccessCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.hideTabs();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * LoadUrlCommand is one-shot. loadUrl("a") and loadUrl("b") made while no view is attached are
     * both loaded, in that order, on the next view, and a view attaching after that loads neither.
     */
    @Override
    public void loadUrl(@NotNull String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.loadUrl(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowNativeSharePanelCommand carries url, isReferral and patchUrl for a single delivery of
     * showOfferMessage; queued calls keep their own argument sets.
     */
    @Override
    public void showOfferMessage(@NotNull String url, boolean isReferral, @NotNull String patchUrl) {
        ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(url, isReferral, patchUrl);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showOfferMessage(url, isReferral, patchUrl);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetShareFabButtonEnableCommand stores the flag in its field isEnable and keeps only the last
     * value for replay to later views.
     */
    @Override
    public void setDownloadsEnabled(boolean enable) {
        SetShareFabButtonEnableCommand command = new SetShareFabButtonEnableCommand(enable);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setDownloadsEnabled(enable);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * FindOnPageByQueryCommand is one-shot, so each query is searched once. Queries sent while no
     * view is attached all run, in order, on the next view.
     */
    @Override
    public void searchFor(@NotNull String url) {
        FindOnPageByQueryCommand command = new FindOnPageByQueryCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.searchFor(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The int is stored in SetShareFabButtonImageCommand as shareIcon and replayed unchanged; only
     * the newest value is kept.
     */
    @Override
    public void setCommentsCount(int shareIcon) {
        SetShareFabButtonImageCommand command = new SetShareFabButtonImageCommand(shareIcon);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setCommentsCount(shareIcon);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * i and length are stored as progress and total in ShowDownloadingProgressCommand, and only
     * the latest pair is kept. Updates of 10/100 and then 60/100 leave showDownloadProgress(60,
     * 100) for later views.
     */
    @Override
    public void showDownloadProgress(int i, int length) {
        ShowDownloadingProgressCommand command = new ShowDownloadingProgressCommand(i, length);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showDownloadProgress(i, length);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowFollowingSuccessMessageCommand is one-shot, so a title set while views are attached is
     * not replayed to a view attached later.
     */
    @Override
    public void setTitle(@NotNull String url) {
        ShowFollowingSuccessMessageCommand command = new ShowFollowingSuccessMessageCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setTitle(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetNotificationsBadgeVisibleCommand keeps the last visible flag, so setVisible(false) after
     * setVisible(true) leaves false for replay.
     */
    @Override
    public void setVisible(boolean visible) {
        SetNotificationsBadgeVisibleCommand command = new SetNotificationsBadgeVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setVisible(visible);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ReloadWebPageCommand is one-shot. showError() issued while no view is attached is shown once
     * by the next view.
     */
    @Override
    public void showError() {
        ReloadWebPageCommand command = new ReloadWebPageCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showError();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetPrivateModeCommand keeps the newest isEnabled value and replays it to every view attached
     * later.
     */
    @Override
    public void setPrivateMode(boolean isEnabled) {
        SetPrivateModeCommand command = new SetPrivateModeCommand(isEnabled);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setPrivateMode(isEnabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetTutorialVisibleCommand is one-shot even though it carries a flag. A later view learns the
     * last visibility from mViewCommands only if the call was made while no view was attached.
     */
    @Override
    public void setTutorialVisible(boolean isVisible) {
        SetTutorialVisibleCommand command = new SetTutorialVisibleCommand(isVisible);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setTutorialVisible(isVisible);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetWebViewKeyCommand keeps the last key passed and replays it to each view that attaches
     * afterwards.
     */
    @Override
    public void setWebViewKey(@NotNull String webViewKey) {
        SetWebViewKeyCommand command = new SetWebViewKeyCommand(webViewKey);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setWebViewKey(webViewKey);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowWebPageCommand keeps showSettings recorded after delivery, so each view attached later
     * also receives showSettings().
     */
    @Override
    public void showSettings() {
        ShowWebPageCommand command = new ShowWebPageCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showSettings();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * OnReadabilityChangedCommand keeps both enabled and animated from the newest call, and replay
     * reuses the stored animated value as given.
     */
    @Override
    public void setBookmarkState(boolean enabled, boolean animated) {
        OnReadabilityChangedCommand command = new OnReadabilityChangedCommand(enabled, animated);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setBookmarkState(enabled, animated);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowFindOnPageLayoutCommand records showOptionsMenu with AddToEndSingleStrategy, so a
     * repeated call moves it to the end of mViewCommands.
     */
    @Override
    public void showOptionsMenu() {
        ShowFindOnPageLayoutCommand command = new ShowFindOnPageLayoutCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showOptionsMenu();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowTicketInfoCommand keeps the last TickerRating object passed and replays that same object
     * to later views.
     */
    @Override
    public void showTickerRating(@NotNull TickerRating tickerRating) {
        ShowTicketInfoCommand command = new ShowTicketInfoCommand(tickerRating);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.showTickerRating(tickerRating);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * HideFooterBannerCommand keeps dismissDialog recorded, so later views also run
     * dismissDialog(). openEditor uses a separate class and does not remove it.
     */
    @Override
    public void dismissDialog() {
        HideFooterBannerCommand command = new HideFooterBannerCommand();
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.dismissDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * OnKeyboardVisibilityChangedCommand keeps the last show flag and replays it to later views
     * through setNavigationVisible.
     */
    @Override
    public void setNavigationVisible(boolean show) {
        OnKeyboardVisibilityChangedCommand command = new OnKeyboardVisibilityChangedCommand(show);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setNavigationVisible(show);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowUnfollowSuccessMessageCommand is one-shot, like the command behind setTitle, so a
     * subtitle already delivered is not restored on a view attached later.
     */
    @Override
    public void setSubtitle(@NotNull String url) {
        ShowUnfollowSuccessMessageCommand command = new ShowUnfollowSuccessMessageCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setSubtitle(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * ShowFooterBannerCommand keeps the last url passed to openEditor and replays openEditor(url)
     * to later views.
     */
    @Override
    public void openEditor(@NotNull String url) {
        ShowFooterBannerCommand command = new ShowFooterBannerCommand(url);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.openEditor(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * SetFullVersionButtonVisibleCommand keeps the last isVisible flag and replays
     * setToolbarVisible with it.
     */
    @Override
    public void setToolbarVisible(boolean isVisible) {
        SetFullVersionButtonVisibleCommand command = new SetFullVersionButtonVisibleCommand(isVisible);
        mViewCommands.beforeApply(command);

        Set<BrowserView> currentViews = mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : mViews) {
                view.setToolbarVisible(isVisible);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Printing runs once on the views attached now; it is not recorded for views attached later.
     */
    @Override
    public void printPage() {
        // The loop below iterates the local currentViews rather than the field. With a null or
        // empty set the call is simply dropped.
        Set<BrowserView> currentViews = mViews;
        if (currentViews != null) {
            for (BrowserView view : currentViews) {
                view.printPage();
            }
        }
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to the enclosing proxy.
     * The first argument to super is the command's tag. The second is either AddToEndSingleStrategy or OneExecutionStateStrategy,
     * chosen per command, and should stay with the command if it is renamed.
     */
    public class ResourceLoadedCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        /**
         * Kept for the whole time the command sits in mViewCommands and passed to openComments on
         * each replay.
         */
        public final String url;

        ResourceLoadedCommand(@NotNull String url) {
            super("onResourceLoaded", AddToEndSingleStrategy.class);

            this.url = url;
        }

        /**
         * The tag onResourceLoaded is not consulted by AddToEndSingleStrategy, which matches
         * earlier entries by command class.
         */
        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openComments(url);
        }
    }

    /**
     * Replays openUrlInNewTab(url). As an AddToEndSingleStrategy command it stays in mViewCommands
     * after afterApply and is replaced only by a newer ShowUrlCommand.
     */
    public class ShowUrlCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowUrlCommand(@NotNull String url) {
            super("showUrl", AddToEndSingleStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openUrlInNewTab(url);
        }
    }

    /**
     * Replays loadUrl(url). Under OneExecutionStateStrategy it is removed from mViewCommands once
     * it has been applied.
     */
    public class LoadUrlCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.loadUrl(url);
        }
    }

    /**
     * Carries the key for setWebViewKey; a newer instance replaces this one in mViewCommands.
     */
    public class SetWebViewKeyCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String webViewKey;

        SetWebViewKeyCommand(@NotNull String webViewKey) {
            super("setWebViewKey", AddToEndSingleStrategy.class);

            this.webViewKey = webViewKey;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setWebViewKey(webViewKey);
        }
    }

    /**
     * apply passes tabsCount to setProgress, the method that builds this command, so the stored
     * int is whatever setProgress last received.
     */
    public class SetTabsCountCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int tabsCount;

        SetTabsCountCommand(int tabsCount) {
            super("setTabsCount", AddToEndSingleStrategy.class);

            this.tabsCount = tabsCount;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setProgress(tabsCount);
        }
    }

    /**
     * Holds both navigation flags so that a single replay restores them together through
     * setNavigationState.
     */
    public class SetNavigationActionsEnableCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isPreviousEnable;

        public final boolean isNextEnable;

        SetNavigationActionsEnableCommand(boolean isPreviousEnable, boolean isNextEnable) {
            super("setNavigationActionsEnable", AddToEndSingleStrategy.class);

            this.isPreviousEnable = isPreviousEnable;
            this.isNextEnable = isNextEnable;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setNavigationState(isPreviousEnable, isNextEnable);
        }
    }

    /**
     * Stores the NavigationPanelState by reference and passes it to restoreState on each replay.
     */
    public class RequestNavigationPanelStateCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final NavigationPanelState panelState;

        RequestNavigationPanelStateCommand(@NotNull NavigationPanelState panelState) {
            super("requestNavigationPanelState", AddToEndSingleStrategy.class);

            this.panelState = panelState;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.restoreState(panelState);
        }
    }

    /**
     * Takes no arguments and calls clearWebView. It stays in mViewCommands after delivery.
     */
    public class ShowBadConnectionCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.clearWebView();
        }
    }

    /**
     * An argument-free command that replays showSettings and stays recorded.
     */
    public class ShowWebPageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowWebPageCommand() {
            super("showWebPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSettings();
        }
    }

    /**
     * Holds the isEnabled flag that setPrivateMode received, for replay.
     */
    public class SetPrivateModeCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isEnabled;

        SetPrivateModeCommand(boolean isEnabled) {
            super("setPrivateMode", AddToEndSingleStrategy.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setPrivateMode(isEnabled);
        }
    }

    /**
     * Replays hideKeyboard on the given view under the tag onResourceLoadingStarted.
     */
    public class OnResourceLoadingStartedCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        OnResourceLoadingStartedCommand() {
            super("onResourceLoadingStarted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideKeyboard();
        }
    }

    /**
     * Replays hideAd. A second instance replaces the first, matched by class.
     */
    public class OnResourceLoadingFailedCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        OnResourceLoadingFailedCommand() {
            super("onResourceLoadingFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideAd();
        }
    }

    /**
     * Holds the enable flag that setFullscreen received and passes it back on replay.
     */
    public class SetBottomEdgeImpactEnabledCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean enable;

        SetBottomEdgeImpactEnabledCommand(boolean enable) {
            super("setBottomEdgeImpactEnabled", AddToEndSingleStrategy.class);

            this.enable = enable;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setFullscreen(enable);
        }
    }

    /**
     * title may be null, as openNoteEditor allows, and apply passes it through as stored.
     */
    public class ShowCommentsPanelCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final String title;

        public final boolean isPublicEnabled;

        ShowCommentsPanelCommand(@NotNull String url,
                @Nullable String title, boolean isPublicEnabled) {
            super("showCommentsPanel", OneExecutionStateStrategy.class);

            this.url = url;
            this.title = title;
            this.isPublicEnabled = isPublicEnabled;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openNoteEditor(url, title, isPublicEnabled);
        }
    }

    /**
     * A one-shot command holding the three showOfferMessage arguments in call order.
     */
    public class ShowNativeSharePanelCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final boolean isReferral;

        public final String patchUrl;

        ShowNativeSharePanelCommand(@NotNull String url, boolean isReferral,
                @NotNull String patchUrl) {
            super("showNativeSharePanel", OneExecutionStateStrategy.class);

            this.url = url;
            this.isReferral = isReferral;
            this.patchUrl = patchUrl;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showOfferMessage(url, isReferral, patchUrl);
        }
    }

    /**
     * progress and total are replayed in that order to showDownloadProgress; no check relates them
     * here.
     */
    public class ShowDownloadingProgressCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int progress;

        public final int total;

        ShowDownloadingProgressCommand(int progress, int total) {
            super("showDownloadingProgress", AddToEndSingleStrategy.class);

            this.progress = progress;
            this.total = total;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDownloadProgress(progress, total);
        }
    }

    /**
     * Replays showLoading. It takes no arguments and stays recorded after delivery.
     */
    public class HideDownloadingProgressCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideDownloadingProgressCommand() {
            super("hideDownloadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showLoading();
        }
    }

    /**
     * One-shot; keeps the DownloadHistory object until the command is applied and removed.
     */
    public class OpenDownloadedFileCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final DownloadHistory downloadHistory;

        OpenDownloadedFileCommand(@NotNull DownloadHistory downloadHistory) {
            super("openDownloadedFile", OneExecutionStateStrategy.class);

            this.downloadHistory = downloadHistory;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openDownloadedFile(downloadHistory);
        }
    }

    /**
     * Replays showError and is removed from mViewCommands after applying.
     */
    public class ReloadWebPageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showError();
        }
    }

    /**
     * Replays showMenu once for each queued call.
     */
    public class GoBackWebViewCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        GoBackWebViewCommand() {
            super("goBackWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showMenu();
        }
    }

    /**
     * Replays hideSuggestions; one-shot.
     */
    public class GoForwardWebViewCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        GoForwardWebViewCommand() {
            super("goForwardWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideSuggestions();
        }
    }

    /**
     * Keeps the url for openEditor and replaces any earlier instance.
     */
    public class ShowFooterBannerCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowFooterBannerCommand(@NotNull String url) {
            super("showFooterBanner", AddToEndSingleStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openEditor(url);
        }
    }

    /**
     * Keeps the url for openResource and replaces any earlier instance.
     */
    public class ShowYouMayLikeLayoutCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowYouMayLikeLayoutCommand(@NotNull String url) {
            super("showYouMayLikeLayout", AddToEndSingleStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openResource(url);
        }
    }

    /**
     * Replays dismissDialog and stays recorded.
     */
    public class HideFooterBannerCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideFooterBannerCommand() {
            super("hideFooterBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.dismissDialog();
        }
    }

    /**
     * Holds the ad instance, its url and the fullscreen flag for showAdStuckBanner, all kept until
     * a newer instance replaces them.
     */
    public class ShowAdStuckBannerCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final app.ads.AdInstance adBanner;

        public final String adUrl;

        public final boolean isFullscreen;

        ShowAdStuckBannerCommand(@NotNull app.ads.AdInstance adBanner,
                @NotNull String adUrl, boolean isFullscreen) {
            super("showAdStuckBanner", AddToEndSingleStrategy.class);

            this.adBanner = adBanner;
            this.adUrl = adUrl;
            this.isFullscreen = isFullscreen;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showAdStuckBanner(adBanner, adUrl, isFullscreen);
        }
    }

    /**
     * Replays hideError and stays recorded.
     */
    public class HideStuckBannerCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideStuckBannerCommand() {
            super("hideStuckBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideError();
        }
    }

    /**
     * Holds the flag that setBottomPadding received.
     */
    public class UpdateStuckBannerPaddingCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isFullscreen;

        UpdateStuckBannerPaddingCommand(boolean isFullscreen) {
            super("updateStuckBannerPadding", AddToEndSingleStrategy.class);

            this.isFullscreen = isFullscreen;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setBottomPadding(isFullscreen);
        }
    }

    /**
     * Replays showOptionsMenu and stays recorded.
     */
    public class ShowFindOnPageLayoutCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowFindOnPageLayoutCommand() {
            super("showFindOnPageLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showOptionsMenu();
        }
    }

    /**
     * Replays showSuggestions and stays recorded.
     */
    public class HideFindOnPageLayoutCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideFindOnPageLayoutCommand() {
            super("hideFindOnPageLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSuggestions();
        }
    }

    /**
     * A one-shot step whose isNext flag is passed to navigateHistory.
     */
    public class ShowNextFoundOnPageElementCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isNext;

        ShowNextFoundOnPageElementCommand(boolean isNext) {
            super("showNextFoundOnPageElement", OneExecutionStateStrategy.class);

            this.isNext = isNext;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.navigateHistory(isNext);
        }
    }

    /**
     * One-shot; the url field holds the text handed to searchFor.
     */
    public class FindOnPageByQueryCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        FindOnPageByQueryCommand(@NotNull String url) {
            super("findOnPageByQuery", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.searchFor(url);
        }
    }

    /**
     * Replays showSearchBar once.
     */
    public class RequestReadabilityModeCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        RequestReadabilityModeCommand() {
            super("requestReadabilityMode", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSearchBar();
        }
    }

    /**
     * Holds both flags that setBookmarkState received.
     */
    public class OnReadabilityChangedCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean enabled;

        public final boolean animated;

        OnReadabilityChangedCommand(boolean enabled, boolean animated) {
            super("onReadabilityChanged", AddToEndSingleStrategy.class);

            this.enabled = enabled;
            this.animated = animated;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setBookmarkState(enabled, animated);
        }
    }

    /**
     * Replays hideDownloadProgress and stays recorded.
     */
    public class ClearFindOnPageMatchesCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ClearFindOnPageMatchesCommand() {
            super("clearFindOnPageMatches", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideDownloadProgress();
        }
    }

    /**
     * A one-shot command carrying url and title for shareLink.
     */
    public class ShareFacebookCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final String title;

        ShareFacebookCommand(@NotNull String url, @NotNull String title) {
            super("shareFacebook", OneExecutionStateStrategy.class);

            this.url = url;
            this.title = title;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.shareLink(url, title);
        }
    }

    /**
     * A one-shot holder of the script string for evaluateScript; queued scripts run in the order
     * they were added.
     */
    public class ExecuteJsCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String script;

        ExecuteJsCommand(@NotNull String script) {
            super("executeJS", OneExecutionStateStrategy.class);

            this.script = script;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.evaluateScript(script);
        }
    }

    /**
     * Replays clearHistory once.
     */
    public class OpenFullScreenVideoViewCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        OpenFullScreenVideoViewCommand() {
            super("openFullScreenVideoView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.clearHistory();
        }
    }

    /**
     * Replays hideProgress once.
     */
    public class CloseFullScreenVideoViewCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        CloseFullScreenVideoViewCommand() {
            super("closeFullScreenVideoView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideProgress();
        }
    }

    /**
     * Holds the visible flag that setVisible received.
     */
    public class SetNotificationsBadgeVisibleCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean visible;

        SetNotificationsBadgeVisibleCommand(boolean visible) {
            super("setNotificationsBadgeVisible", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setVisible(visible);
        }
    }

    /**
     * Holds the Intent and the list by reference until it is delivered and removed.
     */
    public class ShowFileChooserCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final Intent intent;

        public final List<String> filePaths;

        ShowFileChooserCommand(@NotNull Intent intent,
                @NotNull List<String> filePaths) {
            super("showFileChooser", OneExecutionStateStrategy.class);

            this.intent = intent;
            this.filePaths = filePaths;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openIntentChooser(intent, filePaths);
        }
    }

    /**
     * One-shot; the url field holds the text passed to setTitle.
     */
    public class ShowFollowingSuccessMessageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowFollowingSuccessMessageCommand(@NotNull String url) {
            super("showFollowingSuccessMessage", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setTitle(url);
        }
    }

    /**
     * One-shot; the url field holds the text passed to setSubtitle.
     */
    public class ShowUnfollowSuccessMessageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowUnfollowSuccessMessageCommand(@NotNull String url) {
            super("showUnfollowSuccessMessage", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setSubtitle(url);
        }
    }

    /**
     * Holds the flag for setToolbarVisible and keeps only the newest value.
     */
    public class SetFullVersionButtonVisibleCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isVisible;

        SetFullVersionButtonVisibleCommand(boolean isVisible) {
            super("setFullVersionButtonVisible", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setToolbarVisible(isVisible);
        }
    }

    /**
     * One-shot; opens its url through openExternalUrl.
     */
    public class OpenFullVersionCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        OpenFullVersionCommand(@NotNull String url) {
            super("openFullVersion", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openExternalUrl(url);
        }
    }

    /**
     * Holds the show flag for setNavigationVisible.
     */
    public class OnKeyboardVisibilityChangedCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean show;

        OnKeyboardVisibilityChangedCommand(boolean show) {
            super("onKeyboardVisibilityChanged", AddToEndSingleStrategy.class);

            this.show = show;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setNavigationVisible(show);
        }
    }

    /**
     * One-shot; hands its DownloadHistory to showDownloadOptions.
     */
    public class ShowDownloadFileSuccessCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final DownloadHistory downloadHistory;

        ShowDownloadFileSuccessCommand(@NotNull DownloadHistory downloadHistory) {
            super("showDownloadFileSuccess", OneExecutionStateStrategy.class);

            this.downloadHistory = downloadHistory;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDownloadOptions(downloadHistory);
        }
    }

    /**
     * Replays hideTabs and stays recorded.
     */
    public class HideDownloadFileSuccessCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideDownloadFileSuccessCommand() {
            super("hideDownloadFileSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideTabs();
        }
    }

    /**
     * isEnable is passed to setDownloadsEnabled.
     */
    public class SetShareFabButtonEnableCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isEnable;

        SetShareFabButtonEnableCommand(boolean isEnable) {
            super("setShareFabButtonEnable", AddToEndSingleStrategy.class);

            this.isEnable = isEnable;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setDownloadsEnabled(isEnable);
        }
    }

    /**
     * shareIcon is passed to setCommentsCount.
     */
    public class SetShareFabButtonImageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int shareIcon;

        SetShareFabButtonImageCommand(int shareIcon) {
            super("setShareFabButtonImage", AddToEndSingleStrategy.class);

            this.shareIcon = shareIcon;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setCommentsCount(shareIcon);
        }
    }

    /**
     * One-shot; replays showTutorial.
     */
    public class ShowAddToWhiteListSuccessCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowAddToWhiteListSuccessCommand() {
            super("showAddToWhiteListSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTutorial();
        }
    }

    /**
     * One-shot; replays refreshPage. printPage does not create it.
     */
    public class PrintPageCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        PrintPageCommand() {
            super("printPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.refreshPage();
        }
    }

    /**
     * Keeps the TabLayout2 for showTabs until a newer instance replaces it.
     */
    public class SetFlexibleTabsSetCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final TabLayout2 tabsSet;

        SetFlexibleTabsSetCommand(@NotNull TabLayout2 tabsSet) {
            super("setFlexibleTabsSet", AddToEndSingleStrategy.class);

            this.tabsSet = tabsSet;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTabs(tabsSet);
        }
    }

    /**
     * Replays showDefaultPage and stays recorded.
     */
    public class HideUrlFieldCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        HideUrlFieldCommand() {
            super("hideUrlField", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDefaultPage();
        }
    }

    /**
     * The visible field is passed to setAiChatEnabled.
     */
    public class InitFabViewCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean visible;

        InitFabViewCommand(boolean visible) {
            super("initFabView", AddToEndSingleStrategy.class);

            this.visible = visible;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setAiChatEnabled(visible);
        }
    }

    /**
     * Keeps the TickerRating for showTickerRating until a newer instance replaces it.
     */
    public class ShowTicketInfoCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final TickerRating tickerRating;

        ShowTicketInfoCommand(@NotNull TickerRating tickerRating) {
            super("showTicketInfo", AddToEndSingleStrategy.class);

            this.tickerRating = tickerRating;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTickerRating(tickerRating);
        }
    }

    /**
     * One-shot, so the isVisible flag is dropped after delivery.
     */
    public class SetTutorialVisibleCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isVisible;

        SetTutorialVisibleCommand(boolean isVisible) {
            super("setTutorialVisible", OneExecutionStateStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setTutorialVisible(isVisible);
        }
    }

    /**
     * One-shot; shares the tag showError with ShowErrorResCommand, but it is a separate class and
     * so is queued separately.
     */
    public class ShowErrorCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showToast(error);
        }
    }

    /**
     * textRes is an Android string resource id, passed back to showToastFromResource as is.
     */
    public class ShowErrorResCommand extends ViewCommand<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int textRes;

        ShowErrorResCommand(@StringRes int textRes) {
            super("showError", OneExecutionStateStrategy.class);

            this.textRes = textRes;
        }

        @Override
        public void apply(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showToastFromResource(textRes);
        }
    }
}
