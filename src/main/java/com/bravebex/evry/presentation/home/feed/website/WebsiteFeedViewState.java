/*
 * Stands between the presenter and any attached WebsiteView. Each WebsiteView call is wrapped in a
 * Moxy ViewCommand and passed to mViewCommands so its strategy can update the queue. The command
 * is then forwarded to every attached view and confirmed with afterApply only if a view received
 * it. AddToEndSingleStrategy commands stay queued and are applied again to each view that attaches
 * later, with a newer command of the same class replacing the older one. OneExecutionStateStrategy
 * commands are removed once delivered, so a call made while detached runs once on the next attach.
 * The view method a command replays is the one its apply() calls, which can differ from its class
 * name or tag.
 */
package com.bravebex.evry.presentation.home.feed.website;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.local.entity.TickerRating;

import app.ads.AdInstance;

import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * The command classes are inner classes whose final fields keep the call's arguments for as long
 * as the command sits in the queue.
 */
public class WebsiteFeedViewState extends MvpViewState<WebsiteView> implements WebsiteView{

    /**
     * Queued under tag "onScrollDown" with AddToEndSingleStrategy. Its apply() calls close(), so
     * a replay repeats this same call.
     */
    @Override
    public void close() {
        WebsiteFeedViewState.OnScrollDownCommand command = new WebsiteFeedViewState.OnScrollDownCommand();
        // The strategy updates the queue before delivery, so a command issued while no view is
        // attached is still there for the next attach to replay.
        mViewCommands.beforeApply(command);
        // mViews may be null or empty between detach and attach. In that case nothing is delivered
        // now.
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.close();
            }
            // afterApply is skipped when nothing was delivered. For OneExecutionStateStrategy this
            // is the step that removes the command, so an undelivered one waits in the queue
            // instead of being lost.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued under tag "showFileChooser" with OneExecutionStateStrategy.
     */
    @Override
    public void openFileChooser(@NotNull Intent intent, @NotNull List<String> acceptTypes) {
        // The Intent and accept-type list wait in the queue until one delivery, and a view
        // attached after that does not reopen the chooser.
        WebsiteFeedViewState.ShowFileChooserCommand command = new WebsiteFeedViewState.ShowFileChooserCommand(intent,acceptTypes);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.openFileChooser(intent,acceptTypes);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued under tag "executeJS" with OneExecutionStateStrategy. The script string itself is
     * kept until it has been delivered once.
     */
    @Override
    public void evaluateScript(@NotNull String script) {
        WebsiteFeedViewState.ExecuteJsCommand command = new WebsiteFeedViewState.ExecuteJsCommand(script);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.evaluateScript(script);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Queued under tag "goBackWebView" with AddToEndSingleStrategy. Its apply() calls
     * stopLoading().
     */
    @Override
    public void stopLoading() {
        // As the entry is never dropped, each later attach calls stopLoading() on the new view.
        // Another stopLoading() call only replaces it with a fresh entry at the end of the queue.
        WebsiteFeedViewState.GoBackWebViewCommand command = new WebsiteFeedViewState.GoBackWebViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.stopLoading();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "resumeWebView" with AddToEndSingleStrategy. Its apply() calls
     * hideProgress().
     */
    @Override
    public void hideProgress() {
        // Kept after delivery, so each later attach hides progress again unless a newer
        // showProgress() entry comes after it in the queue.
        WebsiteFeedViewState.ResumeWebViewCommand command = new WebsiteFeedViewState.ResumeWebViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.hideProgress();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Recorded as HideStuckBannerCommand with AddToEndSingleStrategy, whose apply() calls
     * showProgress(). It is a different class from the ResumeWebViewCommand used by
     * hideProgress(), so both stay queued and replay in the order of their latest calls. For
     * example, showProgress, hideProgress, showProgress leaves the queue as hideProgress then
     * showProgress, and a newly attached view ends with progress shown.
     */
    @Override
    public void showProgress() {
        WebsiteFeedViewState.HideStuckBannerCommand command = new WebsiteFeedViewState.HideStuckBannerCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showProgress();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Tag "showError" with OneExecutionStateStrategy: the resource id is shown once, either now or
     * on the next attach, and is not repeated afterwards.
     */
    @Override
    public void showToastFromResource(@StringRes int errorRes) {
        WebsiteFeedViewState.ShowErrorResCommand command = new WebsiteFeedViewState.ShowErrorResCommand(errorRes);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showToastFromResource(errorRes);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "goForwardWebView" with AddToEndSingleStrategy. Its apply() calls
     * hideAiAssistant().
     */
    @Override
    public void hideAiAssistant() {
        // GoForwardWebViewCommand is a different class from SetAiAssistantVisibleCommand, so a
        // hideAiAssistant() entry and a setAiAssistantVisible() entry both replay, in the order of
        // their latest calls.
        WebsiteFeedViewState.GoForwardWebViewCommand command = new WebsiteFeedViewState.GoForwardWebViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.hideAiAssistant();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Recorded as HideBlockedPopupInfoLayoutCommand with AddToEndSingleStrategy, whose apply()
     * calls showNoConnection(). Within this class the entry is only ever replaced by a newer
     * showNoConnection() call, so every view attached later also gets the no-connection state.
     */
    @Override
    public void showNoConnection() {
        WebsiteFeedViewState.HideBlockedPopupInfoLayoutCommand command = new WebsiteFeedViewState.HideBlockedPopupInfoLayoutCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showNoConnection();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with showToastFromResource(), but
     * the two are separate classes and do not replace each other. A text toast and a resource
     * toast queued while detached are therefore both shown on the next attach.
     */
    @Override
    public void showToast(@NotNull String error) {
        WebsiteFeedViewState.ShowErrorCommand command = new WebsiteFeedViewState.ShowErrorCommand(error);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showToast(error);
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setPaddingNeeded(boolean needed) {
        // AddToEndSingleStrategy keeps only the latest value. setPaddingNeeded(true) then
        // setPaddingNeeded(false) while detached leaves one command with enabled false, and that
        // is what the next view receives.
        WebsiteFeedViewState.UpdateStuckBannerPaddingCommand command = new WebsiteFeedViewState.UpdateStuckBannerPaddingCommand(needed);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.setPaddingNeeded(needed);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "onScrollUp" with AddToEndSingleStrategy. Its apply() calls
     * showPopupPlaceholder().
     */
    @Override
    public void showPopupPlaceholder() {
        WebsiteFeedViewState.OnScrollUpCommand command = new WebsiteFeedViewState.OnScrollUpCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showPopupPlaceholder();
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showAdStuckBanner(@NotNull AdInstance stuckAd, @NotNull String googleRequestTag) {
        // The AdInstance and request tag stay referenced by the queued command, and each newly
        // attached view is handed the latest pair again.
        WebsiteFeedViewState.ShowAdStuckBannerCommand command = new WebsiteFeedViewState.ShowAdStuckBannerCommand(stuckAd,googleRequestTag);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showAdStuckBanner(stuckAd,googleRequestTag);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "hideKeyboard" with OneExecutionStateStrategy. Its apply() calls
     * reloadPage().
     */
    @Override
    public void reloadPage() {
        // A reload asked for while detached happens once, on the next attach, and not again on
        // later ones.
        WebsiteFeedViewState.HideKeyboardCommand command = new WebsiteFeedViewState.HideKeyboardCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.reloadPage();
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showBlockedPopupInfoLayout" with OneExecutionStateStrategy. Its apply() calls
     * goForward().
     */
    @Override
    public void goForward() {
        WebsiteFeedViewState.ShowBlockedPopupInfoLayoutCommand command = new WebsiteFeedViewState.ShowBlockedPopupInfoLayoutCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.goForward();
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void loadUrl(@NotNull String url) {
        // Only the latest URL is kept: loadUrl(a) then loadUrl(b) leaves one LoadUrlCommand
        // holding b, and each view attached later loads b again.
        WebsiteFeedViewState.LoadUrlCommand command = new WebsiteFeedViewState.LoadUrlCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.loadUrl(url);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showFollowingSuccessMessage" with OneExecutionStateStrategy. Its apply()
     * calls setTitle().
     */
    @Override
    public void setTitle(@NotNull String title) {
        // A title already delivered is not restored from the queue to a view attached later; only
        // an undelivered one is.
        WebsiteFeedViewState.ShowFollowingSuccessMessageCommand command = new WebsiteFeedViewState.ShowFollowingSuccessMessageCommand(title);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.setTitle(title);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "setAiAssistantVisible" with AddToEndSingleStrategy. Its apply() calls
     * setAiAssistantVisible().
     */
    @Override
    public void setAiAssistantVisible(boolean enabled) {
        WebsiteFeedViewState.SetAiAssistantVisibleCommand command = new WebsiteFeedViewState.SetAiAssistantVisibleCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.setAiAssistantVisible(enabled);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "reloadWebPage" with AddToEndSingleStrategy. Its apply() calls
     * showPopup().
     */
    @Override
    public void showPopup() {
        WebsiteFeedViewState.ReloadWebPageCommand command = new WebsiteFeedViewState.ReloadWebPageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showPopup();
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showTickerRating(@NotNull TickerRating info) {
        // The latest TickerRating replaces any earlier one in the queue and is shown again to
        // every view that attaches later.
        WebsiteFeedViewState.ShowTicketInfoCommand command = new WebsiteFeedViewState.ShowTicketInfoCommand(info);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.showTickerRating(info);
            }
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setAllowPopupVisible(boolean allowPopupVisible) {
        // Recorded as OnKeyboardVisibilityChangedCommand with AddToEndSingleStrategy. Its field
        // named visible carries allowPopupVisible, and the last value is applied again on each
        // attach.
        WebsiteFeedViewState.OnKeyboardVisibilityChangedCommand command = new WebsiteFeedViewState.OnKeyboardVisibilityChangedCommand(allowPopupVisible);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.setAllowPopupVisible(allowPopupVisible);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Queued under tag "showUnfollowSuccessMessage" with OneExecutionStateStrategy. Its apply()
     * calls setDisplayName().
     */
    @Override
    public void setDisplayName(@NotNull String title) {
        // This is a separate class from setTitle()'s command, so a pending title and a pending
        // display name are both delivered.
        WebsiteFeedViewState.ShowUnfollowSuccessMessageCommand command = new WebsiteFeedViewState.ShowUnfollowSuccessMessageCommand(title);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                view.setDisplayName(title);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * Each command class below stores its arguments at construction and passes them unchanged in
     * apply(), so a replay repeats the original call. AddToEndSingleStrategy compares these
     * classes, not their tags, when deciding what to replace.
     */
    public class ShowErrorResCommand extends ViewCommand<WebsiteView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes
        int paramInt) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = paramInt;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showToastFromResource(this.messageRes);
        }
    }

    public class ShowErrorCommand extends ViewCommand<WebsiteView> {
        public final String message;

        ShowErrorCommand(@NotNull String paramString) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = paramString;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showToast(this.message);
        }
    }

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

    /**
     * Later calls replace earlier ones, so only the most recent visibility is replayed.
     */
    public class SetAiAssistantVisibleCommand extends ViewCommand<WebsiteView> {
        public final boolean visible;

        SetAiAssistantVisibleCommand(boolean paramBoolean) {
            super("setAiAssistantVisible", AddToEndSingleStrategy.class);
            this.visible = paramBoolean;
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.setAiAssistantVisible(this.visible);
        }
    }

    /**
     * Shares its tag with the hideBlockedPopupInfoLayout() action below but is a different class,
     * so neither replaces the other in the queue.
     */
    public class HideBlockedPopupInfoLayoutCommand extends ViewCommand<WebsiteView> {
        HideBlockedPopupInfoLayoutCommand() {
            super("hideBlockedPopupInfoLayout", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showNoConnection();
        }
    }

    /**
     * The showBlockedPopupInfoLayout() action below shares this tag but replays on each attach.
     * This command instead is dropped after its first delivery, so a forward step is not repeated.
     */
    public class ShowBlockedPopupInfoLayoutCommand extends ViewCommand<WebsiteView> {
        ShowBlockedPopupInfoLayoutCommand() {
            super("showBlockedPopupInfoLayout", OneExecutionStateStrategy.class);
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

    /**
     * Shares the tag of the hideStuckBanner() action but not its class, so a queued showProgress()
     * entry survives a hideStuckBanner() call.
     */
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
     * The field named message holds the request tag string passed to showAdStuckBanner().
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
            super("showUnfollowSuccessMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.setDisplayName(this.message);
        }
    }

    public class ReloadWebPageCommand extends ViewCommand<WebsiteView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showPopup();
        }
    }

    public class ShowFollowingSuccessMessageCommand extends ViewCommand<WebsiteView> {
        public final String message;

        ShowFollowingSuccessMessageCommand(@NotNull String str) {
            super("showFollowingSuccessMessage", OneExecutionStateStrategy.class);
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
            super("onScrollUp", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.showPopupPlaceholder();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<WebsiteView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.reloadPage();
        }
    }

    public class GoForwardWebViewCommand extends ViewCommand<WebsiteView> {
        GoForwardWebViewCommand() {
            super("goForwardWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.hideAiAssistant();
        }
    }

    public class ShowFileChooserCommand extends ViewCommand<WebsiteView> {
        public final List<String> acceptTypes;

        public final Intent intent;

        ShowFileChooserCommand(@NotNull Intent intent, @NotNull List<String> str) {
            super("showFileChooser", OneExecutionStateStrategy.class);
            this.intent = intent;
            this.acceptTypes = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.openFileChooser( this.intent, this.acceptTypes);
        }


    }
    /**
     * Its tag matches the resumeWebView() action, but apply() calls hideProgress() and the class
     * is distinct, so the two entries coexist.
     */
    public class ResumeWebViewCommand extends ViewCommand<WebsiteView>{
        ResumeWebViewCommand() {
            super("resumeWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.hideProgress();
        }
    }

    /**
     * Its tag matches goBack()'s command, which uses OneExecutionStateStrategy, while this one
     * stays queued and calls stopLoading() on replay.
     */
    public class GoBackWebViewCommand extends ViewCommand<WebsiteView> {
        GoBackWebViewCommand() {
            super("goBackWebView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.stopLoading();
        }
    }

    /**
     * The stored script is evaluated when the queue applies this command.
     */
    public class ExecuteJsCommand extends ViewCommand<WebsiteView> {
        public final String js;

        ExecuteJsCommand(@NotNull String str) {
            super("executeJS", OneExecutionStateStrategy.class);
            this.js = str;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            websiteView.evaluateScript(this.js);
        }
    }

    public class OnScrollDownCommand extends ViewCommand<WebsiteView> {
        OnScrollDownCommand() {
            super("onScrollDown", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebsiteView paramWebsiteView) {
            paramWebsiteView.close();
        }
    }

    // Each call site below creates its own ViewActionCommand subclass, so the queue keeps one
    // entry per action.
    @Override
    public void hideStuckBanner() {
        // Uses AddToEndSingleStrategy, so each later attach hides the stuck banner again. It does
        // not remove the HideStuckBannerCommand queued by showProgress().
        applyToViews(new ViewActionCommand("hideStuckBanner", WebsiteView::hideStuckBanner) {});
    }

    @Override
    public void showBlockedPopupInfoLayout() {
        // Replayed on every attach until the same call replaces it. hideBlockedPopupInfoLayout()
        // is a different class and does not remove it, so both may replay in the order of their
        // latest calls.
        applyToViews(new ViewActionCommand("showBlockedPopupInfoLayout", WebsiteView::showBlockedPopupInfoLayout) {});
    }

    @Override
    public void hideBlockedPopupInfoLayout() {
        applyToViews(new ViewActionCommand("hideBlockedPopupInfoLayout", WebsiteView::hideBlockedPopupInfoLayout) {});
    }

    @Override
    public void scrollToTop() {
        applyToViews(new ViewActionCommand("scrollToTop", WebsiteView::scrollToTop) {});
    }

    @Override
    public void showToolbar() {
        // showToolbar() and hideToolbar() share the tag "toolbar" but are separate classes, so
        // each keeps its own entry. For example, hide, show, hide leaves the queue as show then
        // hide, and a new view ends with the toolbar hidden.
        applyToViews(new ViewActionCommand("toolbar", WebsiteView::showToolbar) {});
    }

    @Override
    public void hideToolbar() {
        applyToViews(new ViewActionCommand("toolbar", WebsiteView::hideToolbar) {});
    }

    @Override
    public void resumeWebView() {
        applyToViews(new ViewActionCommand("resumeWebView", WebsiteView::resumeWebView) {});
    }

    @Override
    public void goBack() {
        // Uses OneExecutionStateStrategy, so a back step queued while detached runs once on the
        // next attach and is never replayed.
        applyToViews(new ViewActionCommand("goBackWebView", OneExecutionStateStrategy.class, WebsiteView::goBack) {});
    }

    @Override
    public void onTabDeactivated() {
        // Kept and replayed to each attached view, so a view attaching after deactivation is told
        // again that the tab is inactive.
        applyToViews(new ViewActionCommand("onTabDeactivated", WebsiteView::onTabDeactivated) {});
    }

    // The same queue-then-deliver order as every method above, for the commands below.
    private void applyToViews(ViewCommand<WebsiteView> command) {
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WebsiteView view : mViews) {
                command.apply(view);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Wraps a WebsiteView method reference so one command type can serve many actions. The tag and
     * strategy come from the constructor, and the class used for replacement is the anonymous
     * subclass made at each call site.
     */
    public class ViewActionCommand extends ViewCommand<WebsiteView> {
        private final Consumer<WebsiteView> action;

        /**
         * Defaults to AddToEndSingleStrategy, so the action is replayed to views that attach
         * later.
         */
        ViewActionCommand(String tag, Consumer<WebsiteView> action) {
            super(tag, AddToEndSingleStrategy.class);
            this.action = action;
        }

        /**
         * For actions that need another strategy, as goBack() passes OneExecutionStateStrategy.
         */
        ViewActionCommand(String tag, Class<? extends StateStrategy> strategy, Consumer<WebsiteView> action) {
            super(tag, strategy);
            this.action = action;
        }

        @Override
        public void apply(WebsiteView websiteView) {
            // Runs the stored view method on the given view; the same call serves both live
            // delivery and replay.
            action.accept(websiteView);
        }
    }
}
