/*
 * Records that the share popup's other-options button was pressed, then returns the repository's
 * Single of share data for the URL. The event is logged when shareUrl is called, not when the
 * Single is subscribed.
 */
package share

import app.analytics.ActionTracker
import com.bravebex.evry.interactions.social.resources.ResourcesRepository
import com.bravebex.evry.model.remote.v4.ShareResponseData
import io.reactivex.Single

class ShareInteractor(
    private val resourcesRepository: ResourcesRepository,
    private val actionTracker: ActionTracker,
) {
    fun shareUrl(url: String): Single<ShareResponseData> {
        actionTracker.logAction("share_popup_other_options_pressed")
        return resourcesRepository.getShareData(url)
    }

}
