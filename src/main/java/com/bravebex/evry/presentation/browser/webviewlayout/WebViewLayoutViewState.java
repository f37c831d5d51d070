package com.bravebex.evry.presentation.browser.webviewlayout;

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
public class WebViewLayoutViewState extends Y.a_2<WebViewLayoutView> implements WebViewLayoutView {

    /**
     * The command goes to a.b before any view is touched. a.a runs only when at least one view is
     * present and every view call returns. With a null or empty set, the command passes through
     * a.b alone.
     */
    @Override
    public void setPopupsAllowed(boolean popupAllowed) {
        ShowPopupAllowedCommand command = new WebViewLayoutViewState.ShowPopupAllowedCommand(popupAllowed);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupsAllowed(popupAllowed);
            }

            // Not reached if any view throws, because the loop has no catch.
            this.a.a(command);
        }
    }

    @Override
    public void injectScripts(@NotNull ScriptAssetsData readabilityScript) {
        // The command class and its tag say readability, but what it replays is injectScripts with
        // the same object.
        InjectReadabilityScriptCommand command = new InjectReadabilityScriptCommand(readabilityScript);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.injectScripts(readabilityScript);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int errorResId) {
        ShowErrorResIdCommand command = new ShowErrorResIdCommand(errorResId);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.showToastFromResource(errorResId);
            }

            this.a.a(command);
        }
    }

    @Override
    public void loadUrlWithHeaders(@NotNull String url, @NotNull Map<String, String> headers) {
        // The same map instance goes to the command and to every view, so all of them share one
        // headers object.
        LoadUrlWithHeadersCommand command = new LoadUrlWithHeadersCommand(url, headers);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.loadUrlWithHeaders(url, headers);
            }

            this.a.a(command);
        }
    }

    @Override
    public void resetWebView() {
        // Despite its name, this command replays resetWebView, not a popup layout.
        ShowAllowPopupLayoutCommand command = new ShowAllowPopupLayoutCommand();
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.resetWebView();
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessage);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.showToast(errorMessage);
            }

            this.a.a(command);
        }
    }

    @Override
    public void attachWebView(@NotNull WebView popupWebView) {
        // Despite its name, this command replays attachWebView. It keeps the WebView reference for
        // as long as the command itself is held.
        ClosePopupWebViewCommand command = new ClosePopupWebViewCommand(popupWebView);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.attachWebView(popupWebView);
            }

            this.a.a(command);
        }
    }

    @Override
    public void closePopup() {
        // Despite its name, this command replays closePopup.
        ShowCopyProfileLinkSuccessfulCommand command = new ShowCopyProfileLinkSuccessfulCommand();
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.closePopup();
            }

            this.a.a(command);
        }

    }

    @Override
    public void reloadPage() {
        ReloadWebPageCommand command = new ReloadWebPageCommand();
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.reloadPage();
            }

            this.a.a(command);
        }
    }

    @Override
    public void loadUrl(@NotNull String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.loadUrl(url);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setPopupBlockEnabled(boolean popupBlockEnabled) {
        SetPopupBlockEnabledCommand command = new SetPopupBlockEnabledCommand(popupBlockEnabled);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupBlockEnabled(popupBlockEnabled);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setPopupWebView(@NotNull WebViewInteractor.WebViewItem config) {
        // config is annotated NotNull here, unlike setWebView, and it is stored and passed on
        // without a null check.
        SetPopupWebViewCommand command = new SetPopupWebViewCommand(config);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPopupWebView(config);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setPrivateMode(boolean privateMode) {
        SetPrivateModeCommand command = new SetPrivateModeCommand(privateMode);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setPrivateMode(privateMode);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setUserAgent(@NotNull String userAgent) {
        SetUserAgentCommand command = new SetUserAgentCommand(userAgent);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setUserAgent(userAgent);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setWebDarkModeEnabled(boolean webDarkModeEnabled) {
        SetWebDarkModeEnabledCommand command = new SetWebDarkModeEnabledCommand(webDarkModeEnabled);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebDarkModeEnabled(webDarkModeEnabled);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setWebPageRequestsEnabled(boolean webPageRequestsEnabled) {
        SetWebPageRequestsEnabledCommand command = new SetWebPageRequestsEnabledCommand(webPageRequestsEnabled);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebPageRequestsEnabled(webPageRequestsEnabled);
            }

            this.a.a(command);
        }
    }

    @Override
    public void setWebView(@Nullable WebViewInteractor.WebViewItem config) {
        // config may be null. A null is stored in the command and handed unchanged to every view
        // and to any later replay.
        SetWebViewCommand command = new SetWebViewCommand(config);
        this.a.b(command);
        Set<WebViewLayoutView> views = this.b;
        if (views != null && !views.isEmpty()) {
            Iterator<WebViewLayoutView> iterator = views.iterator();

            while(iterator.hasNext()) {
                WebViewLayoutView view = iterator.next();
                view.setWebView(config);
            }

            this.a.a(command);
        }
    }

    /**
     * Inner, non-static class, so every command keeps a reference to this view state as well as
     * its arguments.
     */
    public class SetWebViewCommand extends Y.b_2<WebViewLayoutView> {
        public final WebViewInteractor.WebViewItem config;
        SetWebViewCommand(@Nullable WebViewInteractor.WebViewItem config) {
            // Passes Z.c_2, as every command does except the five for user agent, popup blocking,
            // private mode, page requests and dark mode.
            super("setWebView", Z.c_2.class);
            this.config = config;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setWebView(this.config);
        }
    }

    public class SetPopupWebViewCommand extends Y.b_2<WebViewLayoutView> {
        public final WebViewInteractor.WebViewItem config;
        SetPopupWebViewCommand(@NotNull WebViewInteractor.WebViewItem config) {
            super("setPopupWebView", Z.c_2.class);
            this.config = config;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setPopupWebView(this.config);
        }
    }

    public class ClosePopupWebViewCommand extends Y.b_2<WebViewLayoutView> {
        public final WebView popupWebView;
        ClosePopupWebViewCommand(@NotNull WebView popupWebView) {
            // The tag says closePopupWebView, but a() calls attachWebView.
            super("closePopupWebView", Z.c_2.class);
            this.popupWebView = popupWebView;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.attachWebView(this.popupWebView);
        }
    }

    public class ReloadWebPageCommand extends Y.b_2<WebViewLayoutView> {
        ReloadWebPageCommand() {
            super("reloadWebPage", Z.c_2.class);
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.reloadPage();
        }
    }

    public class InjectReadabilityScriptCommand extends Y.b_2<WebViewLayoutView> {
        public final ScriptAssetsData readabilityScript;
        InjectReadabilityScriptCommand(@NotNull ScriptAssetsData readabilityScript) {
            // The tag differs from the view method injectScripts that this command calls.
            super("injectReadabilityScript", Z.c_2.class);
            this.readabilityScript = readabilityScript;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.injectScripts(this.readabilityScript);
        }
    }

    public class LoadUrlCommand extends Y.b_2<WebViewLayoutView> {
        public final String url;
        LoadUrlCommand(@NotNull String url) {
            super("loadUrl", Z.c_2.class);
            this.url = url;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.loadUrl(this.url);
        }
    }

    /**
     * Carries both the URL and the headers, unlike LoadUrlCommand, which carries only the URL.
     */
    public class LoadUrlWithHeadersCommand extends Y.b_2<WebViewLayoutView> {
        public final String url;
        public final Map<String, String> headers;
        LoadUrlWithHeadersCommand(@NotNull String url, @NotNull Map<String, String> headers) {
            // Same "loadUrl" tag as LoadUrlCommand, so the tag alone cannot tell a plain load from
            // a load with headers.
            super("loadUrl", Z.c_2.class);
            this.url = url;
            // The map is kept by reference, not copied. Entries the caller changes later are what
            // a replay sends.
            this.headers = headers;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.loadUrlWithHeaders(this.url, this.headers);
        }
    }

    public class SetUserAgentCommand extends Y.b_2<WebViewLayoutView> {
        public final String userAgent;
        SetUserAgentCommand(@NotNull String userAgent) {
            // Z.a_2 is passed here and for popup blocking, private mode, page requests and dark
            // mode. Every other command passes Z.c_2.
            super("setUserAgent", Z.a_2.class);
            this.userAgent = userAgent;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setUserAgent(this.userAgent);
        }
    }

    public class SetPopupBlockEnabledCommand extends Y.b_2<WebViewLayoutView> {
        public final boolean popupBlockEnabled;

        SetPopupBlockEnabledCommand(boolean popupBlockEnabled) {
            super("setPopupBlockEnabled", Z.a_2.class);
            this.popupBlockEnabled = popupBlockEnabled;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setPopupBlockEnabled(this.popupBlockEnabled);
        }
    }

    public class SetPrivateModeCommand extends Y.b_2<WebViewLayoutView> {
        public final boolean privateMode;
        SetPrivateModeCommand(boolean privateMode) {
            super("setPrivateMode", Z.a_2.class);
            this.privateMode = privateMode;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setPrivateMode(this.privateMode);
        }
    }

    public class SetWebPageRequestsEnabledCommand extends Y.b_2<WebViewLayoutView> {
        public final boolean webPageRequestsEnabled;
        SetWebPageRequestsEnabledCommand(boolean webPageRequestsEnabled) {
            super("setWebPageRequestsEnabled", Z.a_2.class);
            this.webPageRequestsEnabled = webPageRequestsEnabled;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setWebPageRequestsEnabled(this.webPageRequestsEnabled);
        }
    }

    public class SetWebDarkModeEnabledCommand extends Y.b_2<WebViewLayoutView> {
        public final boolean webDarkModeEnabled;
        SetWebDarkModeEnabledCommand(boolean webDarkModeEnabled) {
            super("setWebDarkModeEnabled", Z.a_2.class);
            this.webDarkModeEnabled = webDarkModeEnabled;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setWebDarkModeEnabled(this.webDarkModeEnabled);
        }
    }

    public class ShowCopyProfileLinkSuccessfulCommand extends Y.b_2<WebViewLayoutView> {
        ShowCopyProfileLinkSuccessfulCommand() {
            // The tag names a copy-link message, but a() calls closePopup.
            super("showCopyProfileLinkSuccessful", Z.c_2.class);
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.closePopup();
        }
    }

    public class ShowAllowPopupLayoutCommand extends Y.b_2<WebViewLayoutView> {
        ShowAllowPopupLayoutCommand() {
            // The tag names a popup layout, but a() calls resetWebView.
            super("showAllowPopupLayout", Z.c_2.class);
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.resetWebView();
        }
    }

    public class ShowPopupAllowedCommand extends Y.b_2<WebViewLayoutView> {
        public final boolean popupAllowed;
        ShowPopupAllowedCommand(boolean popupAllowed) {
            // The tag starts with "show" while the call it replays is setPopupsAllowed.
            super("showPopupAllowed", Z.c_2.class);
            this.popupAllowed = popupAllowed;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.setPopupsAllowed(this.popupAllowed);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<WebViewLayoutView> {
        public final String errorMessage;
        ShowErrorMessageCommand(@NotNull String errorMessage) {
            // Shares the "showError" tag with ShowErrorResIdCommand, so a message string and a
            // resource id carry the same tag.
            super("showError", Z.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.showToast(this.errorMessage);
        }
    }

    public class ShowErrorResIdCommand extends Y.b_2<WebViewLayoutView> {
        public final int errorResId;
        ShowErrorResIdCommand(@StringRes int errorResId) {
            // Same "showError" tag as ShowErrorMessageCommand, though this one replays
            // showToastFromResource.
            super("showError", Z.c_2.class);
            this.errorResId = errorResId;
        }

        @Override
        public void a(WebViewLayoutView view) {
            view.showToastFromResource(this.errorResId);
        }
    }
}
