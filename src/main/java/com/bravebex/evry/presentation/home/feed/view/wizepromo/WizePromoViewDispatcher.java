package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import Y.a_2;
import Y.b_2;

import Z.c_2;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards each view call to every attached view and wraps it in a command handed to a.
 */
public class WizePromoViewDispatcher
        extends a_2<WizePromoMvpView>
        implements WizePromoMvpView {
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResIdCommand viewCommand = new ShowErrorResIdCommand(resId);
        // This runs even when no view is attached, because it comes before the views check.
        a.b(viewCommand);
        Set<WizePromoMvpView> views = b;
        // On a null or empty view set the method returns early, and a.a is skipped.
        if (views == null || views.isEmpty()) {
            return;
        }
        for (WizePromoMvpView view : views) {
            view.showToastFromResource(resId);
        }
        a.a(viewCommand);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand viewCommand = new ShowErrorMessageCommand(message);
        a.b(viewCommand);
        Set<WizePromoMvpView> views = b;
        if (views == null || views.isEmpty()) {
            return;
        }
        for (WizePromoMvpView view : views) {
            view.showToast(message);
        }
        a.a(viewCommand);
    }

    /**
     * {@link WizePromoMvpView#showToastFromResource(int)}
     */
    public class ShowErrorResIdCommand extends b_2<WizePromoMvpView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            // Shares the "showError" tag and c_2 with ShowErrorMessageCommand.
            super("showError", c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(WizePromoMvpView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    /**
     * {@link WizePromoMvpView#showToast(String)}
     */
    public class ShowErrorMessageCommand extends b_2<WizePromoMvpView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void a(WizePromoMvpView mvpView) {
            mvpView.showToast(message);
        }
    }
}
