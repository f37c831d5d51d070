package app.injection

import api.EvryApi
import com.bravebex.evry.model.remote.v2.InboxData
import com.bravebex.evry.model.remote.v2.ReportCommentData
import io.reactivex.Completable

/**
 * Posts reports and feedback to the inbox endpoint; type tells the server how to read the payload.
 */
class RssFeedSource(private val evryApi: EvryApi) {

    fun report(type: String, payload: Any): Completable =
        evryApi.postInbox(InboxData(type, payload)).ignoreElement()

    fun reportComment(commentId: String): Completable = report("report-comment", ReportCommentData(commentId))

    fun sendMessage(message: String): Completable = report("feedback", message)
}
