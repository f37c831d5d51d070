package com.bravebex.evry.presentation.themesettings;

import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

/**
 * Implements ThemeSettingsView by wrapping each call in a command object. The command goes to
 * this.a, and the call is forwarded to every view currently held in this.b.
 */
public class ThemeSettingsViewState extends a_2<ThemeSettingsView> implements ThemeSettingsView {
    @Override
    public void showSelectedTheme(@NotNull String theme) {
        ThemeSettingsViewState.ShowSelectedThemeCommand command = new ThemeSettingsViewState.ShowSelectedThemeCommand(theme);
        // The command reaches this.a.b before any view is touched, even when no view is held.
        this.a.b(command);
        // If b is null or empty, no view is called and this.a.a is skipped. Only the earlier
        // this.a.b call has happened.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                // The iterator is raw, so this cast fails at runtime if b holds anything that is
                // not a ThemeSettingsView.
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showSelectedTheme(theme);
            }

            // Runs only after every held view has handled the call.
            this.a.a(command);
        }

    }

    @Override
    public void showAppThemes(@NotNull List<? extends AppTheme> themes) {
        ThemeSettingsViewState.ShowAppThemesCommand command = new ThemeSettingsViewState.ShowAppThemesCommand(themes);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showAppThemes(themes);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        ThemeSettingsViewState.ShowErrorResCommand command = new ThemeSettingsViewState.ShowErrorResCommand(resId);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showErrorRes(resId);
            }

            this.a.a(command);
        }

    }

    @Override
    public void showErrorMessage(@NotNull String message) {
        ThemeSettingsViewState.ShowErrorMessageCommand command = new ThemeSettingsViewState.ShowErrorMessageCommand(message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showErrorMessage(message);
            }

            this.a.a(command);
        }

    }

    @Override
    public void setWebDarkMode(boolean darkMode, boolean forceDark) {
        ThemeSettingsViewState.SetWebDarkModeCommand command =
                new ThemeSettingsViewState.SetWebDarkModeCommand(darkMode, forceDark);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.setWebDarkMode(darkMode, forceDark);
            }

            this.a.a(command);
        }

    }

    public class SetWebDarkModeCommand extends b_2<ThemeSettingsView> {
        public final boolean darkMode;
        public final boolean forceDark;

        SetWebDarkModeCommand(boolean darkMode, boolean forceDark) {
            super("setWebDarkMode", Z.a_2.class);
            this.darkMode = darkMode;
            this.forceDark = forceDark;
        }

        @Override
        public void a(ThemeSettingsView mvpView) {
            mvpView.setWebDarkMode(this.darkMode, this.forceDark);
        }
    }

    /**
     * Shares the "showError" tag and Z.c_2 with ShowErrorMessageCommand. Change both together.
     */
    public class ShowErrorResCommand extends b_2<ThemeSettingsView> {
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(ThemeSettingsView mvpView) {
            mvpView.showErrorRes(this.resId);
        }
    }

    public class ShowErrorMessageCommand extends b_2<ThemeSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ThemeSettingsView mvpView) {
            mvpView.showErrorMessage(this.message);
        }
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list are seen
     * when a(mvpView) replays it.
     */
    public class ShowAppThemesCommand extends b_2<ThemeSettingsView> {
        public final List<? extends AppTheme> themes;

        ShowAppThemesCommand(@NotNull List<? extends AppTheme> themes) {
            super("showAppThemes", Z.a_2.class);
            this.themes = themes;
        }

        @Override
        public void a(ThemeSettingsView mvpView) {
            mvpView.showAppThemes(this.themes);
        }
    }

    public class ShowSelectedThemeCommand extends b_2<ThemeSettingsView> {
        public final String theme;

        ShowSelectedThemeCommand(@NotNull String theme) {
            super("showSelectedTheme", Z.a_2.class);
            this.theme = theme;
        }

        @Override
        public void a(ThemeSettingsView mvpView) {
            mvpView.showSelectedTheme(this.theme);
        }
    }
}
