/*
 * Single-method interface that builds a result from one argument, so it can be written as a
 * lambda.
 */
package app.screens

fun interface Creator<A, R> {

    fun create(argument: A): R
}
