package com.bravebex.evry.presentation.extensions.extensionsLayout;

import androidx.annotation.StringRes;

import com.bravebex.evry.appextensions.AppExtensionItem;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// Each call records its command first, then forwards it to the attached views.
public class ExtensionsLayoutViewState extends Y.a_2<ExtensionsLayoutView> implements ExtensionsLayoutView {

    /**
     * Shares the "showError" tag and strategy class with ShowErrorCommand, so keep both alike or
     * the two error forms are handled differently.
     */
    public class ShowErrorResourceCommand extends Y.b_2<ExtensionsLayoutView> {
        public final int messageResId;

        ShowErrorResourceCommand(@StringRes int messageResId) {
            super("showError", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.showToastFromResource(this.messageResId);
        }
    }

    public class ShowErrorCommand extends Y.b_2<ExtensionsLayoutView> {
        public final String message;

        ShowErrorCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.showToast(this.message);
        }
    }

    public class OnDismissLayoutCommand extends Y.b_2<ExtensionsLayoutView> {
        OnDismissLayoutCommand() {
            super("onDismissLayout", Z.c_2.class);
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.showExtensionLaunchScreen();
        }
    }

    /**
     * The url is stored as given and handed back unchanged to installExtension when the command is
     * applied.
     */
    public class OpenAppInGooglePlayCommand extends Y.b_2<ExtensionsLayoutView> {
        public final String url;

        OpenAppInGooglePlayCommand(@NotNull String url) {
            super("openAppInGooglePlay", Z.c_2.class);
            this.url = url;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.installExtension(this.url);
        }
    }

    /**
     * Holds a plain boolean, so each command keeps the visibility from its own call, and a later
     * call builds a new command.
     */
    public class SetSubscriptionLayoutVisibilityCommand extends Y.b_2<ExtensionsLayoutView> {
        public final boolean visible;

        SetSubscriptionLayoutVisibilityCommand(boolean visible) {
            super("setSubscriptionLayoutVisibility", Z.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.setSubscriptionLayoutVisibility(this.visible);
        }
    }

    /**
     * Its "showToast" tag differs from the "showError" tag of the other message commands, so
     * tag-based handling keeps it apart from them.
     */
    public class ShowToastCommand extends Y.b_2<ExtensionsLayoutView> {
        public final int messageResId;

        ShowToastCommand(@StringRes int messageResId) {
            super("showToast", Z.c_2.class);
            this.messageResId = messageResId;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.showMessage(this.messageResId);
        }
    }

    public class SetExtensionItemsCommand extends Y.b_2<ExtensionsLayoutView> {
        public final List<? extends AppExtensionItem> items;

        /**
         * The list is kept as passed, not copied, so changes made to it later are seen when the
         * command is applied.
         */
        SetExtensionItemsCommand(@NotNull List<? extends AppExtensionItem> items) {
            super("setExtensionItems", Z.a_2.class);
            this.items = items;
        }

        @Override
        public void a(ExtensionsLayoutView view) {
            view.setExtensionItems(this.items);
        }
    }

    @Override
    public void showToastFromResource(@StringRes int resId) {
        ShowErrorResourceCommand command = new ShowErrorResourceCommand(resId);
        // Recording happens before the view check, so it runs even when no view is attached.
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        // With a null or empty view set, no view is called and the follow-up step on the command
        // is skipped.
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.showToastFromResource(resId);
            }
            // Reached only after every attached view has received the call.
            this.a.a(command);
        }
    }

    @Override
    public void showToast(@NotNull String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.showToast(message);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showExtensionLaunchScreen() {
        OnDismissLayoutCommand command = new OnDismissLayoutCommand();
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.showExtensionLaunchScreen();
            }
            this.a.a(command);
        }
    }

    @Override
    public void installExtension(@NotNull String url) {
        OpenAppInGooglePlayCommand command = new OpenAppInGooglePlayCommand(url);
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.installExtension(url);
            }
            this.a.a(command);
        }
    }

    @Override
    public void setExtensionItems(@NotNull List<? extends AppExtensionItem> items) {
        // The same list instance goes both into the command and to each view, so one copy serves
        // both paths.
        SetExtensionItemsCommand command = new SetExtensionItemsCommand(items);
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.setExtensionItems(items);
            }
            this.a.a(command);
        }
    }

    @Override
    public void setSubscriptionLayoutVisibility(boolean visible) {
        SetSubscriptionLayoutVisibilityCommand command = new SetSubscriptionLayoutVisibilityCommand(visible);
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.setSubscriptionLayoutVisibility(visible);
            }
            this.a.a(command);
        }
    }

    @Override
    public void showMessage(@StringRes int resId) {
        ShowToastCommand command = new ShowToastCommand(resId);
        this.a.b(command);
        Set<ExtensionsLayoutView> set = this.b;
        if (set != null && !set.isEmpty()) {
            for (ExtensionsLayoutView view : this.b) {
                view.showMessage(resId);
            }
            this.a.a(command);
        }
    }
}
