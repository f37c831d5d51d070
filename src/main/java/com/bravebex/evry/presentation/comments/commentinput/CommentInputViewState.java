/*
 * Records every call made on the comment-input view state and forwards it to each CommentInputView
 * in mViews, so a fragment that attaches late or is recreated can be brought up to date. Each of
 * the eighteen overrides follows one pattern: build a command holding the arguments, pass it to
 * mViewCommands.beforeApply, call the same method on every attached view, then run afterApply only
 * if a view was present. Eleven commands use AddToEndSingleStrategy and hold lasting screen state
 * such as limits, draft, resource and toggles. The other seven use OneExecutionStateStrategy for
 * events such as toasts, keyboard actions and the share panel.
 */
package com.bravebex.evry.presentation.comments.commentinput;

import androidx.annotation.StringRes;

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.data.comments.CommentDraft;
import com.bravebex.evry.presentation.share.ShareTarget;

import app.feed.Resource;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class CommentInputViewState extends MvpViewState<CommentInputView> implements CommentInputView {
    @Override
    public void showShareOptions(@NotNull List<? extends ShareTarget> options) {
        // The command keeps the same list object it was given, not a copy, and replays that object
        // later.
        CommentInputViewState.ShowAddedShareOptionsCommand command = new CommentInputViewState.ShowAddedShareOptionsCommand(options);
        // beforeApply runs before the view check, so the call is recorded even while no view is
        // attached. For this sticky strategy it also replaces an earlier queued share-option list,
        // so only the newest list is replayed.
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        // With mViews null or empty, nothing is forwarded and afterApply is skipped; the command
        // waits in the queue for the next attach.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showShareOptions(options);
            }
            // This runs only after at least one view got the call; for the sticky strategy it
            // leaves the command queued, so a recreated view receives the same options.
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showTitleAndText(@NotNull String title, @NotNull String text) {
        // Title and text travel in one command, so a replay always restores a matching pair; a new
        // call with another pair replaces the old one.
        CommentInputViewState.ShowPreparedCommentCommand command = new CommentInputViewState.ShowPreparedCommentCommand(title, text);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showTitleAndText(title, text);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setNotificationsBadgeVisible(boolean isVisible) {
        // Only the latest visibility survives. Calling with true and then false leaves one queued
        // command holding false, so a reattached view gets false.
        CommentInputViewState.ShowNotificationsBadgeCommand command = new CommentInputViewState.ShowNotificationsBadgeCommand(isVisible);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setNotificationsBadgeVisible(isVisible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setPrivate(boolean isPrivate) {
        // ChangeNotesStateCommand carries the private flag; it is sticky, so the last value set is
        // reapplied on every attach.
        CommentInputViewState.ChangeNotesStateCommand command = new CommentInputViewState.ChangeNotesStateCommand(isPrivate);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setPrivate(isPrivate);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showKeyboard() {
        // This is one-shot: the request is delivered to the views attached now, or to the next
        // view to attach, and afterwards it is removed so later reattaches do not reopen the
        // keyboard.
        CommentInputViewState.ShowKeyboardCommand command = new CommentInputViewState.ShowKeyboardCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showKeyboard();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setTextLimits(int titleMaxLength, int textMaxLength, int maxTagsCount) {
        // All three limits sit in one sticky command. setTextLimits(100, 2000, 5) followed by
        // setTextLimits(80, 2000, 5) leaves only the second triple to replay.
        CommentInputViewState.SetLimitsCommand command = new CommentInputViewState.SetLimitsCommand(titleMaxLength, textMaxLength, maxTagsCount);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setTextLimits(titleMaxLength, textMaxLength, maxTagsCount);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Resource-id toasts go through ShowErrorResCommand on the one-shot strategy, so once
        // delivered they are not shown again after a reattach.
        CommentInputViewState.ShowErrorResCommand command = new CommentInputViewState.ShowErrorResCommand(messageRes);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showToastFromResource(messageRes);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFriends(@NotNull List<User> users) {
        // The friends list is held as sticky state; the newest list replaces any earlier one in
        // the queue.
        CommentInputViewState.ShowMatchedFriendsCommand command = new CommentInputViewState.ShowMatchedFriendsCommand(users);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showFriends(users);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The submit-button state is sticky, so a recreated view is given the last enabled value
        // passed here.
        CommentInputViewState.UpdatePostCommentButtonStateCommand command = new CommentInputViewState.UpdatePostCommentButtonStateCommand(enabled);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setSubmitEnabled(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setAnonymousMode(boolean isAnonymous) {
        // Unlike setAnonymousCommentMode below, this call goes through the one-shot
        // ShowAnonymousToastCommand: it is delivered once and not restored when a view reattaches.
        CommentInputViewState.ShowAnonymousToastCommand command = new CommentInputViewState.ShowAnonymousToastCommand(isAnonymous);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setAnonymousMode(isAnonymous);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // The message string stays inside the command until it is delivered, so a toast raised
        // while no view is attached still appears on the next attach.
        CommentInputViewState.ShowErrorMessageCommand command = new CommentInputViewState.ShowErrorMessageCommand(errorMessage);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showToast(errorMessage);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showResource(@NotNull Resource data) {
        // The resource object is kept as sticky state and replayed to each newly attached view
        // until another showResource call replaces it.
        CommentInputViewState.ShowResourceCommand command = new CommentInputViewState.ShowResourceCommand(data);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showResource(data);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setShareVisible(boolean isVisible) {
        // ShowShareSelectedItemsLayoutCommand stores this flag; a later call with the opposite
        // value replaces it in the queue.
        CommentInputViewState.ShowShareSelectedItemsLayoutCommand command = new CommentInputViewState.ShowShareSelectedItemsLayoutCommand(isVisible);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setShareVisible(isVisible);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNativeSharePanel(@NotNull String url, boolean showMoreOptions) {
        // This is one-shot, so after the panel has been delivered to a view, a configuration
        // change does not open it a second time.
        CommentInputViewState.ShowNativeSharePanelCommand command = new CommentInputViewState.ShowNativeSharePanelCommand(url, showMoreOptions);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showNativeSharePanel(url, showMoreOptions);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideKeyboard() {
        // TrimTextCommand replays hideKeyboard(); it is one-shot, so a hide request made while
        // detached runs once on the next attach.
        CommentInputViewState.TrimTextCommand command = new CommentInputViewState.TrimTextCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.hideKeyboard();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * This goes through TrimTitleCommand and is one-shot. A trimTitle() issued while detached still
     * runs once the next view attaches.
     */
    @Override
    public void trimTitle() {
        CommentInputViewState.TrimTitleCommand command = new CommentInputViewState.TrimTitleCommand();
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.trimTitle();
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDraft(@NotNull CommentDraft draft) {
        // The draft is sticky: the newest CommentDraft object is replayed to each attaching view,
        // and every view receives the same reference the command holds.
        CommentInputViewState.ShowCommentDraftCommand command = new CommentInputViewState.ShowCommentDraftCommand(draft);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.showDraft(draft);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setAnonymousCommentMode(boolean enabled) {
        // This is the sticky counterpart to setAnonymousMode: the last enabled flag is restored on
        // every attach.
        CommentInputViewState.SetAnonymousCommentModeCommand command = new CommentInputViewState.SetAnonymousCommentModeCommand(enabled);
        this.mViewCommands.beforeApply(command);
        Set<CommentInputView> currentViews = this.mViews;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (CommentInputView view : this.mViews) {
                view.setAnonymousCommentMode(enabled);
            }
            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command class holds the call's arguments in final fields, and its apply() repeats the
     * matching view call. The first super argument is the tag, and the second picks the queue
     * strategy.
     */
    public class SetAnonymousCommentModeCommand extends ViewCommand<CommentInputView> {
        public final boolean enabled;

        SetAnonymousCommentModeCommand(boolean enabled) {
            super("setAnonymousCommentMode", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setAnonymousCommentMode(this.enabled);
        }
    }

    public class ShowCommentDraftCommand extends ViewCommand<CommentInputView> {
        public final CommentDraft draft;

        ShowCommentDraftCommand(@NotNull CommentDraft draft) {
            super("showCommentDraft", AddToEndSingleStrategy.class);
            this.draft = draft;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showDraft(this.draft);
        }
    }

    public class TrimTitleCommand extends ViewCommand<CommentInputView> {
        TrimTitleCommand() {
            super("trimTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentInputView view) {
            view.trimTitle();
        }
    }

    /**
     * Its apply() calls hideKeyboard(), which matches the hideKeyboard override above.
     */
    public class TrimTextCommand extends ViewCommand<CommentInputView> {
        TrimTextCommand() {
            super("trimText", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentInputView view) {
            view.hideKeyboard();
        }
    }

    /**
     * url and showMoreOptions are stored together and passed back in the same order to
     * showNativeSharePanel on replay.
     */
    public class ShowNativeSharePanelCommand extends ViewCommand<CommentInputView> {
        public final String url;
        public final boolean showMoreOptions;

        ShowNativeSharePanelCommand(@NotNull String url, boolean showMoreOptions) {
            super("showNativeSharePanel", OneExecutionStateStrategy.class);
            this.url = url;
            this.showMoreOptions = showMoreOptions;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showNativeSharePanel(this.url, this.showMoreOptions);
        }
    }

    public class ShowShareSelectedItemsLayoutCommand extends ViewCommand<CommentInputView> {
        public final boolean isVisible;

        ShowShareSelectedItemsLayoutCommand(boolean isVisible) {
            super("showShareSelectedItemsLayout", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setShareVisible(this.isVisible);
        }
    }

    public class ShowResourceCommand extends ViewCommand<CommentInputView> {
        public final Resource resource;

        ShowResourceCommand(@NotNull Resource resource) {
            super("showResource", AddToEndSingleStrategy.class);
            this.resource = resource;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showResource(this.resource);
        }
    }

    /**
     * The field is named isVisible, but its value is passed to setAnonymousMode as that method's
     * flag.
     */
    public class ShowAnonymousToastCommand extends ViewCommand<CommentInputView> {
        public final boolean isVisible;

        ShowAnonymousToastCommand(boolean isVisible) {
            super("showAnonymousToast", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setAnonymousMode(this.isVisible);
        }
    }

    /**
     * This shares the "showError" tag with ShowErrorResCommand, and the tag does not merge them:
     * on the one-shot strategy, both stay queued if they are raised while detached.
     */
    public class ShowErrorMessageCommand extends ViewCommand<CommentInputView> {
        public final String errorMessage;

        ShowErrorMessageCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showToast(this.errorMessage);
        }
    }

    public class UpdatePostCommentButtonStateCommand extends ViewCommand<CommentInputView> {
        public final boolean isEnabled;

        UpdatePostCommentButtonStateCommand(boolean isEnabled) {
            super("updatePostCommentButtonState", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setSubmitEnabled(this.isEnabled);
        }
    }

    /**
     * errorResId holds a string resource id and is passed straight to showToastFromResource
     * without any lookup here.
     */
    public class ShowErrorResCommand extends ViewCommand<CommentInputView> {
        public final int errorResId;

        ShowErrorResCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorResId = errorResId;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showToastFromResource(this.errorResId);
        }
    }

    public class ShowMatchedFriendsCommand extends ViewCommand<CommentInputView> {
        public final List<User> users;

        ShowMatchedFriendsCommand(@NotNull List<User> users) {
            super("showMatchedFriends", AddToEndSingleStrategy.class);
            this.users = users;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showFriends(this.users);
        }
    }

    /**
     * titleLimit, textLimit and tagsLimit map in order to titleMaxLength, textMaxLength and
     * maxTagsCount. Because all three are int, swapping two of them would compile and silently
     * cross the limits.
     */
    public class SetLimitsCommand extends ViewCommand<CommentInputView> {
        public final int titleLimit;
        public final int textLimit;
        public final int tagsLimit;

        SetLimitsCommand(int titleLimit, int textLimit, int tagsLimit) {
            super("setLimits", AddToEndSingleStrategy.class);
            this.titleLimit = titleLimit;
            this.textLimit = textLimit;
            this.tagsLimit = tagsLimit;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setTextLimits(this.titleLimit, this.textLimit, this.tagsLimit);
        }
    }

    /**
     * The command carries no arguments, yet each call adds its own instance: two showKeyboard
     * calls while detached make the next view run showKeyboard twice.
     */
    public class ShowKeyboardCommand extends ViewCommand<CommentInputView> {
        ShowKeyboardCommand() {
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommentInputView view) {
            view.showKeyboard();
        }
    }

    public class ShowNotificationsBadgeCommand extends ViewCommand<CommentInputView> {
        public final boolean isVisible;

        ShowNotificationsBadgeCommand(boolean isVisible) {
            super("showNotificationsBadge", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setNotificationsBadgeVisible(this.isVisible);
        }
    }

    /**
     * The notes flag is stored as isPrivate and fed to setPrivate on replay.
     */
    public class ChangeNotesStateCommand extends ViewCommand<CommentInputView> {
        public final boolean isPrivate;

        ChangeNotesStateCommand(boolean isPrivate) {
            super("changeNotesState", AddToEndSingleStrategy.class);
            this.isPrivate = isPrivate;
        }

        @Override
        public void apply(CommentInputView view) {
            view.setPrivate(this.isPrivate);
        }
    }

    /**
     * body is passed as the text argument of showTitleAndText.
     */
    public class ShowPreparedCommentCommand extends ViewCommand<CommentInputView> {
        public final String title;
        public final String body;

        ShowPreparedCommentCommand(@NotNull String title, @NotNull String body) {
            super("showPreparedComment", AddToEndSingleStrategy.class);
            this.title = title;
            this.body = body;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showTitleAndText(this.title, this.body);
        }
    }

    /**
     * The list is stored with its wildcard type, so a list of any ShareTarget subtype is replayed
     * unchanged.
     */
    public class ShowAddedShareOptionsCommand extends ViewCommand<CommentInputView> {
        public final List<? extends ShareTarget> options;

        ShowAddedShareOptionsCommand(@NotNull List<? extends ShareTarget> options) {
            super("showAddedShareOptions", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(CommentInputView view) {
            view.showShareOptions(this.options);
        }
    }
}
