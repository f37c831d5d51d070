/*
 * Builds and posts Android system notifications for the app's push content types, and cancels the
 * posted ones again on request. sendMessage wraps everything in an RxJava Completable: a duplicate
 * check runs first, then a per-type builder fills a NotificationCompat.Builder, either at once or
 * after an image load. The builder then hands it to a shared callback, which attaches a
 * PendingIntent and posts. Two pieces of instance state link the calls: the last content seen,
 * used for duplicate detection, and the ids of posted event notifications, which hideBadge later
 * cancels.
 */
package com.bravebex.evry.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.mapping.TickerRatingFormatter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.Mipmap
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.activities.FlatActivity
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserActivity
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.evry.utils.transformations.RoundedCornersTransformation
import com.squareup.picasso.Transformation
import image.CropCircleTransformation
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

/**
 * Duplicate detection and badge clearing depend on fields of this instance, so both only work
 * across calls made on the same instance.
 */
class NotificationsMessageManager(
    private val context: Context
) {
    /**
     * Holds whatever content was passed most recently, of any subtype, whether or not it was
     * posted; it is null only before the first send.
     */
    private var lastNotification: NotificationContent? = null
    /**
     * Ids of posted EventContent notifications only, in posting order; the same id is added again
     * if it is posted twice, and HideBadgeAction empties the list.
     */
    private val notificationsIds by lazy { mutableListOf<Int>() }
    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
     * code. FLAG_IMMUTABLE is the explicit mutability flag Android 12 and later require.
     */
    private val pendingIntentFlags: Int
        get() = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    private var imageLoader = ImageBitmapLoader()

    /**
     * Nothing runs until subscription, and each subscription runs the whole flow again; a second
     * subscription to the same top news Completable is therefore reported as a duplicate.
     */
    fun sendMessage(data: NotificationContent): Completable =
        Completable.create { emitter -> emitNotification(data, emitter) }

    private fun emitNotification(
        data: NotificationContent,
        emitter: CompletableEmitter
    ) {
        // The error ends the Completable; nothing is built or posted, but lastNotification has
        // already been replaced by the new content.
        if (isDuplicate(data)) {
            emitter.onError(Exception("Push \"${data.title}\" is duplicated"))
        } else {
            // Every builder path ends in this callback, which posts and then completes, so
            // completion waits for any image load. It completes even when postNotification skips
            // posting because notifications are disabled.
            val callback: (NotificationCompat.Builder) -> Unit = { notificationBuilder ->
                postNotification(data, notificationBuilder)
                emitter.onComplete()
            }

            // The when must cover every NotificationContent subtype. DailySummary, Portfolio,
            // Ticker, DefaultBrowser, Retention and Offer call back before returning; Event and
            // TopNews may call back later from the image loader.
            when (data) {
                is NotificationContent.EventContent -> buildEventNotification(
                    data,
                    callback
                )
                is NotificationContent.TopNewsContent -> buildTopNewsNotification(
                    data,
                    callback
                )

                is NotificationContent.TickerRatingContent -> buildTickerNotification(
                    data,
                    callback
                )

                is NotificationContent.DailySummaryContent -> buildDailySummary(data, callback)

                is NotificationContent.PortfolioUpdateContent -> buildPortfolioNotification(
                    data,
                    callback
                )

                is NotificationContent.DefaultBrowserContent -> buildDefaultBrowserNotification(
                    data,
                    callback
                )

                is NotificationContent.RetentionContent -> buildRetentionNotification(
                    data,
                    callback
                )

                is NotificationContent.OfferContent -> buildTextNotification(data.title, data.body)
                    .setSmallIcon(data.iconRes)
                    .setColor(context.getColor(data.colorRes))
                    .let(callback)
            }
        }
    }

    /**
     * Uses a fixed resource title and puts the content title, prefixed with a lightning emoji,
     * into both the collapsed text and the BigTextStyle expanded text; the body field is not used.
     */
    private fun buildDailySummary(
        data: NotificationContent.DailySummaryContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_GENERAL_ID
        )
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setContentTitle(context.getString(StringResourceIds.flat_daily_summary_title))
            .setContentText("⚡ ${data.title}")
            .setStyle(NotificationCompat.BigTextStyle().bigText("⚡ ${data.title}"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .let(callback)
    }

    /**
     * Opens DefaultBrowserActivity rather than FlatActivity and carries only the notification type
     * extra.
     */
    private fun createDefaultBrowserIntent(
        currentId: Int,
        notificationType: String
    ): PendingIntent {
        val intent = Intent(
            context,
            DefaultBrowserActivity::class.java
        )
        // The first assignment replaces any existing flags and each later line ORs one more onto
        // the result. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the opened activity out of the back
        // stack once left and out of the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        intent.putExtra(FIELD_NOTIFICATION_TYPE, notificationType)
        // The notification id doubles as the request code, so notifications with different ids
        // keep separate PendingIntents even though their Intents differ only in extras.
        return PendingIntent.getActivity(
            context,
            currentId,
            intent,
            pendingIntentFlags
        )
    }


    /**
     * The collapsed custom view shows only the fixed "set as default browser" string; the expanded
     * view shows the bold HTML title, the HTML body and the image resource from the content.
     */
    private fun buildDefaultBrowserNotification(
        data: NotificationContent.DefaultBrowserContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        val title = HtmlUtils.parseHtml("<b>${data.title}</b>")
        val text = HtmlUtils.parseHtml(data.body)
        val textShort = context.getString(StringResourceIds.flat_set_as_default_browser)

        val remoteView = RemoteViews(context.packageName, LayoutIds.flat_notification_default_browser)
        remoteView.setTextViewText(ViewIds.titleView, title)
        remoteView.setTextViewText(ViewIds.messageView, text)
        remoteView.setImageViewResource(ViewIds.imageView, data.imageId)

        val remoteViewSmall = RemoteViews(context.packageName, LayoutIds.flat_notification_default_browser_small)
        remoteViewSmall.setTextViewText(ViewIds.titleView, textShort)

        NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_GENERAL_ID
        )
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setContentTitle(textShort)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCustomContentView(remoteViewSmall)
            .setCustomBigContentView(remoteView)
            .let(callback)
    }

    /**
     * Builds custom RemoteViews layouts for an event. It may call back asynchronously once the
     * avatar or preview bitmap has loaded or failed, and the builder from buildTextNotification
     * still supplies the standard title and text.
     */
    private fun buildEventNotification(
        data: NotificationContent.EventContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        val smallResourceImageViewId = ViewIds.notificationSmallResourceImageView
        val bigTitleTextViewId = ViewIds.notificationBigTitleTextView
        val titleHtml = "<b>${data.title}</b><br/>${data.body}"
        val title = HtmlUtils.parseHtml(titleHtml)
        // The title and body are merged into one HTML string and split again at the first newline
        // of the parsed text. For example, a parsed text of "Hi\nThere" gives smallTitle "Hi" and
        // smallMessage "There".
        val delimeterIndex = title.indexOf("\n")
        val smallTitle = title.subSequence(0, delimeterIndex)
        val smallMessage = title.subSequence(delimeterIndex + 1, title.length)
        val builder = buildTextNotification(data.title, data.body)
        val remoteView = RemoteViews(context.packageName, LayoutIds.flat_notification_small)

        remoteView.setTextViewText(ViewIds.notificationSmallTitleTextView, smallTitle)
        remoteView.setTextViewText(ViewIds.notificationSmallMessageTextView, smallMessage)

        // A non-empty profileId wins over previewUrl: with both set, only the collapsed layout
        // with a circular avatar is used and no expanded layout is attached.
        when {
            data.profileId.isNotEmpty() -> {
                // The avatar gets equal padding on all four sides from a dimension resource; the
                // preview and logo branches leave this view's padding unchanged.
                val padding = context.resources.getDimensionPixelSize(Dimen.flat_notification_small_avatar_padding)
                remoteView.setViewPadding(
                    smallResourceImageViewId,
                    padding,
                    padding,
                    padding,
                    padding
                )
                context.loadPreview(
                    data.profileId,
                    CropCircleTransformation(),
                    { bmp ->
                        remoteView.setImageViewBitmap(
                            ViewIds.notificationSmallResourceImageView, bmp
                        )
                        // On success the cropped avatar bitmap fills the small image view and only
                        // the collapsed custom layout is attached.
                        callback.invoke(builder.setLayout(remoteView))
                    },
                    {
                        // On a failed load a placeholder drawable takes the avatar's place, and
                        // the notification is still posted.
                        remoteView.setImageViewResource(
                            ViewIds.notificationSmallResourceImageView,
                            DrawableResources.ic_profile_placeholder
                        )
                        callback.invoke(builder.setLayout(remoteView))
                    }
                )
            }

            // The expanded layout shows the full merged title. It shows the same loaded bitmap as
            // the collapsed one.
            data.previewUrl.isNotEmpty() -> {
                val remoteViewExpanded = RemoteViews(context.packageName, LayoutIds.flat_notification_big)
                remoteViewExpanded.setTextViewText(bigTitleTextViewId, title)

                // Two dimension resources, 8dp and 16dp, in pixels, are passed to the
                // rounded-corner transformation applied to the preview bitmap.
                val transformation = RoundedCornersTransformation(
                    context.resources.getDimensionPixelSize(Dimen.size_8dp),
                    context.resources.getDimensionPixelSize(Dimen.size_16dp)
                )
                context.loadPreview(
                    data.previewUrl,
                    transformation,
                    { bmp ->
                        remoteView.setImageViewBitmap(
                            ViewIds.notificationSmallResourceImageView, bmp
                        )
                        remoteViewExpanded.setImageViewBitmap(
                            ViewIds.notificationBigPreviewImageView, bmp
                        )
                        callback.invoke(builder.setLayouts(remoteView, remoteViewExpanded))
                    },
                    {
                        // A failed preview load falls back to the app logo in both layouts, so the
                        // expanded layout is still attached.
                        remoteView.setImageViewResource(
                            ViewIds.notificationSmallResourceImageView,
                            DrawableResources.ic_logo
                        )
                        remoteViewExpanded.setImageViewResource(
                            ViewIds.notificationBigPreviewImageView,
                            DrawableResources.ic_logo
                        )
                        callback.invoke(builder.setLayouts(remoteView, remoteViewExpanded))
                    }
                )
            }

            else -> {
                // With neither an avatar nor a preview, the logo is shown and the callback runs
                // synchronously.
                remoteView.setImageViewResource(smallResourceImageViewId, DrawableResources.ic_logo)
                callback.invoke(builder.setLayout(remoteView))
            }
        }
    }

    /**
     * Pairs a collapsed and an expanded custom view and hides the timestamp; setLayout below sets
     * only the collapsed view.
     */
    private fun NotificationCompat.Builder.setLayouts(
        notificationLayout: RemoteViews,
        notificationLayoutExpanded: RemoteViews
    ): NotificationCompat.Builder =
        setCustomContentView(notificationLayout)
            .setCustomBigContentView(notificationLayoutExpanded)
            .setShowWhen(false)

    private fun NotificationCompat.Builder.setLayout(
        notificationLayout: RemoteViews
    ): NotificationCompat.Builder =
        setCustomContentView(notificationLayout)
            .setShowWhen(false)

    /**
     * Defaults let each caller pass only what its content has; the notification id is again the
     * request code.
     */
    private fun createFlatIntent(
        currentId: Int,
        resourceUrl: String = "",
        resourceId: String = "",
        eventId: String = "",
        eventType: String = "",
        notificationType: String
    ): PendingIntent {
        val intent = Intent(context, FlatActivity::class.java)
        // SINGLE_TOP with CLEAR_TOP reuses an existing FlatActivity on top of the stack instead of
        // starting a new instance.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // Every FlatActivity intent from this class is tagged with the same source value.
        intent.putExtra(FIELD_RESOURCE_SOURCE, "notifications")
        // Empty optional values are left out entirely, so the receiver sees a missing key rather
        // than an empty string.
        if (resourceId.isNotEmpty()) {
            intent.putExtra(FIELD_RESOURCE_ID, resourceId)
        }
        if (eventId.isNotEmpty()) {
            intent.putExtra(FIELD_EVENT_ID, eventId)
        }
        if (eventType.isNotEmpty()) {
            intent.putExtra(FIELD_EVENT_TYPE, eventType)
        }
        if (resourceUrl.isNotEmpty()) {
            intent.putExtra(FIELD_RESOURCE_URL, resourceUrl)
        }
        intent.putExtra(FIELD_NOTIFICATION_TYPE, notificationType)
        return PendingIntent.getActivity(context, currentId, intent, pendingIntentFlags)
    }

    /**
     * The rating title comes from TickerRatingFormatter.summarize over the buy, hold and sell
     * values and is joined with the explanations into the message text.
     */
    private fun buildTickerNotification(
        data: NotificationContent.TickerRatingContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        val tickerRatingTitle = TickerRatingFormatter.summarize(
            context,
            data.buy,
            data.hold,
            data.sell
        )
        val messageText ="\uD83C\uDF1F $tickerRatingTitle: ${data.explanations}"

        NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_GENERAL_ID
        )
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setContentTitle(context.getString(StringResourceIds.flat_user_ticker_notification_title))
            .setContentText(messageText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageText))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .apply {
                // The launcher mipmap is decoded on every call and used as the large icon.
                val image = BitmapFactory.decodeResource(
                    context.resources,
                    Mipmap.ic_launcher
                )
                setLargeIcon(image)
            }.let(callback)
    }

    /**
     * Same text layout as the daily summary, but with a title resource for top news. The large
     * icon depends on the preview: loaded if a URL is given, launcher mipmap if loading fails.
     */
    private fun buildTopNewsNotification(
        data: NotificationContent.TopNewsContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        val builder = NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_GENERAL_ID
        )
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setContentTitle(context.getString(StringResourceIds.flat_summary_top_news_notification_title))
            .setContentText("⚡ ${data.title}")
            .setStyle(NotificationCompat.BigTextStyle().bigText("⚡ ${data.title}"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)

        // No transformation is passed here, so the bitmap goes to setLargeIcon as the loader
        // returns it.
        if (data.previewUrl.isNotEmpty()) {
            context.loadPreview(
                data.previewUrl,
                null,
                { bmp ->
                    builder.setLargeIcon(bmp)
                    callback.invoke(builder)
                },
                {
                    val image = BitmapFactory.decodeResource(
                        context.resources,
                        Mipmap.ic_launcher
                    )
                    builder.setLargeIcon(image)
                    callback.invoke(builder)
                }
            )
        } else {
            // Without a preview URL the notification has no large icon and posts synchronously.
            callback.invoke(builder)
        }
    }

    /**
     * Identical to the daily summary except for the title resource; the body field is not used.
     */
    private fun buildPortfolioNotification(
        data: NotificationContent.PortfolioUpdateContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_GENERAL_ID
        )
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setContentTitle(context.getString(StringResourceIds.flat_portfolio_update_notification_title))
            .setContentText("⚡ ${data.title}")
            .setStyle(NotificationCompat.BigTextStyle().bigText("⚡ ${data.title}"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .let(callback)
    }

    /**
     * Attaches only a collapsed custom view with a fixed retention image; no expanded layout is
     * set.
     */
    private fun buildRetentionNotification(
        data: NotificationContent.RetentionContent,
        callback: (NotificationCompat.Builder) -> Unit
    ) {
        val builder = buildTextNotification(data.title, data.body)
        val title = HtmlUtils.parseHtml("<b>${data.title}</b>")
        // The body is parsed as HTML here, as buildTextNotification does for the standard content
        // text.
        val text = HtmlUtils.parseHtml(data.body)
        val remoteView = RemoteViews(context.packageName, LayoutIds.flat_notification_retention)
        remoteView.setImageViewResource(ViewIds.imageView, DrawableResources.ic_retention_push)
        remoteView.setTextViewText(ViewIds.titleView, title)
        remoteView.setTextViewText(ViewIds.messageView, text)
        callback.invoke(builder.setLayout(remoteView))
    }

    /**
     * Returns the simple class name, for example "Foo" for a class Foo, or "UserEventUnknown" when
     * the class is null.
     */
    private fun getEventTypeName(eventType: Class<*>?): String =
        eventType?.simpleName ?: "UserEventUnknown"

    /**
     * Shared base for Event, Retention and Offer content, whose callers then override or add to
     * it. Both title and body go through HtmlUtils.parseHtml.
     */
    private fun buildTextNotification(title: String, body: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_GENERAL_ID)
            .setSmallIcon(DrawableResources.ic_wize_app_logo_white)
            .setColor(context.getColor(ColorResources.colorAccent))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setContentTitle(HtmlUtils.parseHtml(title))
            .setContentText(HtmlUtils.parseHtml(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)

    // Only a repeated top news push with the same title and body counts as a duplicate
    private fun isDuplicate(newNotification: NotificationContent): Boolean {
        // The previous content can be any subtype. For example, an event titled "A" with body "B"
        // followed by a top news push with the same "A" and "B" is reported as a duplicate. A
        // third identical top news push is reported again, because the duplicate was stored as the
        // new last one.
        val isDuplicate = lastNotification?.let {
            (newNotification is NotificationContent.TopNewsContent
                    && it.title == newNotification.title
                    && it.body == newNotification.body)
        } ?: false
        lastNotification = newNotification
        return isDuplicate
    }

    /**
     * A Context extension that forwards to imageLoader with the receiver as context; exactly one
     * of the two callbacks is expected to run.
     */
    private fun Context.loadPreview(
        previewUrl: String,
        transformation: Transformation?,
        callback: (Bitmap) -> Unit,
        failedCallback: () -> Unit
    ) {
        imageLoader.loadBitmap(this, previewUrl, transformation, callback, failedCallback)
    }

    /**
     * Posts under data.notificationId, so a later post with the same id replaces the visible
     * notification. When the enabled check fails it returns without building or posting anything.
     */
    private fun postNotification(
        data: NotificationContent,
        notificationBuilder: NotificationCompat.Builder
    ) {
        val notificationId = data.notificationId

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.isNotificationsEnabled()) {
            // On Android O and later a notification must name an existing channel to be shown. The
            // channel is re-created before each post, which Android allows for an id that already
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    NOTIFICATION_CHANNEL_GENERAL_ID,
                    "General Channel",
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }

            // Every subtype picks its tap target. Only DefaultBrowserContent goes to
            // DefaultBrowserActivity; the rest open FlatActivity with whichever extras their
            // content has.
            val intent = when (data) {
                is NotificationContent.EventContent -> {
                    createFlatIntent(
                        notificationId,
                        data.resourceUrl,
                        data.resourceId,
                        data.eventId,
                        getEventTypeName(data.eventType),
                        data.type
                    ).also {
                        // Only event ids are recorded here, so hideBadge cancels posted events;
                        // other posted types are left in place.
                        notificationsIds.add(notificationId)
                    }
                }

                is NotificationContent.TopNewsContent -> {
                    createFlatIntent(
                        notificationId,
                        resourceUrl = data.resourceUrl,
                        eventType = data::class.java.simpleName,
                        notificationType = data.type
                    )
                }

                is NotificationContent.TickerRatingContent -> {
                    // The resource URL is derived from the ticker by
                    // InvestInstrument.roicUrlForTicker instead of being carried in the content.
                    createFlatIntent(
                        notificationId,
                        resourceUrl = InvestInstrument.roicUrlForTicker(data.ticker),
                        eventType = data::class.java.simpleName,
                        notificationType = data.type
                    )
                }

                is NotificationContent.DailySummaryContent -> {
                    createFlatIntent(
                        notificationId,
                        resourceUrl = data.resourceUrl,
                        eventType = data::class.java.simpleName,
                        notificationType = data.type
                    )
                }

                is NotificationContent.PortfolioUpdateContent -> {
                    createFlatIntent(
                        notificationId,
                        resourceUrl = data.resourceUrl,
                        eventType = data::class.java.simpleName,
                        notificationType = data.type
                    )
                }

                is NotificationContent.DefaultBrowserContent -> {
                    createDefaultBrowserIntent(
                        notificationId,
                        data.type
                    )
                }

                is NotificationContent.RetentionContent -> {
                    createFlatIntent(
                        notificationId,
                        notificationType = data.type
                    )
                }

                is NotificationContent.OfferContent -> createFlatIntent(notificationId, notificationType = data.type)
            }

            // The content intent is attached last, after every builder path, so no builder needs
            // to know how its notification is opened.
            notificationBuilder.setContentIntent(intent)
            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Cancels the fixed NOTIFICATION_ID, then lets HideBadgeAction cancel each recorded event id.
     */
    fun hideBadge() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This cancels the fixed NOTIFICATION_ID and the ids collected in notificationsIds.
        notificationManager.cancel(NOTIFICATION_ID)
        HideBadgeAction(this).invoke()
    }

    /**
     * A nested class that reads the outer manager's private context and notificationsIds; it is
     * invoked once per hideBadge call.
     */
    private class HideBadgeAction(
        private val manager: NotificationsMessageManager
    ) : () -> Unit {

        override fun invoke() {
            val notificationManager =
                manager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The list is drained from the front, each id removed before it is cancelled, so it
            // ends up empty. A second hideBadge call then cancels only NOTIFICATION_ID.
            while (manager.notificationsIds.size > 0) {
                val id = manager.notificationsIds.removeAt(0)
                notificationManager.cancel(id)
            }
        }
    }

    companion object {
        /**
         * Both the builders and postNotification use this channel id, so every notification here
         * shares one channel and its IMPORTANCE_HIGH setting.
         */
        private const val NOTIFICATION_CHANNEL_GENERAL_ID = "general_channel_id"
        private const val NOTIFICATION_ID = 65100
        /**
         * Extra keys written into the intents built by createFlatIntent and
         * createDefaultBrowserIntent.
         */
        private const val FIELD_NOTIFICATION_TYPE = "FIELD_NOTIFICATION_TYPE"
        private const val FIELD_RESOURCE_SOURCE = "FFMS_resourceSource"
        private const val FIELD_RESOURCE_ID = "FFMS_resourceId"
        private const val FIELD_EVENT_ID = "FFMS_eventId"
        private const val FIELD_EVENT_TYPE = "FFMS_eventType"
        private const val FIELD_RESOURCE_URL = "FFMS_resourceUrl"
    }
}
