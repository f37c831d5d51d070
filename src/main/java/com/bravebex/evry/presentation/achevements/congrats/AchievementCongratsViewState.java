package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class AchievementCongratsViewState extends MvpViewState<AchievementCongratsView> implements AchievementCongratsView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		// The command goes to mViewCommands.beforeApply before any view is called, even when no view is attached.
		mViewCommands.beforeApply(command);

		// When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped for this command.
		if ((mViews != null && !mViews.isEmpty())) {

			for (AchievementCongratsView view : mViews) {
				view.showToastFromResource(resId);
			}

			// Runs only after every attached view has handled the call.
			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void showToast(@NotNull final String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AchievementCongratsView view : mViews) {
				view.showToast(message);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void onDismiss() {
		OnDismissCommand command = new OnDismissCommand();
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AchievementCongratsView view : mViews) {
				view.onDismiss();
			}

			mViewCommands.afterApply(command);
		}

	}

	public class OnDismissCommand extends ViewCommand<AchievementCongratsView> {

		OnDismissCommand() {
			super("onDismiss", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(AchievementCongratsView mvpView) {
			mvpView.onDismiss();
		}
	}

	public class ShowErrorMessageCommand extends ViewCommand<AchievementCongratsView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			// Uses the same tag "showError" and the same OneExecutionStateStrategy class as ShowErrorResCommand.
			super("showError", OneExecutionStateStrategy.class);
			this.message = message ;
		}

		@Override
		public void apply(AchievementCongratsView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends ViewCommand<AchievementCongratsView> {

		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId ;
		}

		@Override
		public void apply(AchievementCongratsView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
