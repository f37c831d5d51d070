package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import Z.c_2;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

/**
 * ShowErrorResCommand and ShowErrorMessageCommand replay the toast methods showToastFromResource
 * and showToast, not error methods.
 */
public class SpecialFeedTutorialViewState extends a_2<SpecialFeedTutorialMvpView> implements SpecialFeedTutorialMvpView {

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (SpecialFeedTutorialMvpView v : this.b) {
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
			for (SpecialFeedTutorialMvpView v : this.b) {
				v.showToast(message);
			}
			this.a.a(command);
		}
	}

	/**
	 * Both toast commands carry the "showError" tag and c_2. Keep the tag and class identical in
	 * both.
	 */
	public class ShowErrorResCommand extends b_2<SpecialFeedTutorialMvpView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", c_2.class);
			this.resId = resId;
		}

		@Override
		public void a(SpecialFeedTutorialMvpView mvpView) {
			mvpView.showToastFromResource(this.resId);
		}
	}

	public class ShowErrorMessageCommand extends b_2<SpecialFeedTutorialMvpView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", c_2.class);
			this.message = message;
		}

		@Override
		public void a(SpecialFeedTutorialMvpView mvpView) {
			mvpView.showToast(this.message);
		}
	}
}
