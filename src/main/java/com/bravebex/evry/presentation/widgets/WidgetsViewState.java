package com.bravebex.evry.presentation.widgets;

import androidx.annotation.StringRes;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

/**
 * Each WidgetsView call is passed to a.b as a command, then run on every view in b. a.a receives
 * it only when b has at least one view.
 */
public class WidgetsViewState extends Y.a_2<WidgetsView> implements WidgetsView {
    @Override
    public void showToastFromResource(@StringRes int messageId) {
        WidgetsViewState.ShowErrorResIdCommand command = new WidgetsViewState.ShowErrorResIdCommand(messageId);
        this.a.b(command);
        // With b null or empty, no view is called and a.a is skipped.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showToastFromResource(messageId);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        WidgetsViewState.ShowErrorStringCommand command = new WidgetsViewState.ShowErrorStringCommand(message);
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showToast(message);
            }

            this.a.a(command);
        }
    }

    @Override
    public void showContent() {
        // showContent is recorded as HideKeyboardCommand, tagged "hideKeyboard", whose replay
        // calls showContent.
        WidgetsViewState.HideKeyboardCommand command = new WidgetsViewState.HideKeyboardCommand();
        this.a.b(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while(iterator.hasNext()) {
                WidgetsView currentView = (WidgetsView)iterator.next();
                currentView.showContent();
            }

            this.a.a(command);
        }
    }

    public class HideKeyboardCommand extends Y.b_2<WidgetsView> {
        HideKeyboardCommand() {
            super("hideKeyboard", Z.a_2.class);
        }

        @Override
        public void a(WidgetsView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * Both toast commands pass the tag "showError" with Z.c_2, while HideKeyboardCommand passes
     * Z.a_2.
     */
    public class ShowErrorResIdCommand extends Y.b_2<WidgetsView> {
        public final int messageResId;

        ShowErrorResIdCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(WidgetsView mvpView) {
            mvpView.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorStringCommand extends Y.b_2<WidgetsView> {
        public final String message;

        ShowErrorStringCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WidgetsView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
