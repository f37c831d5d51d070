/*
 * Turns the startup interval flag into banners: a true flag yields newly created EpicBanner
 * objects and a false one yields nothing. getEpicBanner emits at most one banner and
 * getEpicBanners a list of the requested size, both built only after the flag arrives.
 */
package com.bravebex.evry.interactions.ads.epicbanner

import android.content.Context
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.presentation.epicbanner.EpicBanner
import io.reactivex.Maybe
import io.reactivex.Single

class EpicBannerInteractor(
    private val startupActionsInteractor: StartupActionsInteractor,
    private val context: Context
) {
    fun getEpicBanner(): Maybe<EpicBanner> {
        return startupActionsInteractor
            .observeIntervalElapsed()
            .flatMapMaybe { isNeededToShow ->
                return@flatMapMaybe createBannerSource(isNeededToShow)
            }
    }

    fun getEpicBanners(count: Int): Single<List<EpicBanner>> {
        return startupActionsInteractor
            .observeIntervalElapsed()
            .flatMap { isNeededToShow ->
                return@flatMap createBannerList(
                    count,
                    isNeededToShow,
                )
            }
    }

    private fun createBannerList(
        count: Int,
        isNeededToShow: Boolean
    ): Single<List<EpicBanner>> {
        return Single.fromCallable {
            // With a true flag and count 3 this builds three separate banners; a false flag, or a
            // count of zero or below, gives an empty list.
            if (isNeededToShow) (0 until count).map { EpicBanner.create(context) } else emptyList()
        }
    }

    private fun createBannerSource(isNeededToShow: Boolean) = Maybe.create<EpicBanner> {
        if (isNeededToShow) {
            it.onSuccess(EpicBanner.create(context))
        } else {
            // Completing empty means getEpicBanner subscribers get no banner rather than an error.
            it.onComplete()
        }
    }
}
