/*
 * Declares the read-only data a feed resource exposes, from author and stats to its links.
 * imageUrl defaults to previewUrl, so implementers only need to supply the preview link.
 */
package app.feed

import com.bravebex.evry.model.data.ArticleAuthor
import com.bravebex.evry.model.data.PreviewDimension
import com.bravebex.evry.model.data.ResourceSocialData
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.local.entity.SocialContent

interface Resource {
    val articleAuthor: ArticleAuthor?
    val resourceSocialData: ResourceSocialData
    val previewDimension: PreviewDimension?
    val description: String
    val stats: ResourceStats
    val socialContent: SocialContent?
    val createdTs: Long?
    val id: String
    val title: String
    val url: String
    val isNotSafe: Boolean
    /**
     * Backs imageUrl unless an implementer overrides that getter.
     */
    val previewUrl: String

    /** The preview image; readers that show a picture use this name. */
    val imageUrl: String
        get() = previewUrl
}
