package com.bravebex.evry.presentation.homebackground;

import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.onboarding.background.AppBackgroundItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached views.
public class HomeBackgroundSettingsViewState extends Y.a_2<HomeBackgroundSettingsView> implements HomeBackgroundSettingsView {
    /**
     * Shares the "showError" tag and Z.c_2 with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends Y.b_2<HomeBackgroundSettingsView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(final HomeBackgroundSettingsView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final Y.b_2<HomeBackgroundSettingsView>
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
        for (final HomeBackgroundSettingsView view : b) {
            view.showToastFromResource(resId);
        }

        a.a(command);
    }

    public class ShowErrorMessageCommand extends Y.b_2<HomeBackgroundSettingsView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(final HomeBackgroundSettingsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final Y.b_2<HomeBackgroundSettingsView>
                command = new ShowErrorMessageCommand(message);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final HomeBackgroundSettingsView view : b) {
            view.showToast(message);
        }

        a.a(command);
    }

    public class SetAppBackgroundItemsCommand extends Y.b_2<HomeBackgroundSettingsView> {
        public final List<AppBackgroundItem> items;

        SetAppBackgroundItemsCommand(@NotNull final List<AppBackgroundItem> items) {
            // Uses Z.a_2, unlike the Z.c_2 given to both error commands.
            super("setAppBackgroundItems", Z.a_2.class);
            // The list reference is stored as given, not copied, so later changes to it show up
            // when the command is replayed.
            this.items = items;
        }

        @Override
        public void a(final HomeBackgroundSettingsView mvpView) {
            mvpView.showItems(items);
        }
    }

    @Override
    public void showItems(@NotNull final List<AppBackgroundItem> items) {
        final Y.b_2<HomeBackgroundSettingsView>
                command = new SetAppBackgroundItemsCommand(items);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (final HomeBackgroundSettingsView view : b) {
            view.showItems(items);
        }

        a.a(command);
    }

}
