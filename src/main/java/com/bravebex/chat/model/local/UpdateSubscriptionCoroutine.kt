/*
 * Persists a subscription change: when its access mode marks a joiner, the user record, the stored
 * subscription and the topic's subscription row are updated; otherwise the topic's subscription
 * row is deleted.
 */
package com.bravebex.chat.model.local

import com.bravebex.chat.tinode.tinodesdk.Topic
import com.bravebex.chat.tinode.tinodesdk.model.Subscription

suspend fun updateSubscriptionCoroutine(subscription: Subscription<*, *>, source: TinodeLocalDataSource, topic: Topic<*, *, *, *>): Boolean {
    if (subscription.acs?.isJoiner == true) {
        userOf(source).updateSubscription(subscription)
        bravebexUserOf(source).upsertSubscription(subscription)
        return subscriptionOf(source).updateSubscription(topic.name, subscription)
    }
    // A null acs or a non-joiner lands here, and the user records stay unchanged.
    return subscriptionOf(source).deleteSubscription(topic.name, subscription)
}
