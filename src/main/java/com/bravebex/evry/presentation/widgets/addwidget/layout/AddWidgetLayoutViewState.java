/*
 * Queues and forwards the calls a presenter makes on this package's AddWidgetView, so that a view
 * attaching later receives what it missed. Each method hands its command to the queue's strategy
 * through beforeApply, calls every attached view, and then calls afterApply. Loading state keeps
 * only its latest command for replay. Error and query commands use OneExecutionStateStrategy and
 * are dropped once a view has applied them.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class AddWidgetLayoutViewState extends MvpViewState<AddWidgetView> implements AddWidgetView {

    public AddWidgetLayoutViewState() {
        super();
    }

    @Override
    public void showLoading(boolean enabled, @NotNull WidgetType widgetType) {
        // Holds a ShowLoadingCommand despite its variable name. It reaches mViewCommands.beforeApply even with no
        // view attached, and mViewCommands.afterApply only after the mViews were called.
        ShowLoadingCommand setSourcesModeEnabledCommand = new ShowLoadingCommand(enabled, widgetType);
        mViewCommands.beforeApply(setSourcesModeEnabledCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AddWidgetView view : this.mViews) {
                view.showLoading(enabled, widgetType);
            }

            mViewCommands.afterApply(setSourcesModeEnabledCommand);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // A resource error raised while no view is attached stays queued and is shown once to the
        // next view that attaches.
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
    public void showToast(@NotNull String message) {
        // String errors share the "showError" tag and the one-shot strategy with resource errors,
        // so both kinds reach the next view in call order.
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
    public void setQuery(@NotNull String query) {
        // Because SetQueryCommand here uses OneExecutionStateStrategy, queries set while detached
        // accumulate. setQuery("a") followed by setQuery("ab") replays both, in order, to the next
        // view, and both are then dropped.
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
     * Shares the tag "showError" and OneExecutionStateStrategy with ShowErrorCommand.
     */
    public class ShowErrorResCommand extends ViewCommand<AddWidgetView> {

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
     * Uses OneExecutionStateStrategy here, while the fragment view state's SetQueryCommand uses AddToEndSingleStrategy.
     */
    public class SetQueryCommand extends ViewCommand<AddWidgetView> {

        @NotNull
        public final String query;

        SetQueryCommand(@NotNull String query) {
            super("setQuery", OneExecutionStateStrategy.class);
            this.query = query;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.setQuery(this.query);
        }
    }

    /**
     * Carries the flag and the widget type together. Under AddToEndSingleStrategy only the class
     * decides replacement, so a later call for a different widget type still replaces the earlier
     * one. For example, showLoading(true, type) followed by showLoading(false, type) while
     * detached leaves only the false command.
     */
    public class ShowLoadingCommand extends ViewCommand<AddWidgetView> {

        public final boolean enabled;
        @NotNull
        public final WidgetType widgetType;

        ShowLoadingCommand(boolean enabled, @NotNull WidgetType widgetType) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.widgetType = widgetType;
        }

        @Override
        public void apply(AddWidgetView mvpView) {
            mvpView.showLoading(this.enabled, this.widgetType);
        }
    }
}
