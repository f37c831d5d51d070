/*
 * Stands between the presenter and EnableDefaultBrowserView: each of the six view methods wraps
 * its arguments in a ViewCommand, gives it to mViewCommands, then calls every view in mViews
 * directly. Each inner command class keeps those arguments so that its apply can make the same
 * view call on a view later. All six commands use OneExecutionStateStrategy, and the text and
 * resource-id error commands share the tag "showError".
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.content.Intent;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


// Records each view command and replays it to every attached view.
public class DefaultBrowserViewState extends MvpViewState<EnableDefaultBrowserView> implements EnableDefaultBrowserView {

    @Override
    public void openBrowserSettings(@NotNull Intent intent) {
        ShowDefaultBrowserPopupCommand showDefaultBrowserPopupCommand = new ShowDefaultBrowserPopupCommand(intent);
        // mViewCommands.beforeApply runs first and on every call, so the command is handed over even when no view is
        // attached.
        mViewCommands.beforeApply(showDefaultBrowserPopupCommand);

        // When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped for this command.
        if (mViews != null && !mViews.isEmpty()) {
            // Views are called in the iteration order of mViews, each with the same Intent.
            for (EnableDefaultBrowserView view: mViews) {
                view.openBrowserSettings(intent);
            }

            // mViewCommands.afterApply runs only after every attached view has been called.
            mViewCommands.afterApply(showDefaultBrowserPopupCommand);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resource) {
        ShowErrorResIdCommand showErrorResIdCommand = new ShowErrorResIdCommand(resource);
        // The same order holds in each method below: mViewCommands.beforeApply always runs, while the mViews and mViewCommands.afterApply run
        // only when mViews holds at least one view.
        mViewCommands.beforeApply(showErrorResIdCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (EnableDefaultBrowserView view: mViews) {
                view.showToastFromResource(resource);
            }

            mViewCommands.afterApply(showErrorResIdCommand);
        }
    }

    /**
     * Recorded as MakeDefaultBrowserCommand, tagged "makeDefaultBrowser", whose apply calls
     * showSuccess.
     */
    @Override
    public void showSuccess() {
        MakeDefaultBrowserCommand makeDefaultBrowserCommand = new MakeDefaultBrowserCommand();
        mViewCommands.beforeApply(makeDefaultBrowserCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (EnableDefaultBrowserView view: mViews) {
                view.showSuccess();
            }

            mViewCommands.afterApply(makeDefaultBrowserCommand);
        }
    }

    /**
     * Recorded as ShowErrorMessageCommand, so a queued text error and a queued resource error both
     * carry the tag "showError".
     */
    @Override
    public void showToast(@NotNull String message) {
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        mViewCommands.beforeApply(showErrorMessageCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (EnableDefaultBrowserView view: mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorMessageCommand);
        }
    }

    /**
     * Recorded as ShowDefaultBrowserTutorialCommand, whose apply calls showDefaultBrowserPrompt.
     */
    @Override
    public void showDefaultBrowserPrompt() {
        ShowDefaultBrowserTutorialCommand showDefaultBrowserTutorialCommand = new ShowDefaultBrowserTutorialCommand();
        mViewCommands.beforeApply(showDefaultBrowserTutorialCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (EnableDefaultBrowserView view: mViews) {
                view.showDefaultBrowserPrompt();
            }

            mViewCommands.afterApply(showDefaultBrowserTutorialCommand);
        }
    }

    /**
     * Recorded as ShowDefaultBrowserSettingsCommand; its tag "showDefaultBrowserSettings" differs
     * from the method name close.
     */
    @Override
    public void close() {
        ShowDefaultBrowserSettingsCommand showDefaultBrowserSettingsCommand = new ShowDefaultBrowserSettingsCommand();
        mViewCommands.beforeApply(showDefaultBrowserSettingsCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (EnableDefaultBrowserView view: mViews) {
                view.close();
            }

            mViewCommands.afterApply(showDefaultBrowserSettingsCommand);
        }
    }

    /**
     * Made by openBrowserSettings; holds the Intent so that apply hands the same object to a view
     * the command reaches later.
     */
    public class ShowDefaultBrowserPopupCommand extends ViewCommand<EnableDefaultBrowserView> {

        /**
         * The constructor stores the reference without copying, so changes made to the Intent
         * afterwards show up when the command is applied.
         */
        public final Intent intent;

        ShowDefaultBrowserPopupCommand(@NotNull Intent intent) {
            // Under OneExecutionStateStrategy, beforeApply adds the command to the mViewCommands
            // queue and afterApply removes it, so a command issued while no view is attached stays
            // queued until a view attaches, and then runs once.
            super("showDefaultBrowserPopup", OneExecutionStateStrategy.class);

            this.intent = intent;
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.openBrowserSettings(intent);
        }
    }

    /**
     * Built by showToast; the stored text is handed unchanged to showToast when the command is
     * applied.
     */
    public class ShowErrorMessageCommand extends ViewCommand<EnableDefaultBrowserView> {

        /**
         * Final, and String is immutable, so the text cannot change between recording and apply.
         */
        public final String message;

        ShowErrorMessageCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.showToast(message);
        }
    }

    public class ShowErrorResIdCommand extends ViewCommand<EnableDefaultBrowserView> {

        /**
         * An Android string resource id, passed to showToastFromResource as is.
         */
        public final @StringRes int resId;

        ShowErrorResIdCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);

            this.resId = resId;
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.showToastFromResource(resId);
        }
    }

    /**
     * Carries no data; apply calls showDefaultBrowserPrompt, the method that records it.
     */
    public class ShowDefaultBrowserTutorialCommand extends ViewCommand<EnableDefaultBrowserView> {

        ShowDefaultBrowserTutorialCommand() {
            super("showDefaultBrowserTutorial", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.showDefaultBrowserPrompt();
        }
    }

    /**
     * Carries no data and is recorded by close(), whose call apply repeats.
     */
    public class ShowDefaultBrowserSettingsCommand extends ViewCommand<EnableDefaultBrowserView> {

        ShowDefaultBrowserSettingsCommand() {
            super("showDefaultBrowserSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.close();
        }
    }

    /**
     * Carries no data; it is created by showSuccess and applied by calling showSuccess.
     */
    public class MakeDefaultBrowserCommand extends ViewCommand<EnableDefaultBrowserView> {

        MakeDefaultBrowserCommand() {
            super("makeDefaultBrowser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(EnableDefaultBrowserView viewImpl) {
            viewImpl.showSuccess();
        }
    }
}
