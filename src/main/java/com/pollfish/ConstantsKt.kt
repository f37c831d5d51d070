/*
 * Top-level SDK identity constants, exposed to Java as static fields of ConstantsKt.
 */
@file:JvmName("ConstantsKt")

package com.pollfish

const val SDK_NAME = "pollfish-android"

const val SDK_VERSION_NAME = "6.1.4"

const val SDK_VERSION_CODE = 109
