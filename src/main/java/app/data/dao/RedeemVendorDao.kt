/*
 * DAO for RedeemVendorEntity, whose rows live in the Redeem table; it adds a full clear.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.model.local.entity.RedeemVendorEntity

@Dao
interface RedeemVendorDao : EntityDao<RedeemVendorEntity> {
    @Query("DELETE FROM Redeem")
    fun deleteAllRedeemVendors()
}
