package com.bravebex.evry.presentation.widgets.extensions;

import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;
import com.bravebex.evry.interactions.billing.ProductInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// Each call becomes a command that is handed to the command queue and forwarded to every attached view.
public class ExtensionsSettingsViewState extends Y.a_2<ExtensionsView> implements ExtensionsView {

    public ExtensionsSettingsViewState() {
        super();
    }

    @Override
    public void setProgressVisibility(boolean enabled) {
        // Replays as setProgressVisibility despite the SetHomeWidgetsVisibilityCommand type and
        // the variable name. Every method here passes its command to this.a.b first, even with no
        // view attached, and to this.a.a only after at least one view was called.
        SetHomeWidgetsVisibilityCommand setQuestsVisibleCommand = new SetHomeWidgetsVisibilityCommand(enabled);
        this.a.b(setQuestsVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setProgressVisibility(enabled);
            }

            this.a.a(setQuestsVisibleCommand);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResCommand showErrorCommand = new ShowErrorResCommand(resId);
        this.a.b(showErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.showToastFromResource(resId);
            }

            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void setEmptyVisibility(boolean enabled) {
        // setEmptyVisibility is recorded under the tag "setQuestsVisible", not under its own name.
        SetQuestsVisibleCommand setQuestsVisibleCommand = new SetQuestsVisibleCommand(enabled);
        this.a.b(setQuestsVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setEmptyVisibility(enabled);
            }

            this.a.a(setQuestsVisibleCommand);
        }
    }

    @Override
    public void showSubscriptionInfo(@NotNull ProductInfo productInfo) {
        ShowSubscriptionInfoCommand showSubscriptionInfoCommand = new ShowSubscriptionInfoCommand(productInfo);
        this.a.b(showSubscriptionInfoCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.showSubscriptionInfo(productInfo);
            }

            this.a.a(showSubscriptionInfoCommand);
        }

    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        this.a.b(showErrorCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.showToast(message);
            }

            this.a.a(showErrorCommand);
        }

    }

    @Override
    public void setListVisibility(boolean enabled) {
        // setListVisibility is recorded under the tag "setExtensionsVisible".
        SetExtensionsVisibleCommand setExtensionsVisibleCommand = new SetExtensionsVisibleCommand(enabled);
        this.a.b(setExtensionsVisibleCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setListVisibility(enabled);
            }

            this.a.a(setExtensionsVisibleCommand);
        }

    }

    @Override
    public void openPackage(@NotNull String packageName) {
        // OpenAppInGooglePlayCommand uses Z.c_2 like the error commands. The other commands in
        // this class use Z.a_2.
        OpenAppInGooglePlayCommand openAppInGooglePlayCommand = new OpenAppInGooglePlayCommand(packageName);
        this.a.b(openAppInGooglePlayCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.openPackage(packageName);
            }

            this.a.a(openAppInGooglePlayCommand);
        }

    }

    @Override
    public void setAddButtonSelected(boolean selected) {
        SetAddButtonSelectedCommand setAddButtonSelectedCommand = new SetAddButtonSelectedCommand(selected);
        this.a.b(setAddButtonSelectedCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setAddButtonSelected(selected);
            }

            this.a.a(setAddButtonSelectedCommand);
        }

    }

    @Override
    public void setItems(@NotNull List<? extends AppExtensionItem> items) {
        // The command keeps the caller's list itself, not a copy. Later changes to that list are
        // what a(...) passes on.
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        this.a.b(setItemsCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setItems(items);
            }

            this.a.a(setItemsCommand);
        }

    }

    @Override
    public void setSubscriptionLayoutVisibility(boolean enabled) {
        SetSubscriptionLayoutVisibilityCommand setSubscriptionLayoutVisibilityCommand =
                new SetSubscriptionLayoutVisibilityCommand(enabled);
        this.a.b(setSubscriptionLayoutVisibilityCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.setSubscriptionLayoutVisibility(enabled);
            }

            this.a.a(setSubscriptionLayoutVisibilityCommand);
        }

    }

    @Override
    public void showMessage(@StringRes int stringId) {
        // showMessage is recorded under the tag "showToast", whereas showToast(String) goes out as
        // "showError".
        ShowToastCommand showToastCommand = new ShowToastCommand(stringId);
        this.a.b(showToastCommand);

        if (this.b != null && !this.b.isEmpty()) {
            for (ExtensionsView view : this.b) {
                view.showMessage(stringId);
            }

            this.a.a(showToastCommand);
        }

    }

    public class SetItemsCommand extends Y.b_2<ExtensionsView> {

        /**
         * Assigned straight from the constructor argument, so this is the same list object the
         * caller passed.
         */
        @NotNull
        public final List<? extends AppExtensionItem> items;

        SetItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            super("setItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setItems(this.items);
        }
    }

    /**
     * Tagged "showToast" with Z.a_2, yet a(...) calls showMessage, not showToast.
     */
    public class ShowToastCommand extends Y.b_2<ExtensionsView> {

        @StringRes
        public final int resId;

        ShowToastCommand(@StringRes int resId) {
            super("showToast", Z.a_2.class);
            this.resId = resId;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.showMessage(this.resId);
        }
    }

    /**
     * Uses Z.c_2, matching the "showError" commands rather than the Z.a_2 commands of this class.
     */
    public class OpenAppInGooglePlayCommand extends Y.b_2<ExtensionsView> {

        @NotNull
        public final String packageName;

        OpenAppInGooglePlayCommand(@NotNull String packageName) {
            super("openAppInGooglePlay", Z.c_2.class);
            this.packageName = packageName;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.openPackage(this.packageName);
        }
    }

    public class SetAddButtonSelectedCommand extends Y.b_2<ExtensionsView> {

        public final boolean selected;

        SetAddButtonSelectedCommand(boolean selected) {
            super("setAddButtonSelected", Z.a_2.class);
            this.selected = selected;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setAddButtonSelected(this.selected);
        }
    }

    public class ShowSubscriptionInfoCommand extends Y.b_2<ExtensionsView> {

        /**
         * Stored by reference; a(...) hands the same ProductInfo object to showSubscriptionInfo.
         */
        @NotNull
        public final ProductInfo info;

        ShowSubscriptionInfoCommand(@NotNull ProductInfo info) {
            super("showSubscriptionInfo", Z.a_2.class);
            this.info = info;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.showSubscriptionInfo(this.info);
        }
    }

    public class SetSubscriptionLayoutVisibilityCommand extends Y.b_2<ExtensionsView> {

        public final boolean visible;

        SetSubscriptionLayoutVisibilityCommand(boolean visible) {
            super("setSubscriptionLayoutVisibility", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setSubscriptionLayoutVisibility(this.visible);
        }
    }

    /**
     * Shares "showError" and Z.c_2 with ShowErrorCommand, so resource and string errors carry one
     * tag.
     */
    public class ShowErrorResCommand extends Y.b_2<ExtensionsView> {

        @StringRes
        public final int resId;

        ShowErrorResCommand(@StringRes int resId) {
            super("showError", Z.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.showToastFromResource(this.resId);
        }
    }

    public class ShowErrorCommand extends Y.b_2<ExtensionsView> {

        @NotNull
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Tagged "setExtensionsVisible" but replays setListVisibility.
     */
    public class SetExtensionsVisibleCommand extends Y.b_2<ExtensionsView> {

        public final boolean visible;

        SetExtensionsVisibleCommand(boolean visible) {
            super("setExtensionsVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setListVisibility(this.visible);
        }
    }

    /**
     * Tagged "setQuestsVisible" but replays setEmptyVisibility.
     */
    public class SetQuestsVisibleCommand extends Y.b_2<ExtensionsView> {

        public final boolean visible;

        SetQuestsVisibleCommand(boolean visible) {
            super("setQuestsVisible", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setEmptyVisibility(this.visible);
        }
    }

    /**
     * Tagged "setHomeWidgetsVisibility" but replays setProgressVisibility.
     */
    public class SetHomeWidgetsVisibilityCommand extends Y.b_2<ExtensionsView> {

        public final boolean visible;

        SetHomeWidgetsVisibilityCommand(boolean visible) {
            super("setHomeWidgetsVisibility", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ExtensionsView mvpView) {
            mvpView.setProgressVisibility(this.visible);
        }
    }
}
