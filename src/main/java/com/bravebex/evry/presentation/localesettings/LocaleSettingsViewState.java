package com.bravebex.evry.presentation.localesettings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached mViews.
public class LocaleSettingsViewState extends MvpViewState<LocaleSettingsView> implements LocaleSettingsView {
    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends ViewCommand<LocaleSettingsView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final LocaleSettingsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final ViewCommand<LocaleSettingsView>
                command = new ShowErrorResourceCommand(resId);
        // Registered before the mViews are checked, so the command is kept even when no view is
        // attached.
        mViewCommands.beforeApply(command);

        // With a null or empty view set the method returns here, and mViewCommands.afterApply(command) never runs for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached mViews get the call directly, not through the command.
        for (final LocaleSettingsView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<LocaleSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final LocaleSettingsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final ViewCommand<LocaleSettingsView>
                command = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the list so a replay calls showLocales with it again.
     */
    public class ShowLocalesCommand extends ViewCommand<LocaleSettingsView> {
        public final List<LocaleItem> locales;

        ShowLocalesCommand(@NotNull final List<LocaleItem> locales) {
            // Uses AddToEndSingleStrategy, unlike the OneExecutionStateStrategy used by the other commands in this class.
            super("showLocales", AddToEndSingleStrategy.class);
            // The list reference is stored as given, not copied, so later changes to it show up
            // when the command is replayed.
            this.locales = locales;
        }

        @Override
        public void apply(final LocaleSettingsView mvpView) {
            mvpView.showLocales(locales);
        }
    }

    @Override
    public void showLocales(@NotNull final List<LocaleItem> locales) {
        final ViewCommand<LocaleSettingsView>
                command = new ShowLocalesCommand(locales);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : mViews) {
            view.showLocales(locales);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tagged "onSetLocale", while the view method it replays is changeLocale.
     */
    public class SetLocaleCommand extends ViewCommand<LocaleSettingsView> {
        public final Locale locale;

        SetLocaleCommand(@NotNull final Locale locale) {
            super("onSetLocale", OneExecutionStateStrategy.class);
            // The Locale is stored as passed in and handed unchanged to changeLocale on replay.
            this.locale = locale;
        }

        @Override
        public void apply(final LocaleSettingsView mvpView) {
            mvpView.changeLocale(locale);
        }
    }

    @Override
    public void changeLocale(@NotNull final Locale locale) {
        // changeLocale is recorded as a SetLocaleCommand with OneExecutionStateStrategy.
        final ViewCommand<LocaleSettingsView>
                command = new SetLocaleCommand(locale);
        // Registered even when no view is attached, so the locale change is kept as a command.
        mViewCommands.beforeApply(command);

        // With a null or empty view set the method returns here, and mViewCommands.afterApply(command) never runs for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : mViews) {
            view.changeLocale(locale);
        }

        mViewCommands.afterApply(command);
    }

}
