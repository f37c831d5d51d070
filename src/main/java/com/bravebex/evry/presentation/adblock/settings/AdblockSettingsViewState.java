package com.bravebex.evry.presentation.adblock.settings;

import androidx.annotation.StringRes;

import java.util.List;

import org.adblockplus.libadblockplus.android.Subscription;
import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached views.
public class AdblockSettingsViewState extends Y.a_2<AdblockSettingsView> implements AdblockSettingsView {

	@Override
	public void showAdBlockEnabled(boolean enabled) {
		SetAdBlockStateCommand command = new SetAdBlockStateCommand(enabled);
		// The command goes to a.b first, even when no view is attached.
		a.b(command);

		// When b is null or empty, no view is called and a.a is skipped.
		if ((b != null && !b.isEmpty())) {

			for (AdblockSettingsView view : b) {
				view.showAdBlockEnabled(enabled);
			}

			// Runs only after every attached view has applied the state.
			a.a(command);
		}

	}

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AdblockSettingsView view : b) {
				view.showToastFromResource(resId);
			}

			a.a(command);
		}

	}

	@Override
	public void showDomains(@NotNull List<String > domains) {
		// The list is passed on unchanged to the command and to each view.
		SetSelectedDomainsCommand command = new SetSelectedDomainsCommand(domains);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AdblockSettingsView view : b) {
				view.showDomains(domains);
			}

			a.a(command);
		}

	}

	@Override
	public void showToast(@NotNull final String message) {
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AdblockSettingsView view : b) {
				view.showToast(message);
			}

			a.a(command);
		}

	}

	@Override
	public void showSubscriptions(@NotNull List<? extends Subscription> subscriptions) {
		SetSelectedSubscriptionsCommand command = new SetSelectedSubscriptionsCommand(subscriptions);
		a.b(command);

		if ((b != null && !b.isEmpty())) {

			for (AdblockSettingsView view : b) {
				view.showSubscriptions(subscriptions);
			}

			a.a(command);
		}

	}

	/**
	 * The three Set commands use Z.a_2, while the two toast commands use Z.c_2. Keep this split
	 * when adding commands.
	 */
	public class SetAdBlockStateCommand extends Y.b_2<AdblockSettingsView> {
		public final boolean enabled;

		SetAdBlockStateCommand(boolean enabled) {
			super("setAdBlockState", Z.a_2.class);
			this.enabled = enabled;
		}

		@Override
		public void a(AdblockSettingsView mvpView) {
			mvpView.showAdBlockEnabled(enabled);
		}
	}

	public class SetSelectedSubscriptionsCommand extends Y.b_2<AdblockSettingsView> {
		/**
		 * Stored by reference and not copied, so later changes to the caller's list show when
		 * a(...) runs.
		 */
		public final List<? extends Subscription> subscriptions;

		SetSelectedSubscriptionsCommand(@NotNull List<? extends Subscription> subscriptions) {
			super("setSelectedSubscriptions", Z.a_2.class);
			this.subscriptions = subscriptions;
		}

		@Override
		public void a(AdblockSettingsView mvpView) {
			mvpView.showSubscriptions(subscriptions);
		}
	}

	public class SetSelectedDomainsCommand extends Y.b_2<AdblockSettingsView> {
		/**
		 * Also held by reference; the caller's later edits to the list are visible here.
		 */
		public final List<String> domains;

		SetSelectedDomainsCommand(@NotNull List<String > domains) {
			super("setSelectedDomains", Z.a_2.class);
			this.domains = domains;
		}

		@Override
		public void a(AdblockSettingsView mvpView) {
			mvpView.showDomains(domains);
		}
	}

	public class ShowErrorMessageCommand extends Y.b_2<AdblockSettingsView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			// Uses the same tag "showError" as ShowErrorResCommand.
			super("showError", Z.c_2.class);
			this.message = message ;
		}

		@Override
		public void a(AdblockSettingsView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends Y.b_2<AdblockSettingsView> {

		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", Z.c_2.class);
			this.resId = resId ;
		}

		@Override
		public void a(AdblockSettingsView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
