/*
 * Records and forwards calls for the send-promocode screen: toasts, a progress state, the
 * promocode with its link, a share action, the send button state and a reload state. Each call
 * becomes a command whose strategy tells mViewCommands how long to keep it, so views attached
 * later can be brought up to date by replaying apply. Commands with AddToEndSingleStrategy
 * describe lasting screen state. The toasts use OneExecutionStateStrategy and run once. The share
 * command uses SkipStrategy and is not kept.
 */
package com.bravebex.evry.presentation.promocode;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

/**
 * Every view method keeps one order. It builds a command and passes it to mViewCommands.beforeApply. Only if mViews is
 * non-null and non-empty does it call each view in mViews and then pass the same command to mViewCommands.afterApply. With mViews
 * null or empty, mViewCommands.beforeApply is the only place the command goes. Commands hold exactly the arguments of
 * the call they replay.
 */
public class SendPromocodeViewState extends MvpViewState<SendPromocodeView> implements SendPromocodeView {
    @Override
    public void showToastFromResource(@StringRes int res) {
        // The command holds the same resource id, so a view attached later can receive it.
        ShowToastFromResourceCommand command = new ShowToastFromResourceCommand(res);
        // This runs before the null check, so it happens even when no view is in mViews.
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        // A view that throws ends the loop, so later views and afterApply are skipped for this
        // call.
        for (SendPromocodeView view : mViews) {
            view.showToastFromResource(res);
                }

                // Reached only after every view in mViews has been called.
                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void sharePromocode(@NotNull String title, @NotNull String deeplink) {
        // Under SkipStrategy this command is not kept, so a share requested while no view is
        // attached reaches no view now or later.
        ShareDeepLinkCommand command = new ShareDeepLinkCommand(title, deeplink);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.sharePromocode(title, deeplink);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void disableButton() {
        // Disable and enable are separate command classes, so both can stay queued; for example
        // disable, enable, disable leaves enable then disable, and a replay ends with the button
        // disabled.
        DisableSendButtonCommand command = new DisableSendButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.disableButton();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showPromocode(@NotNull String promoCode, @NotNull String deeplink) {
        // A newer ShowPromocodeCommand replaces the older one for replay, so a view attached later
        // sees only the latest code and link.
        ShowPromocodeCommand command = new ShowPromocodeCommand(promoCode, deeplink);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.showPromocode(promoCode, deeplink);
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        // Text counterpart of showToastFromResource, run at most once by a view attached later.
        ShowToastCommand command = new ShowToastCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.showToast(message);
            }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showProgress() {
        // Carries no arguments; only whether the command is queued matters for replay.
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.showProgress();
            }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void enableButton() {
        // Mirror of disableButton; see the worked order there for how replay settles the final
        // button state.
        EnableSendButtonCommand command = new EnableSendButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
        if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.enableButton();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    @Override
    public void showReloadState() {
        // Argument-free state command kept for replay until a newer one of the same class replaces
        // it.
        ShowReloadStateCommand command = new ShowReloadStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null) {
            if (!mViews.isEmpty()) {
        for (SendPromocodeView view : mViews) {
            view.showReloadState();
                }

                mViewCommands.afterApply(command);
            }
        }
    }

    public class DisableSendButtonCommand extends ViewCommand<SendPromocodeView> {
        DisableSendButtonCommand() {
            // Disable and enable have separate tags, "disableSendButton" and "enableSendButton",
            // both with AddToEndSingleStrategy.
            super("disableSendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.disableButton();
        }
    }

    public class EnableSendButtonCommand extends ViewCommand<SendPromocodeView> {
        EnableSendButtonCommand() {
            super("enableSendButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.enableButton();
        }
    }

    public class ShareDeepLinkCommand extends ViewCommand<SendPromocodeView> {
        /**
         * Link given as the second argument of sharePromocode.
         */
        public final String deeplink;
        /**
         * Share title, the first argument.
         */
        public final String title;

        ShareDeepLinkCommand(@NotNull String title, @NotNull String deeplink) {
            // Uses SkipStrategy, the only command in these files built with it.
            super("shareDeepLink", SkipStrategy.class);
            this.title = title;
            this.deeplink = deeplink;
        }

        @Override
        public void apply(SendPromocodeView view) {
            // Fields are declared deeplink first, but the view still receives title first.
            view.sharePromocode(this.title, this.deeplink);
        }
    }

    public class ShowToastFromResourceCommand extends ViewCommand<SendPromocodeView> {
        /**
         * Android string resource id replayed unchanged.
         */
        public final int res;

        ShowToastFromResourceCommand(@StringRes int res) {
            // ShowToastFromResourceCommand and ShowToastCommand share the tag "showError" and
            // OneExecutionStateStrategy.
            super("showError", OneExecutionStateStrategy.class);
            this.res = res;
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.showToastFromResource(this.res);
        }
    }

    public class ShowToastCommand extends ViewCommand<SendPromocodeView> {
        /**
         * Message replayed unchanged to the view.
         */
        public final String message;

        ShowToastCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.showToast(this.message);
        }
    }

    public class ShowProgressCommand extends ViewCommand<SendPromocodeView> {
        ShowProgressCommand() {
            // Only one ShowProgressCommand stays queued, however often showProgress is called.
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.showProgress();
        }
    }

    public class ShowPromocodeCommand extends ViewCommand<SendPromocodeView> {
        /**
         * Link from the second argument of showPromocode.
         */
        public final String deeplink;
        /**
         * Promocode text from the first argument.
         */
        public final String promoCode;

        ShowPromocodeCommand(@NotNull String promoCode, @NotNull String deeplink) {
            super("showPromocode", AddToEndSingleStrategy.class);
            this.promoCode = promoCode;
            this.deeplink = deeplink;
        }

        @Override
        public void apply(SendPromocodeView view) {
            // Arguments go back in the call's order, promoCode then deeplink.
            view.showPromocode(this.promoCode, this.deeplink);
        }
    }

    public class ShowReloadStateCommand extends ViewCommand<SendPromocodeView> {
        ShowReloadStateCommand() {
            // Kept like the other state commands, as a single latest instance.
            super("showReloadState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SendPromocodeView view) {
            view.showReloadState();
        }
    }
}
