package com.bravebex.evry.presentation.yourcircle;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

// Records each command for replay and forwards it to the attached views.
public class YourCircleViewState extends a_2<YourCircleView> implements YourCircleView {

    @Override
    public void showToastFromResource(@StringRes int stringRes) {
        ShowErrorResCommand command = new ShowErrorResCommand(stringRes);
        // The command goes to a before the view check, so this happens even when no view is
        // attached.
        a.b(command);

        // With no attached views, return here, so neither a.a nor any view method runs.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Views get the raw arguments directly rather than through the command's a method.
        for(YourCircleView view: b) {
            view.showToastFromResource(stringRes);
        }

        // Reached only after every attached view has handled the call.
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(YourCircleView view: b) {
            view.showToast(error);
        }

        a.a(command);
    }

    @Override
    public void showUserInfo(@NotNull String displayName, boolean isRegistered) {
        // The command stores isRegistered in its field named enabled.
        SetProfileDisplayNameCommand command = new SetProfileDisplayNameCommand(displayName, isRegistered);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(YourCircleView view: b) {
            view.showUserInfo(displayName, isRegistered);
        }

        a.a(command);
    }

    @Override
    public void selectTab(int tabIndex) {
        // tabIndex is stored and forwarded with no range check.
        SelectTabCommand command = new SelectTabCommand(tabIndex);
        a.b(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for(YourCircleView view: b) {
            view.selectTab(tabIndex);
        }

        a.a(command);
    }

    /**
     * Shares the tag "showError" and the strategy class with ShowErrorMessageCommand.
     */
    public class ShowErrorResCommand extends b_2<YourCircleView> {
        public final int messageRes;

        ShowErrorResCommand(@StringRes int messageRes){
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(YourCircleView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    public class ShowErrorMessageCommand extends b_2<YourCircleView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull String message){
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(YourCircleView mvpView) {
            mvpView.showToast(message);
        }
    }

    public class SetProfileDisplayNameCommand extends b_2<YourCircleView> {
        public final String displayName;
        /**
         * Holds the isRegistered value passed to showUserInfo.
         */
        public final boolean enabled;

        SetProfileDisplayNameCommand(@NotNull String displayName, boolean enabled){
            super("setProfileDisplayName", Z.a_2.class);
            this.displayName = displayName;
            this.enabled = enabled;
        }

        @Override
        public void a(YourCircleView mvpView) {
            mvpView.showUserInfo(displayName, enabled);
        }
    }

    public class SelectTabCommand extends b_2<YourCircleView> {
        public final int tabIndex;

        SelectTabCommand(int tabIndex){
            super("selectTab", Z.a_2.class);
            this.tabIndex = tabIndex;
        }

        @Override
        public void a(YourCircleView mvpView) {
            mvpView.selectTab(tabIndex);
        }
    }
}
