/*
 * Records every call a presenter makes on AddCommentView as a command object and forwards it to
 * each currently attached view. Each public method follows the same steps: build a command holding
 * the arguments, hand it to mViewCommands.beforeApply so its strategy can queue it, stop if no
 * view is attached, call the same method on every view, then call afterApply. The queued commands
 * are what a view receives when it attaches later, through each command's apply, which calls back
 * the matching view method. Several methods are backed by commands whose class names differ from
 * the method, such as showMentions and ShowAnonymousTutorialCommand.
 */
package com.bravebex.evry.presentation.comments.add;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.data.comments.CommentDraft;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements AddCommentView itself so the presenter can call view methods on this object whether
 * or not any real view is attached.
 */
public class CommentsInputViewStateDispatcher extends MvpViewState<AddCommentView> implements AddCommentView {
    @Override
    public void showMentions() {
        ShowAnonymousTutorialCommand showAnonymousTutorialCommand = new ShowAnonymousTutorialCommand();
        // beforeApply runs before the view check so the command is recorded even with no view
        // attached; under AddToEndSingleStrategy this replaces any earlier
        // ShowAnonymousTutorialCommand, so only the latest showMentions is replayed.
        mViewCommands.beforeApply(showAnonymousTutorialCommand);
        // With no view attached the method returns before afterApply, leaving the queued command
        // for the view that attaches next.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showMentions();
        }

        // Runs after all mViews have handled the call. A strategy that discards a command once it
        // has been executed relies on this step.
        mViewCommands.afterApply(showAnonymousTutorialCommand);
    }

    @Override
    public void setNotificationsBadgeVisible(boolean isVisible) {
        // Calling with true and then false leaves only the false command queued, because
        // AddToEndSingleStrategy drops the earlier command of the same class; a view attaching
        // afterwards sees the badge hidden.
        ShowNotificationsBadgeCommand showNotificationsBadgeCommand = new ShowNotificationsBadgeCommand(isVisible);
        mViewCommands.beforeApply(showNotificationsBadgeCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setNotificationsBadgeVisible(isVisible);
        }

        mViewCommands.afterApply(showNotificationsBadgeCommand);
    }

    @Override
    public void clearCommentInput() {
        // clearCommentInput is recorded as a HideReplyBarCommand under OneExecutionStateStrategy,
        // so it is applied to the views present and then leaves the queue instead of being
        // replayed on every attach.
        HideReplyBarCommand hideReplyBarCommand = new HideReplyBarCommand();
        mViewCommands.beforeApply(hideReplyBarCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.clearCommentInput();
        }

        mViewCommands.afterApply(hideReplyBarCommand);
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand showKeyboardCommand = new ShowKeyboardCommand();
        // If no view is attached, the command stays queued because afterApply is skipped here; the
        // next view to attach receives showKeyboard once, after which the command is removed.
        mViewCommands.beforeApply(showKeyboardCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showKeyboard();
        }

        mViewCommands.afterApply(showKeyboardCommand);
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // The resource id is kept in the command's errorResId so a view that was absent at call
        // time can still show the message once it attaches.
        ShowErrorResourceCommand showErrorResourceCommand = new ShowErrorResourceCommand(resId);
        mViewCommands.beforeApply(showErrorResourceCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showToastFromResource(resId);
        }

        mViewCommands.afterApply(showErrorResourceCommand);
    }

    @Override
    public void showFriends(@NotNull List<User> friends) {
        // The command keeps the caller's list reference, not a copy, so changes made to that list
        // after this call show up if the command is replayed to a view later.
        ShowMatchedFriendsCommand showMatchedFriendsCommand = new ShowMatchedFriendsCommand(friends);
        mViewCommands.beforeApply(showMatchedFriendsCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showFriends(friends);
        }

        mViewCommands.afterApply(showMatchedFriendsCommand);
    }

    @Override
    public void hideEmojiPicker() {
        // Picker show and hide use two different command classes, SetEmotionSelected and
        // SetEmotionNormal, so AddToEndSingleStrategy keeps one of each and replay runs them in
        // queue order. For example, show, hide, show leaves hide then show queued, so a new view
        // ends with the picker shown.
        SetEmotionNormalCommand setEmotionNormalCommand = new SetEmotionNormalCommand();
        mViewCommands.beforeApply(setEmotionNormalCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.hideEmojiPicker();
        }

        mViewCommands.afterApply(setEmotionNormalCommand);
    }

    @Override
    public void stopSuggestFriends() {
        // Queued under AddToEndSingleStrategy, so repeated calls collapse to one queued command,
        // held separately from HideFriendsCommand and ShowMatchedFriendsCommand.
        StopSuggestFriendsCommand stopSuggestFriendsCommand = new StopSuggestFriendsCommand();
        mViewCommands.beforeApply(stopSuggestFriendsCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.stopSuggestFriends();
        }

        mViewCommands.afterApply(stopSuggestFriendsCommand);
    }

    @Override
    public void sendComment(@NotNull String text, @Nullable String parentId, boolean anonymous, @NotNull String source, @NotNull String postId) {
        // Every attached view receives sendComment with the same five arguments, so two attached
        // views would each handle one send. With none attached, the command is held under
        // OneExecutionStateStrategy and delivered once to the next view that attaches.
        SendMessageCommand sendMessageCommand = new SendMessageCommand(text, parentId, anonymous, source, postId);
        mViewCommands.beforeApply(sendMessageCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.sendComment(text, parentId, anonymous, source, postId);
        }

        mViewCommands.afterApply(sendMessageCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as SetSendButtonActiveCommand and showProgress as
        // SetSendButtonInactiveCommand; as separate classes both can be queued at once. Example:
        // showProgress then hideProgress leaves Inactive then Active queued, so a newly attached
        // view replays into the non-progress state.
        SetSendButtonActiveCommand setSendButtonActiveCommand = new SetSendButtonActiveCommand();
        mViewCommands.beforeApply(setSendButtonActiveCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.hideProgress();
        }

        mViewCommands.afterApply(setSendButtonActiveCommand);
    }

    @Override
    public void hideFriends() {
        // Only the newest HideFriendsCommand stays queued, alongside the newest
        // ShowMatchedFriendsCommand, so replay order between the two follows the order in which
        // their latest calls arrived.
        HideFriendsCommand hideFriendsCommand = new HideFriendsCommand();
        mViewCommands.beforeApply(hideFriendsCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.hideFriends();
        }

        mViewCommands.afterApply(hideFriendsCommand);
    }

    @Override
    public void setAnonymousMode(boolean anonymous) {
        // setAnonymousMode is recorded as ShowAnonymousToastCommand under
        // OneExecutionStateStrategy; once a view has received it the command leaves the queue,
        // whereas the latest SetAnonymousCommentModeCommand stays for every later view.
        ShowAnonymousToastCommand showAnonymousToastCommand = new ShowAnonymousToastCommand(anonymous);
        mViewCommands.beforeApply(showAnonymousToastCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setAnonymousMode(anonymous);
        }

        mViewCommands.afterApply(showAnonymousToastCommand);
    }

    @Override
    public void showToast(@NotNull String errorMessage) {
        // ShowErrorCommand shares the "showError" tag with ShowErrorResourceCommand but is a
        // different class; both are one-shot, so each queued toast is shown once and then dropped.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorMessage);
        mViewCommands.beforeApply(showErrorCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showToast(errorMessage);
        }

        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void updateReactionType(@Nullable String type) {
        // A null type is stored and replayed as null; the command substitutes no default.
        ShowEmotionsPopupCommand showEmotionsPopupCommand = new ShowEmotionsPopupCommand(type);
        mViewCommands.beforeApply(showEmotionsPopupCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.updateReactionType(type);
        }

        mViewCommands.afterApply(showEmotionsPopupCommand);
    }

    @Override
    public void clear() {
        // Because SkipStrategy never queues the command, calling clear with no view attached has
        // no lasting effect: a view attaching later does not receive it.
        ClearCommand clearCommand = new ClearCommand();
        mViewCommands.beforeApply(clearCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.clear();
        }

        mViewCommands.afterApply(clearCommand);
    }

    @Override
    public void clearFocus() {
        // ClearFocusCommand and SetInputFocusCommand are separate classes, so both may sit in the
        // queue; replay order reflects the order of their most recent calls.
        ClearFocusCommand clearFocusCommand = new ClearFocusCommand();
        mViewCommands.beforeApply(clearFocusCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.clearFocus();
        }

        mViewCommands.afterApply(clearFocusCommand);
    }

    @Override
    public void updateComment(@NotNull String text, @NotNull String noteId) {
        // Each call replaces the previously queued ShowEditBarCommand, so only the last text and
        // noteId pair reaches a view that attaches afterwards.
        ShowEditBarCommand showEditBarCommand = new ShowEditBarCommand(text, noteId);
        mViewCommands.beforeApply(showEditBarCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.updateComment(text, noteId);
        }

        mViewCommands.afterApply(showEditBarCommand);
    }

    @Override
    public void showCommentInput() {
        // One-shot: once delivered to a view it leaves the queue, so a view attaching afterwards
        // does not get the input shown again by this command.
        ShowCommentInputCommand showCommentInputCommand = new ShowCommentInputCommand();
        mViewCommands.beforeApply(showCommentInputCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showCommentInput();
        }

        mViewCommands.afterApply(showCommentInputCommand);
    }

    @Override
    public void showDraft(@NotNull CommentDraft draft) {
        // The draft object is held by reference, and the queue keeps only the most recent draft.
        ShowCommentDraftCommand showCommentDraftCommand = new ShowCommentDraftCommand(draft);
        mViewCommands.beforeApply(showCommentDraftCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showDraft(draft);
        }

        mViewCommands.afterApply(showCommentDraftCommand);
    }

    @Override
    public void showProgress() {
        SetSendButtonInactiveCommand setSendButtonInactiveCommand = new SetSendButtonInactiveCommand();
        mViewCommands.beforeApply(setSendButtonInactiveCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showProgress();
        }

        mViewCommands.afterApply(setSendButtonInactiveCommand);
    }

    @Override
    public void setAnonymousCommentMode(boolean anonymousCommentMode) {
        // The latest mode value is kept in the queue and replayed to every view that attaches; for
        // example, true then false leaves only false.
        SetAnonymousCommentModeCommand setAnonymousCommentModeCommand = new SetAnonymousCommentModeCommand(anonymousCommentMode);
        mViewCommands.beforeApply(setAnonymousCommentModeCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setAnonymousCommentMode(anonymousCommentMode);
        }

        mViewCommands.afterApply(setAnonymousCommentModeCommand);
    }

    @Override
    public void setCommentInputButtonEnabled(boolean enabled) {
        // Only the newest enabled flag is queued, so a later view restores the button to that
        // value.
        SetCommentInputButtonEnabledCommand setCommentInputButtonEnabledCommand = new SetCommentInputButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(setCommentInputButtonEnabledCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setCommentInputButtonEnabled(enabled);
        }

        mViewCommands.afterApply(setCommentInputButtonEnabledCommand);
    }

    @Override
    public void setEmotion(@Nullable String emotion) {
        // A null emotion is queued like any other value and replaces an earlier SetEmotionCommand.
        SetEmotionCommand setEmotionCommand = new SetEmotionCommand(emotion);
        mViewCommands.beforeApply(setEmotionCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setEmotion(emotion);
        }

        mViewCommands.afterApply(setEmotionCommand);
    }

    @Override
    public void setInputFocus(boolean needFocus) {
        // needFocus false is still a queued command, distinct from clearFocus; the two are tracked
        // by different command classes.
        SetInputFocusCommand setInputFocusCommand = new SetInputFocusCommand(needFocus);
        mViewCommands.beforeApply(setInputFocusCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.setInputFocus(needFocus);
        }

        mViewCommands.afterApply(setInputFocusCommand);
    }

    @Override
    public void showEmojiPicker() {
        SetEmotionSelectedCommand setEmotionSelectedCommand = new SetEmotionSelectedCommand();
        mViewCommands.beforeApply(setEmotionSelectedCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (AddCommentView listener : mViews) {
            listener.showEmojiPicker();
        }

        mViewCommands.afterApply(setEmotionSelectedCommand);
    }

    /**
     * Each command class below stores its call's arguments in final fields and replays them
     * through apply; the first constructor argument is its tag and the second picks the queueing
     * strategy.
     */
    public class ShowEmotionsPopupCommand extends ViewCommand<AddCommentView> {
        public final String type;

        ShowEmotionsPopupCommand(@Nullable String type) {
            super("showEmotionsPopup", AddToEndSingleStrategy.class);

            this.type = type;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.updateReactionType(type);
        }
    }

    public class SetEmotionCommand extends ViewCommand<AddCommentView> {
        public final String emotion;

        SetEmotionCommand(@Nullable String emotion) {
            super("setEmotion", AddToEndSingleStrategy.class);

            this.emotion = emotion;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setEmotion(emotion);
        }
    }

    public class SetEmotionSelectedCommand extends ViewCommand<AddCommentView> {
        SetEmotionSelectedCommand() {
            super("setEmotionSelected", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showEmojiPicker();
        }
    }

    public class SetEmotionNormalCommand extends ViewCommand<AddCommentView> {
        SetEmotionNormalCommand() {
            super("setEmotionNormal", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.hideEmojiPicker();
        }
    }

    public class ShowKeyboardCommand extends ViewCommand<AddCommentView> {
        ShowKeyboardCommand() {
            // This command uses OneExecutionStateStrategy rather than AddToEndSingleStrategy, as do ShowAnonymousToast,
            // ShowCommentInput, HideReplyBar and both error commands. Its replay behaviour
            // therefore differs from the AddToEndSingleStrategy commands. Changing the class changes what a newly
            // attached view receives.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showKeyboard();
        }
    }

    /**
     * parentId may be null while the other strings are marked non-null; all five are passed back
     * unchanged, in the order sendComment takes them, when replayed.
     */
    public class SendMessageCommand extends ViewCommand<AddCommentView> {
        public final String text;
        public final String parentId;
        public final boolean anonymous;
        public final String source;
        public final String postId;

        SendMessageCommand(@NotNull String text, @Nullable String parentId, boolean anonymous, @NotNull String source, @NotNull String postId) {
            super("sendMessage", OneExecutionStateStrategy.class);

            this.text = text;
            this.parentId = parentId;
            this.anonymous = anonymous;
            this.source = source;
            this.postId = postId;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.sendComment(text, parentId, anonymous, source, postId);
        }
    }

    public class HideFriendsCommand extends ViewCommand<AddCommentView> {
        HideFriendsCommand() {
            super("hideFriends", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.hideFriends();
        }
    }

    public class StopSuggestFriendsCommand extends ViewCommand<AddCommentView> {
        StopSuggestFriendsCommand() {
            super("stopSuggestFriends", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.stopSuggestFriends();
        }
    }

    public class ShowMatchedFriendsCommand extends ViewCommand<AddCommentView> {
        public final List<User> friends;

        ShowMatchedFriendsCommand(@NotNull List<User> friends) {
            super("showMatchedFriends", AddToEndSingleStrategy.class);

            this.friends = friends;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showFriends(friends);
        }
    }

    public class ClearCommand extends ViewCommand<AddCommentView> {
        ClearCommand() {
            // ClearCommand is the only command here using SkipStrategy, so its replay rule is separate
            // from every other command in this class.
            super("clear", SkipStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.clear();
        }
    }

    public class ClearFocusCommand extends ViewCommand<AddCommentView> {
        ClearFocusCommand() {
            super("clearFocus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.clearFocus();
        }
    }

    public class SetInputFocusCommand extends ViewCommand<AddCommentView> {
        public final boolean needFocus;

        SetInputFocusCommand(boolean needFocus) {
            super("setInputFocus", AddToEndSingleStrategy.class);

            this.needFocus = needFocus;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setInputFocus(needFocus);
        }
    }

    /**
     * This command's apply calls hideProgress, while SetSendButtonInactiveCommand below calls
     * showProgress.
     */
    public class SetSendButtonActiveCommand extends ViewCommand<AddCommentView> {
        SetSendButtonActiveCommand() {
            super("setSendButtonActive", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class SetSendButtonInactiveCommand extends ViewCommand<AddCommentView> {
        SetSendButtonInactiveCommand() {
            super("setSendButtonInactive", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showProgress();
        }
    }

    public class SetAnonymousCommentModeCommand extends ViewCommand<AddCommentView> {
        public final boolean anonymousCommentMode;

        SetAnonymousCommentModeCommand(boolean anonymousCommentMode) {
            super("setAnonymousCommentMode", AddToEndSingleStrategy.class);

            this.anonymousCommentMode = anonymousCommentMode;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setAnonymousCommentMode(anonymousCommentMode);
        }
    }

    public class ShowCommentDraftCommand extends ViewCommand<AddCommentView> {
        public final CommentDraft draft;

        ShowCommentDraftCommand(@NotNull CommentDraft draft) {
            super("showCommentDraft", AddToEndSingleStrategy.class);

            this.draft = draft;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showDraft(draft);
        }
    }

    /**
     * Applies setAnonymousMode with the stored flag; its one-shot strategy means the value is not
     * restored to views attaching after delivery.
     */
    public class ShowAnonymousToastCommand extends ViewCommand<AddCommentView> {
        public final boolean anonymous;

        ShowAnonymousToastCommand(boolean anonymous) {
            super("showAnonymousToast", OneExecutionStateStrategy.class);

            this.anonymous = anonymous;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setAnonymousMode(anonymous);
        }
    }

    /**
     * Applies showMentions; queued under AddToEndSingleStrategy, so it is kept for later views,
     * unlike the one-shot commands.
     */
    public class ShowAnonymousTutorialCommand extends ViewCommand<AddCommentView> {
        ShowAnonymousTutorialCommand() {
            super("showAnonymousTutorial", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showMentions();
        }
    }

    public class ShowNotificationsBadgeCommand extends ViewCommand<AddCommentView> {
        public final boolean isVisible;

        ShowNotificationsBadgeCommand(boolean isVisible) {
            super("showNotificationsBadge", AddToEndSingleStrategy.class);

            this.isVisible = isVisible;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setNotificationsBadgeVisible(isVisible);
        }
    }

    /**
     * Both fields are marked non-null and are passed back to updateComment unchanged on replay.
     */
    public class ShowEditBarCommand extends ViewCommand<AddCommentView> {
        public final String text;
        public final String noteId;

        ShowEditBarCommand(@NotNull String text, @NotNull String noteId) {
            super("showEditBar", AddToEndSingleStrategy.class);

            this.text = text;
            this.noteId = noteId;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.updateComment(text, noteId);
        }
    }

    public class ShowCommentInputCommand extends ViewCommand<AddCommentView> {
        ShowCommentInputCommand() {
            super("showCommentInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showCommentInput();
        }
    }

    /**
     * Backs clearCommentInput; being one-shot, it is applied to each attached view and then
     * removed from the queue.
     */
    public class HideReplyBarCommand extends ViewCommand<AddCommentView> {
        HideReplyBarCommand() {
            super("hideReplyBar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.clearCommentInput();
        }
    }

    public class SetCommentInputButtonEnabledCommand extends ViewCommand<AddCommentView> {
        public final boolean enabled;

        SetCommentInputButtonEnabledCommand(boolean enabled) {
            super("setCommentInputButtonEnabled", AddToEndSingleStrategy.class);

            this.enabled = enabled;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.setCommentInputButtonEnabled(enabled);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddCommentView> {
        public final String errorMessage;

        ShowErrorCommand(@NotNull String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showToast(errorMessage);
        }
    }

    /**
     * Shares the "showError" tag with ShowErrorCommand but keeps a string resource id instead of
     * text, so the view resolves the message itself.
     */
    public class ShowErrorResourceCommand extends ViewCommand<AddCommentView> {
        public final int errorResId;

        ShowErrorResourceCommand(@StringRes int errorResId) {
            super("showError", OneExecutionStateStrategy.class);

            this.errorResId = errorResId;
        }

        @Override
        public void apply(AddCommentView mvpView) {
            mvpView.showToastFromResource(errorResId);
        }
    }
}
