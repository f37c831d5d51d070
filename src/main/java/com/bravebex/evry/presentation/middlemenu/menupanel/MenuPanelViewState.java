package com.bravebex.evry.presentation.middlemenu.menupanel;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Each call on the contract is wrapped in a command, handed to a.b, forwarded to every view in b,
 * then handed to a.a.
 */
public class MenuPanelViewState extends Y.a_2<ImagePanelButtonContract>
    implements ImagePanelButtonContract {
    //region Nested Classes
    public class ShowUserAvatarCommand extends Y.b_2<ImagePanelButtonContract> {
        public final String avatarUrl;

        ShowUserAvatarCommand(@NotNull String avatarUrl) {
            // Uses the same class argument as ShowAnonymousCommand but a different tag.
            super("showUserAvatar", Z.a_2.class);
            this.avatarUrl = avatarUrl;
        }

        @Override
        public void a(ImagePanelButtonContract v) {
            v.showUserAvatar(avatarUrl);
        }
    }

    public class ShowErrorResCommand extends Y.b_2<ImagePanelButtonContract> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes int messageResId) {
            // Shares the tag "showError" and class with ShowErrorMessageCommand, so both error
            // commands are keyed alike. Renaming one tag separates them.
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(ImagePanelButtonContract v) {
            v.showToastFromResource(messageResId);
        }
    }

    public class ShowErrorMessageCommand extends Y.b_2<ImagePanelButtonContract> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ImagePanelButtonContract v) {
            v.showToast(message);
        }
    }

    public class ShowAnonymousCommand extends Y.b_2<ImagePanelButtonContract> {
        ShowAnonymousCommand() {
            super("showAnonymous", Z.a_2.class);
        }

        @Override
        public void a(ImagePanelButtonContract v) {
            v.showAnonymous();
        }
    }

    //endregion

    //region ImagePanelButtonContract implementation

    @Override
    public void showUserAvatar(@NotNull String avatarUrl) {
        ShowUserAvatarCommand command = new ShowUserAvatarCommand(avatarUrl);
        // a.b gets the command before the empty check, so this call happens even with no view
        // attached.
        a.b(command);
        // With no attached view, return here and a.a is never called.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : b) {
            v.showUserAvatar(avatarUrl);
        }

        // Reached only after every attached view got the call. An exception from a view skips it.
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int messageResId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageResId);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : b) {
            v.showToastFromResource(messageResId);
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : b) {
            v.showToast(message);
        }

        a.a(command);
    }

    @Override
    public void showAnonymous() {
        ShowAnonymousCommand command = new ShowAnonymousCommand();
        // Same order as showUserAvatar: a.b first, a.a only after views are served.
        a.b(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (ImagePanelButtonContract v : b) {
            v.showAnonymous();
        }

        a.a(command);
    }

    //endregion
}
