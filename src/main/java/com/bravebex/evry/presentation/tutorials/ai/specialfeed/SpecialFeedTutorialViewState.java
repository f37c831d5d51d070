/*
 * Receives the special feed tutorial presenter's view calls. It records each call as a one-shot
 * command in mViewCommands and forwards it to every attached view. A toast sent while no view is
 * attached is kept and shown once, when a view attaches.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


public class SpecialFeedTutorialViewState extends MvpViewState<SpecialFeedTutorialMvpView> implements SpecialFeedTutorialMvpView {

	/**
	 * If a view is held, afterApply removes the command again under OneExecutionStateStrategy, so
	 * a view that attaches later does not show the toast again.
	 */
	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (SpecialFeedTutorialMvpView v : this.mViews) {
				v.showToastFromResource(resId);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Follows the same path as showToastFromResource but carries literal text.
	 */
	@Override
	public void showToast(@NotNull String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (SpecialFeedTutorialMvpView v : this.mViews) {
				v.showToast(message);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Both toast commands carry the "showError" tag and OneExecutionStateStrategy. Keep the tag and class identical in
	 * both.
	 */
	public class ShowErrorResCommand extends ViewCommand<SpecialFeedTutorialMvpView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId;
		}

		@Override
		public void apply(SpecialFeedTutorialMvpView mvpView) {
			mvpView.showToastFromResource(this.resId);
		}
	}

	/**
	 * Keeps the message text so a later-attached view can still receive it through apply.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<SpecialFeedTutorialMvpView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(SpecialFeedTutorialMvpView mvpView) {
			mvpView.showToast(this.message);
		}
	}
}
