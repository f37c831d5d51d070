/*
 * Pairs a screen key with a transaction type string as a value with structural equality.
 */
package app.screens

data class TransactionInfo(val screenKey: String, val type: String) {
    companion object {
    }
}
