/*
 * Computes daily reward, achievement and chrome-offer state as RxJava Singles and Completables. It
 * draws on four sources: offers from OfferInteractor, stored ids and visit times from
 * AchievementRepository, server time and completion records from SettingsInteractor, and the user
 * id from ProfileInteractor. The daily flow starts at loadDailyRewardsStatus, which hashes the
 * user id and measures the days since the last visit. Depending on that gap it either marks the
 * reward checked and fails, or it picks the day's offer from the days since first visit, records
 * the activity, updates the disabled chrome days and builds DailyOffers. Remote-config flags and
 * offer time configs are read lazily, once per instance, and companion helpers take the instance
 * as a parameter to reach its private members.
 */
package com.bravebex.evry.interactions.achievements

import com.bravebex.evry.extensions.getOffersTimeConfigJson
import com.bravebex.evry.extensions.isRemoteFeatureEnabled
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferTypeHolder
import com.bravebex.evry.interactions.offers.OffersFilter
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import datetime.TimeUtils
import features.ChromeFeatures
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.TimeUnit
import offermodel.DailyOffers
import com.bravebex.evry.model.data.EMPTY_OFFER
import com.bravebex.evry.model.data.Offer
import offermodel.OfferTimeConfig
import app.core.scheduling.SchedulerProvider
import useractivities.UserActivitiesInteractor
import visits.FirstVisitTime

/**
 * Apart from the lazy flags and time configs it keeps no state of its own; everything persistent
 * goes through the repository and the settings interactor.
 */
class AchievementsInteractor(
	private val offerInteractor: OfferInteractor,
	private val profileInteractor: ProfileInteractor,
	private val settingsInteractor: SettingsInteractor,
	private val gamificationInteractor: GamificationInteractor,
	private val achievementRepository: AchievementRepository,
	private val userActivitiesInteractor: UserActivitiesInteractor,
	private val remoteConfigFetcher: RemoteConfigFetcher,
	private val schedulers: SchedulerProvider
) {
	/**
	 * Each lazy value is computed on first read and kept for the life of this instance, so later
	 * remote-config changes are not seen; with LazyThreadSafetyMode.NONE first reads are not
	 * synchronized.
	 */
	private val isAmazonAchievementAvailable by lazy(LazyThreadSafetyMode.NONE) {
		remoteConfigFetcher.isRemoteFeatureEnabled()
	}

	/**
	 * Also false once settings report that friends were invited; addUserIdIfNeeded checks it
	 * before storing a new user id.
	 */
	private val isAddFriendAchievementAvailable by lazy(LazyThreadSafetyMode.NONE) {
		remoteConfigFetcher.isRemoteFeatureEnabled() && !settingsInteractor.hasFriendsInvited()
	}

	/**
	 * Parsed once from the remote JSON; if parsing throws, the list is empty, so every raise delay
	 * and completion offset falls back to 0.
	 */
	private val offersTimeConfigs: List<OfferTimeConfig> by lazy(LazyThreadSafetyMode.NONE) {
		readOffersTimeConfigs()
	}

	/**
	 * Gates the search-in-browser offer, getRemoteMoneyOffer and checkOfferAchieved.
	 */
	private val isRemoteMoneyEnabled by lazy(LazyThreadSafetyMode.NONE) {
		remoteConfigFetcher.isRemoteFeatureEnabled()
	}

	private fun readOffersTimeConfigs(): List<OfferTimeConfig> {
		return try {
			// Gson deserialises into the generic List type captured by the anonymous TypeToken;
			// any exception, including malformed JSON, is logged and replaced by an empty list.
			Gson().fromJson(
				remoteConfigFetcher.getOffersTimeConfigJson(),
				object : TypeToken<List<OfferTimeConfig>>() {}.type
			)
		} catch (e: Exception) {
			FdLog.logThrowable("`94278D6CDC0354FAE676FC0E6DFF09E64052B6809009ED3F1DF7A0E0E707D3A7", e)
			emptyList()
		}
	}

	companion object {
		/**
		 * A friends achievement counts as reached once at least five distinct user ids are stored;
		 * products need three.
		 */
		private const val FRIEND_ACHIEVEMENT_MIN_USER_COUNT: Int = 5
		private const val AMAZON_PRODUCT_ACHIEVEMENT_MIN_PRODUCT_COUNT: Int = 3

		/**
		 * Day counting is delegated to FirstVisitTime; the result becomes the day index in
		 * pickDailyOffer.
		 */
		private fun calculateFirstVisitDays(serverTime: Long, visitTime: FirstVisitTime): Int =
			visitTime.getDaysFrom(serverTime)

		/**
		 * A non-positive stored time gives -1, meaning no last visit; otherwise it gives whole
		 * days between the two day starts, e.g. server time on day 12 and last visit on day 10
		 * gives 2, and any time on the same day gives 0.
		 */
		private fun calculateDaysBetween(serverTime: Long, firstVisitTime: Long): Int =
			if (firstVisitTime <= 0) -1
			else (TimeUtils.getStartDayInMills(serverTime) - TimeUtils.getStartDayInMills(
				firstVisitTime
			))
				.let { TimeUnit.DAYS.convert(it, TimeUnit.MILLISECONDS) }
				.toInt()

		private fun hasEnoughUsers(userIds: Set<String>): Boolean =
			userIds.size >= FRIEND_ACHIEVEMENT_MIN_USER_COUNT

		private fun hasEnoughProducts(productIds: Set<String>): Boolean =
			productIds.size >= AMAZON_PRODUCT_ACHIEVEMENT_MIN_PRODUCT_COUNT

		/**
		 * All four hash helpers derive the same key from String.hashCode, so offers, chrome state,
		 * profile and achievement state are stored under one identical key per user.
		 */
		private fun hashUserIdForOffers(userId: String): String = userId.hashCode().toString()

		private fun hashUserIdForChrome(userId: String): String = userId.hashCode().toString()

		private fun hashUserIdForProfile(userId: String): String = userId.hashCode().toString()

		private fun hashUserIdForAchievementState(userId: String): String =
			userId.hashCode().toString()

		/**
		 * The position in this offerId order is the day index used by pickDailyOffer and by the
		 * chrome lookups in filterOffers.
		 */
		private fun sortDailyOffers(offers: List<Offer>): List<Offer> =
			offers.sortedBy(Offer::offerId)

		private fun sortChromeOffers(offers: List<Offer>): List<Offer> =
			offers.sortedBy(Offer::offerId)

		private fun toOffersTriple(
			dailyOffers: List<Offer>,
			chromeOffers: List<Offer>,
			daysChromeDisabled: List<Int>
		): Triple<List<Offer>, List<Offer>, List<Int>> =
			Triple(dailyOffers, chromeOffers, daysChromeDisabled)

		/**
		 * The search offer is needed only when the user has search results, has not completed the
		 * search-in-browser offer, and remote money is enabled.
		 */
		private fun isSearchOfferNeeded(
			interactor: AchievementsInteractor,
			hasUserSearchResults: Boolean,
			isSearchInBrowserOfferCompleted: Boolean
		): Boolean =
			hasUserSearchResults && !isSearchInBrowserOfferCompleted && interactor.isRemoteMoneyEnabled

		private fun addUserIdIfNeeded(
			interactor: AchievementsInteractor,
			userId: String,
			userIds: Set<String>
		): Single<Set<String>> =
			if (interactor.isAddFriendAchievementAvailable && userId.isNotEmpty() && !userIds.contains(
					userId
				)
			) {
				// A fresh HashSet holds the new id plus all stored ids, so the set passed in is
				// not modified.
				val newUserIds = hashSetOf(userId).apply {
					addAll(userIds)
				}

				interactor.achievementRepository.saveUserIds(newUserIds).toSingle { newUserIds }
			} else {
				userIds.toSingle()
			}

		private fun addProductIdIfNeeded(
			interactor: AchievementsInteractor,
			productId: String,
			productIds: Set<String>
		): Single<Set<String>> {
			// Same rule as addUserIdIfNeeded, gated by the Amazon flag and written to the product
			// ids.
			return if (interactor.isAmazonAchievementAvailable && productId.isNotEmpty() && !productIds.contains(
					productId
				)
			) {
				val newProductIds = hashSetOf(productId).apply {
					addAll(productIds)
				}
				interactor.achievementRepository.saveProductIds(newProductIds)
					.toSingle { newProductIds }
			} else {
				productIds.toSingle()
			}
		}

		private fun loadOfferIfAvailable(
			interactor: AchievementsInteractor,
			offerId: String,
			isAvailable: Boolean
		): Single<Offer> =
			if (isAvailable) {
				// With isAvailable false the lookup is skipped and EMPTY_OFFER is emitted.
				interactor.offerInteractor.getOfferByType(offerId).flatMap { offer ->
					loadOfferIfTypeMatches(interactor, offer)
				}
			} else {
				Single.just(EMPTY_OFFER)
			}

		private fun loadOfferIfTypeMatches(
			interactor: AchievementsInteractor,
			offer: Offer
		): Single<Offer> =
			if (offer.offerId == OfferIds.FriendsAchievement.id) {
				interactor.gamificationInteractor.completeTask(GamificationEvent.BrowsingTask)
					.map { offer }
			} else {
				offer.toSingle()
			}

		private fun loadAchievementStatus(
			interactor: AchievementsInteractor,
			userId: String
		): Single<DailyOffers> {
			return interactor.getDailyDiffDays(userId)
				.flatMap { days ->
					resolveDailyRewardState(interactor, userId, days)
				}
		}

		/**
		 * A gap of -1 (no stored last visit) restores the reward status, marks the reward checked
		 * and then fails, so no DailyOffers is emitted. A gap of 0 (already visited today) fails
		 * at once.
		 */
		private fun resolveDailyRewardState(
			interactor: AchievementsInteractor,
			userId: String,
			days: Int
		): Single<DailyOffers> =
			when (days) {
				-1 ->
					interactor.restoreDailyRewardStatus()
						.andThen(interactor.setDailyRewardChecked(true))
						.andThen(Single.error(Exception("Today is first day. We will to wait a next day.")))
				0 -> Single.error(Exception("Daily reward was checked today!"))
				else -> interactor.loadSortedDailyOffers()
					.flatMap { dailyOffers ->
						val isFirstDay = days == 1

						val restoreIfNeeded = when {
							!isFirstDay -> interactor.setDailyRewardChecked(false)
							else -> interactor.getDaysSinceFirstVisit(userId)
								.flatMapCompletable { daysFromFirstVisit ->
									when {
										// On a consecutive day the flag is cleared only once the
										// days since first visit reach the offer count, e.g. with
										// 7 offers after 7 days, but not after 3.
										daysFromFirstVisit >= dailyOffers.size ->
											interactor.setDailyRewardChecked(false)
										else -> Completable.complete()
									}
								}
						}

						// Then chrome offers load. loadDailyOffer gets z = !isFirstDay, so after a
						// gap the offer is forced to day index 0, while on a consecutive day the
						// days since first visit choose it.
						restoreIfNeeded
							.andThen(interactor.loadChromeOffers())
							.flatMap { chromeOffers ->
								interactor.loadDailyOffer(dailyOffers, !isFirstDay, false)
									.flatMap { offer ->
										interactor.buildDailyRewardsInfo(
											dailyOffers,
											chromeOffers,
											offer
										)
									}
							}
					}
			}

		private fun combineDailyOffers(
			interactor: AchievementsInteractor,
			offers: List<Offer>,
			pair: Pair<List<Offer>, List<Offer>>
		): Single<List<Offer>> {
			// Only the daily and chrome subsets go to loadDailyOffer; z2 true makes pickDailyOffer
			// fall back to the first daily offer when the day count is -1.
			val (dailyOffers, chromeOffers) = pair
			return interactor.loadDailyOffer(dailyOffers, false, true)
				.map { dailyOffer ->
					filterOffers(dailyOffers, chromeOffers, offers, dailyOffer)
				}
		}

		/**
		 * Drops daily offers other than the current one and chrome offers other than the one
		 * of the current day; without chrome features every chrome offer is dropped.
		 */
		private fun filterOffers(
			dailyOffers: List<Offer>,
			chromeOffers: List<Offer>,
			offers: List<Offer>,
			dailyOffer: Offer
		): List<Offer> {
			// indexOf relies on Offer equality; EMPTY_OFFER or an offer not in the list gives -1,
			// and then no chrome offer belongs to the day.
			val dailyIndex = dailyOffers.indexOf(dailyOffer)
			val dailyChromeOffer =
				if (dailyIndex in 0 until chromeOffers.size) chromeOffers[dailyIndex] else null

			val haveChromeFeatures = ChromeFeatures.isEnabled()

			// Example with chrome features on: daily [d0, d1, d2], chrome [c0, c1, c2] and current
			// d1 drop d0, d2, c0 and c2, while d1, c1 and every other offer stay.
			return offers.filterNot { offer ->
				(dailyOffers.contains(offer) && offer != dailyOffer)
						|| (!haveChromeFeatures || chromeOffers.contains(offer) && offer != dailyChromeOffer)
						&& chromeOffers.contains(offer)
			}
		}
	}

	/** Daily offers flow **/
	private fun loadSortedDailyOffers(): Single<List<Offer>> =
		offerInteractor.getOffersByType(OfferTypeHolder.Daily)
			.map { offers ->
				sortDailyOffers(offers)
			}

	/**
	 * Without chrome features an empty list is emitted, so chromeOffers.isNotEmpty() later reports
	 * false and no chrome day can be chosen.
	 */
	private fun loadChromeOffers(): Single<List<Offer>> =
		if (ChromeFeatures.isEnabled()) {
			offerInteractor.getOffersByType(OfferTypeHolder.Chrome)
				.map { offers ->
					sortChromeOffers(offers)
				}
		} else {
			Single.just(emptyList())
		}

	/**
	 * Reads the stored ids, possibly adds this user, then compares the resulting count with the
	 * minimum.
	 */
	private fun checkFriendsAchievement(userId: String): Single<Boolean> =
		achievementRepository.getUserIds()
			.flatMap { userIds ->
				addUserIdIfNeeded(this, userId, userIds)
			}
			.map { userIds ->
				hasEnoughUsers(userIds)
			}

	private fun checkProductAchievement(productId: String): Single<Boolean> =
		achievementRepository.getProductIds()
			.flatMap { productIds ->
				addProductIdIfNeeded(this, productId, productIds)
			}
			.map { productIds ->
				hasEnoughProducts(productIds)
			}

	/**
	 * Any other offer id fails the Single; getTargetOffer turns that error into EMPTY_OFFER.
	 */
	private fun checkAchievementOffer(offerId: String, userId: String): Single<Offer> {
		return when (offerId) {
			OfferIds.FriendsAchievement.id -> checkFriendsAchievement(userId)
			OfferIds.ProductAchievement.id -> checkProductAchievement(userId)
			else -> Single.error(Exception("$offerId is not achievement offer"))
		}
			.flatMap { isAvailable ->
				loadOfferIfAvailable(this, offerId, isAvailable)
			}
	}

	/**
	 * Both settings sources are subscribed on the io scheduler, and zip combines them once each
	 * has emitted.
	 */
	private fun getSearchInBrowserAvailability(): Single<Boolean> =
		Single.zip(
			settingsInteractor.observeHasSearchResults().subscribeOn(schedulers.io()),
			settingsInteractor.observeSearchInBrowserCompleted().subscribeOn(schedulers.io())
		) { hasUserSearchResults: Boolean, isSearchInBrowserOfferCompleted: Boolean ->
			isSearchOfferNeeded(this, hasUserSearchResults, isSearchInBrowserOfferCompleted)
		}

	/**
	 * Returns 0 once the raise time has passed, otherwise the absolute raise time. Example:
	 * completion 1000, delay 500, now 1200 gives 1500, and now 1600 gives 0. With no matching
	 * config the delay is 0.
	 */
	fun getOfferRaiseTime(offerId: String, completionDate: Long): Long {
		val time = System.currentTimeMillis()
		val offerTime = offersTimeConfigs.firstOrNull { it.offerId == offerId }
		val raiseTime = completionDate + (offerTime?.raiseDelay ?: 0)
		return if (time > raiseTime) {
			0
		} else {
			raiseTime
		}
	}

	fun getDailyOfferResult(offerId: String): Single<Offer> {
		// The offer is fetched only after the activity start completes; a failed start fails the
		// result.
		return userActivitiesInteractor.startOfferActivity(offerId)
			.andThen(offerInteractor.getOfferById(offerId))
	}

	/**
	 * Clears only the stored friend user ids; product ids are kept.
	 */
	private fun clearAchievementsIfNeeded(isNeededToClear: Boolean): Completable =
		if (isNeededToClear) {
			achievementRepository.clearUserIds()
		} else {
			Completable.complete()
		}

	private fun chooseChromeOfferActivity(
		chromeOffers: List<Offer>,
		i: Int,
		isChromeOfferEnable: Boolean
	): Single<List<Int>> =
		if (isChromeOfferEnable) {
			// i is the zero-based day index, but the activity and the disabled day are stored
			// one-based, so index 0 is stored as day 1. The disabled days are re-read after the
			// write.
			userActivitiesInteractor.chooseChromeOffer(chromeOffers[i].offerId, i + 1)
				.andThen(achievementRepository.disableChromeDay(i + 1)
					.andThen(achievementRepository.getChromeDisabledDays()))
		} else {
			achievementRepository.getChromeDisabledDays()
		}

	private fun chooseDaysChromeDisabled(
		chromeOffers: List<Offer>,
		days: List<Int>
	): Single<List<Int>> =
		claimChromeOffers(chromeOffers, days)

	/**
	 * Day index 0 first clears the stored friend ids.
	 */
	fun postDailyDisableChromeActivity(chromeOffers: List<Offer>, dayIndex: Int): Single<List<Int>> =
		Single.fromCallable { dayIndex == 0 }
			.flatMapCompletable { isNeededToClear ->
				clearAchievementsIfNeeded(isNeededToClear)
			}
			.andThen(
				Single.fromCallable {
					// A chrome day is recorded only when daily rewards are disabled and dayIndex
					// addresses an existing chrome offer; otherwise, e.g. for index -1, the stored
					// days are only read back.
					!isDailyRewardsEnabled() && chromeOffers.isNotEmpty() && dayIndex >= 0 && chromeOffers.size > dayIndex
				}
					.flatMap { isChromeOfferEnable ->
						chooseChromeOfferActivity(chromeOffers, dayIndex, isChromeOfferEnable)
					}
			)

	fun updateChromeDisabledDays(chromeOffers: List<Offer>, dayIndex: Int): Single<List<Int>> =
		postDailyDisableChromeActivity(chromeOffers, dayIndex)
			.flatMap { days ->
				chooseDaysChromeDisabled(chromeOffers, days)
			}

	fun claimChromeOffers(chromeOffers: List<Offer>, daysChromeDisabled: List<Int>): Single<List<Int>> =
		if (chromeOffers.isNotEmpty() && daysChromeDisabled.size == chromeOffers.size) {
			offerInteractor.completeOffer(OfferIds.ChromeDaysDisabled.id, false)
				.toSingleDefault(daysChromeDisabled)
				.onErrorReturnItem(daysChromeDisabled)
		} else {
			daysChromeDisabled.toSingle()
		}

	fun checkOfferAchieved(offerId: String): Single<Boolean> {
		// True only when the offer loads, remote money is on and the raise time has passed; any
		// error, such as a missing offer or completion time, yields false.
		return offerInteractor.getOfferById(offerId)
			.flatMap {
				settingsInteractor.getOfferCompletionTime(offerId)
					.map { completionDate ->
						isRemoteMoneyEnabled && getOfferRaiseTime(offerId, completionDate) == 0L
					}
			}.onErrorReturnItem(false)
	}

	fun checkTimedRewardAchieved(): Single<Boolean> =
		checkOfferAchieved(OfferIds.TimedReward.id)

	fun completeAchievementOffer(offerId: String, l: Long): Completable {
		val offerTime = offersTimeConfigs.firstOrNull { it.offerId == offerId }
		// Backdates the completion by the configured completionOffset; with no config the time l
		// is stored unchanged.
		val time = l - (offerTime?.completionOffset ?: 0)

		return settingsInteractor.completeOfferAt(offerId, time)
	}

	fun clearPersistedState(): Completable =
		settingsInteractor.clearPersistedState()

	fun loadDailyRewardsStatus(): Single<DailyOffers> {
		// The user id is hashed before it is used as the key for visit times and reward state.
		return profileInteractor.observeUserId()
			.map { userId ->
				hashUserIdForAchievementState(userId)
			}
			.flatMap { userId ->
				loadAchievementStatus(this, userId)
			}
	}

	fun isDailyRewardsEnabled(): Boolean =
		achievementRepository.isDailyRewardsAvailable()

	fun getTargetOffer(offerId: String, targetId: String): Single<Offer> {
		// The loaded offer's first destructured component is used as the offer id; targetId is the
		// id counted toward the achievement.
		return offerInteractor.getOfferById(offerId)
			.flatMap { (offerId1) ->
				checkAchievementOffer(offerId1, targetId)
			}
			.onErrorReturnItem(EMPTY_OFFER)
	}

	fun getRemoteMoneyOffer(offerId: OfferIds): Single<Offer> {
		// With remote money off, or on any lookup error, EMPTY_OFFER is emitted instead.
		return if (isRemoteMoneyEnabled) {
			offerInteractor.getOfferByType(offerId.id)
		} else {
			Single.fromCallable { EMPTY_OFFER }
		}
			.onErrorReturnItem(EMPTY_OFFER)
	}

	fun getSearchInBrowserOffer(): Single<Offer> {
		return getSearchInBrowserAvailability()
			.flatMap {
				loadOfferIfNeeded(this, it)
			}
	}

	fun restoreDailyRewardStatus(): Completable {
		// Stores the current server time as the reward-checked time under the hashed user key.
		return profileInteractor.observeUserId()
			.map { hashUserIdForProfile(it) }
			.flatMapCompletable { userId ->
				completeDailyReward(this, userId)
			}
	}

	private fun setDailyRewardChecked(z: Boolean): Completable {
		return profileInteractor.observeUserId()
			.map { userId ->
				hashUserIdForChrome(userId)
			}
			.flatMapCompletable { userId ->
				markDailyOfferShown(this, z, userId)
			}
	}

	private fun loadOfferIfNeeded(
		interactor: AchievementsInteractor,
		isNeeded: Boolean
	): Single<Offer> {
		return if (isNeeded) {
			// Loads the DailyRewardOffer type and marks the search-in-browser offer shown before
			// emitting it.
			interactor.offerInteractor.getOfferByType(OfferIds.DailyRewardOffer.id)
				.flatMap { offer ->
					interactor.settingsInteractor.markSearchInBrowserOfferShown().toSingle { offer }
				}
		} else {
			// When not needed, the returned Single never emits or completes, so
			// getSearchInBrowserOffer subscribers receive nothing.
			Single.never()
		}
	}

	/**
	 * Server time and first visit time load in parallel on io; the day count is computed once both
	 * have emitted.
	 */
	private fun getDaysSinceFirstVisit(userId: String): Single<Int> =
		Single.zip(
			settingsInteractor
				.getServerTime(true)
				.subscribeOn(schedulers.io()),
			achievementRepository.getFirstVisitTime(userId)
				.subscribeOn(schedulers.io()),
			BiFunction<Long, FirstVisitTime, Int> { serverTime, firstVisitTime ->
				calculateFirstVisitDays(serverTime, firstVisitTime)
			}
		)

	/**
	 * The second source is the stored last visit time; the resulting gap drives the cases in
	 * resolveDailyRewardState.
	 */
	private fun getDailyDiffDays(userId: String): Single<Int> =
		Single.zip(
			settingsInteractor
				.getServerTime(true)
				.subscribeOn(schedulers.io()),
			achievementRepository.getLastVisitTime(userId)
				.subscribeOn(schedulers.io()),
			BiFunction<Long, Long, Int> { serverTime, firstVisitTime ->
				calculateDaysBetween(serverTime, firstVisitTime)
			}
		)

	fun getDailyRewardsState(): Single<DailyOffers> {
		// Read-only counterpart of the daily flow: it records no activity and writes no days, only
		// reads the stored disabled days.
		return Single.zip(
			loadSortedDailyOffers().subscribeOn(schedulers.io()),
			loadChromeOffers().subscribeOn(schedulers.io()),
			achievementRepository.getChromeDisabledDays().subscribeOn(schedulers.io()),
			Function3 { dailyOffers: List<Offer>, chromeOffers: List<Offer>, days: List<Int> ->
				toOffersTriple(dailyOffers, chromeOffers, days)
			}
		)
			.flatMap {
				val (dailyOffers, chromeOffers, days) = it
				// With z and z2 both false, a day count of -1 gives EMPTY_OFFER, and then the
				// index below is -1.
				loadDailyOffer(dailyOffers, false, false)
					.map { dailyOffer ->
						val rewards =
							dailyOffers.map { offer ->
								offer.reward
							}

						val index = dailyOffers.indexOf(dailyOffer)

						DailyOffers(
							rewards,
							index,
							dailyOffer.reward,
							chromeOffers.isNotEmpty(),
							isDailyRewardsEnabled(),
							days
						)
					}
			}
	}

	/**
	 * Splits the given offers by type, sorts each subset by offerId, then keeps only the current
	 * day's daily and chrome offers from the full list.
	 */
	fun processOffers(offers: List<Offer>): Single<List<Offer>> {
		return Single
			.fromCallable {
				val dailyOffers = OffersFilter.filterByType(OfferTypeHolder.Daily, offers)
					.sortedBy(Offer::offerId)

				val chromeOffers = OffersFilter.filterByType(OfferTypeHolder.Chrome, offers)
					.sortedBy(Offer::offerId)

				Pair(dailyOffers, chromeOffers)
			}
			.flatMap {
				combineDailyOffers(this, offers, it)
			}
	}

	private fun buildDailyRewardsInfo(
		dailyOffers: List<Offer>,
		chromeOffers: List<Offer>,
		dailyOffer: Offer
	): Single<DailyOffers> {
		val rewards =
			dailyOffers.map { offer ->
				offer.reward
			}
		val index = dailyOffers.indexOf(dailyOffer)
		// Records the chosen daily offer with its one-based day; an offer not in the list has
		// index -1 and is recorded as day 0.
		val activateOfferAction =
			userActivitiesInteractor.chooseChromeOffer(dailyOffer.offerId, index + 1)

		// Chrome disabled days are updated for the same index only after the activity is recorded,
		// and their result fills DailyOffers.
		return activateOfferAction
			.andThen(updateChromeDisabledDays(chromeOffers, index))
			.map { days ->
				DailyOffers(
					rewards,
					index,
					dailyOffer.reward,
					chromeOffers.isNotEmpty(),
					isDailyRewardsEnabled(),
					days
				)
			}
	}

	private fun completeDailyReward(interactor: AchievementsInteractor, key: String): Completable {
		// The reward is marked checked at the current server time, not the device clock.
		return interactor.settingsInteractor.getServerTime(true)
			.flatMapCompletable { l ->
				markDailyRewardChecked(interactor, key, l)
			}
	}

	private fun loadDailyOffer(
		offers: List<Offer>,
		z: Boolean,
		z2: Boolean
	): Single<Offer> {
		// z true forces day 0 without reading the first visit time; z2 only controls the fallback
		// in pickDailyOffer.
		return profileInteractor.observeUserId()
			.map { userId ->
				hashUserIdForOffers(userId)
			}
			.flatMap { userId ->
				val diffDays =
					if (z) {
						0.toSingle()
					} else {
						getDaysSinceFirstVisit(userId)
					}

				diffDays.map { dayNumber ->
					pickDailyOffer(offers, z2, dayNumber)
				}
			}
	}

	/**
	 * Example with 7 offers: day 3 gives the fourth offer, and day 9 gives the first offer,
	 * because an out-of-range day restarts at index 0. A day of -1 gives EMPTY_OFFER when z is
	 * false and the first offer when it is true; an empty list always gives EMPTY_OFFER.
	 */
	private fun pickDailyOffer(offers: List<Offer>, z: Boolean, diffDays: Int): Offer {
		val sortedDailyOffers = offers.sortedBy(Offer::offerId)
		return when {
			diffDays == -1 && !z ->
				EMPTY_OFFER

			diffDays >= 0 && diffDays < sortedDailyOffers.size -> sortedDailyOffers[diffDays]
			sortedDailyOffers.isNotEmpty() -> sortedDailyOffers[0]
			else -> EMPTY_OFFER
		}
	}

	private fun markDailyOfferShown(
		interactor: AchievementsInteractor,
		z: Boolean,
		key: String
	): CompletableSource {
		// Saves the checked flag z with the current server time under the hashed key.
		return interactor.settingsInteractor.getServerTime(true)
			.flatMapCompletable { l ->
				interactor.achievementRepository.saveDailyRewardTime(key, z, l)
			}
	}

	private fun markDailyRewardChecked(
		interactor: AchievementsInteractor,
		key: String,
		l: Long
	): CompletableSource {
		return interactor.achievementRepository.saveRewardChecked(key, l)
	}
}
