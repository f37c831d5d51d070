/*
 * Records each SpaceEditView call for the edit-space screen as a Moxy ViewCommand and forwards it
 * to every attached view, so the recorded state can be replayed to a view that attaches later.
 * Each interface method creates its inner command and passes it to the inherited mViewCommands
 * around the direct view calls. That command's apply repeats the same view method with the stored
 * arguments. Title pattern, visibility flags, avatar text, progress and the save button use
 * AddToEndSingleStrategy, which keeps only the latest command of each class. Toasts, messages, the
 * title and the too-long notice use OneExecutionStateStrategy and are kept only until delivered.
 */
package com.bravebex.evry.presentation.spaces.editspace;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Inherited field a holds the recorded view commands, field mViews the attached mViews.
public class EditSpaceViewState extends MvpViewState<SpaceEditView> implements SpaceEditView {

    /**
     * Every method here keeps one order. The command goes to mViewCommands.beforeApply first, so it is handed over even
     * when no view is attached. Then each attached view gets the call directly, and mViewCommands.afterApply runs only
     * after at least one view has received it.
     */
    @Override
    public void setTitlePattern(@NotNull String titlePattern) {
        SetSpaceTitlePatternCommand command = new SetSpaceTitlePatternCommand(titlePattern);
        mViewCommands.beforeApply(command);

        // When mViews is null or empty the method returns here, so mViewCommands.afterApply is skipped for this command.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        // Each view gets the interface call directly rather than through command.apply, so live
        // delivery and a later replay reach the same view method with the same arguments.
        for (SpaceEditView view : mViews) {
            view.setTitlePattern(titlePattern);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSpaceTitlePatternCommand extends ViewCommand<SpaceEditView> {
        public final String titlePattern;

        /**
         * The constructor is package-private, so commands are created only inside this view state,
         * while their fields stay public for reading.
         */
        SetSpaceTitlePatternCommand(@NotNull String titlePattern) {
            // The string is the command's tag. Commands here pass either AddToEndSingleStrategy or OneExecutionStateStrategy as the
            // class argument.
            super("setSpaceTitlePattern", AddToEndSingleStrategy.class);
            this.titlePattern = titlePattern;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setTitlePattern(this.titlePattern);
        }
    }

    @Override
    public void setVisibilityOptions(boolean isFree, boolean isPrivate) {
        // isFree and isPrivate are recorded in that order and applied back in the same order, with
        // no check on how they combine, so a replay passes exactly what the presenter sent.
        SetSpaceTypeStateCommand command = new SetSpaceTypeStateCommand(isFree, isPrivate);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.setVisibilityOptions(isFree, isPrivate);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSpaceTypeStateCommand extends ViewCommand<SpaceEditView> {
        /**
         * Both flags are final, so a replay cannot see values other than the ones recorded.
         */
        public final boolean isFree;
        public final boolean isPrivate;

        SetSpaceTypeStateCommand(boolean isFree, boolean isPrivate) {
            super("setSpaceTypeState", AddToEndSingleStrategy.class);
            this.isFree = isFree;
            this.isPrivate = isPrivate;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setVisibilityOptions(this.isFree, this.isPrivate);
        }
    }

    @Override
    public void showTitleTooLong() {
        // showTitleTooLong is recorded as TrimTitleCommand, which carries no arguments, so each
        // replay makes the identical call.
        TrimTitleCommand command = new TrimTitleCommand();
        mViewCommands.beforeApply(command);

        // Under OneExecutionStateStrategy, returning here before afterApply leaves the notice
        // pending, so a view that attaches later still receives it once.
        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showTitleTooLong();
        }
        mViewCommands.afterApply(command);
    }

    public class TrimTitleCommand extends ViewCommand<SpaceEditView> {
        TrimTitleCommand() {
            // Uses OneExecutionStateStrategy, like showError, showMessage and setTitle in this file.
            super("trimTitle", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showTitleTooLong();
        }
    }

    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        // Only the int resource id is recorded, not resolved text.
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showToastFromResource(messageRes);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorResCommand extends ViewCommand<SpaceEditView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // This command shares the showError tag with ShowErrorCommand. One carries a resource
            // id and calls showToastFromResource; the other carries a string and calls showToast.
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showToast(@NotNull String error) {
        // The string goes to showToast as given and, under OneExecutionStateStrategy, is kept only
        // until a view has received it.
        ShowErrorCommand command = new ShowErrorCommand(error);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showToast(error);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SpaceEditView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showToast(this.error);
        }
    }

    @Override
    public void setIconPlaceholder(@Nullable String text, @NotNull String fallbackText) {
        // setIconPlaceholder is recorded as SetAvatarTextCommand. text may be null while
        // fallbackText may not, and both are replayed together as one pair.
        SetAvatarTextCommand command = new SetAvatarTextCommand(text, fallbackText);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.setIconPlaceholder(text, fallbackText);
        }
        mViewCommands.afterApply(command);
    }

    public class SetAvatarTextCommand extends ViewCommand<SpaceEditView> {
        public final String text;
        public final String fallbackText;

        SetAvatarTextCommand(@Nullable String text, @NotNull String fallbackText) {
            super("setAvatarText", AddToEndSingleStrategy.class);
            this.text = text;
            this.fallbackText = fallbackText;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setIconPlaceholder(this.text, this.fallbackText);
        }
    }

    @Override
    public void showProgress() {
        // ShowProgressCommand and the command recorded by showSaveError are separate classes, so
        // AddToEndSingleStrategy keeps one of each, and their order sets what a replay ends with.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showProgress();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Showing and hiding progress are separate commands with their own tags, both using AddToEndSingleStrategy.
     */
    public class ShowProgressCommand extends ViewCommand<SpaceEditView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void showSaveError() {
        // showSaveError is recorded as HideProgressCommand, whose apply calls showSaveError. After
        // showProgress then showSaveError, a replay calls both in that order, and a later
        // showProgress moves its command behind the save error.
        HideProgressCommand command = new HideProgressCommand();
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showSaveError();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<SpaceEditView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showSaveError();
        }
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        // The message is recorded only as a resource id, under its own showMessage tag, and is
        // delivered once through OneExecutionStateStrategy.
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showMessage(messageRes);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SpaceEditView> {
        public final int messageRes;

        ShowMessageCommand(@StringRes int messageRes) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showMessage(messageRes);
        }
    }

    @Override
    public void showTitle(@NotNull String text) {
        // afterApply runs once the attached views have the title, and OneExecutionStateStrategy
        // drops it then, so a view that attaches later does not get this title from the recorded
        // state.
        SetTitleCommand command = new SetTitleCommand(text);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.showTitle(text);
        }
        mViewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<SpaceEditView> {
        public final String title;
        SetTitleCommand(@NotNull String title) {
            // Unlike setSpaceTitlePattern, which uses AddToEndSingleStrategy, this title command uses OneExecutionStateStrategy.
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showTitle(this.title);
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Only the latest value is kept: calling with true then false leaves one
        // SetSaveButtonEnabledCommand holding false, which is what a later replay applies.
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        mViewCommands.beforeApply(command);

        if (this.mViews == null || this.mViews.isEmpty()) {
            return;
        }

        for (SpaceEditView view : mViews) {
            view.setSaveEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    public class SetSaveButtonEnabledCommand extends ViewCommand<SpaceEditView> {
        public final boolean enabled;

        SetSaveButtonEnabledCommand(boolean enabled) {
            super("setSaveButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setSaveEnabled(this.enabled);
        }
    }
}
