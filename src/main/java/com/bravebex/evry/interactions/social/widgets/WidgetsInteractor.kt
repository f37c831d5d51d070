/*
 * Coordinates widget creation, removal and selection over the widget and settings repositories,
 * and announces each change on in-memory subjects. Creation paths emit a WidgetIdPrimary once the
 * repository returns the new widget. Removals emit WidgetIdSecondary and selection emits
 * WidgetIdTertiary. Where InvestInstrument extracts a ticker from a URL, some paths send the id to
 * a separate ticker subject instead of the action subject.
 */
package com.bravebex.evry.interactions.social.widgets

import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.social.widgets.WidgetId.WidgetIdPrimary
import com.bravebex.evry.interactions.social.widgets.WidgetId.WidgetIdSecondary
import com.bravebex.evry.interactions.social.widgets.WidgetId.WidgetIdTertiary
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.FeedSubType
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetUnspecified
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class WidgetsInteractor(
    private val widgetsRepository: WidgetsRepository,
    private val settingsRepository: SettingsRepository,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    private val context: Context,
) {
    /**
     * Hot subject with no replay: a subscriber through observeActions sees only ids published
     * after it subscribes.
     */
    private val actionWidgetsObserver by lazy { PublishSubject.create<WidgetId>() }
    private val ticketUpdateObserver by lazy { PublishSubject.create<WidgetId>() }

    fun createWidgetFromSocial(
        id: String,
        url: String,
        image: String,
    ): Completable {
        // The icon is stored only after the removal completes, and the event fires only after both
        // succeed. An error in either step skips the event.
        return widgetsRepository.removeWidget(id)
            .andThen(settingsRepository.addIcon(WidgetPageIcon(url, image)))
            .doOnComplete { publishActionForUrl(url, id) }
    }

    /**
     * Both branches tag the id as secondary: a URL with an extractable ticker goes to the ticker
     * subject, and any other URL goes to the action subject.
     */
    private fun publishActionForUrl(url: String, widgetId: String) {
        if (InvestInstrument.extractTicker(url) != null) {
            ticketUpdateObserver.onNext(WidgetIdSecondary(widgetId))
        } else {
            actionWidgetsObserver.onNext(WidgetIdSecondary(widgetId))
        }
    }

    private fun publishWidgetAction(widgetId: String) {
        actionWidgetsObserver.onNext(WidgetIdSecondary(widgetId))
    }

    fun removeByTag(tag: String) = widgetsRepository.addTag(tag)

    fun removeByTags(tags: List<String>) = widgetsRepository.addTags(tags)

    fun removeWidget(id: String) = widgetsRepository.removeWidget(id)
        .doOnComplete { publishWidgetAction(id) }

    /**
     * Each removal subscribes on the io scheduler, and concat starts the next one only after the
     * previous completes. An error therefore stops the remaining ids, and an empty list completes
     * at once. Every completed removal publishes its own secondary event.
     */
    fun removeWidgets(ids: List<String>) = ids
        .map { id ->
            removeWidget(id)
                .subscribeOn(schedulers.io())
        }
        .let {
            Completable.concat(it)
        }

    /**
     * Builds a new list on each call, holding only the localized for-you entry with id "forYou".
     */
    fun getDefaultWidgets() = mutableListOf<FeedDeck>().apply {
        add(
            WidgetUnspecified(
                context.getString(StringResourceIds.flat_feed_title_for_you),
                false,
                "forYou",
                false
            )
        )
    }

    fun observeWidget(id: String) = widgetsRepository.getWidgetById(id)

    fun getWidgets() = widgetsRepository.getWidgets()

    fun observeWidgetItems() = widgetsRepository.loadWidgets()

    /**
     * Keeps only WidgetPage items from each emitted list and drops any other deck type.
     */
    fun observeWidgetPages() = widgetsRepository.observeWidgetsByType(WidgetType.PAGE)
        .map { sources ->
            sources.filterIsInstance<WidgetPage>()
        }

    fun observeWidgetSources() = widgetsRepository.observeWidgets()

    /**
     * Drops an id equal to the one just emitted. If the same action on the same widget repeats
     * back to back, subscribers receive it once.
     */
    fun observeActions() = actionWidgetsObserver.distinctUntilChanged()

    fun hideWidgets(widgets: List<FeedDeck>) = widgetsRepository.removeSpaceTags(widgets.map { it.id })

    fun saveWidgets(widgets: List<FeedDeck>) = widgetsRepository.saveWidgets(widgets)

    fun updateWidgets(widgets: List<FeedDeck>) = widgetsRepository.removeWidgets(widgets)

    /**
     * The publish runs inside the action, so the event is emitted only when the returned
     * Completable is subscribed.
     */
    fun selectWidget(widgetId: String) = fromAction {
        actionWidgetsObserver.onNext(WidgetIdTertiary(widgetId))
    }

    fun setWidgetHidden(id: String, isHidden: Boolean) =
        widgetsRepository.updateWidgetHidden(id, isHidden)

    fun clearWidgets() = widgetsRepository.removeSpaceTags(emptyList())

    fun resetWidgets() = widgetsRepository.clearWidgets()

    /**
     * Discards the created result and reports only completion or error.
     */
    fun postWidgets(widgets: List<CreateWidgetPostData>) =
        widgetsRepository.createWidgets(widgets)
            .ignoreElement()

    /**
     * The page is re-emitted only after its icon is saved, so subscribers get it with the icon in
     * place. The event then goes to the ticker or action subject, depending on whether a ticker is
     * extracted from the URL.
     */
    fun createPageWidget(title: String, url: String, image: String) =
        widgetsRepository.createWidgetPage(title, url)
            .flatMap { page ->
                settingsRepository.setIcon(WidgetPageIcon(url, image))
                    .andThen(page.toSingle())
            }
            .doOnSuccess { widget ->
                if (InvestInstrument.extractTicker(url) != null) {
                    ticketUpdateObserver.onNext(WidgetIdPrimary(widget.id))
                } else {
                    actionWidgetsObserver.onNext(WidgetIdPrimary(widget.id))
                }
            }

    /**
     * Publishes the id the repository returns, then drops it, so callers get only completion.
     */
    fun createWidget(title: String, url: String?, sourceId: String?) =
        widgetsRepository.createWidget(title, url, sourceId)
            .doOnSuccess { id ->
                actionWidgetsObserver.onNext(WidgetIdPrimary(id))
            }
            .ignoreElement()

    fun createWidgetFromSpace(space: Space): Single<out FeedDeck> = widgetsRepository.createWidgetSpace(space.tag)
        .doOnSuccess { widget ->
            actionWidgetsObserver.onNext(
                WidgetIdPrimary(widget.id)
            )
        }

    /**
     * The branches are checked in order, and a non-empty provider name wins. For example, a source
     * with an empty provider name but id "abc" creates a feed widget. A source with both empty
     * fails with IllegalArgumentException.
     */
    fun createWidgetFromSource(title: String, source: Source): Single<out FeedDeck> {
        val url = FeedSubType.getProviderName(source)
        return when {
            url.isNotEmpty() -> {
                widgetsRepository.createWidgetPage(title, url)
                    .map { item -> item as FeedDeck }
                    .flatMap { item ->
                        settingsRepository.setIcon(WidgetPageIcon(url, source.tallIconUrl.toStringOrEmpty()))
                            .andThen(item.toSingle())
                    }
            }
            source.id.isNotEmpty() -> {
                widgetsRepository.createWidgetFeed(title, source)
                    .map { item -> item as FeedDeck }
            }
            else -> Single.error<FeedDeck>(IllegalArgumentException("Can't create widget by source: $source"))
        }.doOnSuccess { widget ->
            actionWidgetsObserver.onNext(
                WidgetIdPrimary(widget.id)
            )
        }
    }

    /**
     * Unlike createPageWidget, this stores no icon and always sends the event to the action
     * subject, even for ticker URLs.
     */
    fun createWidgetFromUrl(title: String, url: String): Single<WidgetPage> =
        widgetsRepository.createWidgetPage(title, url).doOnSuccess { widget ->
            actionWidgetsObserver.onNext(
                WidgetIdPrimary(widget.id)
            )
        }

    companion object
}
