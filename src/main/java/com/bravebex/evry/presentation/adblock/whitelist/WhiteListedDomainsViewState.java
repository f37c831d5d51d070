package com.bravebex.evry.presentation.adblock.whitelist;

import androidx.annotation.StringRes;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Each method builds a command and hands it to a.b. Only when b is non-null and non-empty does it
 * call every view directly and then pass the same command to a.a. With no views, a.b is the only
 * call.
 */
public class WhiteListedDomainsViewState
    extends Y.a_2<WhiteListedDomainsView>
    implements WhiteListedDomainsView {
    @Override
    public void showToastFromResource(@StringRes final int messageRes) {
        WhiteListedDomainsShowErrorResCommand command = new WhiteListedDomainsShowErrorResCommand(messageRes);
        a.b(command);

        // The null check must stay before isEmpty() so that a null b never throws.
        if (b != null && !b.isEmpty()) {
            for (WhiteListedDomainsView view : b) {
                view.showToastFromResource(messageRes);
            }

            a.a(command);
        }
    }

    /**
     * Shares the "showError" tag and Z.c_2 with WhiteListedDomainsShowErrorTextCommand.
     */
    public class WhiteListedDomainsShowErrorResCommand extends Y.b_2<WhiteListedDomainsView> {
        public final int messageRes;

        WhiteListedDomainsShowErrorResCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(WhiteListedDomainsView mvpView) {
            mvpView.showToastFromResource(messageRes);
        }
    }

    @Override
    public void setSelectedDomains(@NotNull final List<String> domains) {
        SetSelectedDomainsCommand command = new SetSelectedDomainsCommand(domains);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (WhiteListedDomainsView view : b) {
                view.setSelectedDomains(domains);
            }

            a.a(command);
        }
    }

    /**
     * The tag "setSelectedDomains" uses Z.a_2, unlike the error and progress commands here, which
     * use Z.c_2.
     */
    public class SetSelectedDomainsCommand extends Y.b_2<WhiteListedDomainsView> {
        /**
         * Holds the caller's list object, not a copy. Later changes to it are seen whenever a()
         * runs.
         */
        public final List<String> domains;

        SetSelectedDomainsCommand(@NotNull List<String> domains) {
            super("setSelectedDomains", Z.a_2.class);
            this.domains = domains;
        }

        @Override
        public void a(WhiteListedDomainsView mvpView) {
            mvpView.setSelectedDomains(domains);
        }
    }

    @Override
    public void showToast(@NotNull final String message) {
        WhiteListedDomainsShowErrorTextCommand command = new WhiteListedDomainsShowErrorTextCommand(message);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (WhiteListedDomainsView view : b) {
                view.showToast(message);
            }

            a.a(command);
        }
    }

    public class WhiteListedDomainsShowErrorTextCommand extends Y.b_2<WhiteListedDomainsView> {
        public final String message;

        WhiteListedDomainsShowErrorTextCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(WhiteListedDomainsView mvpView) {
            mvpView.showToast(message);
        }
    }

    @Override
    public void hideProgress() {
        WhiteListedDomainsHideProgressCommand command = new WhiteListedDomainsHideProgressCommand();
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (WhiteListedDomainsView view : b) {
                view.hideProgress();
            }

            a.a(command);
        }
    }

    public class WhiteListedDomainsHideProgressCommand extends Y.b_2<WhiteListedDomainsView> {
        WhiteListedDomainsHideProgressCommand() {
            super("hideProgress", Z.c_2.class);
        }

        @Override
        public void a(WhiteListedDomainsView mvpView) {
            mvpView.hideProgress();
        }
    }

    @Override
    public void validateDomain(final boolean valid) {
        ValidateDomainCommand command = new ValidateDomainCommand(valid);
        a.b(command);

        if (b != null && !b.isEmpty()) {
            for (WhiteListedDomainsView view : b) {
                view.validateDomain(valid);
            }

            a.a(command);
        }
    }

    /**
     * The tag "validateDomain" pairs with Z.a_2. The flag is passed through unchanged, so a()
     * gives every view the same value that validateDomain received.
     */
    public class ValidateDomainCommand extends Y.b_2<WhiteListedDomainsView> {
        public final boolean valid;

        ValidateDomainCommand(boolean valid) {
            super("validateDomain", Z.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(WhiteListedDomainsView mvpView) {
            mvpView.validateDomain(valid);
        }
    }
}
