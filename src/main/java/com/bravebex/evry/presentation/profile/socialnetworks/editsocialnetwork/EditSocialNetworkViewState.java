/*
 * Turns every call the presenter makes on EditSocialNetworkView into a Moxy ViewCommand and
 * forwards it to attached views, so a view that attaches later rebuilds its screen from the queue.
 * Screen state is kept after it is applied, with only the newest command of each class retained.
 * That state covers the placeholder letter, icon url, both button flags, submit enabled, edit
 * mode, input limits, progress and the image action. One-off events are appended and dropped once
 * afterApply runs for them. Those events are clearing the link, trimming the title, the
 * duplicate-link error and both toast forms.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.editsocialnetwork;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method builds a command, passes it to mViewCommands.beforeApply, forwards the call to each view in mViews, then
 * passes the command to mViewCommands.afterApply. If mViews is null or empty, mViewCommands.beforeApply still runs, but the view calls and mViewCommands.afterApply are
 * skipped.
 */
public class EditSocialNetworkViewState extends MvpViewState<EditSocialNetworkView> implements EditSocialNetworkView {
    @Override
    public void showSameLinkError() {
        // showSameLinkError() is stored under the tag "showAlreadyExistError" with OneExecutionStateStrategy.
        final ShowAlreadyExistErrorCommand command = new ShowAlreadyExistErrorCommand();
        // Queuing before the view check is what lets a detached period be caught up. Without it, a
        // duplicate-link error raised while no view is attached would never be shown.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.showSameLinkError();
        mViewCommands.afterApply(command);
    }

    @Override
    public void clearLink() {
        // If clearLink runs while no view is attached, the next attached view clears its link
        // once. The command then leaves the queue, so a later attach does not clear it again.
        final ClearLinkCommand command = new ClearLinkCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.clearLink();
        mViewCommands.afterApply(command);
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        // Worked case with no view attached: setClearButtonVisible(true) then
        // setClearButtonVisible(false) leaves one SetClearLinkButtonVisibleCommand holding false,
        // and only that value is replayed.
        final SetClearLinkButtonVisibleCommand command = new SetClearLinkButtonVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.setClearButtonVisible(visible);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // A resource toast and a text toast raised while detached are both replayed in call order,
        // because OneExecutionStateStrategy only appends and never replaces.
        final ShowErrorResIdCommand command = new ShowErrorResIdCommand(resId);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.showToastFromResource(resId);
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPlaceholderLetter(@NotNull String letter) {
        // The letter is stored as passed, with no length check here, and is handed unchanged to
        // every attached view and to each replay.
        final SetFirstLetterCommand command = new SetFirstLetterCommand(letter);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.setPlaceholderLetter(letter);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showToast(@NotNull String text) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.showToast(text);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        // Stays queued after it is applied, so each later attach calls showProgress() again until
        // another showProgress call replaces the command.
        final ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.showProgress();
        mViewCommands.afterApply(command);
    }

    @Override
    public void loadIcon(@NotNull String url) {
        // Only the latest url survives in the queue. loadIcon("a") then loadIcon("b") before any
        // attach makes each later attach receive loadIcon("b") alone.
        final UpdateSocialNetworkImageCommand command = new UpdateSocialNetworkImageCommand(url);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.loadIcon(url);
        mViewCommands.afterApply(command);
    }

    @Override
    public void setInputFieldsLimitations(int titleLimit, int linkLimit) {
        // Both limits are stored raw, with no range check here. Zero or negative values reach the
        // mViews unchanged.
        final SetInputFieldsLimitationsCommand command = new SetInputFieldsLimitationsCommand(titleLimit, linkLimit);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        // Each attached view gets both limits in one call, and replay passes them again in the
        // same order, titleLimit first.
        for (EditSocialNetworkView v : mViews) v.setInputFieldsLimitations(titleLimit, linkLimit);
        mViewCommands.afterApply(command);
    }

    @Override
    public void trimTitle() {
        // A trim requested while detached is done once by the next attached view and is not
        // repeated on later attaches.
        final TrimTitleCommand command = new TrimTitleCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.trimTitle();
        mViewCommands.afterApply(command);
    }

    @Override
    public void setRemoveButtonVisible(boolean visible) {
        // SetRemoveButtonVisibleCommand and SetClearLinkButtonVisibleCommand are separate classes,
        // so the two button flags are queued independently and both are replayed.
        final SetRemoveButtonVisibleCommand command = new SetRemoveButtonVisibleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.setRemoveButtonVisible(visible);
        mViewCommands.afterApply(command);
    }

    @Override
    public void setEditMode(boolean visible) {
        // setEditMode is recorded as SetToolbarTitleCommand. Its editMode field holds the visible
        // argument and passes it back to setEditMode on replay.
        final SetToolbarTitleCommand command = new SetToolbarTitleCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.setEditMode(visible);
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSocialImageAction(@NotNull SocialImageAction action) {
        // The SocialImageAction reference is kept as given and replayed on each attach until a
        // newer action replaces it.
        final ShowSocialImageActionCommand command = new ShowSocialImageActionCommand(action);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.showSocialImageAction(action);
        mViewCommands.afterApply(command);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // setSubmitEnabled is recorded as SetSaveButtonEnabledCommand. For example, false then
        // true before attach replays only setSubmitEnabled(true).
        final SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (EditSocialNetworkView v : mViews) v.setSubmitEnabled(enabled);
        mViewCommands.afterApply(command);
    }

    /**
     * Stays queued after it is applied, so each new attach calls setPlaceholderLetter with the
     * stored letter again.
     */
    public class SetFirstLetterCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final String letter;

        SetFirstLetterCommand(@NotNull String letter) {
            super("setFirstLetter", AddToEndSingleStrategy.class);
            this.letter = letter;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setPlaceholderLetter(letter);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, as TrimTitleCommand, ClearLinkCommand and the two error commands do. The other
     * commands in this class use AddToEndSingleStrategy.
     */
    public class ShowAlreadyExistErrorCommand extends ViewCommand<EditSocialNetworkView> {
        ShowAlreadyExistErrorCommand() {
            super("showAlreadyExistError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showSameLinkError();
        }
    }

    public class ClearLinkCommand extends ViewCommand<EditSocialNetworkView> {
        ClearLinkCommand() {
            super("clearLink", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.clearLink();
        }
    }

    public class SetClearLinkButtonVisibleCommand extends ViewCommand<EditSocialNetworkView> {
        public final boolean visible;

        SetClearLinkButtonVisibleCommand(boolean visible) {
            super("setClearLinkButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setClearButtonVisible(visible);
        }
    }

    public class ShowSocialImageActionCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final SocialImageAction action;

        ShowSocialImageActionCommand(@NotNull SocialImageAction action) {
            super("showSocialImageAction", AddToEndSingleStrategy.class);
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
            super("setRemoveButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setRemoveButtonVisible(visible);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, unlike the state commands around it, which use AddToEndSingleStrategy.
     */
    public class TrimTitleCommand extends ViewCommand<EditSocialNetworkView> {
        TrimTitleCommand() {
            super("trimTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.trimTitle();
        }
    }

    /**
     * The pair is replaced as a whole. A newer call swaps both titleLimit and linkLimit together,
     * never one limit alone.
     */
    public class SetInputFieldsLimitationsCommand extends ViewCommand<EditSocialNetworkView> {
        public final int titleLimit;
        public final int linkLimit;

        SetInputFieldsLimitationsCommand(int titleLimit, int linkLimit) {
            super("setInputFieldsLimitations", AddToEndSingleStrategy.class);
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
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showProgress();
        }
    }

    /**
     * Recorded by loadIcon, and the stored url is handed back to loadIcon on replay.
     */
    public class UpdateSocialNetworkImageCommand extends ViewCommand<EditSocialNetworkView> {
        @NotNull
        public final String url;

        UpdateSocialNetworkImageCommand(@NotNull String url) {
            super("updateSocialNetworkImage", AddToEndSingleStrategy.class);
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
            super("setToolbarTitle", AddToEndSingleStrategy.class);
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
            super("setSaveButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.setSubmitEnabled(enabled);
        }
    }

    /**
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorMessageCommand. This one replays
     * showToastFromResource(); that one replays showToast().
     */
    public class ShowErrorResIdCommand extends ViewCommand<EditSocialNetworkView> {
        public final int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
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
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(EditSocialNetworkView mvpView) {
            mvpView.showToast(message);
        }
    }
}
