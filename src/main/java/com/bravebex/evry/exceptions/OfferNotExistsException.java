/*
 * Checked exception for a missing offer, always carrying one fixed message.
 */
package com.bravebex.evry.exceptions;

public final class OfferNotExistsException extends Exception {
    public OfferNotExistsException() {
        super("Offer not exists");
    }
}
