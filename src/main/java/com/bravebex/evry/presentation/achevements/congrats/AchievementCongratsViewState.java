package com.bravebex.evry.presentation.achevements.congrats;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class AchievementCongratsViewState extends Y.a_2<AchievementCongratsView> implements AchievementCongratsView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		// The command goes to a.b before any view is called, even when no view is attached.
		a.b(command);

		// When b is null or empty, no view is called and a.a is skipped for this command.
		if ((b != null && !b.isEmpty())) {

			for (AchievementCongratsView view : b) {
				view.showToastFromResource(resId);
			}

			// Runs only after every attached view has handled the call.
			a.a(command);
		}

	}

	@Override
	public void showToast(@NotNull final String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AchievementCongratsView view : b) {
				view.showToast(message);
			}

			a.a(command);
		}

	}

	@Override
	public void onDismiss() {
		OnDismissCommand command = new OnDismissCommand();
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AchievementCongratsView view : b) {
				view.onDismiss();
			}

			a.a(command);
		}

	}

	public class OnDismissCommand extends Y.b_2<AchievementCongratsView> {

		OnDismissCommand() {
			super("onDismiss", Z.c_2.class);
		}

		@Override
		public void a(AchievementCongratsView mvpView) {
			mvpView.onDismiss();
		}
	}

	public class ShowErrorMessageCommand extends Y.b_2<AchievementCongratsView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			// Uses the same tag "showError" and the same Z.c_2 class as ShowErrorResCommand.
			super("showError", Z.c_2.class);
			this.message = message ;
		}

		@Override
		public void a(AchievementCongratsView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends Y.b_2<AchievementCongratsView> {

		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", Z.c_2.class);
			this.resId = resId ;
		}

		@Override
		public void a(AchievementCongratsView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
