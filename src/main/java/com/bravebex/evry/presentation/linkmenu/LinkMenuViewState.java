/*
 * Stands between the link menu presenter and its views: every view method builds a command holding
 * the call's arguments, passes it to the command queue, forwards the call to each attached view,
 * and then reports it as applied. The queue lets the MVP library replay commands to a view that
 * attaches later. One-shot actions such as sharing, toasts, the new-tab animation and dismissal
 * use OneExecutionStateStrategy. The two visibility settings use AddToEndSingleStrategy, so the
 * latest value is kept for replay.
 */
package com.bravebex.evry.presentation.linkmenu;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is registered as a command before and after it is passed to the attached mViews.
public class LinkMenuViewState extends MvpViewState<LinkMenuView> implements LinkMenuView {
    /**
     * Replays a call to openLink with the stored imageUrl under the "shareImage" tag.
     */
    public class ShareImageCommand extends ViewCommand<LinkMenuView> {
        public final String imageUrl;

        ShareImageCommand(@NotNull final String imageUrl) {
            super("shareImage", OneExecutionStateStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.openLink(imageUrl);
        }
    }

    @Override
    public void openLink(@NotNull final String imageUrl) {
        final ViewCommand<LinkMenuView> command = new ShareImageCommand(imageUrl);
        // Registered before the mViews are checked, so the command is kept even when no view is
        // attached.
        mViewCommands.beforeApply(command);

        // With a null or empty view set the method returns here, and mViewCommands.afterApply(command) never runs for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            // Under OneExecutionStateStrategy the command then stays queued, so a view that
            // attaches later receives openLink once on replay.
            return;
        }

        // Attached mViews get the call directly, not through the command.
        for (final LinkMenuView view : mViews) {
            view.openLink(imageUrl);
        }

        // For OneExecutionStateStrategy this removes the command from the queue, so views that
        // were already served don't get it again on replay.
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the three showShareDialog arguments for replay under the "shareLink" tag.
     */
    public class ShareLinkCommand extends ViewCommand<LinkMenuView> {
        public final String url;
        public final boolean chooser;
        public final String title;

        ShareLinkCommand(
                @NotNull final String url,
                final boolean chooser,
                @NotNull final String title
        ) {
            // Uses the "shareLink" tag with OneExecutionStateStrategy.
            super("shareLink", OneExecutionStateStrategy.class);
            this.url = url;
            this.chooser = chooser;
            this.title = title;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            // Replay passes url, chooser and title in the same order as the original call.
            mvpView.showShareDialog(url, chooser, title);
        }
    }

    @Override
    public void showShareDialog(
            @NotNull final String url,
            final boolean chooser,
            @NotNull final String title
    ) {
        final ViewCommand<LinkMenuView> command = new ShareLinkCommand(url, chooser, title);
        // Registered before the view check, as in openLink, so the early return below leaves it
        // queued for the next view that attaches.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.showShareDialog(url, chooser, title);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the latest open-in-new-tab visibility for replay.
     */
    public class SetOpenInNewTabVisibilityCommand extends ViewCommand<LinkMenuView> {
        public final boolean visible;

        SetOpenInNewTabVisibilityCommand(final boolean visible) {
            // Uses AddToEndSingleStrategy, like SetNewIncognitoTabVisibleCommand; the other commands here use
            // OneExecutionStateStrategy.
            super("setOpenInNewTabVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.setOpenInNewTabVisible(visible);
        }
    }

    /**
     * Each call creates a new command object, even when visible equals the last value sent.
     */
    @Override
    public void setOpenInNewTabVisible(final boolean visible) {
        // setOpenInNewTabVisible is recorded as a SetOpenInNewTabVisibilityCommand.
        final ViewCommand<LinkMenuView>
                command = new SetOpenInNewTabVisibilityCommand(visible);
        // AddToEndSingleStrategy drops any earlier queued command of this class before adding this
        // one, so a view attaching later sees only the last visibility value.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.setOpenInNewTabVisible(visible);
        }

        // Unlike the one-shot commands, this one stays queued after afterApply, so it can be
        // replayed to views that attach later.
        mViewCommands.afterApply(command);
    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorMessageCommand. Only the stored argument
     * and the replayed method differ.
     */
    public class ShowErrorResourceCommand extends ViewCommand<LinkMenuView> {
        public final int resId;

        ShowErrorResourceCommand(@StringRes final int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.showToastFromResource(resId);
        }
    }

    @Override
    public void showToastFromResource(@StringRes final int resId) {
        final ViewCommand<LinkMenuView>
                command = new ShowErrorResourceCommand(resId);
        mViewCommands.beforeApply(command);

        // With no attached view the resource id stays queued, and the toast appears once a view
        // attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.showToastFromResource(resId);
        }

        mViewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<LinkMenuView> {
        public final String message;

        ShowErrorMessageCommand(@NotNull final String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        final ViewCommand<LinkMenuView>
                command = new ShowErrorMessageCommand(message);
        // The message is kept as given, so a replay shows the same text and does not rebuild it.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.showToast(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Stores the showMode arguments for one replay under the "animateNewTabInBackground" tag.
     */
    public class AnimateNewTabInBackgroundCommand extends ViewCommand<LinkMenuView> {
        public final boolean inBackground;
        /**
         * position is stored and replayed unchanged; no range is checked here.
         */
        public final int position;

        AnimateNewTabInBackgroundCommand(final boolean inBackground, final int position) {
            super("animateNewTabInBackground", OneExecutionStateStrategy.class);
            this.inBackground = inBackground;
            this.position = position;
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.showMode(inBackground, position);
        }
    }

    @Override
    public void showMode(final boolean inBackground, final int position) {
        final ViewCommand<LinkMenuView>
                command = new AnimateNewTabInBackgroundCommand(inBackground, position);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            // Each attached view gets the same flag and position.
            view.showMode(inBackground, position);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds no state. Under the "setNewIncognitoTabVisible" tag, a replay calls showOpenIncognitoButton.
     */
    public class SetNewIncognitoTabVisibleCommand extends ViewCommand<LinkMenuView> {
        SetNewIncognitoTabVisibleCommand() {
            super("setNewIncognitoTabVisible", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.showOpenIncognitoButton();
        }
    }

    @Override
    public void showOpenIncognitoButton() {
        // showOpenIncognitoButton is recorded as a SetNewIncognitoTabVisibleCommand.
        final ViewCommand<LinkMenuView>
                command = new SetNewIncognitoTabVisibleCommand();
        // The command carries no state and uses AddToEndSingleStrategy, so repeated calls leave at
        // most one queued copy and the button is shown once on replay.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.showOpenIncognitoButton();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds no state; a replay calls onDismiss under the "onDismiss" tag with OneExecutionStateStrategy.
     */
    public class OnDismissCommand extends ViewCommand<LinkMenuView> {
        OnDismissCommand() {
            super("onDismiss", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(final LinkMenuView mvpView) {
            mvpView.onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        final ViewCommand<LinkMenuView>
                command = new OnDismissCommand();
        // Queued until afterApply, so a dismissal requested while no view is attached reaches the
        // next view that attaches.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final LinkMenuView view : mViews) {
            view.onDismiss();
        }

        // After this the dismissal is removed from the queue and is not replayed.
        mViewCommands.afterApply(command);
    }

}
