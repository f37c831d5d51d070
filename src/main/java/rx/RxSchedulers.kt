/*
 * Gives Android's main-thread scheduler for UI work and RxJava's io scheduler for background work.
 */
package rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    fun main(): Scheduler = AndroidSchedulers.mainThread()

    fun background(): Scheduler = Schedulers.io()
}
