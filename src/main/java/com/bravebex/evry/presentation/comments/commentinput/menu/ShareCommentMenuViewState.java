package com.bravebex.evry.presentation.comments.commentinput.menu;

import androidx.annotation.StringRes;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Records each view command and forwards it to the currently attached views.
public class ShareCommentMenuViewState extends Y.a_2<ShareCommentMenuView> implements ShareCommentMenuView {
    @Override
    public void showToastFromResource(@StringRes final int messageId) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageId);
        // a.b receives the command before the attached views are checked, so this happens even
        // when no view is attached; every method below follows the same order.
        a.b(command);
        Set<ShareCommentMenuView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.showToastFromResource(messageId);
            }
            // a.a runs only when at least one view was called directly in the loop above.
            a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        ShowErrorStringCommand command = new ShowErrorStringCommand(message);
        a.b(command);
        Set<ShareCommentMenuView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.showToast(message);
            }
            a.a(command);
        }
    }

    @Override
    public void setViewVisible(final boolean enabled) {
        SetSpacesOptionVisibilityCommand command = new SetSpacesOptionVisibilityCommand(enabled);
        a.b(command);
        Set<ShareCommentMenuView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.setViewVisible(enabled);
            }
            a.a(command);
        }
    }

    @Override
    public void onDismiss() {
        OnDismissCommand command = new OnDismissCommand();
        a.b(command);
        Set<ShareCommentMenuView> viewSet = b;
        if (viewSet != null && !viewSet.isEmpty()) {
            for (ShareCommentMenuView view : viewSet) {
                view.onDismiss();
            }
            a.a(command);
        }
    }

    /**
     * Replays setViewVisible under the tag "setSpacesOptionVisibility"; it is the only command in
     * this class that uses Z.a_2.
     */
    public class SetSpacesOptionVisibilityCommand extends Y.b_2<ShareCommentMenuView> {
        public final boolean enabled;

        SetSpacesOptionVisibilityCommand(final boolean enabled) {
            super("setSpacesOptionVisibility", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(final ShareCommentMenuView view) {
            view.setViewVisible(enabled);
        }
    }

    public class OnDismissCommand extends Y.b_2<ShareCommentMenuView> {
        OnDismissCommand() {
            super("onDismiss", Z.c_2.class);
        }

        @Override
        public void a(final ShareCommentMenuView view) {
            view.onDismiss();
        }
    }

    /**
     * Shares the tag "showError" and Z.c_2 with ShowErrorResCommand, so string and resource
     * messages carry the same tag.
     */
    public class ShowErrorStringCommand extends Y.b_2<ShareCommentMenuView> {
        public final String message;

        ShowErrorStringCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final ShareCommentMenuView view) {
            view.showToast(message);
        }
    }

    /**
     * Carries only the resource id; the view receives the id, not the text.
     */
    public class ShowErrorResCommand extends Y.b_2<ShareCommentMenuView> {
        public final int messageResId;

        ShowErrorResCommand(@StringRes final int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(final ShareCommentMenuView view) {
            view.showToastFromResource(messageResId);
        }
    }
}
