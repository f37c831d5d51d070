package com.bravebex.evry.di.modules

import android.content.Context
import com.bravebex.evry.local.BraveBexDatabase
import com.joom.lightsaber.Module
import com.joom.lightsaber.Provide
import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2
import com.joom.lightsaber.internal.i_2
import javax.inject.Singleton

@Module
class DatabaseModule(private val context: Context) : a_2 {

    override fun a(binder: c_2) {
        binder.i(BraveBexDatabase::class.java, i_2(DatabaseFactory(this, binder)))
    }

    /**
     * getOrCreateDatabase may return null. Throwing here turns that into an IllegalStateException at
     * first injection, not a null database later. As a singleton, getOrCreateDatabase runs once.
     */
    @Provide
    @Singleton
    fun provideDatabase(): BraveBexDatabase =
        BraveBexDatabase.getOrCreateDatabase(context)
            ?: throw IllegalStateException("BraveBexDatabase can't be null")
}
