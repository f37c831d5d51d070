package com.joom.lightsaber.internal

import javax.inject.Provider

/** A singleton binding: asks [provider] once, on the first get(), and keeps that instance. */
class i_2(private val provider: Provider<*>) : Provider<Any> {
    private var instance: Any? = null

    @Synchronized
    override fun get(): Any = instance ?: provider.get()!!.also { instance = it }
}
