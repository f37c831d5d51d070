package com.bravebex.evry.presentation.linkmenu;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached views.
public class LinkMenuViewState extends Y.a_2<LinkMenuView> implements LinkMenuView {
    /**
     * Tagged "shareImage", but a replay calls openLink with the stored URL.
     */
    public class ShareImageCommand extends Y.b_2<LinkMenuView> {
        public final String imageUrl;

        ShareImageCommand(@NotNull final String imageUrl) {
            super("shareImage", Z.c_2.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.openLink(imageUrl);
        }
    }

    @Override
    public void openLink(@NotNull final String imageUrl) {
        final Y.b_2<LinkMenuView> command = new ShareImageCommand(imageUrl);
        // Registered before the views are checked, so the command is kept even when no view is
        // attached.
        a.b(command);

        // With a null or empty view set the method returns here, and a.a(command) never runs for
        // this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Attached views get the call directly, not through the command.
        for (final LinkMenuView view : b) {
            view.openLink(imageUrl);
        }

        a.a(command);
    }

    /**
     * Stores all three arguments so a replay passes url, chooser and title in the same order as
     * the direct call.
     */
    public class ShareLinkCommand extends Y.b_2<LinkMenuView> {
        public final String url;
        public final boolean chooser;
        public final String title;

        ShareLinkCommand(
                @NotNull final String url,
                final boolean chooser,
                @NotNull final String title
        ) {
            // Uses the "shareLink" tag with Z.c_2.
            super("shareLink", Z.c_2.class);
            this.url = url;
            this.chooser = chooser;
            this.title = title;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.showShareDialog(url, chooser, title);
        }
    }

    @Override
    public void showShareDialog(
            @NotNull final String url,
            final boolean chooser,
            @NotNull final String title
    ) {
        final Y.b_2<LinkMenuView> command = new ShareLinkCommand(url, chooser, title);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.showShareDialog(url, chooser, title);
        }

        a.a(command);
    }

    /**
     * Tagged "setOpenInNewTabVisibility", but a replay calls setProgressVisible with the stored
     * flag.
     */
    public class SetOpenInNewTabVisibilityCommand extends Y.b_2<LinkMenuView> {
        public final boolean visible;

        SetOpenInNewTabVisibilityCommand(final boolean visible) {
            // Uses Z.a_2, like SetNewIncognitoTabVisibleCommand; the other commands here use
            // Z.c_2.
            super("setOpenInNewTabVisibility", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    @Override
    public void setProgressVisible(final boolean visible) {
        // setProgressVisible is recorded as a SetOpenInNewTabVisibilityCommand.
        final Y.b_2<LinkMenuView>
                command = new SetOpenInNewTabVisibilityCommand(visible);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.setProgressVisible(visible);
        }

        a.a(command);
    }

    /**
     * Shares the "showError" tag and Z.c_2 with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends Y.b_2<LinkMenuView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final Y.b_2<LinkMenuView>
                command = new ShowErrorResourceCommand(resId);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(command);
    }

    public class ShowErrorMessageCommand extends Y.b_2<LinkMenuView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final Y.b_2<LinkMenuView>
                command = new ShowErrorMessageCommand(message);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.showToast(message);
        }

        a.a(command);
    }

    /**
     * Stores the flag and the position so a replay calls showMode with both, in that order.
     */
    public class AnimateNewTabInBackgroundCommand extends Y.b_2<LinkMenuView> {
        public final boolean inBackground;
        public final int position;

        /**
         * The position is stored unchanged; no range check is made here.
         */
        AnimateNewTabInBackgroundCommand(final boolean inBackground, final int position) {
            super("animateNewTabInBackground", Z.c_2.class);
            this.inBackground = inBackground;
            this.position = position;
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.showMode(inBackground, position);
        }
    }

    @Override
    public void showMode(final boolean inBackground, final int position) {
        // showMode is recorded as an AnimateNewTabInBackgroundCommand.
        final Y.b_2<LinkMenuView>
                command = new AnimateNewTabInBackgroundCommand(inBackground, position);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.showMode(inBackground, position);
        }

        a.a(command);
    }

    /**
     * Holds no state. Under the "setNewIncognitoTabVisible" tag, a replay calls showInitialState.
     */
    public class SetNewIncognitoTabVisibleCommand extends Y.b_2<LinkMenuView> {
        SetNewIncognitoTabVisibleCommand() {
            super("setNewIncognitoTabVisible", Z.a_2.class);
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.showInitialState();
        }
    }

    @Override
    public void showInitialState() {
        // showInitialState is recorded as a SetNewIncognitoTabVisibleCommand.
        final Y.b_2<LinkMenuView>
                command = new SetNewIncognitoTabVisibleCommand();
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.showInitialState();
        }

        a.a(command);
    }

    /**
     * Holds no state; a replay calls onDismiss under the "onDismiss" tag with Z.c_2.
     */
    public class OnDismissCommand extends Y.b_2<LinkMenuView> {
        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(final LinkMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        final Y.b_2<LinkMenuView>
                command = new OnDismissCommand();
        // Registered even when no view is attached, as in the other methods.
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : b) {
            view.onDismiss();
        }

        a.a(command);
    }

}
