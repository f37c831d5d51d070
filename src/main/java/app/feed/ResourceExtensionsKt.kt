/*
 * Extension functions on Resource: one chooses the image URL to load, and the others return a
 * changed copy of a WebResource or UnknownResource through its copy function. Any other Resource
 * subtype makes the copy helpers throw IllegalArgumentException, so a new subtype needs a branch
 * in each when.
 */
package app.feed

import com.bravebex.evry.model.data.ResourceSocialData
import com.bravebex.evry.model.data.ResourceStats
import com.bravebex.evry.model.data.UnknownResource
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.SocialContent
import com.bravebex.flat.utils.UrlUtils

/**
 * Only for-you items get a resized URL, with the pair's first and second values passed in that
 * order as the two size arguments; other items use imageUrl unchanged.
 */
fun Resource.getImageUrlForSize(preloadImageSize: Pair<Int, Int>, isForYouItem: Boolean): String {
    return if (isForYouItem) {
        UrlUtils.getResizedImageUrl(
            imageUrl,
            preloadImageSize.first,
            preloadImageSize.second,
        )
    } else {
        imageUrl
    }
}

fun Resource.withSocialContent(socialContent: SocialContent): Resource {
    return when (this) {
        is WebResource -> {
            copy(
                socialContent = socialContent,
            )
        }
        is UnknownResource -> {
            copy(
                socialContent = socialContent,
            )
        }
        else -> {
            throw IllegalArgumentException("Type ${this::class.java} is not supported")
        }
    }
}

/**
 * The transformer receives the current resourceSocialData, and its result is passed as socialData
 * to the copy.
 */
fun Resource.transformSocialData(
    transformer: (ResourceSocialData) -> ResourceSocialData
): Resource {
    return when (this) {
        is WebResource -> {
            copy(
                socialData = transformer(resourceSocialData)
            )
        }
        is UnknownResource -> {
            copy(
                socialData = transformer(resourceSocialData)
            )
        }
        else -> {
            throw IllegalArgumentException("Type ${this::class.java} is not supported")
        }
    }
}

fun Resource.transformStats(
    transformer: (ResourceStats) -> ResourceStats,
): Resource {
    return when (this) {
        is WebResource -> {
            copy(stats = transformer(stats))
        }
        is UnknownResource -> {
            copy(stats = transformer(stats))
        }
        else -> throw IllegalArgumentException("Type ${this::class.java} is not supported")
    }
}
