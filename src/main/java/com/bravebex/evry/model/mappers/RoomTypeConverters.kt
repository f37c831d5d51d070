/*
 * Turns values Room cannot store directly into column types. Most objects and lists become JSON
 * text through one Gson instance, dates become epoch milliseconds, and Resource values are first
 * mapped to ResourceEntity. Each writer has a reader for the same type, so a column round-trips
 * only when both sides go through this same Gson setup. The Gson instance carries a runtime-type
 * factory for Source, so a Source written with its type field is read back as its registered
 * subclass rather than the base type.
 */
package com.bravebex.evry.model.mappers

import androidx.room.TypeConverter
import app.feed.Resource
import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails
import com.bravebex.evry.model.data.CommentVoteData
import com.bravebex.evry.model.data.ContentMeta
import com.bravebex.evry.model.data.Feed
import com.bravebex.evry.model.data.PublishingParams
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceDomain
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.GoogleSearchResult
import com.bravebex.evry.model.local.entity.ResourceEntity
import com.bravebex.evry.model.remote.v4.UserActivity
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.model.serializer.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.util.Date

class RoomTypeConverters {

    /**
     * One configured instance serves every reader and writer, so the Source subtype rules apply to
     * Source values at any depth of a stored object.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapterFactory(createTypeAdapterFactory())
        .create()

    /**
     * Each SourceType other than UNSPECIFIED adds its sourceClass and key as a subtype and label
     * pair for the type field. UNSPECIFIED is skipped here, and its class is attached only as the
     * default subtype. A new SourceType needs no change here, because values() is walked each time
     * the factory is built.
     */
    private fun createTypeAdapterFactory(): TypeAdapterFactory {
        val factory = RuntimeTypeAdapterFactory.of(
            Source::class.java,
            "type",
            true
        )
        SourceType.values().forEach {
            if (it != SourceType.UNSPECIFIED) {
                factory.registerSubtype(
                    it.sourceClass,
                    it.key
                )
            }
        }
        // Sources of unknown type fall back to UnspecifiedSource
        return factory.registerDefaultSubtype(UnspecifiedSource::class.java)
    }

    @TypeConverter
    fun stringToListUser(data: String?): List<User>? {
        // The anonymous TypeToken subclass keeps the List<User> element type, which a plain class
        // literal would lose, so Gson builds User objects instead of maps.
        val listType = object : TypeToken<List<User>>() {}.type
        // A null column gives null, and so does the JSON text null.
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToListUserActivity(
        data: String?
    ): List<UserActivity>? {
        val listType = object : TypeToken<List<UserActivity>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToMap(data: String?): Map<String, Int>? {
        // Values must be JSON numbers that Gson can read as Int; otherwise fromJson throws.
        val listType = object : TypeToken<Map<String, Int>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToUser(data: String?): User? {
        return gson.fromJson(data, User::class.java)
    }

    @TypeConverter
    fun stringToComment(data: String?): Comment? {
        return gson.fromJson(data, Comment::class.java)
    }

    @TypeConverter
    fun stringToUserSocialNetworks(data: String?): List<UserSocialNetwork>? {
        val listType = object : TypeToken<List<UserSocialNetwork>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun userSocialNetworkListToString(obj: List<UserSocialNetwork>?): String? {
        // A null list is written as the JSON text null, not as SQL NULL, and the matching reader
        // turns that text back into null. The other plain Gson writers behave the same way.
        return gson.toJson(obj)
    }

    @TypeConverter
    fun userToString(obj: User?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun stringToSourceDomain(data: String?): SourceDomain? {
        return gson.fromJson(data, SourceDomain::class.java)
    }

    @TypeConverter
    fun sourceDomainToString(obj: SourceDomain?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun stringToContentMeta(data: String?): ContentMeta? {
        return gson.fromJson(data, ContentMeta::class.java)
    }

    @TypeConverter
    fun contentMetaToString(obj: ContentMeta?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun stringToCommentVoteData(data: String?): CommentVoteData? {
        return gson.fromJson(data, CommentVoteData::class.java)
    }

    @TypeConverter
    fun commentVoteDataToString(obj: CommentVoteData?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        // Stored as milliseconds since the epoch; longToDate reverses this, and null stays null in
        // both directions.
        return date?.time
    }

    @TypeConverter
    fun stringToFeed(data: String?): Feed? {
        return gson.fromJson(data, Feed::class.java)
    }

    @TypeConverter
    fun feedToString(obj: Feed?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun commentListToString(obj: List<Comment>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun googleSearchResultListToString(obj: List<GoogleSearchResult>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun subscriptionOfferDetailsListToString(
        obj: List<SubscriptionOfferDetails>?
    ): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun stringListToString(obj: List<String>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun userActivityListToString(obj: List<UserActivity>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun userListToString(obj: List<User>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun longToDate(l: Long?): Date? {
        return if (l != null) {
            Date(l)
        } else {
            null
        }
    }

    @TypeConverter
    fun mapToString(obj: Map<String, Int>?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun publishingParamsToString(obj: PublishingParams?): String? {
        return gson.toJson(obj)
    }

    @TypeConverter
    fun stringToPublishingParams(data: String?): PublishingParams? {
        return gson.fromJson(data, PublishingParams::class.java)
    }

    @TypeConverter
    fun commentToString(data: Comment?): String? {
        return gson.toJson(data)
    }

    @TypeConverter
    fun stringToResource(data: String?): Resource? {
        return if (data != null) {
            ResourceMapper.toDomain(gson.fromJson(data, ResourceEntity::class.java)!!)
        } else {
            null
        }
    }

    @TypeConverter
    fun resourceToString(obj: Resource?): String? {
        return if (obj != null) {
            // Stores the JSON of the mapped ResourceEntity, so only the type key and the fields
            // toEntity copies survive. Unlike the plain Gson writers, a null Resource gives a real
            // null here.
            gson.toJson(ResourceMapper.toEntity(obj))
        } else {
            null
        }
    }

    @TypeConverter
    fun stringSubscriptionOfferDetails(
        data: String?
    ): List<SubscriptionOfferDetails>? {
        // Reads the format that subscriptionOfferDetailsListToString writes.
        val listType = object : TypeToken<List<SubscriptionOfferDetails>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToGoogleSearchResult(data: String?): List<GoogleSearchResult>? {
        val listType = object : TypeToken<List<GoogleSearchResult>>() {}.type
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToList(data: String?): List<String>? {
        val listType = object : TypeToken<List<String>>() {}.type
        // Yields a List<String>; StringToArrayListTypeToken describes ArrayList<String> instead.
        return gson.fromJson(data, listType)
    }

    @TypeConverter
    fun stringToListOfComments(data: String?): List<Comment>? {
        val listType = object : TypeToken<List<Comment>>() {}.type
        return gson.fromJson(data, listType)
    }
}
