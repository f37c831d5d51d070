package com.bravebex.evry.presentation.achevements.congrats;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class UserMessageViewState extends Y.a_2<UserMessageView> implements UserMessageView {

	@Override
	public void showUserMessage(@NotNull UserMessage userMessage) {
		ShowSnackbarCommand command = new ShowSnackbarCommand(userMessage);
		// Handed to a.b first, whether or not any view is attached.
		a.b(command);

		// When b is null or empty, views are not called and a.a is skipped.
		if ((b != null && !b.isEmpty())) {

			for (UserMessageView view : b) {
				view.showUserMessage(userMessage);
			}

			// Reached only after every attached view has shown the message.
			a.a(command);
		}
	}

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (UserMessageView view : b) {
				view.showToastFromResource(resId);
			}

			a.a(command);
		}

	}

	@Override
	public void hideUserMessage() {
		HideSnackbarCommand command = new HideSnackbarCommand();
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (UserMessageView view : b) {
				view.hideUserMessage();
			}

			a.a(command);
		}
	}

	@Override
	public void showToast(@NotNull final String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (UserMessageView view : b) {
				view.showToast(message);
			}

			a.a(command);
		}

	}

	/**
	 * The show and hide commands carry different tags but both use Z.c_2.
	 */
	public class ShowSnackbarCommand extends Y.b_2<UserMessageView> {
		public final UserMessage snackbar;

		ShowSnackbarCommand(@NotNull UserMessage snackbar) {
			super("showSnackbar", Z.c_2.class);
			// Holds the caller's UserMessage by reference; it is not copied.
			this.snackbar = snackbar;
		}

		@Override
		public void a(UserMessageView mvpView) {
			mvpView.showUserMessage(snackbar);
		}
	}

	public class HideSnackbarCommand extends Y.b_2<UserMessageView> {

		HideSnackbarCommand() {
			super("hideSnackbar", Z.c_2.class);
		}

		@Override
		public void a(UserMessageView mvpView) {
			mvpView.hideUserMessage();
		}
	}

	public class ShowErrorMessageCommand extends Y.b_2<UserMessageView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			// Uses the tag "showError", which it shares with ShowErrorResCommand.
			super("showError", Z.c_2.class);
			this.message = message ;
		}

		@Override
		public void a(UserMessageView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends Y.b_2<UserMessageView> {

		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", Z.c_2.class);
			this.resId = resId ;
		}

		@Override
		public void a(UserMessageView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
