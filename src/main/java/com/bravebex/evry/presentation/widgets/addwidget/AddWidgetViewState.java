/*
 * Records and forwards every AddWidgetView call the presenter makes, so that a fragment attaching
 * later can catch up. Each method wraps its arguments in a ViewCommand and lets the queue's
 * strategy file it through beforeApply. It then calls every attached view and only after that
 * calls afterApply. Error toasts use OneExecutionStateStrategy and leave the queue once a view has
 * applied them. The query, visibility and content-enabled commands use AddToEndSingleStrategy, so
 * the latest command of each kind stays for replay.
 */
package com.bravebex.evry.presentation.widgets.addwidget;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class AddWidgetViewState extends MvpViewState<AddWidgetView> implements AddWidgetView {

    public AddWidgetViewState() {
        super();
    }

    @Override
    public void setContentEnabled(boolean enabled) {
        // The command reaches mViewCommands.beforeApply before any view is called, even with no view attached;
        // mViewCommands.afterApply receives it only after the loop has called at least one view.
        SetSourcesModeEnabledCommand setSourcesModeEnabledCommand = new SetSourcesModeEnabledCommand(enabled);
        mViewCommands.beforeApply(setSourcesModeEnabledCommand);

        // A null or empty view set skips both the loop and mViewCommands.afterApply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.setContentEnabled(enabled);
            }

            mViewCommands.afterApply(setSourcesModeEnabledCommand);
        }

    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // With no view attached, afterApply is skipped and the error command stays queued. The
        // next view to attach shows the toast once, and the command is then dropped.
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.showToastFromResource(resId);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setPlatformsVisible(boolean visible) {
        // Example: setPlatformsVisible(true) followed by setPlatformsVisible(false) while detached
        // leaves only the false command, because AddToEndSingleStrategy drops the earlier command
        // of the same class. A view that attaches afterwards receives false.
        SetPlatformsVisibleCommand setPlatformsVisibleCommand = new SetPlatformsVisibleCommand(visible);
        mViewCommands.beforeApply(setPlatformsVisibleCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.setPlatformsVisible(visible);
            }

            mViewCommands.afterApply(setPlatformsVisibleCommand);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        // The string goes into the command and to each view as given, and it shares the
        // "showError" tag with resource-based errors.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setCategoriesVisible(boolean visible) {
        // The latest value is kept for replay and is sent again to each view that attaches later,
        // not only to the first one.
        SetCategoriesVisibleCommand setCategoriesVisibleCommand = new SetCategoriesVisibleCommand(visible);
        mViewCommands.beforeApply(setCategoriesVisibleCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.setCategoriesVisible(visible);
            }

            mViewCommands.afterApply(setCategoriesVisibleCommand);
        }

    }

    @Override
    public void setQuery(@NotNull String query) {
        // Only the latest query is kept for replay, so a reattached view gets the last text rather
        // than every step. For example, setQuery("c") followed by setQuery("ca") leaves just "ca".
        SetQueryCommand setQueryCommand = new SetQueryCommand(query);
        mViewCommands.beforeApply(setQueryCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.setQuery(query);
            }

            mViewCommands.afterApply(setQueryCommand);
        }
    }

    /**
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorCommand, so resource and string errors
     * carry one tag.
     */
    public class ShowErrorResCommand extends ViewCommand<AddWidgetView> {

        /**
         * The id is stored as a plain int and resolved to text only when a view applies it, so
         * every replay reads the resource at that moment.
         */
        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    /**
     * Because both error commands use OneExecutionStateStrategy, a resource error and a string
     * error raised while detached are both replayed, in call order, to the next view.
     */
    public class ShowErrorCommand extends ViewCommand<AddWidgetView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Uses AddToEndSingleStrategy here, while the SetQueryCommand in the layout view state uses OneExecutionStateStrategy.
     */
    public class SetQueryCommand extends ViewCommand<AddWidgetView> {

        @NotNull
        public final String query;

        SetQueryCommand(@NotNull String query) {
            super("setQuery", AddToEndSingleStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.setQuery(this.query);
        }
    }

    /**
     * Its class and tag differ from SetPlatformsVisibleCommand, so the categories flag and the
     * platforms flag are queued independently and one never replaces the other.
     */
    public class SetCategoriesVisibleCommand extends ViewCommand<AddWidgetView> {

        public final boolean enabled;

        SetCategoriesVisibleCommand(boolean visible) {
            super("setCategoriesVisible", AddToEndSingleStrategy.class);
            this.enabled = visible;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.setCategoriesVisible(this.enabled);
        }
    }

    public class SetPlatformsVisibleCommand extends ViewCommand<AddWidgetView> {

        public final boolean enabled;

        SetPlatformsVisibleCommand(boolean visible) {
            super("setPlatformsVisible", AddToEndSingleStrategy.class);
            this.enabled = visible;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.setPlatformsVisible(this.enabled);
        }
    }

    /**
     * apply maps this command back to setContentEnabled even though its tag reads
     * setSourcesModeEnabled, so the tag cannot be matched against the method name.
     */
    public class SetSourcesModeEnabledCommand extends ViewCommand<AddWidgetView> {

        public final boolean enabled;

        SetSourcesModeEnabledCommand(boolean enabled) {
            super("setSourcesModeEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.setContentEnabled(this.enabled);
        }
    }
}
