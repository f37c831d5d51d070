package com.bravebex.evry.presentation.localesettings;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached views.
public class LocaleSettingsViewState extends Y.a_2<LocaleSettingsView> implements LocaleSettingsView {
    /**
     * Shares the "showError" tag and Z.c_2 with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends Y.b_2<LocaleSettingsView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final LocaleSettingsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final Y.b_2<LocaleSettingsView>
                command = new ShowErrorResourceCommand(resId);
        // Registered before the views are checked, so the command is kept even when no view is
        // attached.
        a.b(command);

        // With a null or empty view set the method returns here, and a.a(command) never runs for
        // this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Attached views get the call directly, not through the command.
        for (final LocaleSettingsView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(command);
    }

    public class ShowErrorMessageCommand extends Y.b_2<LocaleSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final LocaleSettingsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final Y.b_2<LocaleSettingsView>
                command = new ShowErrorMessageCommand(message);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : b) {
            view.showToast(message);
        }

        a.a(command);
    }

    /**
     * Stores the list so a replay calls showLocales with it again.
     */
    public class ShowLocalesCommand extends Y.b_2<LocaleSettingsView> {
        public final List<LocaleItem> locales;

        ShowLocalesCommand(@NotNull final List<LocaleItem> locales) {
            // Uses Z.a_2, unlike the Z.c_2 used by the other commands in this class.
            super("showLocales", Z.a_2.class);
            // The list reference is stored as given, not copied, so later changes to it show up
            // when the command is replayed.
            this.locales = locales;
        }

        @Override
        public void a(final LocaleSettingsView mvpView) {
            mvpView.showLocales(locales);
        }
    }

    @Override
    public void showLocales(@NotNull final List<LocaleItem> locales) {
        final Y.b_2<LocaleSettingsView>
                command = new ShowLocalesCommand(locales);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : b) {
            view.showLocales(locales);
        }

        a.a(command);
    }

    /**
     * Tagged "onSetLocale", while the view method it replays is changeLocale.
     */
    public class SetLocaleCommand extends Y.b_2<LocaleSettingsView> {
        public final Locale locale;

        SetLocaleCommand(@NotNull final Locale locale) {
            super("onSetLocale", Z.c_2.class);
            // The Locale is stored as passed in and handed unchanged to changeLocale on replay.
            this.locale = locale;
        }

        @Override
        public void a(final LocaleSettingsView mvpView) {
            mvpView.changeLocale(locale);
        }
    }

    @Override
    public void changeLocale(@NotNull final Locale locale) {
        // changeLocale is recorded as a SetLocaleCommand with Z.c_2.
        final Y.b_2<LocaleSettingsView>
                command = new SetLocaleCommand(locale);
        // Registered even when no view is attached, so the locale change is kept as a command.
        a.b(command);

        // With a null or empty view set the method returns here, and a.a(command) never runs for
        // this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (final LocaleSettingsView view : b) {
            view.changeLocale(locale);
        }

        a.a(command);
    }

}
