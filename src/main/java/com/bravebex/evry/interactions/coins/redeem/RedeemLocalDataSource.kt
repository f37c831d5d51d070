package com.bravebex.evry.interactions.coins.redeem

import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import app.data.dao.RedeemVendorDao
import io.reactivex.Completable
import kotlin.LazyThreadSafetyMode.NONE
import app.prefs.PreferencesProvider

class RedeemLocalDataSource(
    private val database: BraveBexDatabase,
    internal val sharedPreferences: PreferencesProvider
) {

    companion object {
        internal const val KEY_USER_VENDOR_COUNTERS = "KEY_USER_VENDOR_COUNTERS"
    }

    private val dao: RedeemVendorDao = database.redeemVendorDao()
    /**
     * Created on first use and shared with VendorCountersParser and SaveVendorCountersAction.
     */
    internal val gson by lazy(NONE, RedeemGsonFactory)
    /**
     * Completable.fromCallable defers the work, so the stored counters are removed only when
     * subscribed.
     */
    fun clearUserVendorCounters(): Completable {
        return Completable.fromCallable { clearCounterPreferences() }
    }

    fun replaceVendors(vendors: List<RedeemVendorEntity>) {
        // The delete and the insert share one transaction, so the vendor table is never seen
        // empty.
        database.runInTransaction {
            replaceVendorsInTransaction(this, vendors)
        }
    }

    private fun clearCounterPreferences() {
        sharedPreferences.get().removeProperty(KEY_USER_VENDOR_COUNTERS)
    }

    private fun replaceVendorsInTransaction(
        localDataSource: RedeemLocalDataSource,
        vendors: List<RedeemVendorEntity>
    ) {
        with(localDataSource) {
            dao.deleteAllRedeemVendors()
            dao.insertAllEntities(vendors)
        }
    }
}
