/*
 * Result status checks; a Success holding null data is neither failed nor succeeded.
 */
@file:JvmName("ResultKt")

package com.pollfish.internal.core

internal inline val Result<*>.failed: Boolean
    get() = this is Result.Error

internal inline val Result<*>.succeeded: Boolean
    get() = this is Result.Success && this.data != null
