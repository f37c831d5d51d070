/*
 * Records and relays every AiSummaryView call so that views attaching later can be brought up to
 * date. Six calls carry lasting screen state and keep only their newest command in the queue: web
 * search flag, resource, model and assistant, comments count, summary, and message list. The other
 * thirteen are one-shot events such as toasts, scrolling, menu, share panel and loading flags.
 * They replay in call order when issued while detached, and are dropped once delivered. Commands
 * keep the caller's arguments by reference.
 */
package com.bravebex.evry.ai.summary.base;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import app.feed.Resource;

import com.bravebex.evry.ai.aisearch.model.MdMagicMessage;
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant;
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Every AiSummaryView call passes through here. It is wrapped in a command, offered to the queue,
 * and then forwarded to each attached view. AddToEndSingleStrategy commands keep only their latest
 * instance, which is replayed to a view that attaches later. OneExecutionStateStrategy commands stay
 * queued only until they have been delivered once.
 */
public class AiChatViewState extends MvpViewState<AiSummaryView> implements AiSummaryView {
    /**
     * With AddToEndSingleStrategy, setWebSearchState(true) then setWebSearchState(false) leaves
     * only the false command queued, and that command replays to every view that attaches later.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void setWebSearchState(boolean webSearch) {
        SetWebSearchStateCommand viewCommand = new SetWebSearchStateCommand(webSearch);
        // Queuing comes before the attached-view check in every method of this class; without it a
        // call made while detached would never reach a view.
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        // When mViews is null or empty, both the live call and afterApply are skipped, so the
        // command simply waits in the queue.
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.setWebSearchState(webSearch);
            }
            // afterApply runs once, after all attached views were called; for this
            // add-to-end-single command it leaves the queued command in place.
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued as HideLoadingMessagesCommand, whose apply calls hideLoadingMessages on replay.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void hideLoadingMessages() {
        // The command carries no arguments, so several hides queued while detached replay as
        // identical calls, one after another.
        HideLoadingMessagesCommand viewCommand = new HideLoadingMessagesCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.hideLoadingMessages();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued as ShowMenuCommand with single execution, so showMenu reaches a view at most once.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showMenu() {
        ShowMenuCommand viewCommand = new ShowMenuCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showMenu();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued as ScrollToBottomCommand, whose apply calls scrollToBottom on replay.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void scrollToBottom() {
        // Replay follows queue order. If showMagicMessages is queued, then scrollToBottom, then
        // showMagicMessages again while detached, the old list command is removed and the new one
        // appended. The queue becomes scroll then list, so the scroll replays before the newest
        // messages.
        ScrollToBottomCommand viewCommand = new ScrollToBottomCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.scrollToBottom();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showResource(@NotNull Resource contentResource, @NotNull String resourceId) {
        // Both arguments go into one command, which replaces any earlier ShowResourceCommand by
        // class. A second call with a different resourceId therefore still discards the first.
        ShowResourceCommand viewCommand = new ShowResourceCommand(contentResource, resourceId);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showResource(contentResource, resourceId);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showToastFromResource(@StringRes int stringId) {
        // This shares the tag "showError" with showToast, but one-execution commands are not
        // merged, so resource and text toasts raised while detached all replay in order.
        ShowErrorResCommand viewCommand = new ShowErrorResCommand(stringId);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showToastFromResource(stringId);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void setValid(boolean isVaild) {
        // One-execution, so validity changes made while detached all replay. setValid(false) then
        // setValid(true) delivers false and then true, leaving the view at true.
        ShowMessageIsValidCommand viewCommand = new ShowMessageIsValidCommand(isVaild);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.setValid(isVaild);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * showLoadingMessages and hideLoadingMessages are both single execution. If both are called while detached,
     * both replay on attach in the order they were called.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showLoadingMessages() {
        ShowLoadingMessagesCommand viewCommand = new ShowLoadingMessagesCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showLoadingMessages();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showToast(@NotNull String errorText) {
        // The text stays in the command only until some view has received it, so a view attaching
        // after delivery gets no toast.
        ShowErrorTextCommand viewCommand = new ShowErrorTextCommand(errorText);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showToast(errorText);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void setScrollEnabled(boolean isEnabled) {
        // Unlike the web search flag, scroll enabling is one-execution. Every value set while
        // detached replays in order, and once one view has received a value, a view attaching
        // later gets none.
        SetScrollEnabledCommand viewCommand = new SetScrollEnabledCommand(isEnabled);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.setScrollEnabled(isEnabled);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showModelAndAssistant(@NotNull AiModel model, @NotNull Assistant assistant) {
        // Model and assistant share one command, so the newest pair replaces the previous pair as
        // a unit and replays together to later views.
        ShowSettingsButtonCommand viewCommand = new ShowSettingsButtonCommand(model, assistant);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showModelAndAssistant(model, assistant);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued as ShowNativeSharePanelCommand, whose apply calls showNativeSharePanel with the same id.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showNativeSharePanel(@NotNull String messageId) {
        ShowNativeSharePanelCommand viewCommand = new ShowNativeSharePanelCommand(messageId);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showNativeSharePanel(messageId);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showCommentsCount(int count) {
        // The count is stored unchecked; only the newest stays queued, so showCommentsCount(3)
        // then showCommentsCount(5) while detached replays just 5.
        ShowCommentsCountCommand viewCommand = new ShowCommentsCountCommand(count);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showCommentsCount(count);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void onStreamComplete() {
        // The command and its tag are named showAskChatFinished, yet its apply calls
        // onStreamComplete. A completion signalled while detached replays once on attach.
        ShowAskChatFinishedCommand viewCommand = new ShowAskChatFinishedCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.onStreamComplete();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    /**
     * Queued as ClearMessageEditTextCommand, whose apply calls clearMessageEditText on replay.
     */
    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void clearMessageEditText() {
        ClearMessageEditTextCommand viewCommand = new ClearMessageEditTextCommand();
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.clearMessageEditText();
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showSummary(boolean isAvailable, @NotNull String summary) {
        // isAvailable and summary travel in one add-to-end-single command. A later call replaces
        // both, and each later-attaching view receives only the newest pair.
        SetChatAvailableForUserCommand viewCommand = new SetChatAvailableForUserCommand(isAvailable, summary);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showSummary(isAvailable, summary);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showPrompt(@NotNull String summaryTitle) {
        // Unlike the summary, the prompt is one-execution. Prompts set while detached all replay
        // in order, but a view attaching after delivery gets none.
        SetAssistantPromptCommand viewCommand = new SetAssistantPromptCommand(summaryTitle);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showPrompt(summaryTitle);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void showMagicMessages(@NotNull List<MdMagicMessage> messages, int scrollTo) {
        // The list reference itself is queued, so changing that list after this call changes what
        // a later-attaching view receives on replay; scrollTo is replayed alongside it.
        ShowAiMessagesCommand viewCommand = new ShowAiMessagesCommand(messages, scrollTo);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.showMagicMessages(messages, scrollTo);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    @Override // com.bravebex.evry.ai.summary.base.AiSummaryView
    public void setMessagesLoading(boolean isLoading) {
        // One-execution, unlike the message list. setMessagesLoading(true) then
        // setMessagesLoading(false) while detached replays true then false, ending not loading.
        // Once delivered, neither replays to a newly attached view.
        SetAiChatLoadingStateCommand viewCommand = new SetAiChatLoadingStateCommand(isLoading);
        this.mViewCommands.beforeApply(viewCommand);
        Set<AiSummaryView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (AiSummaryView view : this.mViews) {
                view.setMessagesLoading(isLoading);
            }
            this.mViewCommands.afterApply(viewCommand);
        }
    }

    public class ShowResourceCommand extends ViewCommand<AiSummaryView> {
        public final Resource resource;
        public final String resourceId;

        ShowResourceCommand(@NotNull Resource resource, @NotNull String resourceId) {
            // AddToEndSingleStrategy replaces an earlier queued command of this class, regardless
            // of the resource or id it carried.
            super("showResource", AddToEndSingleStrategy.class);
            this.resource = resource;
            this.resourceId = resourceId;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showResource(resource, resourceId);
        }
    }

    public class ShowCommentsCountCommand extends ViewCommand<AiSummaryView> {
        public final int count;

        ShowCommentsCountCommand(int count) {
            // Only the latest count survives in the queue; each newly attached view receives it on
            // attach.
            super("showCommentsCount", AddToEndSingleStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showCommentsCount(this.count);
        }
    }

    public class ShowAiMessagesCommand extends ViewCommand<AiSummaryView> {
        public final List<MdMagicMessage> messages;
        public final int scrollTo;

        ShowAiMessagesCommand(@NotNull List<MdMagicMessage> messages, int scrollTo) {
            // The list reference is stored as given and read again on every replay; with
            // add-to-end-single it stays queued for each later view.
            super("showAiMessages", AddToEndSingleStrategy.class);
            this.messages = messages;
            this.scrollTo = scrollTo;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showMagicMessages(this.messages, this.scrollTo);
        }
    }

    public class ScrollToBottomCommand extends ViewCommand<AiSummaryView> {
        ScrollToBottomCommand() {
            // One-execution: dropped from the queue after its first delivery, so later-attaching
            // views are not scrolled.
            super("scrollToBottom", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.scrollToBottom();
        }
    }

    public class ShowMessageIsValidCommand extends ViewCommand<AiSummaryView> {
        public final boolean isVaild;

        ShowMessageIsValidCommand(boolean isVaild) {
            // The flag is kept as given; after delivery the command is removed, so the last value
            // is not restored to a later view.
            super("showMessageIsValid", OneExecutionStateStrategy.class);
            this.isVaild = isVaild;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.setValid(this.isVaild);
        }
    }

    /**
     * Replays clearMessageEditText under the tag "clearMessageEditText".
     */
    public class ClearMessageEditTextCommand extends ViewCommand<AiSummaryView> {
        ClearMessageEditTextCommand() {
            super("clearMessageEditText", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.clearMessageEditText();
        }
    }

    public class SetAiChatLoadingStateCommand extends ViewCommand<AiSummaryView> {
        public final boolean isLoading;

        SetAiChatLoadingStateCommand(boolean isLoading) {
            // The flag replays on its own, without the message list that ShowAiMessagesCommand
            // keeps, and only until first delivery.
            super("setAiChatLoadingState", OneExecutionStateStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.setMessagesLoading(this.isLoading);
        }
    }

    public class ShowLoadingMessagesCommand extends ViewCommand<AiSummaryView> {
        ShowLoadingMessagesCommand() {
            // Pairs with HideLoadingMessagesCommand; both are one-execution, so neither is kept
            // after delivery to restore loading state.
            super("showLoadingMessages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showLoadingMessages();
        }
    }

    /**
     * Replays hideLoadingMessages under the tag "hideLoadingMessages".
     */
    public class HideLoadingMessagesCommand extends ViewCommand<AiSummaryView> {
        HideLoadingMessagesCommand() {
            super("hideLoadingMessages", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.hideLoadingMessages();
        }
    }

    /**
     * Replays showMenu under the tag "showMenu".
     */
    public class ShowMenuCommand extends ViewCommand<AiSummaryView> {
        ShowMenuCommand() {
            super("showMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showMenu();
        }
    }

    public class ShowAskChatFinishedCommand extends ViewCommand<AiSummaryView> {
        ShowAskChatFinishedCommand() {
            // No arguments; the framework calls onStreamComplete on replay.
            super("showAskChatFinished", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.onStreamComplete();
        }
    }

    /**
     * Replays showNativeSharePanel under the tag "showNativeSharePanel".
     */
    public class ShowNativeSharePanelCommand extends ViewCommand<AiSummaryView> {
        public final String messageId;

        ShowNativeSharePanelCommand(@NotNull String messageId) {
            super("showNativeSharePanel", OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showNativeSharePanel(this.messageId);
        }
    }

    public class SetAssistantPromptCommand extends ViewCommand<AiSummaryView> {
        public final String summaryTitle;

        SetAssistantPromptCommand(@NotNull String summaryTitle) {
            // The prompt text is kept only until first delivery, then the command leaves the
            // queue.
            super("setAssistantPrompt", OneExecutionStateStrategy.class);
            this.summaryTitle = summaryTitle;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showPrompt(this.summaryTitle);
        }
    }

    public class SetChatAvailableForUserCommand extends ViewCommand<AiSummaryView> {
        public final boolean isAvailable;
        public final String summary;

        SetChatAvailableForUserCommand(boolean isAvailable, @NotNull String summary) {
            // Queued under add-to-end-single, so the newest availability and summary pair stays
            // queued and replays to every later view.
            super("setChatAvailableForUser", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
            this.summary = summary;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showSummary(this.isAvailable, this.summary);
        }
    }

    public class SetScrollEnabledCommand extends ViewCommand<AiSummaryView> {
        public final boolean isEnabled;

        SetScrollEnabledCommand(boolean isEnabled) {
            // Unlike SetWebSearchStateCommand, this flag is not kept after delivery.
            super("setScrollEnabled", OneExecutionStateStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.setScrollEnabled(this.isEnabled);
        }
    }

    public class SetWebSearchStateCommand extends ViewCommand<AiSummaryView> {
        public final boolean webSearch;

        SetWebSearchStateCommand(boolean webSearch) {
            // Kept in the queue after delivery; a new command of this class replaces the old one,
            // so the latest flag is always the one replayed.
            super("setWebSearchState", AddToEndSingleStrategy.class);
            this.webSearch = webSearch;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.setWebSearchState(this.webSearch);
        }
    }

    public class ShowSettingsButtonCommand extends ViewCommand<AiSummaryView> {
        public final Assistant assistant;
        public final AiModel model;

        ShowSettingsButtonCommand(@NotNull AiModel model, @NotNull Assistant assistant) {
            // The constructor takes model before assistant, and apply passes them in that same
            // order.
            super("showSettingsButton", AddToEndSingleStrategy.class);
            this.model = model;
            this.assistant = assistant;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showModelAndAssistant(this.model, this.assistant);
        }
    }

    public class ShowErrorTextCommand extends ViewCommand<AiSummaryView> {
        public final String errorText;

        ShowErrorTextCommand(@NotNull String errorText) {
            // The text is held until first delivery; shares the tag "showError" with
            // ShowErrorResCommand.
            super("showError", OneExecutionStateStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showToast(this.errorText);
        }
    }

    public class ShowErrorResCommand extends ViewCommand<AiSummaryView> {
        public final int stringId;

        ShowErrorResCommand(@StringRes int stringId) {
            // A string resource id annotated @StringRes; apply passes it unchanged to
            // showToastFromResource.
            super("showError", OneExecutionStateStrategy.class);
            this.stringId = stringId;
        }

        @Override
        public void apply(AiSummaryView mvpView) {
            mvpView.showToastFromResource(this.stringId);
        }
    }
}
