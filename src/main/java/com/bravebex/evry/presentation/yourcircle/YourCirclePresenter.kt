/*
 * Holds the circle screen's state, the tab to open and the profile id, which are set before the
 * first attach. On first attach it selects the tab and combines the shown profile with the private
 * profile to decide the toolbar title. It also requests a profile load. It exits through the
 * router and logs tab analytics.
 */
package com.bravebex.evry.presentation.yourcircle

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.local.entity.UserProfile
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Observable
import routing.Router
import app.core.scheduling.SchedulerProvider

class YourCirclePresenter(
    private val userProfileInteractor: UserProfileInteractor,
    private val schedulers: SchedulerProvider,
    private val actionTracker: ActionTracker,
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<YourCircleView>(errorHandler) {
    /**
     * Both fields are read in onFirstViewAttach, so the setters must run before the first view
     * attaches.
     */
    private var tabIndex = 0
    private var userProfileId = ""
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Tab 0 is the pager's default page, so only the other tabs need selecting.
        if (tabIndex > 0) {
            viewState.selectTab(tabIndex)
        }
        val profileObservable = userProfileInteractor.observeUserProfile(userProfileId)
        val myProfileIdObservable =
                userProfileInteractor
                        .observePrivateUserProfile()
                        .subscribeOn(schedulers.io())
        // Emits once both sources have a value and again on each change; the flag is true when the
        // shown id equals the private profile's identifier.
        val combinedObservable: Observable<Pair<UserProfile, Boolean>> = Observable
            .combineLatest(
                profileObservable,
                myProfileIdObservable
            ) { userProfile, myUserProfile ->
                userProfile to (userProfileId == myUserProfile.identifier)
            }
        combinedObservable.withDefaults(schedulers).compositeSubscribeObservable({ (userProfile, isMyProfile) ->
            viewState.showUserInfo(
                    userProfile.displayNameText,
                isMyProfile
            )
        })
        // No result callback is given here; the view is updated from the combined stream instead.
        userProfileInteractor
            .getUserProfile(userProfileId)
            .withDefaults(schedulers)
            .compositeSubscribeSingle()
    }

    fun goBack() {
        router.exit()
    }

    fun trackTabSelected(position: Int) {
        // Positions outside 0 to 3 log nothing.
        when (position) {
            0 -> actionTracker.logAction("search_screen_people_tab_opened")
            1 -> actionTracker.logAction("my_circle_friends_user_clicked")
            2 -> actionTracker.logAction("my_circle_followers_user_clicked")
            3 -> actionTracker.logAction("my_circle_foolowing_user_clicked")
        }
    }

    fun setTabIndex(tabIndex: Int) {
        this.tabIndex = tabIndex
    }

    fun getUserProfileId(): String {
        return userProfileId
    }

    fun setUserProfileId(userProfileId: String) {
        this.userProfileId = userProfileId
    }

    companion object {
    }
}
