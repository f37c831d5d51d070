package com.bravebex.evry.presentation.resourcebottom;

import androidx.annotation.StringRes;

import refreshView.AdInstance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every view method follows the same order. It builds a command from its arguments and passes it
 * to a.b. It returns early when b is null or empty. Otherwise it calls the same method on each
 * entry of b and then passes the command to a.a.
 */
public class ResourceBottomSectionViewState
        extends Y.a_2<ResourceBottomView>
        implements ResourceBottomView {

    @Override
    public void showShareMenu() {
        final ShareResourceCommand command = new ShareResourceCommand();
        // a.b receives the command before the check below, so this happens even when b is null or
        // empty.
        a.b(command);

        // With b null or empty, the method returns here and a.a is never called for this command.
        if ((b == null) || b.isEmpty()) {
            return;
        }

        // Every entry of b gets the call, in iteration order, with the same arguments.
        for(final ResourceBottomView vs : b) {
            vs.showShareMenu();
        }

        // This is reached only after every entry of b has been called.
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes final int errorMessageRes) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorMessageRes);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : b) {
            vs.showToastFromResource(errorMessageRes);
        }

        a.a(command);
    }

    @Override
    public void openComments() {
        final ShowCommentsCommand command = new ShowCommentsCommand();
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : b) {
            vs.openComments();
        }

        a.a(command);
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        final ShowErrorTextCommand command = new ShowErrorTextCommand(errorMessage);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : b) {
            vs.showToast(errorMessage);
        }

        a.a(command);
    }

    @Override
    public void setBottomAdDownBanner(@Nullable AdInstance ad) {
        // ad may be null. The command stores it as is and passes it on unchanged.
        final SetBottomAdDownBannerCommand command = new SetBottomAdDownBannerCommand(ad);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : b) {
            vs.setBottomAdDownBanner(ad);
        }

        a.a(command);
    }

    @Override
    public void setBottomAdUpBanner(@Nullable AdInstance ad) {
        final SetBottomAdUpBannerCommand command = new SetBottomAdUpBannerCommand(ad);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for (final ResourceBottomView vs : b) {
            vs.setBottomAdUpBanner(ad);
        }

        a.a(command);
    }

    @Override
    public void setCommentItemVisibility(boolean isVisible) {
        final SetCommentItemVisibilityCommand command =
                new SetCommentItemVisibilityCommand(isVisible);
        a.b(command);

        if ((b == null) || b.isEmpty()) {
            return;
        }

        for(final ResourceBottomView vs : b) {
            vs.setCommentItemVisibility(isVisible);
        }

        a.a(command);
    }

    /**
     * a(view) repeats setCommentItemVisibility with the flag captured when the command was built.
     */
    public class SetCommentItemVisibilityCommand
            extends Y.b_2<ResourceBottomView> {

        public final boolean commentItemVisible;

        SetCommentItemVisibilityCommand(boolean commentItemVisible) {
            // The visibility and both banner commands are built with Z.a_2. Share, comments and
            // both error commands use Z.c_2.
            super("setCommentItemVisibility", Z.a_2.class);
            this.commentItemVisible = commentItemVisible;
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.setCommentItemVisibility(commentItemVisible);
        }
    }

    public class SetBottomAdDownBannerCommand
            extends Y.b_2<ResourceBottomView> {

        public final AdInstance bottomAdDownBanner;

        SetBottomAdDownBannerCommand(@Nullable AdInstance bottomAdDownBanner) {
            super("setBottomAdDownBanner", Z.a_2.class);
            this.bottomAdDownBanner = bottomAdDownBanner;
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.setBottomAdDownBanner(bottomAdDownBanner);
        }
    }

    public class SetBottomAdUpBannerCommand
            extends Y.b_2<ResourceBottomView> {

        public final AdInstance bottomAdUpBanner;

        SetBottomAdUpBannerCommand(@Nullable AdInstance bottomAdUpBanner) {
            super("setBottomAdUpBanner", Z.a_2.class);
            this.bottomAdUpBanner = bottomAdUpBanner;
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.setBottomAdUpBanner(bottomAdUpBanner);
        }
    }

    public class ShowErrorTextCommand
            extends Y.b_2<ResourceBottomView> {

        public final String errorText;

        ShowErrorTextCommand(@NotNull String errorMessage) {
            // This command uses the same tag, "showError", and the same Z.c_2 as
            // ShowErrorMessageCommand.
            super("showError", Z.c_2.class);
            this.errorText = errorMessage;
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.showToast(errorText);
        }
    }

    public class ShowErrorMessageCommand
            extends Y.b_2<ResourceBottomView> {

        public final int errorMessageRes;

        ShowErrorMessageCommand(@StringRes int errorMessageRes) {
            super("showError", Z.c_2.class);
            this.errorMessageRes = errorMessageRes;
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.showToastFromResource(errorMessageRes);
        }
    }

    public class ShowCommentsCommand
            extends Y.b_2<ResourceBottomView> {

        /**
         * This command carries no arguments, so every instance calls openComments identically.
         */
        ShowCommentsCommand() {
            super("showComments", Z.c_2.class);
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.openComments();
        }
    }

    public class ShareResourceCommand
            extends Y.b_2<ResourceBottomView> {

        ShareResourceCommand() {
            super("shareResource", Z.c_2.class);
        }

        @Override
        public void a(ResourceBottomView mvpView) {
            mvpView.showShareMenu();
        }
    }
}
