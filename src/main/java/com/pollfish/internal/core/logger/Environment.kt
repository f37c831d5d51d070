/*
 * Three environments, each paired with a lowercase string value.
 */
package com.pollfish.internal.core.logger

internal enum class Environment(val value: String) {
    DEVELOPMENT("development"),
    PRODUCTION("production"),
    MOCK("mock");

    companion object
}
