package com.bravebex.evry.presentation.home.feed.view.addsocial;

import Y.a_2;
import Y.b_2;

import Z.c_2;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the view interface by forwarding each call to every attached view. Each call is also
 * wrapped in a command object that is handed to a.
 */
public class AddSocialFeedItemViewDispatcher
        extends a_2<AddSocialFeedItemMvpView>
        implements AddSocialFeedItemMvpView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand viewCommand = new ShowErrorResIdCommand(resId);
        // This runs before the attached-views check, so the command reaches a.b even when no view
        // is attached.
        a.b(viewCommand);
        Set<AddSocialFeedItemMvpView> views = b;
        // With a null or empty view set the method returns early, and a.a is not called for this
        // command.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : b) {
            view.showToastFromResource(resId);
        }
        // Reached only after every attached view has received the call.
        a.a(viewCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand viewCommand = new ShowErrorMessageCommand(message);
        a.b(viewCommand);
        Set<AddSocialFeedItemMvpView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : views) {
            view.showToast(message);
        }
        a.a(viewCommand);
    }

    @Override
    public void onCloseClick() {
        InvokeOnCloseSocialPlatformCommand viewCommand = new InvokeOnCloseSocialPlatformCommand();
        a.b(viewCommand);
        Set<AddSocialFeedItemMvpView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (AddSocialFeedItemMvpView view : views) {
            view.onCloseClick();
        }
        a.a(viewCommand);
    }

    /**
     * {@link AddSocialFeedItemMvpView#showToastFromResource(int)}
     */
    public class ShowErrorResIdCommand extends b_2<AddSocialFeedItemMvpView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Uses the same "showError" tag and c_2 as ShowErrorMessageCommand, so both toast
            // commands are registered under one name.
            super("showError", c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(AddSocialFeedItemMvpView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    /**
     * {@link AddSocialFeedItemMvpView#showToast(String)}
     */
    public class ShowErrorMessageCommand extends b_2<AddSocialFeedItemMvpView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(AddSocialFeedItemMvpView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * {@link AddSocialFeedItemMvpView#onCloseClick()}
     */
    public class InvokeOnCloseSocialPlatformCommand extends b_2<AddSocialFeedItemMvpView> {
        InvokeOnCloseSocialPlatformCommand() {
            // The tag "invokeOnCloseSocialPlatformListener" differs from the method name
            // onCloseClick.
            super("invokeOnCloseSocialPlatformListener", c_2.class);
        }

        @Override
        public void a(AddSocialFeedItemMvpView mvpView) {
            mvpView.onCloseClick();
        }
    }
}
