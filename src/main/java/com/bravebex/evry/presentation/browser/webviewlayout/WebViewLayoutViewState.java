/*
 * Queues the presenter's calls to WebViewLayoutView and fans them out through Moxy's view-state
 * mechanism. Each interface method wraps its arguments in a ViewCommand subclass and lets
 * mViewCommands record it under that command's strategy. It then invokes the same method on every
 * attached view and reports completion. The nested command classes keep the arguments in final
 * fields and replay one view method in apply. OneExecutionStateStrategy commands wait in the queue
 * until a view runs them once, while AddToEndSingleStrategy commands replace any earlier command
 * of the same class and stay queued for views that attach later.
 */
package com.bravebex.evry.presentation.browser.webviewlayout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import app.feed.ScriptAssetsData;

import android.webkit.WebView;

import androidx.annotation.StringRes;

import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Each call records its command, forwards it to the attached views and then marks it as applied.
public class WebViewLayoutViewState extends MvpViewState<WebViewLayoutView> implements WebViewLayoutView {

    /**
     * The command goes to mViewCommands.beforeApply before any view is touched. mViewCommands.afterApply runs only when at least one view is
     * present and every view call returns. With a null or empty set, the command passes through
     * mViewCommands.beforeApply alone.
     */
    @Override
    public void setPopupsAllowed(boolean popupAllowed) {
        // The call is recorded as ShowPopupAllowedCommand, whose apply calls setPopupsAllowed with
        // the stored flag, so a replay reaches the same view method.
        ShowPopupAllowedCommand command = new WebViewLayoutViewState.ShowPopupAllowedCommand(popupAllowed);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupsAllowed(popupAllowed);
            }

            // afterApply is where OneExecutionStateStrategy removes the command. Because it is
            // skipped when no view is attached, the command stays queued and the next view to
            // attach still gets setPopupsAllowed once.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void injectScripts(@NotNull ScriptAssetsData readabilityScript) {
        // The script is held by reference in the command, so a delayed replay hands the view the
        // very ScriptAssetsData instance passed here.
        InjectReadabilityScriptCommand command = new InjectReadabilityScriptCommand(readabilityScript);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.injectScripts(readabilityScript);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        // Both toast methods use run-once commands: a toast requested while no view is attached is
        // shown when one attaches, and is not repeated on later attachments.
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(errorResId);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.showToastFromResource(errorResId);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void loadUrlWithHeaders(@NotNull String url, @NotNull Map<String, String> headers) {
        // headers is kept by reference. If the caller changes the map before a queued command
        // replays, the view receives the changed map rather than the one passed at call time.
        LoadUrlWithHeadersCommand command = new LoadUrlWithHeadersCommand(url, headers);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.loadUrlWithHeaders(url, headers);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void resetWebView() {
        // The command class and tag used here are ShowAllowPopupLayoutCommand and
        // showAllowPopupLayout. Its apply calls resetWebView, so queued delivery reaches the same
        // method.
        ShowAllowPopupLayoutCommand command = new ShowAllowPopupLayoutCommand();
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.resetWebView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.showToast(errorMessage);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void attachWebView(@NotNull WebView popupWebView) {
        // The call is carried by ClosePopupWebViewCommand, whose apply calls attachWebView. The
        // WebView stays referenced by the queued command until a view runs it.
        ClosePopupWebViewCommand command = new ClosePopupWebViewCommand(popupWebView);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.attachWebView(popupWebView);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void closePopup() {
        // The call is carried by ShowCopyProfileLinkSuccessfulCommand, whose apply calls
        // closePopup. It takes no arguments, so every replay is identical.
        ShowCopyProfileLinkSuccessfulCommand command = new ShowCopyProfileLinkSuccessfulCommand();
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.closePopup();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void reloadPage() {
        // A reload requested while no view is attached is delivered once, to the next view that
        // attaches.
        ReloadWebPageCommand command = new ReloadWebPageCommand();
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.reloadPage();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void loadUrl(@NotNull String url) {
        // Example: with no view attached, loadUrl("a") then loadUrl("b") leaves two commands
        // queued, and an attaching view receives them in that order, ending on "b".
        LoadUrlCommand command = new LoadUrlCommand(url);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.loadUrl(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPopupBlockEnabled(boolean popupBlockEnabled) {
        // AddToEndSingleStrategy keeps only the newest command of this class. For example, with no
        // view attached, true then false leaves a single command holding false, which every later
        // view receives.
        SetPopupBlockEnabledCommand command = new SetPopupBlockEnabledCommand(popupBlockEnabled);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupBlockEnabled(popupBlockEnabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPopupWebView(@NotNull WebViewInteractor.WebViewItem config) {
        // config is annotated non-null here, unlike setWebView, whose parameter is nullable.
        SetPopupWebViewCommand command = new SetPopupWebViewCommand(config);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupWebView(config);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPrivateMode(boolean privateMode) {
        // Because this command stays queued after it runs, every view that attaches later, not
        // only the next one, gets the latest privateMode value.
        SetPrivateModeCommand command = new SetPrivateModeCommand(privateMode);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPrivateMode(privateMode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setUserAgent(@NotNull String userAgent) {
        // Example: setUserAgent("A") then setUserAgent("B") with no view attached leaves only the
        // "B" command, so an attaching view never sees "A".
        SetUserAgentCommand command = new SetUserAgentCommand(userAgent);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setUserAgent(userAgent);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setWebDarkModeEnabled(boolean webDarkModeEnabled) {
        // The newest dark-mode flag replaces any earlier one in the queue and is replayed on each
        // attach.
        SetWebDarkModeEnabledCommand command = new SetWebDarkModeEnabledCommand(webDarkModeEnabled);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebDarkModeEnabled(webDarkModeEnabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setWebPageRequestsEnabled(boolean webPageRequestsEnabled) {
        // As with dark mode, only the latest page-requests flag survives in the queue for views
        // attaching later.
        SetWebPageRequestsEnabledCommand command = new SetWebPageRequestsEnabledCommand(webPageRequestsEnabled);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebPageRequestsEnabled(webPageRequestsEnabled);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setWebView(@Nullable WebViewInteractor.WebViewItem config) {
        // A null config is stored and forwarded unchanged; no step here rejects it, so attached
        // and later views receive setWebView(null) as is.
        SetWebViewCommand command = new SetWebViewCommand(config);
        mViewCommands.beforeApply(command);
        Set<WebViewLayoutView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebView(config);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * This command runs once: after one view has received it, a view that attaches later gets no
     * setWebView from this queue.
     */
    public class SetWebViewCommand extends ViewCommand<WebViewLayoutView> {
        public final WebViewInteractor.WebViewItem config;
        SetWebViewCommand(@Nullable WebViewInteractor.WebViewItem config) {
            // Passes OneExecutionStateStrategy, as every command does except the five for user agent, popup blocking,
            // private mode, page requests and dark mode.
            super("setWebView", OneExecutionStateStrategy.class);
            this.config = config;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setWebView(this.config);
        }
    }

    public class SetPopupWebViewCommand extends ViewCommand<WebViewLayoutView> {
        public final WebViewInteractor.WebViewItem config;
        SetPopupWebViewCommand(@NotNull WebViewInteractor.WebViewItem config) {
            super("setPopupWebView", OneExecutionStateStrategy.class);
            this.config = config;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setPopupWebView(this.config);
        }
    }

    public class ClosePopupWebViewCommand extends ViewCommand<WebViewLayoutView> {
        /**
         * The command holds the WebView until it has been applied and removed from the queue.
         */
        public final WebView popupWebView;
        ClosePopupWebViewCommand(@NotNull WebView popupWebView) {
            super("closePopupWebView", OneExecutionStateStrategy.class);
            this.popupWebView = popupWebView;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.attachWebView(this.popupWebView);
        }
    }

    public class ReloadWebPageCommand extends ViewCommand<WebViewLayoutView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.reloadPage();
        }
    }

    /**
     * apply calls injectScripts with the stored object, so replay passes the same script data as
     * the original call.
     */
    public class InjectReadabilityScriptCommand extends ViewCommand<WebViewLayoutView> {
        public final ScriptAssetsData readabilityScript;
        InjectReadabilityScriptCommand(@NotNull ScriptAssetsData readabilityScript) {
            super("injectReadabilityScript", OneExecutionStateStrategy.class);
            this.readabilityScript = readabilityScript;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.injectScripts(this.readabilityScript);
        }
    }

    public class LoadUrlCommand extends ViewCommand<WebViewLayoutView> {
        /**
         * The URL is fixed when the command is built, so a replay loads the address given at call
         * time.
         */
        public final String url;
        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.loadUrl(this.url);
        }
    }

    public class LoadUrlWithHeadersCommand extends ViewCommand<WebViewLayoutView> {
        public final String url;
        public final Map<String, String> headers;
        LoadUrlWithHeadersCommand(@NotNull String url, @NotNull Map<String, String> headers) {
            // Shares the tag loadUrl with LoadUrlCommand, although the two are separate command
            // classes.
            super("loadUrl", OneExecutionStateStrategy.class);
            this.url = url;
            this.headers = headers;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.loadUrlWithHeaders(this.url, this.headers);
        }
    }

    public class SetUserAgentCommand extends ViewCommand<WebViewLayoutView> {
        public final String userAgent;
        SetUserAgentCommand(@NotNull String userAgent) {
            // AddToEndSingleStrategy is passed here and for popup blocking, private mode, page requests and dark
            // mode. Every other command passes OneExecutionStateStrategy.
            super("setUserAgent", AddToEndSingleStrategy.class);
            this.userAgent = userAgent;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            // Every view attaching after a setUserAgent call receives the stored agent string
            // again through this apply.
            view.setUserAgent(this.userAgent);
        }
    }

    public class SetPopupBlockEnabledCommand extends ViewCommand<WebViewLayoutView> {
        public final boolean popupBlockEnabled;

        /**
         * Only the last value matters on replay, because the strategy removes older
         * SetPopupBlockEnabledCommand instances when a new one arrives.
         */
        SetPopupBlockEnabledCommand(boolean popupBlockEnabled) {
            super("setPopupBlockEnabled", AddToEndSingleStrategy.class);
            this.popupBlockEnabled = popupBlockEnabled;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setPopupBlockEnabled(this.popupBlockEnabled);
        }
    }

    public class SetPrivateModeCommand extends ViewCommand<WebViewLayoutView> {
        public final boolean privateMode;
        SetPrivateModeCommand(boolean privateMode) {
            // Keeps privateMode for replay; a view recreated later receives it without the
            // presenter calling again.
            super("setPrivateMode", AddToEndSingleStrategy.class);
            this.privateMode = privateMode;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setPrivateMode(this.privateMode);
        }
    }

    public class SetWebPageRequestsEnabledCommand extends ViewCommand<WebViewLayoutView> {
        public final boolean webPageRequestsEnabled;
        SetWebPageRequestsEnabledCommand(boolean webPageRequestsEnabled) {
            // The stored flag is replayed to each newly attached view, since this strategy keeps
            // the command after it runs.
            super("setWebPageRequestsEnabled", AddToEndSingleStrategy.class);
            this.webPageRequestsEnabled = webPageRequestsEnabled;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setWebPageRequestsEnabled(this.webPageRequestsEnabled);
        }
    }

    public class SetWebDarkModeEnabledCommand extends ViewCommand<WebViewLayoutView> {
        public final boolean webDarkModeEnabled;
        SetWebDarkModeEnabledCommand(boolean webDarkModeEnabled) {
            // Holds the latest dark-mode flag; newer commands of this class replace it in the
            // queue.
            super("setWebDarkModeEnabled", AddToEndSingleStrategy.class);
            this.webDarkModeEnabled = webDarkModeEnabled;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setWebDarkModeEnabled(this.webDarkModeEnabled);
        }
    }

    public class ShowCopyProfileLinkSuccessfulCommand extends ViewCommand<WebViewLayoutView> {
        ShowCopyProfileLinkSuccessfulCommand() {
            // Carries nothing; it only triggers closePopup on the view once.
            super("showCopyProfileLinkSuccessful", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.closePopup();
        }
    }

    public class ShowAllowPopupLayoutCommand extends ViewCommand<WebViewLayoutView> {
        ShowAllowPopupLayoutCommand() {
            // Runs once, so a view that reattaches after delivery is not reset again from the
            // queue.
            super("showAllowPopupLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.resetWebView();
        }
    }

    public class ShowPopupAllowedCommand extends ViewCommand<WebViewLayoutView> {
        public final boolean popupAllowed;
        ShowPopupAllowedCommand(boolean popupAllowed) {
            // Although it carries a flag, this command runs once, unlike the popup-block command.
            // A reattached view therefore does not receive setPopupsAllowed again.
            super("showPopupAllowed", OneExecutionStateStrategy.class);
            this.popupAllowed = popupAllowed;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.setPopupsAllowed(this.popupAllowed);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<WebViewLayoutView> {
        public final String errorMessage;
        ShowErrorMessageCommand(@NotNull String errorMessage) {
            // Shares the tag showError with ShowErrorResIdCommand; the message text is stored as
            // given.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.showToast(this.errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<WebViewLayoutView> {
        public final int errorResId;
        ShowErrorResIdCommand(@StringRes int errorResId) {
            // errorResId is a string resource id, so the view resolves the text when the command
            // is applied, not when it is queued.
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(WebViewLayoutView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
