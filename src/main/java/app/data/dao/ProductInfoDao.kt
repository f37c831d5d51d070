/*
 * Exposes stored ProductInfo rows as an Observable list that Room re-emits whenever the table
 * changes.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.interactions.billing.ProductInfo
import io.reactivex.Observable

@Dao
interface ProductInfoDao : EntityDao<ProductInfo> {

    @Query("SELECT * FROM ProductInfo")
    fun getAllProductInfo(): Observable<List<ProductInfo>>
}
