package com.bravebex.evry.presentation.spaces.editspace;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Inherited field a holds the recorded view commands, field b the attached views.
public class EditSpaceViewState extends MvpViewState<SpaceEditView> implements SpaceEditView {

    /**
     * Every method here keeps one order. The command goes to a.b first, so it is handed over even
     * when no view is attached. Then each attached view gets the call directly, and a.a runs only
     * after at least one view has received it.
     */
    @Override
    public void setSpaceTitlePattern(@NotNull String titlePattern) {
        SetSpaceTitlePatternCommand command = new SetSpaceTitlePatternCommand(titlePattern);
        a.b(command);

        // When b is null or empty the method returns here, so a.a is skipped for this command.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.setSpaceTitlePattern(titlePattern);
        }
        // Runs once per call, after the loop, not once per view.
        a.a(command);
    }

    public class SetSpaceTitlePatternCommand extends ViewCommand<SpaceEditView> {
        public final String titlePattern;

        SetSpaceTitlePatternCommand(@NotNull String titlePattern) {
            // The string is the command's tag. Commands here pass either Z.a_2 or Z.c_2 as the
            // class argument.
            super("setSpaceTitlePattern", Z.a_2.class);
            this.titlePattern = titlePattern;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setSpaceTitlePattern(this.titlePattern);
        }
    }

    /**
     * This screen passes isFree, not isPublic, as the first flag. The two flags are recorded as
     * given, and nothing here keeps them exclusive.
     */
    @Override
    public void setSpaceTypeState(boolean isFree, boolean isPrivate) {
        SetSpaceTypeStateCommand command = new SetSpaceTypeStateCommand(isFree, isPrivate);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.setSpaceTypeState(isFree, isPrivate);
        }
        a.a(command);
    }

    public class SetSpaceTypeStateCommand extends ViewCommand<SpaceEditView> {
        public final boolean isFree;
        public final boolean isPrivate;

        SetSpaceTypeStateCommand(boolean isFree, boolean isPrivate) {
            super("setSpaceTypeState", Z.a_2.class);
            this.isFree = isFree;
            this.isPrivate = isPrivate;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setSpaceTypeState(this.isFree, this.isPrivate);
        }
    }

    @Override
    public void trimTitle() {
        TrimTitleCommand command = new TrimTitleCommand();
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.trimTitle();
        }
        a.a(command);
    }

    public class TrimTitleCommand extends ViewCommand<SpaceEditView> {
        TrimTitleCommand() {
            // Uses Z.c_2, like showError, showMessage and setTitle in this file.
            super("trimTitle", Z.c_2.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.trimTitle();
        }
    }

    @Override
    public void showError(@StringRes int messageRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(messageRes);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.showError(messageRes);
        }
        a.a(command);
    }

    public class ShowErrorResCommand extends ViewCommand<SpaceEditView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Both showError overloads register the tag "showError" and differ only in the
            // argument type.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showError(messageRes);
        }
    }

    @Override
    public void showError(@NotNull String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.showError(error);
        }
        a.a(command);
    }

    public class ShowErrorCommand extends ViewCommand<SpaceEditView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", Z.c_2.class);
            this.error = error;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showError(this.error);
        }
    }

    @Override
    public void setAvatarText(@Nullable String text, @NotNull String fallbackText) {
        SetAvatarTextCommand command = new SetAvatarTextCommand(text, fallbackText);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.setAvatarText(text, fallbackText);
        }
        a.a(command);
    }

    public class SetAvatarTextCommand extends ViewCommand<SpaceEditView> {
        public final String text;
        public final String fallbackText;

        /**
         * text may be null and is stored as null, while fallbackText is declared non-null.
         */
        SetAvatarTextCommand(@Nullable String text, @NotNull String fallbackText) {
            super("setAvatarText", Z.a_2.class);
            this.text = text;
            this.fallbackText = fallbackText;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setAvatarText(this.text, this.fallbackText);
        }
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.showProgress();
        }
        a.a(command);
    }

    /**
     * Showing and hiding progress are separate commands with their own tags, both using Z.a_2.
     */
    public class ShowProgressCommand extends ViewCommand<SpaceEditView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.hideProgress();
        }
        a.a(command);
    }

    public class HideProgressCommand extends ViewCommand<SpaceEditView> {
        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void showMessage(@StringRes int messageRes) {
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.showMessage(messageRes);
        }
        a.a(command);
    }

    public class ShowMessageCommand extends ViewCommand<SpaceEditView> {
        public final int messageRes;

        ShowMessageCommand(@StringRes int messageRes) {
            // showMessage and showError both take a string resource id but use different tags.
            super("showMessage", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.showMessage(messageRes);
        }
    }

    @Override
    public void setTitle(@NotNull String text) {
        SetTitleCommand command = new SetTitleCommand(text);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.setTitle(text);
        }
        a.a(command);
    }

    public class SetTitleCommand extends ViewCommand<SpaceEditView> {
        public final String title;
        SetTitleCommand(@NotNull String title) {
            // Unlike setSpaceTitlePattern, which uses Z.a_2, this title command uses Z.c_2.
            super("setTitle", Z.c_2.class);
            this.title = title;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setTitle(this.title);
        }
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        SetSaveButtonEnabledCommand command = new SetSaveButtonEnabledCommand(enabled);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (SpaceEditView view : b) {
            view.setSaveButtonEnabled(enabled);
        }
        a.a(command);
    }

    public class SetSaveButtonEnabledCommand extends ViewCommand<SpaceEditView> {
        public final boolean enabled;

        SetSaveButtonEnabledCommand(boolean enabled) {
            // The enabled flag is stored as passed, and apply re-sends that same value.
            super("setSaveButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SpaceEditView mvpView) {
            mvpView.setSaveButtonEnabled(this.enabled);
        }
    }
}
