package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import androidx.annotation.StringRes;

import Y.a_2;
import Y.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Records each view command and forwards it to every attached {@link TicketsView}.
 */
public class TicketsViewState extends a_2<TicketsView> implements TicketsView {

    /**
     * The command goes to a.b first, views are called only when b is non-empty, and a.a is skipped
     * when none are attached.
     */
    @Override
    public void showToastFromResource(@StringRes int messageRes) {
        TicketsShowErrorResourceCommand command = new TicketsShowErrorResourceCommand(messageRes);

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (TicketsView view : b) {
            view.showToastFromResource(messageRes);
        }

        // Reached only after every attached view has been called.
        a.a(command);
    }

    @Override
    public void showToast(@NotNull String message) {
        TicketsShowErrorMessageCommand command = new TicketsShowErrorMessageCommand(message);

        a.b(command);

        if (b == null || b.isEmpty()) return;

        for (TicketsView view : b) {
            view.showToast(message);
        }

        a.a(command);
    }

    /**
     * Both error commands share the "showError" tag and Z.c_2, whether built from a resource id or
     * from a string.
     */
    public class TicketsShowErrorResourceCommand extends b_2<TicketsView> {
        public final int messageRes;

        TicketsShowErrorResourceCommand(@StringRes int messageRes) {
            super("showError", Z.c_2.class);
            this.messageRes = messageRes;
        }

        @Override
        public void a(TicketsView mvpView) {
            mvpView.showToastFromResource(this.messageRes);
        }
    }

    public class TicketsShowErrorMessageCommand extends b_2<TicketsView> {
        public final String message;

        TicketsShowErrorMessageCommand(@NotNull String message) {
            super("showError", Z.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TicketsView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
