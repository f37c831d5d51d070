/*
 * Declares an unchecked exception that carries no message or cause.
 */
package com.bravebex.money.exceptions

class AdFailedLoadException : RuntimeException()
