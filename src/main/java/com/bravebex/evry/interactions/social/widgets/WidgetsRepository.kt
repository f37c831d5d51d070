/*
 * Keeps widgets in step between a remote source and a local store, exposing RxJava streams.
 * Creating a widget calls the server first, takes the returned id, builds the domain widget and
 * only then writes it locally. Reads prefer the local store and fall back to a remote load that
 * replaces the local contents. Space widgets are not stored as widget rows: they are built from a
 * local tag list and appended after the regular widgets.
 */
package com.bravebex.evry.interactions.social.widgets

import com.bravebex.evry.extensions.toResponseIdSingle
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.remote.v4.CreateWidgetDataPostData
import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.model.remote.v4.UpdateWidgetPostData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import app.mapping.toWidget
import app.mapping.toWidgetEntity

class WidgetsRepository(
    private val widgetsLocalDataSource: WidgetsLocalDataSource,
    private val widgetsRemoteDataSource: WidgetsRemoteDataSource
) {
    fun createWidgetPage(
        title: String,
        url: String
    ): Single<WidgetPage> {
        // The local insert runs only after the server returns an id. If that insert fails, the
        // Single errors even though the widget already exists remotely.
        return widgetsRemoteDataSource.createWidget(
            CreateWidgetPostData(title, WidgetType.PAGE.key, CreateWidgetDataPostData(url))
        )
            .toResponseIdSingle()
            .map { id ->
                WidgetPage(title, false, id, false, url)
            }
            .flatMap { widget ->
                widgetsLocalDataSource
                    .addWidget(widget.toWidgetEntity())
                    .toSingle { widget }
            }
    }

    fun createWidgetSpace(tag: String): Single<WidgetSpace> {
        // No server call is made here. The tag fills two constructor arguments, is saved to the
        // local tag list through deleteSpaceWidget, and the same object is emitted once that
        // completes.
        return WidgetSpace(tag, false, tag, false)
            .toSingle()
            .flatMap { widgetSpace ->
                deleteSpaceWidget(tag).toSingleDefault(widgetSpace)
            }
    }

    fun addTag(tag: String): Completable {
        // Works only on the local tag list through removeWidgetTags; nothing is sent to the
        // server.
        return widgetsLocalDataSource.removeWidgetTags(listOf(tag))
    }

    fun addTags(tags: List<String>): Completable {
        return widgetsLocalDataSource.removeWidgetTags(tags)
    }

    fun removeWidget(id: String): Completable {
        // The remote delete must complete before the local row is deleted, so a remote failure
        // leaves the local copy in place.
        return widgetsRemoteDataSource
            .deleteWidget(id)
            .andThen(widgetsLocalDataSource.deleteById(id))
    }

    fun getWidgetById(id: String): Single<FeedDeck> {
        // Any local lookup error triggers a full remote reload, which also replaces the local
        // store, and then a search of the result by id.
        return widgetsLocalDataSource
            .getById(id)
            .onErrorResumeNext {
                loadWidgets()
                    .map { it.firstOrNull { widget -> widget.id == id } }
            }
    }

    fun getWidgets(): Single<List<FeedDeck>> {
        // Any error from the local read falls back to loadWidgets, so that path also overwrites
        // local storage.
        val widgets: Single<List<FeedDeck>> =
            widgetsLocalDataSource.observeWidgets()
                .map { it.map(WidgetEntity::toWidget) }
                .onErrorResumeNext {
                    loadWidgets()
                }

        val spaceWidgets = widgetsLocalDataSource.getWidgetTags()
            .map { tags ->
                tags.map { tag -> WidgetSpace(tag, false, tag, false) }
            }

        // zipWith waits for both Singles. For example, two stored widgets and tags ["a"] give
        // three items, with the space widget last.
        return widgets.zipWith(spaceWidgets) { widgets, spaceWidgets -> widgets + spaceWidgets }
    }

    fun loadWidgets(): Single<List<FeedDeck>> {
        // The remote list is emitted only after replaceWidgets has finished writing it locally.
        return widgetsRemoteDataSource
            .getWidgets()
            .flatMap { remoteWidgets ->
                widgetsLocalDataSource
                    .replaceWidgets(remoteWidgets.map(FeedDeck::toWidgetEntity))
                    .toSingle { remoteWidgets }
            }
    }

    fun observeWidgets(): Observable<List<FeedDeck>> {
        val widgets: Observable<List<FeedDeck>> = widgetsLocalDataSource
            .getAllWidgets()
            .map { it.map(WidgetEntity::toWidget) }

        val spaceWidgets = widgetsLocalDataSource
            .observeWidgetTags()
            .map { tags ->
                tags.map { tag -> WidgetSpace(tag, false, tag, false) }
            }

        // combineLatest emits nothing until both the widget stream and the tag stream have emitted
        // once, then re-emits on every change to either.
        return Observable.combineLatest(
            widgets,
            spaceWidgets,
            BiFunction<List<FeedDeck>, List<WidgetSpace>, List<FeedDeck>> { widgets, spaceWidgets ->
                widgets + spaceWidgets
            }
        )
    }

    fun observeWidgetsByType(widgetType: WidgetType): Observable<List<FeedDeck>> {
        return widgetsLocalDataSource
            .observeWidgetsByType(widgetType)
            .map {
                it.map(WidgetEntity::toWidget)
            }
    }

    fun saveWidgets(items: List<FeedDeck>): Completable {
        // Replaces the local contents only; nothing is sent to the server.
        return widgetsLocalDataSource.replaceWidgets(items.map(FeedDeck::toWidgetEntity))
    }

    fun removeWidgets(items: List<FeedDeck>): Completable {
        // Deletes on the server only. Local rows stay until the next loadWidgets or an explicit
        // local delete.
        return widgetsRemoteDataSource.deleteWidgets(items.map(FeedDeck::id))
    }

    fun deleteSpaceWidget(tag: String): Completable {
        return widgetsLocalDataSource.addWidgetTag(tag)
    }

    fun removeSpaceTags(tags: List<String>): Completable {
        // Sets the local tag list to exactly the given tags.
        return widgetsLocalDataSource.setWidgetTags(tags)
    }

    fun updateWidgetHidden(id: String, isHidden: Boolean): Completable {
        // The server update runs first, and the local hidden flag changes only if it succeeds.
        return widgetsRemoteDataSource.updateWidget(id, UpdateWidgetPostData(isHidden = isHidden))
            .andThen(widgetsLocalDataSource.setWidgetHidden(id, isHidden))
    }

    fun clearWidgets(): Completable {
        return widgetsLocalDataSource.deleteAll()
    }

    fun createWidgets(items: List<CreateWidgetPostData>): Single<List<String>> {
        return widgetsRemoteDataSource.createWidgets(items)
    }

    fun createWidget(title: String, url: String?, sourceId: String?) : Single<String> {
        // The payload is built when the Single is subscribed. A null from
        // CreateWidgetPostData.create becomes an IllegalStateException. The result is only the
        // remote id, and nothing is written locally.
        return Single.create<CreateWidgetPostData> { emitter ->
            val createWidgetPostData = CreateWidgetPostData.create(title, url, sourceId)

            if (createWidgetPostData == null) {
                emitter.onError(IllegalStateException("url and sourceId can't be null or empty together!"))
            } else {
                emitter.onSuccess(createWidgetPostData)
            }
        }
            .flatMap { worldWidget ->
                widgetsRemoteDataSource.createWidget(worldWidget).toResponseIdSingle()
            }
    }

    fun createWidgetFeed(title: String, source: Source) : Single<WidgetFeed> {
        // Follows the same remote-then-local flow as createWidgetPage, sending source.id as the
        // widget data.
        return widgetsRemoteDataSource.createWidget(
            CreateWidgetPostData(title, WidgetType.FEED.key, CreateWidgetDataPostData(sourceId = source.id))
        )
            .toResponseIdSingle()
            .map { id ->
                WidgetFeed(title, false, id, false, source)
            }
            .flatMap { widget ->
                widgetsLocalDataSource
                    .addWidget(widget.toWidgetEntity())
                    .toSingle { widget }
            }
    }
}
