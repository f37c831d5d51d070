package com.bravebex.evry.presentation.tutorials.ai.browser;

import Z.c_2;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

import Y.a_2;
import Y.b_2;

/**
 * Only error calls pass through here. Both commands use the "showError" tag and c_2, so keep them
 * aligned.
 */
public class BrowserTutorialViewState extends a_2<BrowserTutorialView> implements BrowserTutorialView {

	@Override
	public void showErrorRes(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			// Views are called in this.b's iteration order. If b is null or empty, only this.a.b
			// has run and this.a.a is skipped.
			for (BrowserTutorialView v : this.b) {
				v.showErrorRes(resId);
			}
			this.a.a(command);
		}
	}

	@Override
	public void showErrorMessage(@NotNull String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		this.a.b(command);
		if (this.b != null && !this.b.isEmpty()) {
			for (BrowserTutorialView v : this.b) {
				v.showErrorMessage(message);
			}
			this.a.a(command);
		}
	}

	public class ShowErrorResCommand extends b_2<BrowserTutorialView> {
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", c_2.class);
			this.resId = resId;
		}

		@Override
		public void a(BrowserTutorialView mvpView) {
			mvpView.showErrorRes(this.resId);
		}
	}

	public class ShowErrorMessageCommand extends b_2<BrowserTutorialView> {
		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", c_2.class);
			this.message = message;
		}

		@Override
		public void a(BrowserTutorialView mvpView) {
			mvpView.showErrorMessage(this.message);
		}
	}
}
