package com.bravebex.evry.presentation.spaces.createspace;

import androidx.annotation.StringRes;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Inherited field a holds the recorded view commands, field b the attached views.
public class CreateSpaceViewState extends MvpViewState<CreateSpaceView> implements CreateSpaceView {

    /**
     * Every method here keeps one order. The command goes to a.b first, so it is handed over even
     * when no view is attached. Then each attached view gets the call directly, and a.a runs only
     * after at least one view has received it.
     */
    @Override
    public void setCreateButtonEnabled(boolean enabled) {
        SetCreateButtonEnabledCommand command = new SetCreateButtonEnabledCommand(enabled);
        a.b(command);

        // When b is null or empty the method returns here, so a.a is skipped for this command.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.setCreateButtonEnabled(enabled);
        }
        // Runs once per call, after the loop, not once per view.
        a.a(command);
    }

    /**
     * apply replays the value stored in the final field, which is the same value the live views
     * received.
     */
    public class SetCreateButtonEnabledCommand extends ViewCommand<CreateSpaceView> {
        public final boolean enabled;

        SetCreateButtonEnabledCommand(boolean enabled) {
            // The string is the command's tag. The class argument is Z.a_2 for most commands here;
            // trimTitle and both showError commands pass Z.c_2.
            super("setCreateButtonEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setCreateButtonEnabled(this.enabled);
        }
    }

    @Override
    public void setSpaceTitlePattern(@NotNull String titlePattern) {
        SetSpaceTitlePatternCommand command = new SetSpaceTitlePatternCommand(titlePattern);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.setSpaceTitlePattern(titlePattern);
        }
        a.a(command);
    }

    public class SetSpaceTitlePatternCommand extends ViewCommand<CreateSpaceView> {
        public final String titlePattern;

        SetSpaceTitlePatternCommand(@NotNull String titlePattern) {
            super("setSpaceTitlePattern", Z.a_2.class);
            this.titlePattern = titlePattern;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setSpaceTitlePattern(this.titlePattern);
        }
    }

    /**
     * isPublic and isPrivate are recorded as given, and nothing here stops both being true or both
     * false.
     */
    @Override
    public void setSpaceTypeState(boolean isPublic, boolean isPrivate) {
        SetSpaceTypeStateCommand command = new SetSpaceTypeStateCommand(isPublic, isPrivate);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.setSpaceTypeState(isPublic, isPrivate);
        }
        a.a(command);
    }

    public class SetSpaceTypeStateCommand extends ViewCommand<CreateSpaceView> {
        public final boolean isPublic;
        public final boolean isPrivate;

        SetSpaceTypeStateCommand(boolean isPublic, boolean isPrivate) {
            super("setSpaceTypeState", Z.a_2.class);
            this.isPublic = isPublic;
            this.isPrivate = isPrivate;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setSpaceTypeState(this.isPublic, this.isPrivate);
        }
    }

    @Override
    public void trimTitle() {
        TrimTitleCommand command = new TrimTitleCommand();
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.trimTitle();
        }
        a.a(command);
    }

    public class TrimTitleCommand extends ViewCommand<CreateSpaceView> {
        TrimTitleCommand() {
            // Uses the same class argument as both showError commands, unlike the other commands
            // in this file.
            super("trimTitle", Z.c_2.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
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

        for (CreateSpaceView view : b) {
            view.showError(messageRes);
        }
        a.a(command);
    }

    public class ShowErrorResCommand extends ViewCommand<CreateSpaceView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes) {
            // Both showError overloads register the tag "showError" and differ only in the
            // argument type.
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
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

        for (CreateSpaceView view : b) {
            view.showError(error);
        }
        a.a(command);
    }

    public class ShowErrorCommand extends ViewCommand<CreateSpaceView> {
        public final String error;

        ShowErrorCommand(@NotNull String error) {
            super("showError", Z.c_2.class);
            this.error = error;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.showError(this.error);
        }
    }

    @Override
    public void setSuggestions(@NotNull List<String> keywords) {
        SetSuggestionsCommand command = new SetSuggestionsCommand(keywords);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.setSuggestions(keywords);
        }
        a.a(command);
    }

    public class SetSuggestionsCommand extends ViewCommand<CreateSpaceView> {
        public final List<String> suggestions;

        /**
         * The list reference is kept as given, with no copy made here.
         */
        SetSuggestionsCommand(@NotNull List<String> keywords) {
            super("setSuggestions", Z.a_2.class);
            this.suggestions = keywords;
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.setSuggestions(this.suggestions);
        }
    }

    @Override
    public void setAvatarText(@Nullable String text, @NotNull String fallbackText) {
        SetAvatarTextCommand command = new SetAvatarTextCommand(text, fallbackText);
        a.b(command);

        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (CreateSpaceView view : b) {
            view.setAvatarText(text, fallbackText);
        }
        a.a(command);
    }

    public class SetAvatarTextCommand extends ViewCommand<CreateSpaceView> {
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
        public void apply(CreateSpaceView mvpView) {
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

        for (CreateSpaceView view : b) {
            view.showProgress();
        }
        a.a(command);
    }

    /**
     * Showing and hiding progress are separate commands with their own tags, both using Z.a_2.
     */
    public class ShowProgressCommand extends ViewCommand<CreateSpaceView> {
        ShowProgressCommand() {
            super("showProgress", Z.a_2.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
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

        for (CreateSpaceView view : b) {
            view.hideProgress();
        }
        a.a(command);
    }

    public class HideProgressCommand extends ViewCommand<CreateSpaceView> {
        HideProgressCommand() {
            super("hideProgress", Z.a_2.class);
        }

        @Override
        public void apply(CreateSpaceView mvpView) {
            mvpView.hideProgress();
        }
    }
}
