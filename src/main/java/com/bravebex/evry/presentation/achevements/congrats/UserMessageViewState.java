/*
 * Records UserMessageView calls as MVP view commands and forwards each to all attached views, so
 * the library can replay them to a view attached later. Showing a message, hiding it and the two
 * toast forms each have their own command class. Under OneExecutionStateStrategy, a command queued
 * while no view is attached stays pending until one view receives it, after which afterApply drops
 * it.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class UserMessageViewState extends MvpViewState<UserMessageView> implements UserMessageView {

	@Override
	public void showUserMessage(@NotNull UserMessage userMessage) {
		ShowSnackbarCommand command = new ShowSnackbarCommand(userMessage);
		// Handed to mViewCommands.beforeApply first, whether or not any view is attached.
		mViewCommands.beforeApply(command);

		// When mViews is null or empty, mViews are not called and mViewCommands.afterApply is skipped.
		if ((mViews != null && !mViews.isEmpty())) {

			for (UserMessageView view : mViews) {
				view.showUserMessage(userMessage);
			}

			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showToastFromResource(@StringRes int resId) {
		// Example: with two views attached, resId goes to both views and afterApply then runs
		// once. With no views, the command is only passed to beforeApply and stays pending.
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (UserMessageView view : mViews) {
				view.showToastFromResource(resId);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void hideUserMessage() {
		// Hiding takes no arguments, so this command carries no data. A hide sent while no view is
		// attached is still queued, just as a show is.
		HideSnackbarCommand command = new HideSnackbarCommand();
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (UserMessageView view : mViews) {
				view.hideUserMessage();
			}

			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showToast(@NotNull final String message) {
		// message is annotated @NotNull and is passed unchanged both to the command and to every
		// attached view.
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (UserMessageView view : mViews) {
				view.showToast(message);
			}

			mViewCommands.afterApply(command);
		}

	}

	/**
	 * The show and hide commands carry different tags but both use OneExecutionStateStrategy.
	 */
	public class ShowSnackbarCommand extends ViewCommand<UserMessageView> {
		/**
		 * Holds the message that apply passes back to a view on replay.
		 */
		public final UserMessage snackbar;

		ShowSnackbarCommand(@NotNull UserMessage snackbar) {
			super("showSnackbar", OneExecutionStateStrategy.class);
			this.snackbar = snackbar;
		}

		@Override
		public void apply(UserMessageView mvpView) {
			mvpView.showUserMessage(snackbar);
		}
	}

	public class HideSnackbarCommand extends ViewCommand<UserMessageView> {

		HideSnackbarCommand() {
			super("hideSnackbar", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UserMessageView mvpView) {
			mvpView.hideUserMessage();
		}
	}

	/**
	 * Replays a text toast. It shares the "showError" tag with ShowErrorResCommand, so the tag
	 * alone does not tell text toasts from resource toasts.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<UserMessageView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message ;
		}

		@Override
		public void apply(UserMessageView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends ViewCommand<UserMessageView> {

		/**
		 * Kept so that apply passes on replay the same resource ID the presenter gave.
		 */
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId ;
		}

		@Override
		public void apply(UserMessageView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
