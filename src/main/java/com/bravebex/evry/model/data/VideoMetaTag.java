/*
 * Enum kept from code shrinking whose constants would each hold a non-null string id.
 */
package com.bravebex.evry.model.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Keep
public enum VideoMetaTag {
    /**
     * This lone semicolon ends an empty constant list, so the enum has no values.
     */
    ;

    @SerializedName("id")
    @NotNull
    private final String id;

    VideoMetaTag(@NotNull final String id) {
        this.id = id;
    }

    @NotNull
    public final String getId() {
        return id;
    }
}
