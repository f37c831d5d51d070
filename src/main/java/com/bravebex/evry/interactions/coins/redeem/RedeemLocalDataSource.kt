/*
 * Stores redeem data in two places. Vendors are database rows, replaced as a whole inside one
 * transaction and read back by id with a raw query. User vendor counters are one JSON string in
 * preferences: SaveVendorCountersAction writes that string and VendorCountersParser reads it, both
 * through the shared lazy Gson, and observeCounters re-reads it whenever the key changes.
 */
package com.bravebex.evry.interactions.coins.redeem

import android.content.SharedPreferences
import com.bravebex.evry.extensions.getStringProperty
import com.bravebex.evry.extensions.removeProperty
import com.bravebex.evry.model.remote.v4.redeem.VendorCounter
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import app.data.dao.RedeemVendorDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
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
     * RedeemGsonFactory is the initializer, so one Gson is built on first use, without locking.
     */
    internal val gson by lazy(NONE, RedeemGsonFactory)
    fun clearUserVendorCounters(): Completable {
        // The key is removed only when the Completable is subscribed.
        return Completable.fromCallable { clearCounterPreferences() }
    }

    fun replaceVendors(vendors: List<RedeemVendorEntity>) {
        database.runInTransaction {
            replaceVendorsInTransaction(this, vendors)
        }
    }

    fun clearVendors(): Completable = Completable.fromAction { dao.deleteAllRedeemVendors() }

    fun saveVendors(vendors: List<RedeemVendorEntity>) = replaceVendors(vendors)

    /**
     * Only the first matching row is used. If no row matches, the Single fails with
     * NoSuchElementException, and a missing column makes getColumnIndexOrThrow throw.
     */
    fun getVendorById(vendorId: String): Single<RedeemVendorEntity> = Single.fromCallable {
        // use closes the cursor after the row is read or after the lookup throws.
        database.query("SELECT * FROM Redeem WHERE vendorId = ?", arrayOf(vendorId)).use { cursor ->
            if (!cursor.moveToFirst()) throw NoSuchElementException("No redeem vendor $vendorId")
            fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column))
            // isNull keeps a NULL minimalRedeem as null instead of reading it with getInt.
            val minimal = cursor.getColumnIndexOrThrow("minimalRedeem")
            RedeemVendorEntity(
                text("vendorId"), text("name"), text("description"), text("iconUrl"), text("currency"),
                text("type"), text("fee"), if (cursor.isNull(minimal)) null else cursor.getInt(minimal),
            )
        }
    }

    fun saveCounters(counters: List<VendorCounter>): Completable =
        Completable.fromAction(SaveVendorCountersAction(this, counters))

    /** Emits the stored counters now and again each time they are saved or cleared. */
    fun observeCounters(): Observable<List<VendorCounter>> = Observable.create { emitter ->
        val preferences = sharedPreferences.get()
        val emitStored = {
            emitter.onNext(VendorCountersParser(this)(preferences.getStringProperty(KEY_USER_VENDOR_COUNTERS, "")))
        }
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_USER_VENDOR_COUNTERS) emitStored()
        }
        // The listener is registered before the first emit, so a save in between still triggers an
        // emission. setCancellable removes the listener on dispose.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        emitStored()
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
