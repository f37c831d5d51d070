/*
 * Stores offers. All rows can be read as an Observable stream or a one-shot Single. Offers can be
 * looked up or deleted by offerId, the whole table can be wiped, and the isPassed flag can be set.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.data.Offer
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface OfferDao : EntityDao<Offer> {

    @Query("SELECT * FROM Offer")
    fun getAllOffers(): Observable<List<Offer>>

    @Query("DELETE FROM Offer WHERE offerId = :id")
    fun deleteOfferById(id: String)

    @Query("DELETE FROM Offer")
    fun deleteAllOffers()

    @Query("SELECT * FROM Offer WHERE offerId = :id")
    fun getOfferById(id: String): Single<Offer?>

    /**
     * Changes only isPassed for that offerId; an unknown id updates no row.
     */
    @Query("UPDATE Offer SET isPassed = :state WHERE offerId = :id")
    fun setOfferPassed(id: String, state: Boolean)

    @Query("SELECT * FROM Offer")
    fun getOffersSingle(): Single<List<Offer>>
}
