package app.feed

/**
 * Picks a feed resource's preview image and the height it is shown at. With the aspect ratio kept,
 * the image is fetched resized to the preload size and shown at that size's proportions.
 */
object ResourceImageHelper {

    fun getPreviewUrl(item: Resource, preloadImageSize: Pair<Int, Int>, aspectRatioEnabled: Boolean): String =
        item.getImageUrlForSize(preloadImageSize, aspectRatioEnabled)

    /**
     * For example, width 984 with a 600x400 preload size gives 656; without the aspect ratio the
     * default height is used.
     */
    fun getPreviewHeight(width: Int, defaultHeight: Int, preloadImageSize: Pair<Int, Int>, aspectRatioEnabled: Boolean): Int =
        if (aspectRatioEnabled) width * preloadImageSize.second / preloadImageSize.first else defaultHeight
}
