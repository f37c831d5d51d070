package rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

object RxSchedulers {
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
