/*
 * Records and forwards the calls a presenter makes on HomeWidgetView, so that a view attaching
 * later catches up. Each method wraps its arguments in a ViewCommand, gives it to the queue
 * strategy through beforeApply, calls every attached view and then calls afterApply. Add-button
 * selection and widget setup keep only their latest command for replay. The two error commands are
 * delivered once and then dropped.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.presentation.epicmeaning.HomeWidget;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class HomeWidgetViewState extends MvpViewState<HomeWidgetView> implements HomeWidgetView {

    public HomeWidgetViewState() {
        super();
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // Each method passes its command to mViewCommands.beforeApply even with no attached view. mViewCommands.afterApply gets it
        // only after the loop has called at least one view.
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (HomeWidgetView view : this.mViews) {
                view.showToastFromResource(resId);
            }

            mViewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // String errors share the "showError" tag and the one-shot strategy with resource errors,
        // so both kinds queue while detached and reach the next view in call order.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (HomeWidgetView view : this.mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void setAddButtonSelected(boolean selected) {
        // Example: setAddButtonSelected(true) followed by setAddButtonSelected(false) while
        // detached leaves only false, which the next view receives.
        SetAddButtonSelectedCommand setAddButtonSelectedCommand = new SetAddButtonSelectedCommand(selected);
        mViewCommands.beforeApply(setAddButtonSelectedCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (HomeWidgetView view : this.mViews) {
                view.setAddButtonSelected(selected);
            }

            mViewCommands.afterApply(setAddButtonSelectedCommand);
        }

    }

    @Override
    public void setupHomeWidget(@NotNull HomeWidget widget) {
        // Only the newest HomeWidget stays queued, and it is replayed to each view that attaches
        // later. The command holds the widget object as it was passed, not a copy.
        SetupHomeWidgetCommand setupHomeWidgetCommand = new SetupHomeWidgetCommand(widget);

        mViewCommands.beforeApply(setupHomeWidgetCommand);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (HomeWidgetView view : this.mViews) {
                view.setupHomeWidget(widget);
            }

            mViewCommands.afterApply(setupHomeWidgetCommand);
        }
    }

    /**
     * Shares "showError" and OneExecutionStateStrategy with ShowErrorCommand, so both kinds of error use one tag.
     */
    public class ShowErrorResCommand extends ViewCommand<HomeWidgetView> {

        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(HomeWidgetView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    /**
     * The stored message is replayed through showToast, while ShowErrorResCommand replays through
     * showToastFromResource even though both use the same tag.
     */
    public class ShowErrorCommand extends ViewCommand<HomeWidgetView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(HomeWidgetView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Uses the same tag as the command of the same name in ExtensionsSettingsViewState but sits in
     * a separate queue, because each view state instance holds its own mViewCommands.
     */
    public class SetAddButtonSelectedCommand extends ViewCommand<HomeWidgetView> {

        public final boolean selected;

        SetAddButtonSelectedCommand(boolean selected) {
            super("setAddButtonSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(HomeWidgetView mvpView) {
            mvpView.setAddButtonSelected(this.selected);
        }
    }

    /**
     * Uses AddToEndSingleStrategy like SetAddButtonSelectedCommand. Only the two error commands use OneExecutionStateStrategy.
     */
    public class SetupHomeWidgetCommand extends ViewCommand<HomeWidgetView> {

        @NotNull
        public final HomeWidget widget;

        SetupHomeWidgetCommand(@NotNull HomeWidget widget) {
            super("setupHomeWidget", AddToEndSingleStrategy.class);
            this.widget = widget;
        }

        @Override
        public void apply(HomeWidgetView mvpView) {
            mvpView.setupHomeWidget(this.widget);
        }
    }
}
