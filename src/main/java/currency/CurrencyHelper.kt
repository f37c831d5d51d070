package currency

import java.util.Currency
import java.util.Locale

object CurrencyHelper {
    /**
     * The symbol of an ISO 4217 currency code in the default locale ("USD" -> "$" in the US); a
     * code that is no currency is shown as given.
     */
    fun getSymbol(currencyCode: String): String = try {
        Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())
    } catch (e: IllegalArgumentException) {
        currencyCode
    }
}
