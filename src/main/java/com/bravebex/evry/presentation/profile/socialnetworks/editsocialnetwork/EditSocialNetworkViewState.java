package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import Z.a_2;
import Z.c_2;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method builds a command, passes it to a.b, forwards the call to each view in b, then
 * passes the command to a.a. If b is null or empty, a.b still runs, but the view calls and a.a are
 * skipped.
 */
public class EditSocialNetworkViewState extends MvpViewState<EditSocialNetworkView> implements EditSocialNetworkView {
    @Override
    public void showSameLinkError() {
        // showSameLinkError() is stored under the tag "showAlreadyExistError" with c_2.
        final ShowAlreadyExistErrorCommand command = new ShowAlreadyExistErrorCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.showSameLinkError();
        a.a(command);
    }

    @Override
    public void clearLink() {
        final ClearLinkCommand command = new ClearLinkCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.clearLink();
        a.a(command);
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        // setClearButtonVisible() is stored under the tag "setClearLinkButtonVisible".
        final SetClearLinkButtonVisibleCommand command = new SetClearLinkButtonVisibleCommand(visible);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setClearButtonVisible(visible);
        a.a(command);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.showToastFromResource(resId);
        a.a(command);
    }

    @Override
    public void setPlaceholderLetter(@NotNull String letter) {
        // setPlaceholderLetter() is stored under the tag "setFirstLetter". The string is kept
        // exactly as given.
        final SetFirstLetterCommand command = new SetFirstLetterCommand(letter);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setPlaceholderLetter(letter);
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.showToast(text);
        a.a(command);
    }

    @Override
    public void showProgress() {
        final ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.showProgress();
        a.a(command);
    }

    @Override
    public void loadIcon(@NotNull String url) {
        // loadIcon() is stored under the tag "updateSocialNetworkImage". The url is kept as passed
        // and reused on replay.
        final UpdateSocialNetworkImageCommand command = new UpdateSocialNetworkImageCommand(url);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.loadIcon(url);
        a.a(command);
    }

    @Override
    public void setInputFieldsLimitations(int titleLimit, int linkLimit) {
        // Both limits are stored raw, with no range check here. Zero or negative values reach the
        // views unchanged.
        final SetInputFieldsLimitationsCommand command = new SetInputFieldsLimitationsCommand(titleLimit, linkLimit);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setInputFieldsLimitations(titleLimit, linkLimit);
        a.a(command);
    }

    @Override
    public void trimTitle() {
        final TrimTitleCommand command = new TrimTitleCommand();
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.trimTitle();
        a.a(command);
    }

    @Override
    public void setRemoveButtonVisible(boolean visible) {
        final SetRemoveButtonVisibleCommand command = new SetRemoveButtonVisibleCommand(visible);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setRemoveButtonVisible(visible);
        a.a(command);
    }

    @Override
    public void setEditMode(boolean visible) {
        // The parameter named visible is stored as editMode in SetToolbarTitleCommand and replayed
        // through setEditMode().
        final SetToolbarTitleCommand command = new SetToolbarTitleCommand(visible);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setEditMode(visible);
        a.a(command);
    }

    @Override
    public void showSocialImageAction(@NotNull SocialImageAction action) {
        final ShowSocialImageActionCommand command = new ShowSocialImageActionCommand(action);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.showSocialImageAction(action);
        a.a(command);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // setSubmitEnabled() is stored under the tag "setSaveButtonEnabled".
        final SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        a.b(command);

        if (b == null || b.isEmpty()) return;
        for (EditSocialNetworkView v : b) v.setSubmitEnabled(enabled);
        a.a(command);
    }

    public class SetFirstLetterCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final String letter;

        SetFirstLetterCommand(@NotNull String letter) {
            super("setFirstLetter", a_2.class);
            this.letter = letter;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setPlaceholderLetter(letter);
        }
    }

    /**
     * Uses c_2, as TrimTitleCommand and the two error commands do. The other commands in this
     * class use a_2.
     */
    public class ShowAlreadyExistErrorCommand extends ViewCommand<EditSocialNetworkView> {
        ShowAlreadyExistErrorCommand() {
            super("showAlreadyExistError", c_2.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showSameLinkError();
        }
    }

    public class ClearLinkCommand extends ViewCommand<EditSocialNetworkView> {
        ClearLinkCommand() {
            super("clearLink", a_2.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.clearLink();
        }
    }

    public class SetClearLinkButtonVisibleCommand extends ViewCommand<EditSocialNetworkView> {
        public final boolean visible;

        SetClearLinkButtonVisibleCommand(boolean visible) {
            super("setClearLinkButtonVisible", a_2.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setClearButtonVisible(visible);
        }
    }

    /**
     * Holds the action reference as passed, so replay hands the same object to each view.
     */
    public class ShowSocialImageActionCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final SocialImageAction action;

        ShowSocialImageActionCommand(@NotNull SocialImageAction action) {
            super("showSocialImageAction", a_2.class);
            this.action = action;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showSocialImageAction(action);
        }
    }

    public class SetRemoveButtonVisibleCommand extends ViewCommand<EditSocialNetworkView> {
        public final boolean visible;

        SetRemoveButtonVisibleCommand(boolean visible) {
            super("setRemoveButtonVisible", a_2.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setRemoveButtonVisible(visible);
        }
    }

    /**
     * Uses c_2, unlike the state commands around it, which use a_2.
     */
    public class TrimTitleCommand extends ViewCommand<EditSocialNetworkView> {
        TrimTitleCommand() {
            super("trimTitle", c_2.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.trimTitle();
        }
    }

    /**
     * Title limit first, link limit second. The constructor and apply() keep that order.
     */
    public class SetInputFieldsLimitationsCommand extends ViewCommand<EditSocialNetworkView> {
        public final int titleLimit;
        public final int linkLimit;

        SetInputFieldsLimitationsCommand(int titleLimit, int linkLimit) {
            super("setInputFieldsLimitations", a_2.class);
            this.titleLimit = titleLimit;
            this.linkLimit = linkLimit;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setInputFieldsLimitations(titleLimit, linkLimit);
        }
    }

    public class ShowProgressCommand extends ViewCommand<EditSocialNetworkView> {
        ShowProgressCommand() {
            super("showProgress", a_2.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showProgress();
        }
    }

    public class UpdateSocialNetworkImageCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final String url;

        UpdateSocialNetworkImageCommand(@NotNull String url) {
            super("updateSocialNetworkImage", a_2.class);
            this.url = url;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.loadIcon(url);
        }
    }

    public class SetToolbarTitleCommand extends ViewCommand<EditSocialNetworkView> {
        public final boolean editMode;

        SetToolbarTitleCommand(boolean editMode) {
            super("setToolbarTitle", a_2.class);
            this.editMode = editMode;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setEditMode(editMode);
        }
    }

    public class SetSaveButtonEnabledCommand extends ViewCommand<EditSocialNetworkView> {
        public final boolean enabled;

        SetSaveButtonEnabledCommand(boolean enabled) {
            super("setSaveButtonEnabled", a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setSubmitEnabled(enabled);
        }
    }

    /**
     * Shares the tag "showError" and c_2 with ShowErrorMessageCommand. This one replays
     * showToastFromResource(); that one replays showToast().
     */
    public class ShowErrorResIdCommand extends ViewCommand<EditSocialNetworkView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", c_2.class);
            this.resId = resId;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", c_2.class);
            this.message = message;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showToast(message);
        }
    }
}
