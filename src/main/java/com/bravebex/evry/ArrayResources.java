/*
 * Four public static int fields, not final, so any code may reassign them at run time.
 */
package com.bravebex.evry;

public final class ArrayResources {

    public static int colorsChatBackground = 2130903041;
    public static int colorsSocialNetworkBackground = 2130903042;
    public static int flat_comments_history_months = 2130903045;
    public static int social_emotions = 2130903048;
}
