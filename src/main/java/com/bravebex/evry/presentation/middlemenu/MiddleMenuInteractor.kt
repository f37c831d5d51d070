/*
 * Holds the middle menu's panel state (per-item action states, the selected set and the current
 * button set) and turns it into button lists. These lists go out through a subject that replays
 * the latest list, next to replaying refresh and share flags. Setters change the state and publish
 * when the value changed or when the caller asks, so batch updates can defer to one emission.
 * Close, back and item-click events flow through publish subjects that each observe call replaces,
 * completing the previous one if it still has observers. Disposing a back-events subscription sets
 * the share state to true.
 */
package com.bravebex.evry.presentation.middlemenu

import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ShareAppBottomSheetScreen
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuButtonsSet
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem.*
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButton
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonActionState
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonActionState.PRIMARY
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import routing.Router

class MiddleMenuInteractor(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor
) {
    /**
     * Created with the interactor, which sets button states and selection to the defaults and emits
     * one list. Both calls in initButtonStates get publish=false; publishing here would read this
     * property again during its own initialization.
     */
    private val panelButtonsPublisher by lazy {
        BehaviorSubject.create<List<PanelButton>>().also { publisher ->
            initButtonStates(false)
            publisher.onNext(panelState.toButtonItems())
        }
    }

    /**
     * Replays its latest value to new subscribers; it starts at false and later values come only
     * from setRefreshing.
     */
    private val refreshStatePublisher by lazy {
        BehaviorSubject.create<Boolean>().also { publisher ->
            publisher.onNext(false)
        }
    }

    /**
     * Starts at true; later values come from setShareState, which emits only when shareEnabled
     * actually changes.
     */
    private val shareStatePublisher by lazy {
        BehaviorSubject.create<Boolean>().also { publisher ->
            publisher.onNext(true)
        }
    }

    private val selectedTypes = mutableSetOf<MenuPanelItem>()
    private val buttonStates = mutableMapOf<MenuPanelItem, PanelButtonActionState>()
    private var shareEnabled = false
    private var refreshing = false
    /**
     * Decides which item types, and in which order, the published button list contains.
     */
    private var panelState: MenuButtonsSet = defaultPanelState()
    /**
     * Each of these three is null until its observe method first runs; events sent before then are
     * dropped by the safe calls.
     */
    private var closeEvents: PublishSubject<Unit>? = null
    private var backEvents: PublishSubject<Unit>? = null
    private var typeClicks: PublishSubject<MenuPanelItem>? = null

    init {
        // create the panel stream, with its defaults, before any state change is made
        panelButtonsPublisher
    }

    private fun publishPanelButtons() {
        panelButtonsPublisher.onNext(panelState.toButtonItems())
    }

    private fun publishRefreshState() {
        refreshStatePublisher.onNext(refreshing)
    }

    private fun publishShareState() {
        shareStatePublisher.onNext(shareEnabled)
    }

    private fun defaultPanelState(): MenuButtonsSet {
        return MenuButtonsSet.AiBrowserButtonsSet
    }

    /**
     * Builds one button per type in the set's order, reading selection from selectedTypes and
     * treating a type with no stored state as PRIMARY; e.g. a type absent from both collections
     * yields an unselected PRIMARY button.
     */
    private fun MenuButtonsSet.toButtonItems(): List<PanelButton> {
        return types.map { type ->
            val state = buttonStates[type] ?: PanelButtonActionState.PRIMARY

            PanelButton(type, selectedTypes.contains(type), state)
        }
    }

    fun observeTypeClicks(): Observable<MenuPanelItem> {
        // complete a still observed previous subject before replacing it
        if (typeClicks?.hasComplete() == false && typeClicks?.hasObservers() == true) {
            typeClicks?.onComplete()
        }
        return PublishSubject.create<MenuPanelItem>().also { typeClicks = it }
    }

    fun observePanelButtons(): Observable<List<PanelButton>> {
        return panelButtonsPublisher
    }

    /**
     * Same replace-and-complete pattern as observeTypeClicks; emitCloseRequest sends into
     * whichever subject was returned last.
     */
    fun observeCloseEvents(): Observable<Unit> {
        if (closeEvents?.hasComplete() == false && closeEvents?.hasObservers() == true) {
            closeEvents?.onComplete()
        }
        return PublishSubject.create<Unit>().also { closeEvents = it }
    }

    fun observeRefreshState(): Observable<Boolean> {
        return refreshStatePublisher
    }

    fun observeBackEvents(): Observable<Unit> {
        if (backEvents?.hasComplete() == false && backEvents?.hasObservers() == true) {
            backEvents?.onComplete()
        }
        // The dispose hook sits on the returned wrapper, so each disposed subscription sets the
        // share state to true, which emits only if sharing was off.
        return PublishSubject.create<Unit>()
            .also { backEvents = it }
            .doOnDispose {
                setShareState(true)
            }
    }

    fun observeShareState(): Observable<Boolean> {
        return shareStatePublisher
    }

    /**
     * DarkModeItem never reaches click subscribers and applies the app theme instead; other types
     * are dropped while no click subject exists.
     */
    fun onButtonClicked(type: MenuPanelItem) {
        if (type == MenuPanelItem.DarkModeItem) {
            settingsInteractor.applyAppTheme()
        } else {
            typeClicks?.onNext(type)
        }
    }

    fun emitCloseRequest() {
        closeEvents?.onNext(Unit)
    }

    fun onBackPressed() {
        // without a back events observer the share screen is opened
        backEvents?.onNext(Unit) ?: run {
            router.navigateTo(ShareAppBottomSheetScreen)
        }
    }

    fun setButtonState(type: MenuPanelItem, actionState: PanelButtonActionState) {
        // A missing entry reads as null, so the first call for a type publishes even when setting
        // PRIMARY, which the list already showed by default.
        val currentActionState = buttonStates[type]
        buttonStates[type] = actionState
        if(currentActionState != actionState) {
            publishPanelButtons()
        }
    }

    fun setButtonSelected(type: MenuPanelItem, value: Boolean) {
        // add and remove report whether the set changed; e.g. selecting an already selected type
        // returns false and nothing is published.
        val hasChanges = if (value) {
            selectedTypes.add(type)
        } else {
            selectedTypes.remove(type)
        }
        if(hasChanges) {
            publishPanelButtons()
        }
    }

    /**
     * Merges into buttonStates without clearing it, so unlisted types keep earlier states;
     * selected types absent from the state map, such as BookmarkItem, render as PRIMARY. Only the
     * selection step may publish, so a true argument yields one emission covering both changes.
     */
    fun initButtonStates(updateAdditionalMenuChanges: Boolean) {
        putButtonStates(
            mapOf(
                TakeNotesItem to PRIMARY,
                FindOnPageItem to PRIMARY,
                AddToBookmarksItem to PRIMARY,
                ReadabilityModeItem to PRIMARY,
                PrivateModeItem to PRIMARY,
                AdBlockItem to PRIMARY,
                PopupBlockItem to PRIMARY,
                ManagePasswordsItem to PRIMARY,
                MobileViewItem to PRIMARY,
                AddToHomeItem to PRIMARY,
                AddToWhiteListItem to PRIMARY,
                OpenInVrItem to PRIMARY,
                PrintPageItem to PRIMARY,
                OpenInAppItem to PRIMARY,
                ProfileItem to PRIMARY,
            ),
            updateAfterChanges = false,
        )
        updateSelectedTypes(
            mapOf(
                TakeNotesItem to false,
                BookmarkItem to true,
                AiThreadsItem to true,
                NotesItem to true,
                HistoryItem to true,
                DownloadsItem to true,
                WriteArticleItem to true,
                ExtensionsItem to true,
                SettingsItem to true,
                DarkModeItem to true,

                FindOnPageItem to false,
                AddToBookmarksItem to false,
                ReadabilityModeItem to false,
                PrivateModeItem to false,
                AdBlockItem to true,
                PopupBlockItem to true,
                ManagePasswordsItem to true,
                MobileViewItem to true,
                AddToHomeItem to false,
                AddToWhiteListItem to false,

                OpenInVrItem to true,
                PrintPageItem to false,
                OpenInAppItem to false,

                ProfileItem to true,
            ),
            updateAfterChanges = updateAdditionalMenuChanges,
        )
    }

    fun setRefreshing(value: Boolean) {
        // Emits only on an actual change, so repeating the current value reaches no subscriber.
        if (refreshing != value) {
            refreshing = value
            publishRefreshState()
        }
    }

    fun setShareState(value: Boolean) {
        if (shareEnabled != value) {
            shareEnabled = value
            publishShareState()
        }
    }

    fun putButtonStates(
        states: Map<MenuPanelItem, PanelButtonActionState>,
        updateAfterChanges: Boolean = true,
    ) {
        // Entries overwrite existing ones for the same type; with updateAfterChanges true the list
        // is published even when no value changed.
        buttonStates.putAll(states)
        if(updateAfterChanges) {
            publishPanelButtons()
        }
    }

    fun updateSelectedTypes(
        states: Map<MenuPanelItem, Boolean>,
        updateAfterChanges: Boolean = true,
    ) {
        // Applies every entry before a single publish, so subscribers see one combined list rather
        // than one per entry.
        states.forEach { (button, isSelected) ->
            if (isSelected) {
                selectedTypes.add(button)
            } else {
                selectedTypes.remove(button)
            }
        }
        if(updateAfterChanges) {
            publishPanelButtons()
        }
    }
}
