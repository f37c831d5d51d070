/*
 * Records and replays the whitelist screen's view calls for the Moxy framework. Each
 * WhiteListedDomainsView method packs its arguments into a ViewCommand, registers it with
 * mViewCommands and forwards the call to any attached views. Toast commands share the tag
 * "showError" with OneExecutionStateStrategy, while the domain list and the add-button flag use
 * AddToEndSingleStrategy. Each command's apply repeats the original view call from its stored
 * fields.
 */
package com.bravebex.evry.presentation.adblock.whitelist;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds a command and hands it to mViewCommands.beforeApply. Only when mViews is non-null and non-empty does it
 * call every view directly and then pass the same command to mViewCommands.afterApply. With no views, mViewCommands.beforeApply is the only
 * call.
 */
public class WhiteListedDomainsViewState
    extends MvpViewState<WhiteListedDomainsView>
    implements WhiteListedDomainsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        // The command is registered before views are checked, so it is recorded even when none is
        // attached.
        WhiteListedDomainsShowErrorResCommand command = new WhiteListedDomainsShowErrorResCommand(messageRes);
        mViewCommands.beforeApply(command);

        // The null check must stay before isEmpty() so that a null mViews never throws.
        if (mViews != null && !mViews.isEmpty()) {
            for (WhiteListedDomainsView view : mViews) {
                view.showToastFromResource(messageRes);
            }

            // Reached only after every attached view has shown the toast.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Shares the "showError" tag and OneExecutionStateStrategy with WhiteListedDomainsShowErrorTextCommand.
     */
    public class WhiteListedDomainsShowErrorResCommand extends ViewCommand<WhiteListedDomainsView> {
        /**
         * Resource id stored for apply, which passes it on unchanged.
         */
        public final int messageRes;

        WhiteListedDomainsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(WhiteListedDomainsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void showDomains(@NotNull final List<String> domains) {
        // The command stores the caller's list reference, not a copy, so edits made to that list
        // later appear when it is applied.
        SetSelectedDomainsCommand command = new SetSelectedDomainsCommand(domains);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WhiteListedDomainsView view : mViews) {
                // Every attached view gets the same list instance.
                view.showDomains(domains);
            }

            // Reached only after every attached view has received the list.
            mViewCommands.afterApply(command);
        }
    }

    /**
     * The tag "setSelectedDomains" uses AddToEndSingleStrategy, unlike the error and progress commands here, which
     * use OneExecutionStateStrategy.
     */
    public class SetSelectedDomainsCommand extends ViewCommand<WhiteListedDomainsView> {
        /**
         * List as passed to showDomains, handed back unchanged by apply.
         */
        public final List<String> domains;

        SetSelectedDomainsCommand(@NotNull List<String> domains) {
            super("setSelectedDomains", AddToEndSingleStrategy.class);
            this.domains = domains;
        }

        @Override
        public void apply(WhiteListedDomainsView mvpView) {
            mvpView.showDomains(domains);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        // Same order as the other methods: record first, then deliver only if a view is attached.
        WhiteListedDomainsShowErrorTextCommand command = new WhiteListedDomainsShowErrorTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WhiteListedDomainsView view : mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(command);
        }
    }

    public class WhiteListedDomainsShowErrorTextCommand extends ViewCommand<WhiteListedDomainsView> {
        public final String message;

        WhiteListedDomainsShowErrorTextCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WhiteListedDomainsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void clearDomainInput() {
        // clearDomainInput is recorded with a command tagged "hideProgress" under
        // OneExecutionStateStrategy, whose apply calls clearDomainInput.
        WhiteListedDomainsHideProgressCommand command = new WhiteListedDomainsHideProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WhiteListedDomainsView view : mViews) {
                view.clearDomainInput();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class WhiteListedDomainsHideProgressCommand extends ViewCommand<WhiteListedDomainsView> {
        /**
         * No fields: the command records only that clearDomainInput was called.
         */
        WhiteListedDomainsHideProgressCommand() {
            super("hideProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WhiteListedDomainsView mvpView) {
            mvpView.clearDomainInput();
        }
    }

    @Override
    public void setAddButtonState(final boolean valid) {
        // The flag is stored as given, so setAddButtonState(false) is recorded and later replayed
        // as setAddButtonState(false).
        ValidateDomainCommand command = new ValidateDomainCommand(valid);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (WhiteListedDomainsView view : mViews) {
                // Each attached view receives the same flag value.
                view.setAddButtonState(valid);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The tag "validateDomain" pairs with AddToEndSingleStrategy. The flag is passed through unchanged, so a()
     * gives every view the same value that validateDomain received.
     */
    public class ValidateDomainCommand extends ViewCommand<WhiteListedDomainsView> {
        /**
         * The add-button state passed to setAddButtonState.
         */
        public final boolean valid;

        ValidateDomainCommand(boolean valid) {
            super("validateDomain", AddToEndSingleStrategy.class);
            this.valid = valid;
        }

        @Override
        public void apply(WhiteListedDomainsView mvpView) {
            mvpView.setAddButtonState(valid);
        }
    }
}
