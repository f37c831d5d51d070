package com.bravebex.evry.presentation.home.feed.website;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.TickerRating;

import ads.AdInstance;
import strategy.AddToEndSingleStrategy;
import strategy.AddToEndSingleStrategy2;
import viewstate.MvpViewState;
import viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each WebsiteView call is passed to every attached view and also wrapped in a ViewCommand for the
 * command queue. The tag and strategy class given to each command's constructor decide what the
 * queue keeps for later replay.
 */
public class WebsiteFeedViewState extends MvpViewState<WebsiteView> implements WebsiteView{

    /**
     * Queued under tag "onScrollDown" with AddToEndSingleStrategy2. Its apply() calls close(), so
     * a replay repeats this same call.
     */
    @Override
    public void close() {
        WebsiteFeedViewState.OnScrollDownCommand command = new WebsiteFeedViewState.OnScrollDownCommand();
        // beforeApply runs even when no view is attached, so the call still reaches the queue
        // while the view is detached.
        commands.beforeApply(command);
        // views may be null or empty between detach and attach. In that case nothing is delivered
        // now.
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.close();
            }
            // afterApply runs only after at least one view received the call. The same order holds
            // in every method below.
            commands.afterApply(command);
        }
    }

    /**
     * Queued under tag "showFileChooser" with AddToEndSingleStrategy2.
     */
    @Override
    public void openFileChooser(@NotNull Intent intent, @NotNull List<String> acceptTypes) {
        WebsiteFeedViewState.ShowFileChooserCommand command = new WebsiteFeedViewState.ShowFileChooserCommand(intent,acceptTypes);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.openFileChooser(intent,acceptTypes);
            }
            commands.afterApply(command);
        }
    }

    /**
     * Queued under tag "executeJS" with AddToEndSingleStrategy2. The script string itself is kept,
     * so a replay evaluates it again.
     */
    @Override
    public void evaluateScript(@NotNull String script) {
        WebsiteFeedViewState.ExecuteJsCommand command = new WebsiteFeedViewState.ExecuteJsCommand(script);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.evaluateScript(script);
            }
            commands.afterApply(command);
        }
    }

    /**
     * Queued under tag "goBackWebView" with AddToEndSingleStrategy2. Its apply() calls
     * stopLoading().
     */
    @Override
    public void stopLoading() {
        WebsiteFeedViewState.GoBackWebViewCommand command = new WebsiteFeedViewState.GoBackWebViewCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.stopLoading();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "resumeWebView" with AddToEndSingleStrategy2. Its apply() calls
     * hideProgress().
     */
    @Override
    public void hideProgress() {
        WebsiteFeedViewState.ResumeWebViewCommand command = new WebsiteFeedViewState.ResumeWebViewCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.hideProgress();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "hideStuckBanner" with AddToEndSingleStrategy. Its apply() calls
     * showProgress().
     */
    @Override
    public void showProgress() {
        WebsiteFeedViewState.HideStuckBannerCommand command = new WebsiteFeedViewState.HideStuckBannerCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showProgress();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showError", which it shares with showToast.
     */
    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        WebsiteFeedViewState.ShowErrorResCommand command = new WebsiteFeedViewState.ShowErrorResCommand(errorRes);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showToastFromResource(errorRes);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "goForwardWebView" with AddToEndSingleStrategy2. Its apply() calls
     * hideCloseButton().
     */
    @Override
    public void hideCloseButton() {
        WebsiteFeedViewState.GoForwardWebViewCommand command = new WebsiteFeedViewState.GoForwardWebViewCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.hideCloseButton();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "hideBlockedPopupInfoLayout" with AddToEndSingleStrategy. Its apply() calls
     * showNoConnection().
     */
    @Override
    public void showNoConnection() {
        WebsiteFeedViewState.HideBlockedPopupInfoLayoutCommand command = new WebsiteFeedViewState.HideBlockedPopupInfoLayoutCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showNoConnection();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showError", which it shares with showToastFromResource.
     */
    @Override
    public void showToast(@NotNull String error) {
        WebsiteFeedViewState.ShowErrorCommand command = new WebsiteFeedViewState.ShowErrorCommand(error);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showToast(error);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "updateStuckBannerPadding" with AddToEndSingleStrategy.
     */
    @Override
    public void setPaddingNeeded(boolean needed) {
        WebsiteFeedViewState.UpdateStuckBannerPaddingCommand command = new WebsiteFeedViewState.UpdateStuckBannerPaddingCommand(needed);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.setPaddingNeeded(needed);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "onScrollUp" with AddToEndSingleStrategy2. Its apply() calls
     * showPopupPlaceholder().
     */
    @Override
    public void showPopupPlaceholder() {
        WebsiteFeedViewState.OnScrollUpCommand command = new WebsiteFeedViewState.OnScrollUpCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showPopupPlaceholder();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showAdStuckBanner" with AddToEndSingleStrategy. It keeps both the ad and
     * the tag string for replay.
     */
    @Override
    public void showAdStuckBanner(@NotNull AdInstance stuckAd, @NotNull String googleRequestTag) {
        WebsiteFeedViewState.ShowAdStuckBannerCommand command = new WebsiteFeedViewState.ShowAdStuckBannerCommand(stuckAd,googleRequestTag);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showAdStuckBanner(stuckAd,googleRequestTag);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "hideKeyboard" with AddToEndSingleStrategy2. Its apply() calls
     * reloadPage().
     */
    @Override
    public void reloadPage() {
        WebsiteFeedViewState.HideKeyboardCommand command = new WebsiteFeedViewState.HideKeyboardCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.reloadPage();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showBlockedPopupInfoLayout" with AddToEndSingleStrategy. Its apply() calls
     * goForward().
     */
    @Override
    public void goForward() {
        WebsiteFeedViewState.ShowBlockedPopupInfoLayoutCommand command = new WebsiteFeedViewState.ShowBlockedPopupInfoLayoutCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.goForward();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "loadUrl" with AddToEndSingleStrategy.
     */
    @Override
    public void loadUrl(@NotNull String url) {
        WebsiteFeedViewState.LoadUrlCommand command = new WebsiteFeedViewState.LoadUrlCommand(url);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.loadUrl(url);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showFollowingSuccessMessage" with AddToEndSingleStrategy2. Its apply()
     * calls setTitle().
     */
    @Override
    public void setTitle(@NotNull String title) {
        WebsiteFeedViewState.ShowFollowingSuccessMessageCommand command = new WebsiteFeedViewState.ShowFollowingSuccessMessageCommand(title);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.setTitle(title);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "setAiAssistantVisible" with AddToEndSingleStrategy. Its apply() calls
     * setCloseButtonVisible().
     */
    @Override
    public void setCloseButtonVisible(boolean enabled) {
        WebsiteFeedViewState.SetAiAssistantVisibleCommand command = new WebsiteFeedViewState.SetAiAssistantVisibleCommand(enabled);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.setCloseButtonVisible(enabled);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "reloadWebPage" with AddToEndSingleStrategy2. Its apply() calls
     * showPopup().
     */
    @Override
    public void showPopup() {
        WebsiteFeedViewState.ReloadWebPageCommand command = new WebsiteFeedViewState.ReloadWebPageCommand();
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showPopup();
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showTicketInfo" with AddToEndSingleStrategy.
     */
    @Override
    public void showTickerRating(@NotNull TickerRating info) {
        WebsiteFeedViewState.ShowTicketInfoCommand command = new WebsiteFeedViewState.ShowTicketInfoCommand(info);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.showTickerRating(info);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "onKeyboardVisibilityChanged" with AddToEndSingleStrategy. Its apply()
     * calls setAllowPopupVisible().
     */
    @Override
    public void setAllowPopupVisible(boolean allowPopupVisible) {
        WebsiteFeedViewState.OnKeyboardVisibilityChangedCommand command = new WebsiteFeedViewState.OnKeyboardVisibilityChangedCommand(allowPopupVisible);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.setAllowPopupVisible(allowPopupVisible);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showUnfollowSuccessMessage" with AddToEndSingleStrategy2. Its apply()
     * calls setDisplayName().
     */
    @Override
    public void setDisplayName(@NotNull String title) {
        WebsiteFeedViewState.ShowUnfollowSuccessMessageCommand command = new WebsiteFeedViewState.ShowUnfollowSuccessMessageCommand(title);
        commands.beforeApply(command);
        if (views != null && !views.isEmpty()) {
            for (WebsiteView view : views) {
                view.setDisplayName(title);
            }
            commands.afterApply(command);
        }

    }

    /**
     * Shares the "showError" tag and strategy with ShowErrorCommand. The queue therefore sees
     * resource toasts and text toasts under one key.
     */
    public class ShowErrorResCommand extends ViewCommand<WebsiteView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes
        int paramInt) {
            super("showError", AddToEndSingleStrategy2.class);
            this.messageRes = paramInt;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showToastFromResource(this.messageRes);
        }
    }

    /**
     * Uses the same "showError" tag as ShowErrorResCommand. Changing either tag separates the two
     * in the queue.
     */
    public class ShowErrorCommand extends ViewCommand<WebsiteView> {
        public final String message;

        ShowErrorCommand(@NotNull String paramString) {
            super("showError", AddToEndSingleStrategy2.class);
            this.message = paramString;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showToast(this.message);
        }
    }

    /**
     * Keeps the TickerRating reference it was given. Any later change to that object is visible
     * when the command is applied again.
     */
    public class ShowTicketInfoCommand extends ViewCommand<WebsiteView> {
        public final TickerRating rating;

        ShowTicketInfoCommand(@NotNull TickerRating perplexityResponseData) {
            super("showTicketInfo", AddToEndSingleStrategy.class);
            this.rating = perplexityResponseData;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showTickerRating(this.rating);
        }
    }

    public class SetAiAssistantVisibleCommand extends ViewCommand<WebsiteView> {
        public final boolean visible;

        SetAiAssistantVisibleCommand(boolean paramBoolean) {
            super("setAiAssistantVisible", AddToEndSingleStrategy.class);
            this.visible = paramBoolean;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.setCloseButtonVisible(this.visible);
        }
    }

    public class HideBlockedPopupInfoLayoutCommand extends ViewCommand<WebsiteView> {
        HideBlockedPopupInfoLayoutCommand() {
            super("hideBlockedPopupInfoLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showNoConnection();
        }
    }

    public class ShowBlockedPopupInfoLayoutCommand extends ViewCommand<WebsiteView> {
        ShowBlockedPopupInfoLayoutCommand() {
            super("showBlockedPopupInfoLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.goForward();
        }
    }

    public class UpdateStuckBannerPaddingCommand extends ViewCommand<WebsiteView> {
        public final boolean enabled;

        UpdateStuckBannerPaddingCommand(boolean paramBoolean) {
            super("updateStuckBannerPadding", AddToEndSingleStrategy.class);
            this.enabled = paramBoolean;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.setPaddingNeeded(this.enabled);
        }
    }

    public class HideStuckBannerCommand extends ViewCommand<WebsiteView> {
        HideStuckBannerCommand() {
            super("hideStuckBanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showProgress();
        }
    }

    /**
     * Keeps both arguments by reference. The message field holds the second argument of
     * showAdStuckBanner.
     */
    public class ShowAdStuckBannerCommand extends ViewCommand<WebsiteView> {
        public final AdInstance ad;

        public final String message;

        ShowAdStuckBannerCommand(@NotNull AdInstance adInstance, @NotNull String str) {
            super("showAdStuckBanner", AddToEndSingleStrategy.class);
            this.ad = adInstance;
            this.message = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.showAdStuckBanner(this.ad, this.message);
        }
    }

    public class OnKeyboardVisibilityChangedCommand extends ViewCommand<WebsiteView> {
        public final boolean visible;

        OnKeyboardVisibilityChangedCommand(boolean allowPopup) {
            super("onKeyboardVisibilityChanged", AddToEndSingleStrategy.class);
            this.visible = allowPopup;
        }

        @Override
        public void apply(WebsiteView view) {
            view.setAllowPopupVisible(this.visible);
        }
    }

    public class ShowUnfollowSuccessMessageCommand extends ViewCommand<WebsiteView> {
        public final String message;

        ShowUnfollowSuccessMessageCommand(@NotNull String str) {
            super("showUnfollowSuccessMessage", AddToEndSingleStrategy2.class);
            this.message = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.setDisplayName(this.message);
        }
    }

    public class ReloadWebPageCommand extends ViewCommand<WebsiteView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showPopup();
        }
    }

    public class ShowFollowingSuccessMessageCommand extends ViewCommand<WebsiteView> {
        public final String message;

        ShowFollowingSuccessMessageCommand(@NotNull String str) {
            super("showFollowingSuccessMessage", AddToEndSingleStrategy2.class);
            this.message = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.setTitle(this.message);
        }
    }

    public class LoadUrlCommand extends ViewCommand<WebsiteView> {
        public final String url;

        LoadUrlCommand(@NotNull String str) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.loadUrl(this.url);
        }
    }

    public class OnScrollUpCommand extends ViewCommand<WebsiteView> {
        OnScrollUpCommand() {
            super("onScrollUp", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showPopupPlaceholder();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<WebsiteView> {
        HideKeyboardCommand() {
            super("hideKeyboard", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.reloadPage();
        }
    }

    public class GoForwardWebViewCommand extends ViewCommand<WebsiteView> {
        GoForwardWebViewCommand() {
            super("goForwardWebView", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.hideCloseButton();
        }
    }

    /**
     * Keeps the Intent and the list by reference. Any changes made to them after the call appear
     * on replay.
     */
    public class ShowFileChooserCommand extends ViewCommand<WebsiteView> {
        public final List<String> acceptTypes;

        public final Intent intent;

        ShowFileChooserCommand(@NotNull Intent intent, @NotNull List<String> str) {
            super("showFileChooser", AddToEndSingleStrategy2.class);
            this.intent = intent;
            this.acceptTypes = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.openFileChooser( this.intent, this.acceptTypes);
        }


    }
    public class ResumeWebViewCommand extends ViewCommand<WebsiteView>{
        ResumeWebViewCommand() {
            super("resumeWebView", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.hideProgress();
        }
    }

    public class GoBackWebViewCommand extends ViewCommand<WebsiteView> {
        GoBackWebViewCommand() {
            super("goBackWebView", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.stopLoading();
        }
    }

    /**
     * The stored script is evaluated again every time the queue reapplies this command.
     */
    public class ExecuteJsCommand extends ViewCommand<WebsiteView> {
        public final String js;

        ExecuteJsCommand(@NotNull String str) {
            super("executeJS", AddToEndSingleStrategy2.class);
            this.js = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.evaluateScript(this.js);
        }
    }

    public class OnScrollDownCommand extends ViewCommand<WebsiteView> {
        OnScrollDownCommand() {
            super("onScrollDown", AddToEndSingleStrategy2.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.close();
        }
    }


}
