/*
 * Checked exception whose fixed message comes from an overridden getMessage, not the constructor.
 */
package com.bravebex.evry.exceptions;

import org.jetbrains.annotations.NotNull;

public final class SleepMoneyUserException extends Exception {
    @NotNull
    @Override
    public String getMessage() {
        return "Sleep money profile not created";
    }
}
