package calladapter

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The call adapter that lets a chat Retrofit interface return RxJava types beside plain Calls.
 */
object RetrofitCallAdapters {
    fun factory(): RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
}
