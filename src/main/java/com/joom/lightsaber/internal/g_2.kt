package com.joom.lightsaber.internal

import injection.Injector

/** A class's members injector, called by Injector.injectMembers: fields (d3), then methods (a3). */
interface g_2 {
    fun d3(injector: Injector)

    fun a3(injector: Injector)
}
