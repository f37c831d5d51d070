/*
 * Unchecked exception with no message or cause, so throwers need not declare it.
 */
package com.bravebex.fulldivead.internal.api

class AdError : RuntimeException()
