/*
 * Stands between the theme settings presenter and its views. The presenter calls view methods on
 * this object, and each call is recorded in mViewCommands under its command's strategy before it
 * reaches the live views. A view that attaches later is brought up to date by replaying the stored
 * commands. The theme list, the selected theme and the web dark mode pair each keep only their
 * latest call for replay. The two toast calls are held only until some view has received them.
 */
package com.bravebex.evry.presentation.themesettings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;


/**
 * Implements ThemeSettingsView by wrapping each call in a command object. The command goes to
 * this.a, and the call is forwarded to every view currently held in this.mViews.
 */
public class ThemeSettingsViewState extends MvpViewState<ThemeSettingsView> implements ThemeSettingsView {
    @Override
    public void showSelectedTheme(@NotNull String theme) {
        ThemeSettingsViewState.ShowSelectedThemeCommand command = new ThemeSettingsViewState.ShowSelectedThemeCommand(theme);
        // The command reaches mViewCommands.beforeApply before any view is touched, even when no view is held.
        mViewCommands.beforeApply(command);
        // If mViews is null or empty, no view is called and mViewCommands.afterApply is skipped. Only the earlier
        // mViewCommands.beforeApply call has happened.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                // The iterator is raw, so this cast fails at runtime if mViews holds anything that is
                // not a ThemeSettingsView.
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                // Views receive the plain value here. A view that attaches later gets it only
                // through the command kept in mViewCommands.
                v.showSelectedTheme(theme);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Follows the same flow as showSelectedTheme. The command keeps the caller's list object
     * itself, so changes made to that list after this call also appear when the command is
     * replayed.
     */
    @Override
    public void showAppThemes(@NotNull List<? extends AppTheme> themes) {
        ThemeSettingsViewState.ShowAppThemesCommand command = new ThemeSettingsViewState.ShowAppThemesCommand(themes);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showAppThemes(themes);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Records a one-shot toast from a string resource. Under OneExecutionStateStrategy,
     * beforeApply adds the command. If no view is held, it stays queued until a view attaches. If
     * views are held, afterApply removes it again, so the toast is not shown a second time later.
     */
    @Override
    public void showToastFromResource(@StringRes int resId) {
        ThemeSettingsViewState.ShowErrorResCommand command = new ThemeSettingsViewState.ShowErrorResCommand(resId);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showToastFromResource(resId);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Takes the same one-shot path as showToastFromResource but carries the message text itself.
     */
    @Override
    public void showToast(@NotNull String message) {
        ThemeSettingsViewState.ShowErrorMessageCommand command = new ThemeSettingsViewState.ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.showToast(message);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Both flags travel in one command, so they are always replayed as a pair. After
     * setWebDarkMode(true, false) and then setWebDarkMode(false, false), only the second command
     * is left for a view that attaches later.
     */
    @Override
    public void setWebDarkMode(boolean darkMode, boolean forceDark) {
        ThemeSettingsViewState.SetWebDarkModeCommand command =
                new ThemeSettingsViewState.SetWebDarkModeCommand(darkMode, forceDark);
        mViewCommands.beforeApply(command);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            Iterator iterator = this.mViews.iterator();

            while (iterator.hasNext()) {
                ThemeSettingsView v = (ThemeSettingsView) iterator.next();
                v.setWebDarkMode(darkMode, forceDark);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * Stores both flags at construction, so apply can repeat the exact call on a view now or
     * during a later restore.
     */
    public class SetWebDarkModeCommand extends ViewCommand<ThemeSettingsView> {
        public final boolean darkMode;
        public final boolean forceDark;

        SetWebDarkModeCommand(boolean darkMode, boolean forceDark) {
            super("setWebDarkMode", AddToEndSingleStrategy.class);
            this.darkMode = darkMode;
            this.forceDark = forceDark;
        }

        @Override
        public void apply(ThemeSettingsView mvpView) {
            // Passes the flags in the order darkMode, forceDark, which is the order of the view
            // method's parameters.
            mvpView.setWebDarkMode(this.darkMode, this.forceDark);
        }
    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorMessageCommand. Change both together.
     */
    public class ShowErrorResCommand extends ViewCommand<ThemeSettingsView> {
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ThemeSettingsView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    /**
     * Pairs with ShowErrorResCommand for literal text. apply calls showToast, not
     * showToastFromResource.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ThemeSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ThemeSettingsView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Carries the list given to showAppThemes, and apply passes that same list object to the view.
     */
    public class ShowAppThemesCommand extends ViewCommand<ThemeSettingsView> {
        public final List<? extends AppTheme> themes;

        ShowAppThemesCommand(@NotNull List<? extends AppTheme> themes) {
            super("showAppThemes", AddToEndSingleStrategy.class);
            this.themes = themes;
        }

        @Override
        public void apply(ThemeSettingsView mvpView) {
            mvpView.showAppThemes(this.themes);
        }
    }

    /**
     * Under AddToEndSingleStrategy a newer command of this class replaces the stored one. After
     * showSelectedTheme("dark") and then showSelectedTheme("light"), a view that attaches later is
     * shown only "light".
     */
    public class ShowSelectedThemeCommand extends ViewCommand<ThemeSettingsView> {
        public final String theme;

        ShowSelectedThemeCommand(@NotNull String theme) {
            super("showSelectedTheme", AddToEndSingleStrategy.class);
            this.theme = theme;
        }

        @Override
        public void apply(ThemeSettingsView mvpView) {
            mvpView.showSelectedTheme(this.theme);
        }
    }
}
