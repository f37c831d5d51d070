package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

/**
 * Every view method follows one pattern. The call is wrapped in a command and passed to this.a.b.
 * Only if this.b holds views is each view called and the command passed to this.a.a.
 */
public class StartSpecialFeedViewState extends a_2<StartSpecialFeedTutorialView> implements StartSpecialFeedTutorialView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.b) {
				v.showToastFromResource(resId);
			}
			this.a.a(command);
		}
	}

	@Override
	public void showToast(@NotNull String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.b) {
				v.showToast(message);
			}
			this.a.a(command);
		}
	}

	@Override
	public void expand() {
		// Carries no data. The command only identifies the expand call.
		ExpandPanelCommand command = new ExpandPanelCommand();
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.b) {
				v.expand();
			}
			this.a.a(command);
		}
	}

	@Override
	public void showUserName(@NotNull String userName) {
		ShowUserNameCommand command = new ShowUserNameCommand(userName);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.b) {
				v.showUserName(userName);
			}
			this.a.a(command);
		}
	}

	@Override
	public void onDismiss() {
		OnDismissCommand command = new OnDismissCommand();
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (StartSpecialFeedTutorialView v : this.b) {
				v.onDismiss();
			}
			this.a.a(command);
		}
	}

	public class ShowUserNameCommand extends b_2<StartSpecialFeedTutorialView> {
		public final String userName;

		ShowUserNameCommand(@NotNull String userName) {
			// This is the only command in this class that uses Z.a_2. The others use Z.c_2.
			super("showUserName", Z.a_2.class);
			this.userName = userName;
		}

		@Override
		public void a(StartSpecialFeedTutorialView mvpView) {
			mvpView.showUserName(this.userName);
		}
	}

	public class ExpandPanelCommand extends b_2<StartSpecialFeedTutorialView> {
		ExpandPanelCommand() {
			// The "expandPanel" tag differs from the view method name, expand.
			super("expandPanel", Z.c_2.class);
		}

		@Override
		public void a(StartSpecialFeedTutorialView mvpView) {
			mvpView.expand();
		}
	}

	public class OnDismissCommand extends b_2<StartSpecialFeedTutorialView> {
		OnDismissCommand() {
			super("onDismiss", Z.c_2.class);
		}

		@Override
		public void a(StartSpecialFeedTutorialView mvpView) {
			mvpView.onDismiss();
		}
	}

	/**
	 * Despite the error names, this command and ShowErrorMessageCommand replay the toast methods.
	 * Both share the "showError" tag.
	 */
	public class ShowErrorResCommand extends b_2<StartSpecialFeedTutorialView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", Z.c_2.class);
			this.resId = resId;
		}

		@Override
		public void a(StartSpecialFeedTutorialView mvpView) {
			mvpView.showToastFromResource(this.resId);
		}
	}

	public class ShowErrorMessageCommand extends b_2<StartSpecialFeedTutorialView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", Z.c_2.class);
			this.message = message;
		}

		@Override
		public void a(StartSpecialFeedTutorialView mvpView) {
			mvpView.showToast(this.message);
		}
	}
}
