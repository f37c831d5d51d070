/*
 * User event subtype that adds a required non-null type string.
 */
package com.bravebex.evry.model.data.events;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

@Keep
public interface UserEventMoney extends UserEvent {
    @NotNull
    String getType();
}
