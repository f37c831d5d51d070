/*
 * Receives the browser tutorial presenter's view calls. Each call is stored as a one-shot command
 * and forwarded to every attached view. A toast issued while no view is attached waits in
 * mViewCommands and is shown once, when a view attaches.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


/**
 * Only error calls pass through here. Both commands use the "showError" tag and OneExecutionStateStrategy, so keep them
 * aligned.
 */
public class BrowserTutorialViewState extends MvpViewState<BrowserTutorialView> implements BrowserTutorialView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			// Views are called in this.mViews's iteration order. If mViews is null or empty, only mViewCommands.beforeApply
			// has run and mViewCommands.afterApply is skipped.
			for (BrowserTutorialView v : this.mViews) {
				v.showToastFromResource(resId);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Mirrors showToastFromResource but carries literal text. Calling it with no view held leaves
	 * the command queued for the next view that attaches.
	 */
	@Override
	public void showToast(@NotNull String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (BrowserTutorialView v : this.mViews) {
				v.showToast(message);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Keeps the resource id so the toast can be shown on a view that attaches later.
	 */
	public class ShowErrorResCommand extends ViewCommand<BrowserTutorialView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId;
		}

		@Override
		public void apply(BrowserTutorialView mvpView) {
			mvpView.showToastFromResource(this.resId);
		}
	}

	/**
	 * Keeps the message text. apply calls showToast rather than showToastFromResource.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<BrowserTutorialView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(BrowserTutorialView mvpView) {
			mvpView.showToast(this.message);
		}
	}
}
