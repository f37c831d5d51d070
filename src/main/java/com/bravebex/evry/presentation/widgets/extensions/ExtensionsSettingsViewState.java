/*
 * Records and forwards every call a presenter makes on ExtensionsView, so that a fragment
 * attaching later is brought up to date. Each method wraps its arguments in a ViewCommand, gives
 * it to the queue strategy through beforeApply, calls every attached view and then calls
 * afterApply. Visibility, list, subscription, selection and showText commands use
 * AddToEndSingleStrategy and keep their latest instance for replay. The two error commands and the
 * package-opening command use OneExecutionStateStrategy and leave the queue after one delivery.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;
import com.bravebex.evry.interactions.billing.ProductInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class ExtensionsSettingsViewState extends MvpViewState<ExtensionsView> implements ExtensionsView {

    public ExtensionsSettingsViewState() {
        super();
    }

    @Override
    public void setProgressVisibility(boolean enabled) {
        // Replays as setProgressVisibility despite the SetHomeWidgetsVisibilityCommand type and
        // the variable name. Every method here passes its command to mViewCommands.beforeApply first, even with no
        // view attached, and to mViewCommands.afterApply only after at least one view was called.
        SetHomeWidgetsVisibilityCommand setQuestsVisibleCommand = new SetHomeWidgetsVisibilityCommand(enabled);
        mViewCommands.beforeApply(setQuestsVisibleCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setProgressVisibility(enabled);
            }

            mViewCommands.afterApply(setQuestsVisibleCommand);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        // An error raised while no view is attached is held and shown once to the next view. After
        // that it is no longer replayed.
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.showToastFromResource(resId);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setEmptyVisibility(boolean enabled) {
        // Replays through setEmptyVisibility under the tag "setQuestsVisible". A later call
        // replaces the earlier one, so setEmptyVisibility(true) followed by
        // setEmptyVisibility(false) leaves only false.
        SetQuestsVisibleCommand setQuestsVisibleCommand = new SetQuestsVisibleCommand(enabled);
        mViewCommands.beforeApply(setQuestsVisibleCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setEmptyVisibility(enabled);
            }

            mViewCommands.afterApply(setQuestsVisibleCommand);
        }
    }

    @Override
    public void showSubscriptionInfo(@NotNull ProductInfo productInfo) {
        // Only the latest ProductInfo is kept for replay, and each view that attaches later
        // receives it again, not only the first one.
        ShowSubscriptionInfoCommand showSubscriptionInfoCommand = new ShowSubscriptionInfoCommand(productInfo);
        mViewCommands.beforeApply(showSubscriptionInfoCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.showSubscriptionInfo(productInfo);
            }

            mViewCommands.afterApply(showSubscriptionInfoCommand);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        // Message errors share the "showError" tag and the one-shot strategy with resource errors,
        // so both kinds raised while detached reach the next view in call order.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.showToast(message);
            }

            mViewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void setListVisibility(boolean enabled) {
        // The list flag is kept apart from the empty flag because the two use distinct command
        // classes. setListVisibility(false) does not drop a queued setEmptyVisibility(true).
        SetExtensionsVisibleCommand setExtensionsVisibleCommand = new SetExtensionsVisibleCommand(enabled);
        mViewCommands.beforeApply(setExtensionsVisibleCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setListVisibility(enabled);
            }

            mViewCommands.afterApply(setExtensionsVisibleCommand);
        }

    }

    @Override
    public void openPackage(@NotNull String packageName) {
        // OpenAppInGooglePlayCommand uses OneExecutionStateStrategy like the error commands. The other commands in
        // this class use AddToEndSingleStrategy.
        OpenAppInGooglePlayCommand openAppInGooglePlayCommand = new OpenAppInGooglePlayCommand(packageName);
        mViewCommands.beforeApply(openAppInGooglePlayCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                // With a view attached, afterApply removes the command right after that view has
                // opened the package, so a view attaching later does not open it a second time.
                view.openPackage(packageName);
            }

            mViewCommands.afterApply(openAppInGooglePlayCommand);
        }

    }

    @Override
    public void setAddButtonSelected(boolean selected) {
        // setAddButtonSelected(true) followed by setAddButtonSelected(false) leaves only false in
        // the queue, so a newly attached view restores the last selection.
        SetAddButtonSelectedCommand setAddButtonSelectedCommand = new SetAddButtonSelectedCommand(selected);
        mViewCommands.beforeApply(setAddButtonSelectedCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setAddButtonSelected(selected);
            }

            mViewCommands.afterApply(setAddButtonSelectedCommand);
        }

    }

    @Override
    public void setItems(@NotNull List<? extends AppExtensionItem> items) {
        // The command holds the list that was passed in, not a copy, so a replay shows whatever
        // that list contains at replay time.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        mViewCommands.beforeApply(setItemsCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setItems(items);
            }

            mViewCommands.afterApply(setItemsCommand);
        }

    }

    @Override
    public void setSubscriptionLayoutVisibility(boolean enabled) {
        // The last subscription layout visibility wins for replay, independently of the list and
        // empty flags.
        SetSubscriptionLayoutVisibilityCommand setSubscriptionLayoutVisibilityCommand =
                new SetSubscriptionLayoutVisibilityCommand(enabled);
        mViewCommands.beforeApply(setSubscriptionLayoutVisibilityCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.setSubscriptionLayoutVisibility(enabled);
            }

            mViewCommands.afterApply(setSubscriptionLayoutVisibilityCommand);
        }

    }

    @Override
    public void showText(@StringRes int stringId) {
        // showText is recorded under the tag "showToast", whereas showToast(String) goes out as
        // "showError".
        ShowToastCommand showToastCommand = new ShowToastCommand(stringId);
        // Under AddToEndSingleStrategy afterApply does not remove this command, so the last text
        // shown is shown again to each view that attaches later.
        mViewCommands.beforeApply(showToastCommand);

        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (ExtensionsView view : this.mViews) {
                view.showText(stringId);
            }

            mViewCommands.afterApply(showToastCommand);
        }

    }

    /**
     * Later setItems calls replace this command, so a replay delivers a single list, the newest
     * one.
     */
    public class SetItemsCommand extends ViewCommand<ExtensionsView> {

        @NotNull
        public final List<? extends AppExtensionItem> items;

        SetItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setItems(this.items);
        }
    }

    /**
     * Tagged "showToast" with AddToEndSingleStrategy, yet apply calls showText, not showToast.
     */
    public class ShowToastCommand extends ViewCommand<ExtensionsView> {

        @StringRes
        public final int resId;

        /**
         * Example: showText(a) followed by showText(b) while detached leaves only b queued, so a
         * is never shown.
         */
        ShowToastCommand(@StringRes int resId) {
            super("showToast", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.showText(this.resId);
        }
    }

    /**
     * Uses OneExecutionStateStrategy, matching the "showError" commands rather than the AddToEndSingleStrategy commands of this class.
     */
    public class OpenAppInGooglePlayCommand extends ViewCommand<ExtensionsView> {

        @NotNull
        public final String packageName;

        OpenAppInGooglePlayCommand(@NotNull String packageName) {
            // A package requested while no view is attached is opened once by the next view. Two
            // such calls both stay queued and both run on attach, in order.
            super("openAppInGooglePlay", OneExecutionStateStrategy.class);
            this.packageName = packageName;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.openPackage(this.packageName);
        }
    }

    public class SetAddButtonSelectedCommand extends ViewCommand<ExtensionsView> {

        public final boolean selected;

        SetAddButtonSelectedCommand(boolean selected) {
            super("setAddButtonSelected", AddToEndSingleStrategy.class);
            this.selected = selected;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setAddButtonSelected(this.selected);
        }
    }

    /**
     * Keeps a reference to the ProductInfo it was given, so a replay passes that same object to
     * each later view.
     */
    public class ShowSubscriptionInfoCommand extends ViewCommand<ExtensionsView> {

        @NotNull
        public final ProductInfo info;

        ShowSubscriptionInfoCommand(@NotNull ProductInfo info) {
            super("showSubscriptionInfo", AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.showSubscriptionInfo(this.info);
        }
    }

    /**
     * Its tag matches the method it replays, unlike the extensions, quests and home-widgets
     * commands, whose tags name other things than the methods they call.
     */
    public class SetSubscriptionLayoutVisibilityCommand extends ViewCommand<ExtensionsView> {

        public final boolean visible;

        SetSubscriptionLayoutVisibilityCommand(boolean visible) {
            super("setSubscriptionLayoutVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setSubscriptionLayoutVisibility(this.visible);
        }
    }

    /**
     * Shares "showError" and OneExecutionStateStrategy with ShowErrorCommand, so resource and string errors carry one
     * tag.
     */
    public class ShowErrorResCommand extends ViewCommand<ExtensionsView> {

        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", OneExecutionStateStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ExtensionsView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Replays through setListVisibility, so a search for that method name will not match this
     * command's tag.
     */
    public class SetExtensionsVisibleCommand extends ViewCommand<ExtensionsView> {

        public final boolean visible;

        SetExtensionsVisibleCommand(boolean visible) {
            super("setExtensionsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setListVisibility(this.visible);
        }
    }

    /**
     * Its visible flag comes from the enabled argument of setEmptyVisibility.
     */
    public class SetQuestsVisibleCommand extends ViewCommand<ExtensionsView> {

        public final boolean visible;

        SetQuestsVisibleCommand(boolean visible) {
            super("setQuestsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setEmptyVisibility(this.visible);
        }
    }

    /**
     * Only setProgressVisibility in this class constructs this command, and it is also the method
     * that apply calls.
     */
    public class SetHomeWidgetsVisibilityCommand extends ViewCommand<ExtensionsView> {

        public final boolean visible;

        SetHomeWidgetsVisibilityCommand(boolean visible) {
            super("setHomeWidgetsVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ExtensionsView mvpView) {
            mvpView.setProgressVisibility(this.visible);
        }
    }
}
