package com.bravebex.evry.presentation.browser;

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
 * call's arguments, handed to a, and then forwarded to each view in b. Each command's a() repeats
 * that same view call on the view it is given, so what a command does is fixed by its a() and not
 * by its class name or tag.
 */
public class BrowserViewProxy extends Y.a_2<BrowserView> implements BrowserView {
    /**
     * Every method below follows the same three steps. This one records HideUrlFieldCommand, whose
     * a() calls showDefaultPage.
     */
    @Override
    public void showDefaultPage() {
        // The command is built and given to a.b before any view is touched, so a.b receives it
        // even when b is null or empty.
        HideUrlFieldCommand command = new HideUrlFieldCommand();
        a.b(command);

        // b is read once into a local for the null and emptiness test. The loop below reads the
        // field b again.
        Set<BrowserView> currentViews = b;
        // With no views there is nothing to forward to, and a.a is never called for this command.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showDefaultPage();
            }

            // a.a gets the same instance only after every view has returned. If one view throws,
            // the remaining views are not called and a.a is not reached.
            a.a(command);
        }
    }

    /**
     * The Intent and the list are stored by reference, not copied. A list changed after this call
     * is seen in its changed form when the command is applied again.
     */
    @Override
    public void openIntentChooser(@NotNull Intent intent, @NotNull List<String> filePaths) {
        ShowFileChooserCommand command = new ShowFileChooserCommand(intent, filePaths);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openIntentChooser(intent, filePaths);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OnResourceLoadingStartedCommand, whose a() calls hideKeyboard.
     */
    @Override
    public void hideKeyboard() {
        OnResourceLoadingStartedCommand command = new OnResourceLoadingStartedCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideKeyboard();
            }

            a.a(command);
        }
    }

    /**
     * The script string is kept unchanged in ExecuteJsCommand and passed to evaluateScript again
     * whenever the command is applied.
     */
    @Override
    public void evaluateScript(@NotNull String script) {
        ExecuteJsCommand command = new ExecuteJsCommand(script);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.evaluateScript(script);
            }

            a.a(command);
        }
    }

    /**
     * The progress value is stored in the tabsCount field of SetTabsCountCommand. Applying the
     * command calls setProgress with that value.
     */
    @Override
    public void setProgress(int progress) {
        SetTabsCountCommand command = new SetTabsCountCommand(progress);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setProgress(progress);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OpenFullScreenVideoViewCommand, whose a() calls clearHistory.
     */
    @Override
    public void clearHistory() {
        OpenFullScreenVideoViewCommand command = new OpenFullScreenVideoViewCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.clearHistory();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as GoBackWebViewCommand, whose a() calls showMenu.
     */
    @Override
    public void showMenu() {
        GoBackWebViewCommand command = new GoBackWebViewCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showMenu();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as InitFabViewCommand. Its visible flag is passed to setAiChatEnabled.
     */
    @Override
    public void setAiChatEnabled(boolean visible) {
        InitFabViewCommand command = new InitFabViewCommand(visible);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setAiChatEnabled(visible);
            }

            a.a(command);
        }
    }

    /**
     * The DownloadHistory instance is held by reference in the command.
     */
    @Override
    public void openDownloadedFile(@NotNull DownloadHistory downloadHistory) {
        OpenDownloadedFileCommand command = new OpenDownloadedFileCommand(downloadHistory);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openDownloadedFile(downloadHistory);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as HideStuckBannerCommand, whose a() calls hideError.
     */
    @Override
    public void hideError() {
        HideStuckBannerCommand command = new HideStuckBannerCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideError();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowErrorResCommand, tagged "showError", the same tag showToast uses.
     */
    @Override
    public void showToastFromResource(@StringRes int textRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(textRes);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showToastFromResource(textRes);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as HideDownloadingProgressCommand, whose a() calls showLoading.
     */
    @Override
    public void showLoading() {
        HideDownloadingProgressCommand command = new HideDownloadingProgressCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showLoading();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowDownloadFileSuccessCommand, whose a() calls showDownloadOptions.
     */
    @Override
    public void showDownloadOptions(@NotNull DownloadHistory downloadHistory) {
        ShowDownloadFileSuccessCommand command = new ShowDownloadFileSuccessCommand(downloadHistory);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showDownloadOptions(downloadHistory);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ClearFindOnPageMatchesCommand, whose a() calls hideDownloadProgress.
     */
    @Override
    public void hideDownloadProgress() {
        ClearFindOnPageMatchesCommand command = new ClearFindOnPageMatchesCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideDownloadProgress();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as HideFindOnPageLayoutCommand, whose a() calls showSuggestions.
     */
    @Override
    public void showSuggestions() {
        HideFindOnPageLayoutCommand command = new HideFindOnPageLayoutCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showSuggestions();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as GoForwardWebViewCommand, whose a() calls hideSuggestions.
     */
    @Override
    public void hideSuggestions() {
        GoForwardWebViewCommand command = new GoForwardWebViewCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideSuggestions();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShareFacebookCommand. Both url and title are stored and passed back to shareLink
     * in the same order.
     */
    @Override
    public void shareLink(@NotNull String url, @NotNull String title) {
        ShareFacebookCommand command = new ShareFacebookCommand(url, title);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.shareLink(url, title);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ResourceLoadedCommand, whose a() calls openComments.
     */
    @Override
    public void openComments(@NotNull String url) {
        ResourceLoadedCommand command = new ResourceLoadedCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openComments(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OpenFullVersionCommand, whose a() calls openExternalUrl.
     */
    @Override
    public void openExternalUrl(@NotNull String url) {
        OpenFullVersionCommand command = new OpenFullVersionCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openExternalUrl(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowErrorCommand under the tag "showError", a tag shared with
     * showToastFromResource.
     */
    @Override
    public void showToast(@NotNull String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showToast(error);
            }

            a.a(command);
        }
    }

    /**
     * Both flags are stored separately and applied in the same order, so (true, false) is applied
     * again as (true, false).
     */
    @Override
    public void setNavigationState(boolean isPreviousEnable, boolean isNextEnable) {
        SetNavigationActionsEnableCommand command = new SetNavigationActionsEnableCommand(isPreviousEnable, isNextEnable);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setNavigationState(isPreviousEnable, isNextEnable);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as UpdateStuckBannerPaddingCommand, whose a() calls setBottomPadding.
     */
    @Override
    public void setBottomPadding(boolean isFullscreen) {
        UpdateStuckBannerPaddingCommand command = new UpdateStuckBannerPaddingCommand(isFullscreen);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setBottomPadding(isFullscreen);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as CloseFullScreenVideoViewCommand, whose a() calls hideProgress.
     */
    @Override
    public void hideProgress() {
        CloseFullScreenVideoViewCommand command = new CloseFullScreenVideoViewCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideProgress();
            }

            a.a(command);
        }
    }

    /**
     * The ad instance, its url and the fullscreen flag are all kept in one command, so applying it
     * again shows the same banner object.
     */
    @Override
    public void showAdStuckBanner(@NotNull refreshView.AdInstance adBanner, @NotNull String adUrl, boolean isFullscreen) {
        ShowAdStuckBannerCommand command = new ShowAdStuckBannerCommand(adBanner, adUrl, isFullscreen);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showAdStuckBanner(adBanner, adUrl, isFullscreen);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as SetBottomEdgeImpactEnabledCommand, whose a() calls setFullscreen.
     */
    @Override
    public void setFullscreen(boolean enable) {
        SetBottomEdgeImpactEnabledCommand command = new SetBottomEdgeImpactEnabledCommand(enable);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setFullscreen(enable);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowUrlCommand, whose a() calls openUrlInNewTab.
     */
    @Override
    public void openUrlInNewTab(@NotNull String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openUrlInNewTab(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowBadConnectionCommand, whose a() calls clearWebView.
     */
    @Override
    public void clearWebView() {
        ShowBadConnectionCommand command = new ShowBadConnectionCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.clearWebView();
            }

            a.a(command);
        }
    }

    /**
     * title may be null. It is stored as null and passed to openNoteEditor as null.
     */
    @Override
    public void openNoteEditor(@NotNull String url, @Nullable String title, boolean isPublicEnabled) {
        ShowCommentsPanelCommand command = new ShowCommentsPanelCommand(url, title, isPublicEnabled);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openNoteEditor(url, title, isPublicEnabled);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as RequestReadabilityModeCommand, whose a() calls showSearchBar.
     */
    @Override
    public void showSearchBar() {
        RequestReadabilityModeCommand command = new RequestReadabilityModeCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showSearchBar();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowYouMayLikeLayoutCommand, whose a() calls openResource.
     */
    @Override
    public void openResource(@NotNull String url) {
        ShowYouMayLikeLayoutCommand command = new ShowYouMayLikeLayoutCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openResource(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OnResourceLoadingFailedCommand, whose a() calls hideAd.
     */
    @Override
    public void hideAd() {
        OnResourceLoadingFailedCommand command = new OnResourceLoadingFailedCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideAd();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowAddToWhiteListSuccessCommand, whose a() calls showTutorial.
     */
    @Override
    public void showTutorial() {
        ShowAddToWhiteListSuccessCommand command = new ShowAddToWhiteListSuccessCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showTutorial();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowNextFoundOnPageElementCommand. isNext is passed to navigateHistory
     * unchanged.
     */
    @Override
    public void navigateHistory(boolean isNext) {
        ShowNextFoundOnPageElementCommand command = new ShowNextFoundOnPageElementCommand(isNext);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.navigateHistory(isNext);
            }

            a.a(command);
        }
    }

    /**
     * The NavigationPanelState is held by reference and handed back to restoreState when the
     * command is applied.
     */
    @Override
    public void restoreState(@NotNull NavigationPanelState panelState) {
        RequestNavigationPanelStateCommand command = new RequestNavigationPanelStateCommand(panelState);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.restoreState(panelState);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as PrintPageCommand, whose a() calls refreshPage.
     */
    @Override
    public void refreshPage() {
        PrintPageCommand command = new PrintPageCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.refreshPage();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as SetFlexibleTabsSetCommand. The TabLayout2 instance is held by reference.
     */
    @Override
    public void showTabs(@NotNull TabLayout2 tabsSet) {
        SetFlexibleTabsSetCommand command = new SetFlexibleTabsSetCommand(tabsSet);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showTabs(tabsSet);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as HideDownloadFileSuccessCommand, whose a() calls hideTabs.
     */
    @Override
    public void hideTabs() {
        HideDownloadFileSuccessCommand command = new HideDownloadFileSuccessCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.hideTabs();
            }

            a.a(command);
        }
    }

    /**
     * One of the few methods whose command name, tag and view method all match.
     */
    @Override
    public void loadUrl(@NotNull String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.loadUrl(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowNativeSharePanelCommand. All three arguments are stored and passed back to
     * showOfferMessage in the same order.
     */
    @Override
    public void showOfferMessage(@NotNull String url, boolean isReferral, @NotNull String patchUrl) {
        ShowNativeSharePanelCommand command = new ShowNativeSharePanelCommand(url, isReferral, patchUrl);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showOfferMessage(url, isReferral, patchUrl);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as SetShareFabButtonEnableCommand. Its isEnable field feeds setDownloadsEnabled.
     */
    @Override
    public void setDownloadsEnabled(boolean enable) {
        SetShareFabButtonEnableCommand command = new SetShareFabButtonEnableCommand(enable);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setDownloadsEnabled(enable);
            }

            a.a(command);
        }
    }

    /**
     * The query is stored in a field named url and passed to searchFor.
     */
    @Override
    public void searchFor(@NotNull String url) {
        FindOnPageByQueryCommand command = new FindOnPageByQueryCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.searchFor(url);
            }

            a.a(command);
        }
    }

    /**
     * The int is stored as shareIcon in SetShareFabButtonImageCommand and passed back to
     * setCommentsCount.
     */
    @Override
    public void setCommentsCount(int shareIcon) {
        SetShareFabButtonImageCommand command = new SetShareFabButtonImageCommand(shareIcon);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setCommentsCount(shareIcon);
            }

            a.a(command);
        }
    }

    /**
     * i is stored as progress and length as total. For example, showDownloadProgress(30, 100) is
     * applied again as showDownloadProgress(30, 100), with the order kept.
     */
    @Override
    public void showDownloadProgress(int i, int length) {
        ShowDownloadingProgressCommand command = new ShowDownloadingProgressCommand(i, length);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showDownloadProgress(i, length);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowFollowingSuccessMessageCommand, whose a() calls setTitle.
     */
    @Override
    public void setTitle(@NotNull String url) {
        ShowFollowingSuccessMessageCommand command = new ShowFollowingSuccessMessageCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setTitle(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as SetNotificationsBadgeVisibleCommand, whose a() calls setVisible.
     */
    @Override
    public void setVisible(boolean visible) {
        SetNotificationsBadgeVisibleCommand command = new SetNotificationsBadgeVisibleCommand(visible);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setVisible(visible);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ReloadWebPageCommand. The command tagged "showError" belongs to showToast and
     * showToastFromResource, not to this method.
     */
    @Override
    public void showError() {
        ReloadWebPageCommand command = new ReloadWebPageCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showError();
            }

            a.a(command);
        }
    }

    /**
     * Name, tag and view method match for this command.
     */
    @Override
    public void setPrivateMode(boolean isEnabled) {
        SetPrivateModeCommand command = new SetPrivateModeCommand(isEnabled);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setPrivateMode(isEnabled);
            }

            a.a(command);
        }
    }

    /**
     * Name, tag and view method match for this command.
     */
    @Override
    public void setTutorialVisible(boolean isVisible) {
        SetTutorialVisibleCommand command = new SetTutorialVisibleCommand(isVisible);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setTutorialVisible(isVisible);
            }

            a.a(command);
        }
    }

    /**
     * Name, tag and view method match for this command. The key string is stored unchanged.
     */
    @Override
    public void setWebViewKey(@NotNull String webViewKey) {
        SetWebViewKeyCommand command = new SetWebViewKeyCommand(webViewKey);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setWebViewKey(webViewKey);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowWebPageCommand, whose a() calls showSettings.
     */
    @Override
    public void showSettings() {
        ShowWebPageCommand command = new ShowWebPageCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showSettings();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OnReadabilityChangedCommand. Both flags go to setBookmarkState in the same
     * order.
     */
    @Override
    public void setBookmarkState(boolean enabled, boolean animated) {
        OnReadabilityChangedCommand command = new OnReadabilityChangedCommand(enabled, animated);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setBookmarkState(enabled, animated);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowFindOnPageLayoutCommand, whose a() calls showOptionsMenu.
     */
    @Override
    public void showOptionsMenu() {
        ShowFindOnPageLayoutCommand command = new ShowFindOnPageLayoutCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showOptionsMenu();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowTicketInfoCommand, whose a() calls showTickerRating.
     */
    @Override
    public void showTickerRating(@NotNull TickerRating tickerRating) {
        ShowTicketInfoCommand command = new ShowTicketInfoCommand(tickerRating);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.showTickerRating(tickerRating);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as HideFooterBannerCommand, whose a() calls dismissDialog.
     */
    @Override
    public void dismissDialog() {
        HideFooterBannerCommand command = new HideFooterBannerCommand();
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.dismissDialog();
            }

            a.a(command);
        }
    }

    /**
     * Recorded as OnKeyboardVisibilityChangedCommand, whose a() calls setNavigationVisible.
     */
    @Override
    public void setNavigationVisible(boolean show) {
        OnKeyboardVisibilityChangedCommand command = new OnKeyboardVisibilityChangedCommand(show);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setNavigationVisible(show);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowUnfollowSuccessMessageCommand, whose a() calls setSubtitle.
     */
    @Override
    public void setSubtitle(@NotNull String url) {
        ShowUnfollowSuccessMessageCommand command = new ShowUnfollowSuccessMessageCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setSubtitle(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as ShowFooterBannerCommand, whose a() calls openEditor.
     */
    @Override
    public void openEditor(@NotNull String url) {
        ShowFooterBannerCommand command = new ShowFooterBannerCommand(url);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.openEditor(url);
            }

            a.a(command);
        }
    }

    /**
     * Recorded as SetFullVersionButtonVisibleCommand, whose a() calls setToolbarVisible.
     */
    @Override
    public void setToolbarVisible(boolean isVisible) {
        SetFullVersionButtonVisibleCommand command = new SetFullVersionButtonVisibleCommand(isVisible);
        a.b(command);

        Set<BrowserView> currentViews = b;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (BrowserView view : b) {
                view.setToolbarVisible(isVisible);
            }

            a.a(command);
        }
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to the enclosing proxy.
     * The first argument to super is the command's tag. The second is either Z.a_2 or Z.c_2,
     * chosen per command, and should stay with the command if it is renamed.
     */
    public class ResourceLoadedCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ResourceLoadedCommand(@NotNull String url) {
            super("onResourceLoaded", Z.a_2.class);

            this.url = url;
        }

        /**
         * Applies the same openComments call that created this command, using the url captured at
         * construction.
         */
        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openComments(url);
        }
    }

    /**
     * Tagged "showUrl", but a() calls openUrlInNewTab.
     */
    public class ShowUrlCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowUrlCommand(@NotNull String url) {
            super("showUrl", Z.a_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openUrlInNewTab(url);
        }
    }

    public class LoadUrlCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", Z.c_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.loadUrl(url);
        }
    }

    public class SetWebViewKeyCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String webViewKey;

        SetWebViewKeyCommand(@NotNull String webViewKey) {
            super("setWebViewKey", Z.a_2.class);

            this.webViewKey = webViewKey;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setWebViewKey(webViewKey);
        }
    }

    /**
     * Tagged "setTabsCount", but a() calls setProgress. The field name does not decide what the
     * value means to the view.
     */
    public class SetTabsCountCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int tabsCount;

        SetTabsCountCommand(int tabsCount) {
            super("setTabsCount", Z.a_2.class);

            this.tabsCount = tabsCount;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setProgress(tabsCount);
        }
    }

    /**
     * Tagged "setNavigationActionsEnable", and a() calls setNavigationState.
     */
    public class SetNavigationActionsEnableCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isPreviousEnable;

        public final boolean isNextEnable;

        SetNavigationActionsEnableCommand(boolean isPreviousEnable, boolean isNextEnable) {
            super("setNavigationActionsEnable", Z.a_2.class);

            this.isPreviousEnable = isPreviousEnable;
            this.isNextEnable = isNextEnable;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setNavigationState(isPreviousEnable, isNextEnable);
        }
    }

    /**
     * Tagged "requestNavigationPanelState", and a() calls restoreState.
     */
    public class RequestNavigationPanelStateCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final NavigationPanelState panelState;

        RequestNavigationPanelStateCommand(@NotNull NavigationPanelState panelState) {
            super("requestNavigationPanelState", Z.a_2.class);

            this.panelState = panelState;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.restoreState(panelState);
        }
    }

    /**
     * Tagged "showBadConnection", but a() calls clearWebView.
     */
    public class ShowBadConnectionCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowBadConnectionCommand() {
            super("showBadConnection", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.clearWebView();
        }
    }

    /**
     * Tagged "showWebPage", but a() calls showSettings.
     */
    public class ShowWebPageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowWebPageCommand() {
            super("showWebPage", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSettings();
        }
    }

    public class SetPrivateModeCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isEnabled;

        SetPrivateModeCommand(boolean isEnabled) {
            super("setPrivateMode", Z.a_2.class);

            this.isEnabled = isEnabled;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setPrivateMode(isEnabled);
        }
    }

    /**
     * Tagged "onResourceLoadingStarted", but a() calls hideKeyboard.
     */
    public class OnResourceLoadingStartedCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        OnResourceLoadingStartedCommand() {
            super("onResourceLoadingStarted", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideKeyboard();
        }
    }

    /**
     * Tagged "onResourceLoadingFailed", but a() calls hideAd.
     */
    public class OnResourceLoadingFailedCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        OnResourceLoadingFailedCommand() {
            super("onResourceLoadingFailed", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideAd();
        }
    }

    /**
     * Tagged "setBottomEdgeImpactEnabled", but a() calls setFullscreen.
     */
    public class SetBottomEdgeImpactEnabledCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean enable;

        SetBottomEdgeImpactEnabledCommand(boolean enable) {
            super("setBottomEdgeImpactEnabled", Z.a_2.class);

            this.enable = enable;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setFullscreen(enable);
        }
    }

    /**
     * Tagged "showCommentsPanel", and a() calls openNoteEditor. Only title may be null.
     */
    public class ShowCommentsPanelCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final String title;

        public final boolean isPublicEnabled;

        ShowCommentsPanelCommand(@NotNull String url,
                @Nullable String title, boolean isPublicEnabled) {
            super("showCommentsPanel", Z.c_2.class);

            this.url = url;
            this.title = title;
            this.isPublicEnabled = isPublicEnabled;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openNoteEditor(url, title, isPublicEnabled);
        }
    }

    /**
     * Tagged "showNativeSharePanel", and a() calls showOfferMessage.
     */
    public class ShowNativeSharePanelCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final boolean isReferral;

        public final String patchUrl;

        ShowNativeSharePanelCommand(@NotNull String url, boolean isReferral,
                @NotNull String patchUrl) {
            super("showNativeSharePanel", Z.c_2.class);

            this.url = url;
            this.isReferral = isReferral;
            this.patchUrl = patchUrl;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showOfferMessage(url, isReferral, patchUrl);
        }
    }

    /**
     * progress and total keep the order of the showDownloadProgress arguments.
     */
    public class ShowDownloadingProgressCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int progress;

        public final int total;

        ShowDownloadingProgressCommand(int progress, int total) {
            super("showDownloadingProgress", Z.a_2.class);

            this.progress = progress;
            this.total = total;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDownloadProgress(progress, total);
        }
    }

    /**
     * Tagged "hideDownloadingProgress", but a() calls showLoading.
     */
    public class HideDownloadingProgressCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideDownloadingProgressCommand() {
            super("hideDownloadingProgress", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showLoading();
        }
    }

    public class OpenDownloadedFileCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final DownloadHistory downloadHistory;

        OpenDownloadedFileCommand(@NotNull DownloadHistory downloadHistory) {
            super("openDownloadedFile", Z.c_2.class);

            this.downloadHistory = downloadHistory;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openDownloadedFile(downloadHistory);
        }
    }

    /**
     * Tagged "reloadWebPage", but a() calls showError.
     */
    public class ReloadWebPageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showError();
        }
    }

    /**
     * Tagged "goBackWebView", but a() calls showMenu.
     */
    public class GoBackWebViewCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        GoBackWebViewCommand() {
            super("goBackWebView", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showMenu();
        }
    }

    /**
     * Tagged "goForwardWebView", but a() calls hideSuggestions.
     */
    public class GoForwardWebViewCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        GoForwardWebViewCommand() {
            super("goForwardWebView", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideSuggestions();
        }
    }

    /**
     * Tagged "showFooterBanner", but a() calls openEditor.
     */
    public class ShowFooterBannerCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowFooterBannerCommand(@NotNull String url) {
            super("showFooterBanner", Z.a_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openEditor(url);
        }
    }

    /**
     * Tagged "showYouMayLikeLayout", but a() calls openResource.
     */
    public class ShowYouMayLikeLayoutCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowYouMayLikeLayoutCommand(@NotNull String url) {
            super("showYouMayLikeLayout", Z.a_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openResource(url);
        }
    }

    /**
     * Tagged "hideFooterBanner", but a() calls dismissDialog.
     */
    public class HideFooterBannerCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideFooterBannerCommand() {
            super("hideFooterBanner", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.dismissDialog();
        }
    }

    public class ShowAdStuckBannerCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final refreshView.AdInstance adBanner;

        public final String adUrl;

        public final boolean isFullscreen;

        ShowAdStuckBannerCommand(@NotNull refreshView.AdInstance adBanner,
                @NotNull String adUrl, boolean isFullscreen) {
            super("showAdStuckBanner", Z.a_2.class);

            this.adBanner = adBanner;
            this.adUrl = adUrl;
            this.isFullscreen = isFullscreen;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showAdStuckBanner(adBanner, adUrl, isFullscreen);
        }
    }

    /**
     * Tagged "hideStuckBanner", but a() calls hideError.
     */
    public class HideStuckBannerCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideStuckBannerCommand() {
            super("hideStuckBanner", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideError();
        }
    }

    /**
     * Tagged "updateStuckBannerPadding", and a() calls setBottomPadding.
     */
    public class UpdateStuckBannerPaddingCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isFullscreen;

        UpdateStuckBannerPaddingCommand(boolean isFullscreen) {
            super("updateStuckBannerPadding", Z.a_2.class);

            this.isFullscreen = isFullscreen;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setBottomPadding(isFullscreen);
        }
    }

    /**
     * Tagged "showFindOnPageLayout", but a() calls showOptionsMenu.
     */
    public class ShowFindOnPageLayoutCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowFindOnPageLayoutCommand() {
            super("showFindOnPageLayout", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showOptionsMenu();
        }
    }

    /**
     * Tagged "hideFindOnPageLayout", but a() calls showSuggestions.
     */
    public class HideFindOnPageLayoutCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideFindOnPageLayoutCommand() {
            super("hideFindOnPageLayout", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSuggestions();
        }
    }

    /**
     * Tagged "showNextFoundOnPageElement", and a() calls navigateHistory.
     */
    public class ShowNextFoundOnPageElementCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isNext;

        ShowNextFoundOnPageElementCommand(boolean isNext) {
            super("showNextFoundOnPageElement", Z.c_2.class);

            this.isNext = isNext;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.navigateHistory(isNext);
        }
    }

    /**
     * Tagged "findOnPageByQuery". The url field holds the string given to searchFor.
     */
    public class FindOnPageByQueryCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        FindOnPageByQueryCommand(@NotNull String url) {
            super("findOnPageByQuery", Z.c_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.searchFor(url);
        }
    }

    /**
     * Tagged "requestReadabilityMode", but a() calls showSearchBar.
     */
    public class RequestReadabilityModeCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        RequestReadabilityModeCommand() {
            super("requestReadabilityMode", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showSearchBar();
        }
    }

    /**
     * Tagged "onReadabilityChanged", and a() calls setBookmarkState.
     */
    public class OnReadabilityChangedCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean enabled;

        public final boolean animated;

        OnReadabilityChangedCommand(boolean enabled, boolean animated) {
            super("onReadabilityChanged", Z.a_2.class);

            this.enabled = enabled;
            this.animated = animated;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setBookmarkState(enabled, animated);
        }
    }

    /**
     * Tagged "clearFindOnPageMatches", but a() calls hideDownloadProgress.
     */
    public class ClearFindOnPageMatchesCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ClearFindOnPageMatchesCommand() {
            super("clearFindOnPageMatches", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideDownloadProgress();
        }
    }

    /**
     * Tagged "shareFacebook", and a() calls shareLink.
     */
    public class ShareFacebookCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        public final String title;

        ShareFacebookCommand(@NotNull String url, @NotNull String title) {
            super("shareFacebook", Z.c_2.class);

            this.url = url;
            this.title = title;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.shareLink(url, title);
        }
    }

    /**
     * Tagged "executeJS". The script is passed to evaluateScript as stored, with no change.
     */
    public class ExecuteJsCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String script;

        ExecuteJsCommand(@NotNull String script) {
            super("executeJS", Z.c_2.class);

            this.script = script;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.evaluateScript(script);
        }
    }

    /**
     * Tagged "openFullScreenVideoView", but a() calls clearHistory.
     */
    public class OpenFullScreenVideoViewCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        OpenFullScreenVideoViewCommand() {
            super("openFullScreenVideoView", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.clearHistory();
        }
    }

    /**
     * Tagged "closeFullScreenVideoView", but a() calls hideProgress.
     */
    public class CloseFullScreenVideoViewCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        CloseFullScreenVideoViewCommand() {
            super("closeFullScreenVideoView", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideProgress();
        }
    }

    /**
     * Tagged "setNotificationsBadgeVisible", and a() calls setVisible.
     */
    public class SetNotificationsBadgeVisibleCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean visible;

        SetNotificationsBadgeVisibleCommand(boolean visible) {
            super("setNotificationsBadgeVisible", Z.a_2.class);

            this.visible = visible;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setVisible(visible);
        }
    }

    /**
     * Both fields hold the caller's objects by reference.
     */
    public class ShowFileChooserCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final Intent intent;

        public final List<String> filePaths;

        ShowFileChooserCommand(@NotNull Intent intent,
                @NotNull List<String> filePaths) {
            super("showFileChooser", Z.c_2.class);

            this.intent = intent;
            this.filePaths = filePaths;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openIntentChooser(intent, filePaths);
        }
    }

    /**
     * Tagged "showFollowingSuccessMessage", and a() calls setTitle.
     */
    public class ShowFollowingSuccessMessageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowFollowingSuccessMessageCommand(@NotNull String url) {
            super("showFollowingSuccessMessage", Z.c_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setTitle(url);
        }
    }

    /**
     * Tagged "showUnfollowSuccessMessage", and a() calls setSubtitle.
     */
    public class ShowUnfollowSuccessMessageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        ShowUnfollowSuccessMessageCommand(@NotNull String url) {
            super("showUnfollowSuccessMessage", Z.c_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setSubtitle(url);
        }
    }

    /**
     * Tagged "setFullVersionButtonVisible", and a() calls setToolbarVisible.
     */
    public class SetFullVersionButtonVisibleCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isVisible;

        SetFullVersionButtonVisibleCommand(boolean isVisible) {
            super("setFullVersionButtonVisible", Z.a_2.class);

            this.isVisible = isVisible;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setToolbarVisible(isVisible);
        }
    }

    /**
     * Tagged "openFullVersion", and a() calls openExternalUrl.
     */
    public class OpenFullVersionCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String url;

        OpenFullVersionCommand(@NotNull String url) {
            super("openFullVersion", Z.c_2.class);

            this.url = url;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.openExternalUrl(url);
        }
    }

    /**
     * Tagged "onKeyboardVisibilityChanged", and a() calls setNavigationVisible.
     */
    public class OnKeyboardVisibilityChangedCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean show;

        OnKeyboardVisibilityChangedCommand(boolean show) {
            super("onKeyboardVisibilityChanged", Z.a_2.class);

            this.show = show;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setNavigationVisible(show);
        }
    }

    /**
     * Tagged "showDownloadFileSuccess", and a() calls showDownloadOptions.
     */
    public class ShowDownloadFileSuccessCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final DownloadHistory downloadHistory;

        ShowDownloadFileSuccessCommand(@NotNull DownloadHistory downloadHistory) {
            super("showDownloadFileSuccess", Z.c_2.class);

            this.downloadHistory = downloadHistory;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDownloadOptions(downloadHistory);
        }
    }

    /**
     * Tagged "hideDownloadFileSuccess", but a() calls hideTabs.
     */
    public class HideDownloadFileSuccessCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideDownloadFileSuccessCommand() {
            super("hideDownloadFileSuccess", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.hideTabs();
        }
    }

    /**
     * Tagged "setShareFabButtonEnable", and a() calls setDownloadsEnabled.
     */
    public class SetShareFabButtonEnableCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isEnable;

        SetShareFabButtonEnableCommand(boolean isEnable) {
            super("setShareFabButtonEnable", Z.a_2.class);

            this.isEnable = isEnable;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setDownloadsEnabled(isEnable);
        }
    }

    /**
     * Tagged "setShareFabButtonImage", and a() calls setCommentsCount.
     */
    public class SetShareFabButtonImageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int shareIcon;

        SetShareFabButtonImageCommand(int shareIcon) {
            super("setShareFabButtonImage", Z.a_2.class);

            this.shareIcon = shareIcon;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setCommentsCount(shareIcon);
        }
    }

    /**
     * Tagged "showAddToWhiteListSuccess", but a() calls showTutorial.
     */
    public class ShowAddToWhiteListSuccessCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        ShowAddToWhiteListSuccessCommand() {
            super("showAddToWhiteListSuccess", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTutorial();
        }
    }

    /**
     * Tagged "printPage", but a() calls refreshPage.
     */
    public class PrintPageCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        PrintPageCommand() {
            super("printPage", Z.c_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.refreshPage();
        }
    }

    /**
     * Tagged "setFlexibleTabsSet", and a() calls showTabs.
     */
    public class SetFlexibleTabsSetCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final TabLayout2 tabsSet;

        SetFlexibleTabsSetCommand(@NotNull TabLayout2 tabsSet) {
            super("setFlexibleTabsSet", Z.a_2.class);

            this.tabsSet = tabsSet;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTabs(tabsSet);
        }
    }

    /**
     * Tagged "hideUrlField", but a() calls showDefaultPage.
     */
    public class HideUrlFieldCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        HideUrlFieldCommand() {
            super("hideUrlField", Z.a_2.class);
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showDefaultPage();
        }
    }

    /**
     * Tagged "initFabView", and a() calls setAiChatEnabled.
     */
    public class InitFabViewCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean visible;

        InitFabViewCommand(boolean visible) {
            super("initFabView", Z.a_2.class);

            this.visible = visible;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setAiChatEnabled(visible);
        }
    }

    /**
     * Tagged "showTicketInfo", and a() calls showTickerRating.
     */
    public class ShowTicketInfoCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final TickerRating tickerRating;

        ShowTicketInfoCommand(@NotNull TickerRating tickerRating) {
            super("showTicketInfo", Z.a_2.class);

            this.tickerRating = tickerRating;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showTickerRating(tickerRating);
        }
    }

    public class SetTutorialVisibleCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final boolean isVisible;

        SetTutorialVisibleCommand(boolean isVisible) {
            super("setTutorialVisible", Z.c_2.class);

            this.isVisible = isVisible;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.setTutorialVisible(isVisible);
        }
    }

    /**
     * Its tag "showError" is also used by ShowErrorResCommand. It is not used by the view's
     * showError method, which goes through ReloadWebPageCommand.
     */
    public class ShowErrorCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", Z.c_2.class);

            this.error = error;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showToast(error);
        }
    }

    /**
     * Shares the tag "showError" with ShowErrorCommand. Only the class and the int payload tell
     * the two apart.
     */
    public class ShowErrorResCommand extends Y.b_2<com.bravebex.evry.presentation.browser.BrowserView> {
        public final int textRes;

        ShowErrorResCommand(@StringRes int textRes) {
            super("showError", Z.c_2.class);

            this.textRes = textRes;
        }

        @Override
        public void a(com.bravebex.evry.presentation.browser.BrowserView viewToApply) {
            viewToApply.showToastFromResource(textRes);
        }
    }
}
