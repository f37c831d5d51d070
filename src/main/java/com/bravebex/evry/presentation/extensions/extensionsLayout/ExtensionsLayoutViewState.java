/*
 * Queues and relays the commands that the extensions-layout presenter sends to its view, so a view
 * attaching later still receives them. Each view method wraps its arguments in a ViewCommand,
 * passes it to mViewCommands, forwards the call to the attached views, and leaves it to the
 * command's strategy whether it remains queued. Only the subscription-layout visibility and the
 * extension items persist across attaches; toasts, messages, dismissal and install requests are
 * one-shot.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Each call records its command first, then forwards it to the attached mViews.
public class ExtensionsLayoutViewState extends MvpViewState<ExtensionsLayoutView> implements ExtensionsLayoutView {

    /**
     * Replays showToastFromResource with the stored string resource id; it carries the same
     * "showError" tag as ShowErrorCommand.
     */
    public class ShowErrorResourceCommand extends ViewCommand<ExtensionsLayoutView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            super("showError", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ExtensionsLayoutView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.showToast(this.message);
        }
    }

    /**
     * One-shot command for onDismissLayout; it is applied once, so a reattached layout is not
     * dismissed again.
     */
    public class OnDismissLayoutCommand extends ViewCommand<ExtensionsLayoutView> {
        OnDismissLayoutCommand() {
            super("onDismissLayout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.onDismissLayout();
        }
    }

    /**
     * Queued by installExtension; apply forwards the stored url to installExtension on the view.
     */
    public class OpenAppInGooglePlayCommand extends ViewCommand<ExtensionsLayoutView> {
        public final String url;

        OpenAppInGooglePlayCommand(@NotNull String url) {
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.installExtension(this.url);
        }
    }

    public class SetSubscriptionLayoutVisibilityCommand extends ViewCommand<ExtensionsLayoutView> {
        public final boolean visible;

        SetSubscriptionLayoutVisibilityCommand(boolean visible) {
            // AddToEndSingleStrategy keeps only the latest visibility command, so a view attaching
            // later gets the last value: calling with true and then false leaves only false
            // queued.
            super("setSubscriptionLayoutVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.setSubscriptionLayoutVisibility(this.visible);
        }
    }

    /**
     * Queued by showMessage; apply calls showMessage on the view with the stored resource id.
     */
    public class ShowToastCommand extends ViewCommand<ExtensionsLayoutView> {
        public final int messageResId;

        ShowToastCommand(@StringRes int messageResId) {
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId = messageResId;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.showMessage(this.messageResId);
        }
    }

    public class SetExtensionItemsCommand extends ViewCommand<ExtensionsLayoutView> {
        public final List<? extends AppExtensionItem> items;

        SetExtensionItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            // Holds the caller's list reference, and the newest SetExtensionItemsCommand replaces
            // older ones in the queue.
            super("setExtensionItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ExtensionsLayoutView view) {
            view.setExtensionItems(this.items);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(resId);
        // The command is queued before the view check, so a toast raised while no view is attached
        // is kept until one attaches.
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.showToastFromResource(resId);
            }
            // afterApply drops this one-shot command from the queue. It runs only inside the
            // check, so when mViews is null or empty the command stays queued for the next attach.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.showToast(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onDismissLayout() {
        OnDismissLayoutCommand command = new OnDismissLayoutCommand();
        // Example: calling onDismissLayout with no attached view leaves one OnDismissLayoutCommand
        // queued, and it is applied when the layout next attaches.
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.onDismissLayout();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void installExtension(@NotNull String url) {
        // The url is kept in the command, so a queued install request replays with the same
        // target.
        OpenAppInGooglePlayCommand command = new OpenAppInGooglePlayCommand(url);
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.installExtension(url);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setExtensionItems(@NotNull List<? extends AppExtensionItem> items) {
        SetExtensionItemsCommand command = new SetExtensionItemsCommand(items);
        // beforeApply removes any earlier SetExtensionItemsCommand, so two calls with lists A and
        // then B leave only B to replay.
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.setExtensionItems(items);
            }
            // Under AddToEndSingleStrategy, afterApply leaves the command queued, so the list is
            // reapplied on every later attach.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setSubscriptionLayoutVisibility(boolean visible) {
        SetSubscriptionLayoutVisibilityCommand command = new SetSubscriptionLayoutVisibilityCommand(visible);
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.setSubscriptionLayoutVisibility(visible);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        ShowToastCommand command = new ShowToastCommand(resId);
        mViewCommands.beforeApply(command);
        Set<ExtensionsLayoutView> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.mViews) {
                view.showMessage(resId);
            }
            // The message is dequeued only when a view received it; otherwise the first view to
            // attach shows it.
            mViewCommands.afterApply(command);
        }
    }
}
