package price

import java.util.Locale

/**
 * Formats a product price amount for display: two decimals, grouped as the default locale groups
 * digits, e.g. 1234.5 -> "1,234.50".
 */
object PriceFormatter {
    fun format(amount: Double): String = String.format(Locale.getDefault(), "%,.2f", amount)
}
