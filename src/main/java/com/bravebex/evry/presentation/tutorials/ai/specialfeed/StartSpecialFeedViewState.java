/*
 * Receives the start special feed tutorial presenter's view calls and records them in
 * mViewCommands so that a view attaching later can catch up. The user name is kept for replay, and
 * only its latest value is kept. Panel expansion, dismissal and the two toasts are one-shot
 * commands. If they are issued while no view is attached they wait, and they run once, on the next
 * view that attaches.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;


/**
 * Every view method follows one pattern. The call is wrapped in a command and passed to mViewCommands.beforeApply.
 * Only if this.mViews holds mViews is each view called and the command passed to mViewCommands.afterApply.
 */
public class StartSpecialFeedViewState extends MvpViewState<StartSpecialFeedTutorialView> implements StartSpecialFeedTutorialView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.mViews) {
				v.showToastFromResource(resId);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showToast(@NotNull String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.mViews) {
				v.showToast(message);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Issued with no view held, the expand command stays queued and the panel expands when a view
	 * attaches. Issued with a view held, afterApply removes it, so a reattached view does not
	 * expand again.
	 */
	@Override
	public void expand() {
		ExpandPanelCommand command = new ExpandPanelCommand();
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.mViews) {
				v.expand();
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * After showUserName("Ann") and then showUserName("Bob"), only the "Bob" command stays stored,
	 * so a view that attaches later shows "Bob" once, not both names.
	 */
	@Override
	public void showUserName(@NotNull String userName) {
		ShowUserNameCommand command = new ShowUserNameCommand(userName);
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.mViews) {
				v.showUserName(userName);
			}
			mViewCommands.afterApply(command);
		}
	}

	/**
	 * Uses the same one-shot flow as expand. A dismissal issued while no view is attached waits in
	 * mViewCommands until one attaches.
	 */
	@Override
	public void onDismiss() {
		OnDismissCommand command = new OnDismissCommand();
		mViewCommands.beforeApply(command);
		if (this.mViews != null && !this.mViews.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.mViews) {
				v.onDismiss();
			}
			mViewCommands.afterApply(command);
		}
	}

	public class ShowUserNameCommand extends ViewCommand<StartSpecialFeedTutorialView> {
		public final String userName;

		ShowUserNameCommand(@NotNull String userName) {
			// This is the only command in this class that uses AddToEndSingleStrategy. The others use OneExecutionStateStrategy.
			super("showUserName", AddToEndSingleStrategy.class);
			this.userName = userName;
		}

		@Override
		public void apply(StartSpecialFeedTutorialView mvpView) {
			mvpView.showUserName(this.userName);
		}
	}

	/**
	 * Carries no data, and apply simply calls expand. Its tag "expandPanel" differs from the view
	 * method's name.
	 */
	public class ExpandPanelCommand extends ViewCommand<StartSpecialFeedTutorialView> {
		ExpandPanelCommand() {
			super("expandPanel", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(StartSpecialFeedTutorialView mvpView) {
			mvpView.expand();
		}
	}

	/**
	 * Carries no data. apply forwards onDismiss to the given view.
	 */
	public class OnDismissCommand extends ViewCommand<StartSpecialFeedTutorialView> {
		OnDismissCommand() {
			super("onDismiss", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(StartSpecialFeedTutorialView mvpView) {
			mvpView.onDismiss();
		}
	}

	/**
	 * Keeps the resource id so that apply can show the toast on a view that attaches later.
	 */
	public class ShowErrorResCommand extends ViewCommand<StartSpecialFeedTutorialView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId;
		}

		@Override
		public void apply(StartSpecialFeedTutorialView mvpView) {
			mvpView.showToastFromResource(this.resId);
		}
	}

	/**
	 * Shares the "showError" tag and OneExecutionStateStrategy with ShowErrorResCommand but
	 * carries literal text for showToast.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<StartSpecialFeedTutorialView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(StartSpecialFeedTutorialView mvpView) {
			mvpView.showToast(this.message);
		}
	}
}
