/*
 * Records AdblockSettingsView calls as MVP view commands and forwards each to every attached view,
 * letting the library replay the screen to a view attached later. Every method creates a command,
 * passes it to beforeApply and calls each view, then calls afterApply only when at least one view
 * was called. The enabled switch, the domain list and the subscription list act as state and are
 * replayed as their latest value. Toasts are one-off events, delivered once.
 */
package com.bravebex.evry.presentation.adblock.settings;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.adblockplus.libadblockplus.android.Subscription;
import org.jetbrains.annotations.NotNull;

// Each call is recorded as a command and forwarded to the currently attached mViews.
public class AdblockSettingsViewState extends MvpViewState<AdblockSettingsView> implements AdblockSettingsView {

	@Override
	public void showAdBlockEnabled(boolean enabled) {
		// Example: calling showAdBlockEnabled(true) and then showAdBlockEnabled(false) with no
		// view attached leaves only the false command queued under AddToEndSingleStrategy. A view
		// attached afterwards is therefore shown as disabled.
		SetAdBlockStateCommand command = new SetAdBlockStateCommand(enabled);
		// The command goes to mViewCommands.beforeApply first, even when no view is attached.
		mViewCommands.beforeApply(command);

		// When mViews is null or empty, no view is called and mViewCommands.afterApply is skipped.
		if ((mViews != null && !mViews.isEmpty())) {

			for (AdblockSettingsView view : mViews) {
				view.showAdBlockEnabled(enabled);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void showToastFromResource(@StringRes int resId) {
		ShowErrorResCommand command = new ShowErrorResCommand(resId);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AdblockSettingsView view : mViews) {
				view.showToastFromResource(resId);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void showDomains(@NotNull List<String > domains) {
		// The command and the views receive the same list object as domains, so any change made to
		// that list after this call shows up when the command is replayed.
		SetSelectedDomainsCommand command = new SetSelectedDomainsCommand(domains);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AdblockSettingsView view : mViews) {
				view.showDomains(domains);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void showToast(@NotNull final String message) {
		// Under OneExecutionStateStrategy, a message sent while no view is attached waits until
		// one view receives it. afterApply then drops it, so it is not shown again on a later
		// attach.
		ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AdblockSettingsView view : mViews) {
				view.showToast(message);
			}

			mViewCommands.afterApply(command);
		}

	}

	@Override
	public void showSubscriptions(@NotNull List<? extends Subscription> subscriptions) {
		// Accepts a list of any Subscription subtype. The command keeps the wildcard type so that
		// apply can hand the list straight back to showSubscriptions.
		SetSelectedSubscriptionsCommand command = new SetSelectedSubscriptionsCommand(subscriptions);
		mViewCommands.beforeApply(command);

		if ((mViews != null && !mViews.isEmpty())) {

			for (AdblockSettingsView view : mViews) {
				view.showSubscriptions(subscriptions);
			}

			mViewCommands.afterApply(command);
		}

	}

	/**
	 * The three Set commands use AddToEndSingleStrategy, while the two toast commands use OneExecutionStateStrategy. Keep this split
	 * when adding commands.
	 */
	public class SetAdBlockStateCommand extends ViewCommand<AdblockSettingsView> {
		/**
		 * The last switch value sent, which apply passes back to views on replay.
		 */
		public final boolean enabled;

		SetAdBlockStateCommand(boolean enabled) {
			super("setAdBlockState", AddToEndSingleStrategy.class);
			this.enabled = enabled;
		}

		@Override
		public void apply(AdblockSettingsView mvpView) {
			mvpView.showAdBlockEnabled(enabled);
		}
	}

	public class SetSelectedSubscriptionsCommand extends ViewCommand<AdblockSettingsView> {
		public final List<? extends Subscription> subscriptions;

		SetSelectedSubscriptionsCommand(@NotNull List<? extends Subscription> subscriptions) {
			super("setSelectedSubscriptions", AddToEndSingleStrategy.class);
			this.subscriptions = subscriptions;
		}

		@Override
		public void apply(AdblockSettingsView mvpView) {
			mvpView.showSubscriptions(subscriptions);
		}
	}

	public class SetSelectedDomainsCommand extends ViewCommand<AdblockSettingsView> {
		/**
		 * The domain strings exactly as the presenter passed them; no copy is made here.
		 */
		public final List<String> domains;

		SetSelectedDomainsCommand(@NotNull List<String > domains) {
			super("setSelectedDomains", AddToEndSingleStrategy.class);
			this.domains = domains;
		}

		@Override
		public void apply(AdblockSettingsView mvpView) {
			mvpView.showDomains(domains);
		}
	}

	/**
	 * Shares the "showError" tag with ShowErrorResCommand, so the tag alone does not tell text
	 * toasts from resource toasts.
	 */
	public class ShowErrorMessageCommand extends ViewCommand<AdblockSettingsView> {

		public final String message;

		ShowErrorMessageCommand(@NotNull String message) {
			super("showError", OneExecutionStateStrategy.class);
			this.message = message ;
		}

		@Override
		public void apply(AdblockSettingsView mvpView) {
			mvpView.showToast(message);
		}
	}

	public class ShowErrorResCommand extends ViewCommand<AdblockSettingsView> {

		/**
		 * Kept so that apply passes the same resource ID again on replay.
		 */
		public final int resId;

		ShowErrorResCommand(@StringRes int resId) {
			super("showError", OneExecutionStateStrategy.class);
			this.resId = resId ;
		}

		@Override
		public void apply(AdblockSettingsView mvpView) {
			mvpView.showToastFromResource(resId);
		}
	}
}
