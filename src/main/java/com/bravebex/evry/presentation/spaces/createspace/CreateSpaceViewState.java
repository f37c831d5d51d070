/*
 * Records each CreateSpaceView call as a Moxy ViewCommand and forwards it to every attached view,
 * so the recorded commands can be replayed to a view that attaches later. Each interface method
 * builds its matching inner command and passes it to the inherited mViewCommands around the live
 * calls. That command's apply later repeats the same view call with the stored arguments. The
 * strategy class given to each command decides how long it stays recorded: AddToEndSingleStrategy
 * keeps only the latest command of that class, and OneExecutionStateStrategy keeps a command only
 * until it has been delivered.
 */
package com.bravebex.evry.presentation.spaces.createspace;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Inherited field a holds the recorded view commands, field mViews the attached mViews.
public class CreateSpaceViewState extends MvpViewState<CreateSpaceView> implements CreateSpaceView {

    /**
     * Every method here keeps one order. The command goes to mViewCommands.beforeApply first, so it is handed over even
     * when no view is attached. Then each attached view gets the call directly, and mViewCommands.afterApply runs only
     * after at least one view has received it.
     */
    @Override
    public void setCreateButtonEnabled(boolean enabled) {
        SetCreateButtonEnabledCommand command = new SetCreateButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(command);

        // When mViews is null or empty the method returns here, so mViewCommands.afterApply is skipped for this command.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Each view gets the interface call directly rather than through command.apply, so live
        // delivery and a later replay reach the same view method with the same arguments.
        for (CreateSpaceView view : mViews) {
            view.setCreateButtonEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * apply replays the value stored in the final field, which is the same value the live mViews
     * received.
     */
    public class SetCreateButtonEnabledCommand extends ViewCommand<CreateSpaceView> {
        public final boolean enabled;

        /**
         * The constructor is package-private, so only this view state creates these commands, even
         * though the class and its field are public.
         */
        SetCreateButtonEnabledCommand(boolean enabled) {
            // The string is the command's tag. The class argument is AddToEndSingleStrategy for most commands here;
            // trimTitle and both showError commands pass OneExecutionStateStrategy.
            super("setCreateButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setCreateButtonEnabled(this.enabled);
        }
    }

    @Override
    public void setTitlePattern(@NotNull String titlePattern) {
        SetSpaceTitlePatternCommand command = new SetSpaceTitlePatternCommand(titlePattern);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.setTitlePattern(titlePattern);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSpaceTitlePatternCommand extends ViewCommand<CreateSpaceView> {
        /**
         * The field keeps the caller's reference, and apply hands that same object to the view on
         * replay.
         */
        public final String titlePattern;

        SetSpaceTitlePatternCommand(@NotNull String titlePattern) {
            // The tag setSpaceTitlePattern is only the label given to the base class; apply
            // decides which view method runs, here setTitlePattern.
            super("setSpaceTitlePattern", AddToEndSingleStrategy.class);
            this.titlePattern = titlePattern;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setTitlePattern(this.titlePattern);
        }
    }

    @Override
    public void setPrivacyState(boolean isPublic, boolean isPrivate) {
        // Both flags are recorded as given, with no check on how they combine, so a replay passes
        // exactly the pair the presenter sent, for example true and false.
        SetSpaceTypeStateCommand command = new SetSpaceTypeStateCommand(isPublic, isPrivate);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.setPrivacyState(isPublic, isPrivate);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSpaceTypeStateCommand extends ViewCommand<CreateSpaceView> {
        public final boolean isPublic;
        public final boolean isPrivate;

        SetSpaceTypeStateCommand(boolean isPublic, boolean isPrivate) {
            super("setSpaceTypeState", AddToEndSingleStrategy.class);
            this.isPublic = isPublic;
            this.isPrivate = isPrivate;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            // The arguments go back in parameter order, isPublic then isPrivate, matching
            // setPrivacyState.
            mvpView.setPrivacyState(this.isPublic, this.isPrivate);
        }
    }

    @Override
    public void showTitleLimitReached() {
        // showTitleLimitReached is recorded as TrimTitleCommand, which carries no arguments, so
        // every replay makes the identical call.
        TrimTitleCommand command = new TrimTitleCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.showTitleLimitReached();
        }
        mViewCommands.afterApply(command);
    }

    public class TrimTitleCommand extends ViewCommand<CreateSpaceView> {
        TrimTitleCommand() {
            // The early return skips afterApply when no view is attached, so a
            // OneExecutionStateStrategy command raised at that point stays pending until a view
            // attaches and receives it.
            super("trimTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showTitleLimitReached();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Only the int resource id is recorded, not a resolved string.
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.showToastFromResource(messageRes);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<CreateSpaceView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // This command shares the showError tag with ShowErrorCommand. The two differ in what
            // they carry, a resource id here and a ready string there, and in which view method
            // apply calls.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull String error) {
        // The error string is recorded as given and, under OneExecutionStateStrategy, is dropped
        // once a view has been handed it.
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.showToast(error);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CreateSpaceView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showToast(this.error);
        }
    }

    @Override
    public void showKeywords(@NotNull List<String> keywords) {
        // The list reference is stored as is, not copied, so a replay shows any changes the caller
        // later makes to that list.
        SetSuggestionsCommand command = new SetSuggestionsCommand(keywords);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.showKeywords(keywords);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSuggestionsCommand extends ViewCommand<CreateSpaceView> {
        public final List<String> suggestions;

        SetSuggestionsCommand(@NotNull List<String> keywords) {
            super("setSuggestions", AddToEndSingleStrategy.class);
            // The keywords list is kept under the name suggestions, and apply passes it to
            // showKeywords.
            this.suggestions = keywords;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showKeywords(this.suggestions);
        }
    }

    @Override
    public void setLetterAvatar(@Nullable String text, @NotNull String fallbackText) {
        // text may be null while fallbackText may not. Both are recorded together, so a replay
        // passes the same pair, including a null text.
        SetAvatarTextCommand command = new SetAvatarTextCommand(text, fallbackText);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.setLetterAvatar(text, fallbackText);
        }
        mViewCommands.afterApply(command);
    }

    public class SetAvatarTextCommand extends ViewCommand<CreateSpaceView> {
        public final String text;
        public final String fallbackText;

        SetAvatarTextCommand(@Nullable String text, @NotNull String fallbackText) {
            super("setAvatarText", AddToEndSingleStrategy.class);
            this.text = text;
            this.fallbackText = fallbackText;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setLetterAvatar(this.text, this.fallbackText);
        }
    }

    @Override
    public void showLoading() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.showLoading();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Showing and hiding progress are separate commands with their own tags, both using AddToEndSingleStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<CreateSpaceView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Showing and hiding are different command classes, so AddToEndSingleStrategy keeps one of
        // each, and their order decides the end result. After showLoading then hideLoading, a
        // replay shows and then hides. A further showLoading moves the show command to the end, so
        // the replay ends showing.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : mViews) {
            view.hideLoading();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<CreateSpaceView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.hideLoading();
        }
    }
}
