package com.bravebex.evry.presentation.share;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and replayed on every attached view.
public class ShareBottomSheetViewState extends Y.a_2<ShareView>
        implements ShareView {

    @Override
    public void showToastFromResource(
            @StringRes int errorResId
    ) {
        final ShowErrorResCommand command = new ShowErrorResCommand(
                errorResId
        );
        // a.b gets the command before the view check, so it runs even when b holds no views.
        a.b(command);

        // This early return skips a.a. a.a runs only after every view in b got the call, and each
        // method below keeps this same order.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views are called in b's iteration order. If a view throws, the rest are not called and
        // a.a is never reached.
        for (ShareView view : b) {
            view.showToastFromResource(errorResId);
        }

        a.a(command);
    }

    @Override
    public void showToast(
            @NotNull final String errorMessage
    ) {
        final ShowErrorCommand command = new ShowErrorCommand(
                errorMessage
        );
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareView view : b) {
            view.showToast(errorMessage);
        }

        a.a(command);
    }

    @Override
    public void expandSheet() {
        final ExpandPanelCommand command = new ExpandPanelCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareView view : b) {
            view.expandSheet();
        }

        a.a(command);
    }

    @Override
    public void onDismiss() {
        final OnDismissCommand command = new OnDismissCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (ShareView view : b) {
            view.onDismiss();
        }

        a.a(command);
    }

    /**
     * Shares the tag "showError" with ShowErrorCommand, so both toast variants carry the same tag.
     */
    public class ShowErrorResCommand
            extends Y.b_2<ShareView> {

        public final int resId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", Z.c_2.class);
            this.resId = errorResId;
        }

        @Override
        public void a(ShareView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorCommand
            extends Y.b_2<ShareView> {

        public final String message;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", Z.c_2.class);
            this.message = errorMessage;
        }

        @Override
        public void a(ShareView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * ExpandPanelCommand and OnDismissCommand hold no arguments. Replay calls the matching
     * no-argument view method.
     */
    public class ExpandPanelCommand
            extends Y.b_2<ShareView> {

        ExpandPanelCommand() {
            super("expandPanel", Z.c_2.class);
        }

        @Override
        public void a(ShareView mvpView) {
            mvpView.expandSheet();
        }
    }

    public class OnDismissCommand
            extends Y.b_2<ShareView> {

        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(ShareView mvpView) {
            mvpView.onDismiss();
        }
    }
}
