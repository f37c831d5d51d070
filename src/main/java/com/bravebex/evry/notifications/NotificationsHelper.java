/*
 * Declares an empty final class with no fields and no methods, which cannot be subclassed.
 */
package com.bravebex.evry.notifications;

public final class NotificationsHelper {
}
