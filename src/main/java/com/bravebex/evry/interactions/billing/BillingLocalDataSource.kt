/*
 * Keeps store product records in the app database through its product DAO, streaming them out and
 * writing whole lists back.
 */
package com.bravebex.evry.interactions.billing

import app.data.dao.ProductInfoDao
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import io.reactivex.Completable
import io.reactivex.Observable

class BillingLocalDataSource(
    database: BraveBexDatabase
) {
    /**
     * The DAO is fetched once, when the data source is built, and both methods share it.
     */
    val dao: ProductInfoDao = database.productInfoDao()

    fun observeProducts(): Observable<List<ProductInfo>> {
        return dao.getAllProductInfo()
    }

    fun saveProductsInfo(productsInfo: List<ProductInfo>): Completable {
        return fromCallable2 {
            dao.insertAllEntities(productsInfo)
        }
    }

}
