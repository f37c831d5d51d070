/*
 * Pairs a quote with a rating that may be null; toString prints both, showing null for a missing
 * rating.
 */
package ticker.model

import com.bravebex.evry.model.local.entity.TickerRatingInfo
import com.bravebex.evry.model.local.entity.YahooQuoteNet

data class TickerInfo(
  val quote: YahooQuoteNet,
  val tickerRating: TickerRatingInfo?
) {
  override fun toString(): String {
    return "TickerInfo(quote=$quote, tickerRating=$tickerRating)"
  }
}
