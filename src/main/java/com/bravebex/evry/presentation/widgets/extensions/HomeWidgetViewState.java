package com.bravebex.evry.presentation.widgets.extensions;

import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.epicmeaning.HomeWidget;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class HomeWidgetViewState extends Y.a_2<HomeWidgetView> implements HomeWidgetView {

    public HomeWidgetViewState() {
        super();
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // Each method passes its command to this.a.b even with no attached view. this.a.a gets it
        // only after the loop has called at least one view.
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        this.a.b(showErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (HomeWidgetView view : this.b) {
                view.showToastFromResource(resId);
            }

            this.a.a(showErrorCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.a.b(showErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (HomeWidgetView view : this.b) {
                view.showToast(message);
            }

            this.a.a(showErrorCommand);
        }
    }

    @Override
    public void setAddButtonSelected(boolean selected) {
        SetAddButtonSelectedCommand setAddButtonSelectedCommand = new SetAddButtonSelectedCommand(selected);
        this.a.b(setAddButtonSelectedCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (HomeWidgetView view : this.b) {
                view.setAddButtonSelected(selected);
            }

            this.a.a(setAddButtonSelectedCommand);
        }

    }

    @Override
    public void setupHomeWidget(@NotNull HomeWidget widget) {
        // The HomeWidget is kept by reference in the command and passed unchanged to each view and
        // to a(...).
        SetupHomeWidgetCommand setupHomeWidgetCommand = new SetupHomeWidgetCommand(widget);

        this.a.b(setupHomeWidgetCommand);
        if (this.b != null && !this.b.isEmpty()) {
            for (HomeWidgetView view : this.b) {
                view.setupHomeWidget(widget);
            }

            this.a.a(setupHomeWidgetCommand);
        }
    }

    /**
     * Shares "showError" and Z.c_2 with ShowErrorCommand, so both kinds of error use one tag.
     */
    public class ShowErrorResCommand extends Y.b_2<HomeWidgetView> {

        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(HomeWidgetView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    public class ShowErrorCommand extends Y.b_2<HomeWidgetView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(HomeWidgetView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    public class SetAddButtonSelectedCommand extends Y.b_2<HomeWidgetView> {

        public final boolean selected;

        SetAddButtonSelectedCommand(boolean selected) {
            super("setAddButtonSelected", Z.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(HomeWidgetView mvpView) {
            mvpView.setAddButtonSelected(this.selected);
        }
    }

    /**
     * Uses Z.a_2 like SetAddButtonSelectedCommand. Only the two error commands use Z.c_2.
     */
    public class SetupHomeWidgetCommand extends Y.b_2<HomeWidgetView> {

        @NotNull
        public final HomeWidget widget;

        SetupHomeWidgetCommand(@NotNull HomeWidget widget) {
            super("setupHomeWidget", Z.a_2.class);
            this.widget = widget;
        }

        @Override
        public void a(HomeWidgetView mvpView) {
            mvpView.setupHomeWidget(this.widget);
        }
    }
}
