package com.bravebex.evry.presentation.widgets.addwidget.layout;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class AddWidgetLayoutViewState extends Y.a_2<AddWidgetView> implements AddWidgetView {

    public AddWidgetLayoutViewState() {
        super();
    }

    @Override
    public void showLoading(boolean enabled, @NotNull WidgetType widgetType) {
        // Holds a ShowLoadingCommand despite its variable name. It reaches this.a.b even with no
        // view attached, and this.a.a only after the views were called.
        ShowLoadingCommand setSourcesModeEnabledCommand = new ShowLoadingCommand(enabled, widgetType);
        this.a.b(setSourcesModeEnabledCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
                view.showLoading(enabled, widgetType);
            }

            this.a.a(setSourcesModeEnabledCommand);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        this.a.b(showErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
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
            for (AddWidgetView view : this.b) {
                view.showToast(message);
            }

            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void setQuery(@NotNull String query) {
        SetQueryCommand setQueryCommand = new SetQueryCommand(query);
        this.a.b(setQueryCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
                view.setQuery(query);
            }

            this.a.a(setQueryCommand);
        }
    }

    /**
     * Shares the tag "showError" and Z.c_2 with ShowErrorCommand.
     */
    public class ShowErrorResCommand extends Y.b_2<AddWidgetView> {

        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    public class ShowErrorCommand extends Y.b_2<AddWidgetView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Uses Z.c_2 here, while the fragment view state's SetQueryCommand uses Z.a_2.
     */
    public class SetQueryCommand extends Y.b_2<AddWidgetView> {

        @NotNull
        public final String query;

        SetQueryCommand(@NotNull String query) {
            super("setQuery", Z.c_2.class);
            this.query = query;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.setQuery(this.query);
        }
    }

    /**
     * a(...) passes both stored values, so widgetType always travels together with the loading
     * flag.
     */
    public class ShowLoadingCommand extends Y.b_2<AddWidgetView> {

        public final boolean enabled;
        @NotNull
        public final WidgetType widgetType;

        ShowLoadingCommand(boolean enabled, @NotNull WidgetType widgetType) {
            super("showLoading", Z.a_2.class);
            this.enabled = enabled;
            this.widgetType = widgetType;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.showLoading(this.enabled, this.widgetType);
        }
    }
}
