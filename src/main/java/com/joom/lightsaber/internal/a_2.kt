package com.joom.lightsaber.internal

/** A module: registers its bindings on the binder. */
interface a_2 {
    fun a(binder: c_2)
}
