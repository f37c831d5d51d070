/*
 * Declares the Retrofit calls for feed widgets: listing them as FeedDeck objects, creating one or
 * many, patching, deleting and reordering. Creation returns the new id or ids; the other writes
 * return Completable and bring no body back.
 */
package api

import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.model.remote.v4.ResponseWithIdData
import com.bravebex.evry.model.remote.v4.ResponseWithIdsData
import com.bravebex.evry.model.remote.v4.UpdateWidgetPostData

import com.bravebex.evry.model.data.FeedDeck

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface WidgetService {

    @GET("/v4/widgets")
    fun getWidgets(): Single<List<FeedDeck>>

    @POST("/v4/widgets")
    fun createWidget(@Body body: CreateWidgetPostData): Single<ResponseWithIdData>

    /**
     * Creates every widget in the list with one request. The returned ids matter because the
     * PATCH, DELETE and reorder calls all address widgets by id.
     */
    @POST("/v4/widgets/batch")
    fun createWidgetsBatch(@Body body: List<CreateWidgetPostData>): Single<ResponseWithIdsData>

    /**
     * PATCH sends only what UpdateWidgetPostData holds for the widget named by id in the path.
     */
    @PATCH("/v4/widgets/{id}")
    fun updateWidget(@Path("id") id: String, @Body body: UpdateWidgetPostData): Completable

    @DELETE("/v4/widgets/{id}")
    fun deleteWidget(@Path("id") id: String): Completable

    /**
     * The body is a list of widget id strings posted as a whole, and only completion or an error
     * comes back.
     */
    @POST("/v4/widgets/order")
    fun reorderWidgets(@Body body: List<String>): Completable
}
