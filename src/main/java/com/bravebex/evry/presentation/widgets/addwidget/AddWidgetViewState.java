package com.bravebex.evry.presentation.widgets.addwidget;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class AddWidgetViewState extends Y.a_2<AddWidgetView> implements AddWidgetView {

    public AddWidgetViewState() {
        super();
    }

    @Override
    public void setContentEnabled(boolean enabled) {
        // The command reaches this.a.b before any view is called, even with no view attached;
        // this.a.a receives it only after the loop has called at least one view.
        SetSourcesModeEnabledCommand setSourcesModeEnabledCommand = new SetSourcesModeEnabledCommand(enabled);
        this.a.b(setSourcesModeEnabledCommand);

        // A null or empty view set skips both the loop and this.a.a.
        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
                view.setContentEnabled(enabled);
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
    public void setPlatformsVisible(boolean visible) {
        SetPlatformsVisibleCommand setPlatformsVisibleCommand = new SetPlatformsVisibleCommand(visible);
        this.a.b(setPlatformsVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
                view.setPlatformsVisible(visible);
            }

            this.a.a(setPlatformsVisibleCommand);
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
    public void setCategoriesVisible(boolean visible) {
        SetCategoriesVisibleCommand setCategoriesVisibleCommand = new SetCategoriesVisibleCommand(visible);
        this.a.b(setCategoriesVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (AddWidgetView view : this.b) {
                view.setCategoriesVisible(visible);
            }

            this.a.a(setCategoriesVisibleCommand);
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
     * Shares the tag "showError" and Z.c_2 with ShowErrorCommand, so resource and string errors
     * carry one tag.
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
     * Uses Z.a_2 here, while the SetQueryCommand in the layout view state uses Z.c_2.
     */
    public class SetQueryCommand extends Y.b_2<AddWidgetView> {

        @NotNull
        public final String query;

        SetQueryCommand(@NotNull String query) {
            super("setQuery", Z.a_2.class);
            this.query = query;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.setQuery(this.query);
        }
    }

    /**
     * The field is named enabled but holds the visibility flag given to setCategoriesVisible.
     */
    public class SetCategoriesVisibleCommand extends Y.b_2<AddWidgetView> {

        public final boolean enabled;

        SetCategoriesVisibleCommand(boolean visible) {
            super("setCategoriesVisible", Z.a_2.class);
            this.enabled = visible;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.setCategoriesVisible(this.enabled);
        }
    }

    /**
     * The field is named enabled but holds the visibility flag given to setPlatformsVisible.
     */
    public class SetPlatformsVisibleCommand extends Y.b_2<AddWidgetView> {

        public final boolean enabled;

        SetPlatformsVisibleCommand(boolean visible) {
            super("setPlatformsVisible", Z.a_2.class);
            this.enabled = visible;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.setPlatformsVisible(this.enabled);
        }
    }

    /**
     * Tagged "setSourcesModeEnabled", yet a(...) calls setContentEnabled; the tag string is the
     * one passed to the super constructor, not the method name.
     */
    public class SetSourcesModeEnabledCommand extends Y.b_2<AddWidgetView> {

        public final boolean enabled;

        SetSourcesModeEnabledCommand(boolean enabled) {
            super("setSourcesModeEnabled", Z.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AddWidgetView mvpView) {
            mvpView.setContentEnabled(this.enabled);
        }
    }
}
