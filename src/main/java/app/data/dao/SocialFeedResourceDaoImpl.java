/*
 * Stores SocialFeedResourceEntity objects in one flat SocialFeedResource table and rebuilds them
 * from it, using a RoomDatabase passed to the constructor. The constructor prepares one statement
 * object per write: an OR FAIL insert, an OR REPLACE insert, a delete by id, an update by id, and
 * a reusable delete by source. Each entity adapter flattens the nested resource, stats, social
 * data, preview dimensions and author into 24 positional columns, turning lists, maps and other
 * complex values into strings through a RoomTypeConverters instance. Write methods run their
 * statement inside a transaction on the shared database. The read method returns an RxJava Single
 * that runs the query and rebuilds the nested objects from a cursor when it is subscribed. The
 * column lists, bind positions and cursor lookups must stay aligned in every statement and in the
 * reader.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.data.ArticleAuthor;
import com.bravebex.evry.model.data.ContentMeta;
import com.bravebex.evry.model.data.PreviewDimension;
import com.bravebex.evry.model.data.ResourceSocialData;
import com.bravebex.evry.model.data.ResourceStats;
import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.data.comments.Comment;
import com.bravebex.evry.model.data.source.SourceDomain;
import com.bravebex.evry.model.local.entity.ResourceEntity;
import com.bravebex.evry.model.local.entity.SocialFeedResourceEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;
import com.bravebex.evry.model.remote.v4.UserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Every write method opens its own transaction on __db and only marks it successful after the
 * statement returns, so an exception thrown inside an adapter leaves the table as it was.
 */
public final class SocialFeedResourceDaoImpl implements SocialFeedResourceDao {
    /**
     * Returns an empty list, so the database has to supply no converters to this DAO; the only
     * converter it uses is the RoomTypeConverters instance it creates in __typeConverters.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Builds every statement object up front. Each createQuery only returns SQL text, which the
     * shared-statement base class compiles when a statement is first needed. The bind methods use
     * __typeConverters, whose field initialiser runs before this constructor body even though the
     * field is declared further down.
     */
    public SocialFeedResourceDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Insert with OR FAIL conflict handling: a row that breaks a uniqueness or other
        // constraint makes the statement fail instead of replacing the existing row.
        this.__insertionAdapterOfSocialFeedResourceEntity = new EntityInsertionAdapter<SocialFeedResourceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The order of these 24 columns fixes the bind positions used below. Position n in
                // bind must supply the value for the nth column, so a new column has to go into
                // the same slot here, in the OR REPLACE list, in the update SET list and in the
                // reader.
                return "INSERT OR FAIL INTO `SocialFeedResource` (`id`,`sourceId`,`resource_id`,`resource_title`,`resource_url`,`resource_previewUrl`,`resource_isNotSafe`,`resource_type`,`resource_contentMeta`,`resource_domain`,`resource_createdTs`,`resource_stats_reactionCount`,`resource_stats_viewCount`,`resource_stats_commentCount`,`resource_stats_reactions`,`resource_social_lastComments`,`resource_social_myReaction`,`resource_social_viewedBy`,`resource_social_myTags`,`resource_social_followedActivities`,`resource_dimension_width`,`resource_dimension_height`,`resource_author_name`,`resource_author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one entity into the statement. Each nullable value is checked and bound as
            // SQL NULL rather than passing null to bindString. The nested resource, its stats, its
            // social data and its preview dimensions are dereferenced without a check, so all four
            // must be non-null or binding throws a NullPointerException.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final SocialFeedResourceEntity value) {
                // The row id goes to position 1; it is also the value the delete and update
                // statements match on.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceId());
                }
                // Positions 3 to 24 all come from the embedded ResourceEntity, whose fields are
                // stored in columns with the resource_ prefix.
                final ResourceEntity _tmpResource = value.getResource();
                if (_tmpResource.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpResource.getId());
                }
                if (_tmpResource.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpResource.getTitle());
                }
                if (_tmpResource.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpResource.getUrl());
                }
                if (_tmpResource.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpResource.getPreviewUrl());
                }
                // Booleans are stored as integers: true binds 1 and false binds 0. The reader
                // turns any non-zero value back into true.
                final int _tmp = _tmpResource.isNotSafe() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (_tmpResource.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpResource.getType());
                }
                // Content meta is serialised to a string by the converter, and a null result from
                // the converter is stored as SQL NULL.
                final String _tmp_1 = __typeConverters.contentMetaToString(_tmpResource.getContentMeta());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2 = __typeConverters.sourceDomainToString(_tmpResource.getDomain());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                // createdTs is a boxed Long, so a missing timestamp is stored as NULL rather than
                // as 0.
                if (_tmpResource.getCreatedTs() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmpResource.getCreatedTs());
                }
                // The counts are primitive ints bound with no null handling. For example, a
                // resource with 5 reactions, 120 views and 3 comments fills positions 12, 13 and
                // 14 with 5, 120 and 3.
                final ResourceStats _tmpStats = _tmpResource.getStats();
                stmt.bindLong(12, _tmpStats.getReactionCount());
                stmt.bindLong(13, _tmpStats.getViewCount());
                stmt.bindLong(14, _tmpStats.getCommentCount());
                // The whole reactions map becomes a single string in column 15.
                final String _tmp_3 = __typeConverters.mapToString(_tmpStats.getReactions());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                // Social data fills columns 16 to 20. Each list is stored as one string column, so
                // SQL queries cannot filter on single list elements.
                final ResourceSocialData _tmpSocial = _tmpResource.getSocialData();
                final String _tmp_4 = __typeConverters.commentListToString(_tmpSocial.getLastComments());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_4);
                }
                if (_tmpSocial.getMyReaction() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpSocial.getMyReaction());
                }
                final String _tmp_5 = __typeConverters.userListToString(_tmpSocial.getViewedBy());
                if (_tmp_5 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_5);
                }
                final String _tmp_6 = __typeConverters.stringListToString(_tmpSocial.getMyTags());
                if (_tmp_6 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_6);
                }
                final String _tmp_7 = __typeConverters.userActivityListToString(_tmpSocial.getFollowedActivities());
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_7);
                }
                // Preview width and height are primitive ints at positions 21 and 22.
                final PreviewDimension _tmpDimension = _tmpResource.getPreviewDimensions();
                stmt.bindLong(21, _tmpDimension.getWidth());
                stmt.bindLong(22, _tmpDimension.getHeight());
                // The author is optional, and a missing author sets both author columns to NULL.
                // The reader maps that state back to a null author. As a result, an author whose
                // name and avatar URL are both null is also read back as a null author.
                final ArticleAuthor _tmpAuthor = _tmpResource.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getAvatarUrl() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpAuthor.getAvatarUrl());
                    }
                } else {
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
            }
        };
        // Insert with OR REPLACE conflict handling, used by insertEntity and insertAllEntities. A
        // row that clashes with an existing row on a uniqueness constraint removes that row, and
        // the new row is inserted in its place.
        this.__insertionAdapterOfSocialFeedResourceEntity_1 = new EntityInsertionAdapter<SocialFeedResourceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SocialFeedResource` (`id`,`sourceId`,`resource_id`,`resource_title`,`resource_url`,`resource_previewUrl`,`resource_isNotSafe`,`resource_type`,`resource_contentMeta`,`resource_domain`,`resource_createdTs`,`resource_stats_reactionCount`,`resource_stats_viewCount`,`resource_stats_commentCount`,`resource_stats_reactions`,`resource_social_lastComments`,`resource_social_myReaction`,`resource_social_viewedBy`,`resource_social_myTags`,`resource_social_followedActivities`,`resource_dimension_width`,`resource_dimension_height`,`resource_author_name`,`resource_author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The binding is the same as in the OR FAIL adapter, position for position; both must
            // change together with their column lists.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final SocialFeedResourceEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceId());
                }
                // As above, the resource, stats, social data and dimensions must be non-null here.
                final ResourceEntity _tmpResource = value.getResource();
                if (_tmpResource.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpResource.getId());
                }
                if (_tmpResource.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpResource.getTitle());
                }
                if (_tmpResource.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpResource.getUrl());
                }
                if (_tmpResource.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpResource.getPreviewUrl());
                }
                // true is stored as 1 and false as 0.
                final int _tmp = _tmpResource.isNotSafe() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (_tmpResource.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpResource.getType());
                }
                final String _tmp_1 = __typeConverters.contentMetaToString(_tmpResource.getContentMeta());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2 = __typeConverters.sourceDomainToString(_tmpResource.getDomain());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (_tmpResource.getCreatedTs() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmpResource.getCreatedTs());
                }
                final ResourceStats _tmpStats = _tmpResource.getStats();
                stmt.bindLong(12, _tmpStats.getReactionCount());
                stmt.bindLong(13, _tmpStats.getViewCount());
                stmt.bindLong(14, _tmpStats.getCommentCount());
                final String _tmp_3 = __typeConverters.mapToString(_tmpStats.getReactions());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                final ResourceSocialData _tmpSocial = _tmpResource.getSocialData();
                final String _tmp_4 = __typeConverters.commentListToString(_tmpSocial.getLastComments());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_4);
                }
                if (_tmpSocial.getMyReaction() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpSocial.getMyReaction());
                }
                final String _tmp_5 = __typeConverters.userListToString(_tmpSocial.getViewedBy());
                if (_tmp_5 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_5);
                }
                final String _tmp_6 = __typeConverters.stringListToString(_tmpSocial.getMyTags());
                if (_tmp_6 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_6);
                }
                final String _tmp_7 = __typeConverters.userActivityListToString(_tmpSocial.getFollowedActivities());
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_7);
                }
                final PreviewDimension _tmpDimension = _tmpResource.getPreviewDimensions();
                stmt.bindLong(21, _tmpDimension.getWidth());
                stmt.bindLong(22, _tmpDimension.getHeight());
                // A null author, or an author with both fields null, leaves NULL in positions 23
                // and 24.
                final ArticleAuthor _tmpAuthor = _tmpResource.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getAvatarUrl() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpAuthor.getAvatarUrl());
                    }
                } else {
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
            }
        };
        // Delete keyed only on id. Every other field of the passed entity is ignored, so an entity
        // carrying just the right id is enough to remove its row.
        this.__deletionAdapterOfSocialFeedResourceEntity = new EntityDeletionOrUpdateAdapter<SocialFeedResourceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `SocialFeedResource` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final SocialFeedResourceEntity value) {
                // A null id binds NULL. Because `id = NULL` is never true in SQL, the delete then
                // removes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Update with OR ABORT conflict handling: if the new values break a constraint, the
        // statement's changes are undone and an exception is raised.
        this.__updateAdapterOfSocialFeedResourceEntity = new EntityDeletionOrUpdateAdapter<SocialFeedResourceEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The statement has 25 parameters: 24 SET values in the same order as the insert
                // column list, then the id again for the WHERE clause.
                return "UPDATE OR ABORT `SocialFeedResource` SET `id` = ?,`sourceId` = ?,`resource_id` = ?,`resource_title` = ?,`resource_url` = ?,`resource_previewUrl` = ?,`resource_isNotSafe` = ?,`resource_type` = ?,`resource_contentMeta` = ?,`resource_domain` = ?,`resource_createdTs` = ?,`resource_stats_reactionCount` = ?,`resource_stats_viewCount` = ?,`resource_stats_commentCount` = ?,`resource_stats_reactions` = ?,`resource_social_lastComments` = ?,`resource_social_myReaction` = ?,`resource_social_viewedBy` = ?,`resource_social_myTags` = ?,`resource_social_followedActivities` = ?,`resource_dimension_width` = ?,`resource_dimension_height` = ?,`resource_author_name` = ?,`resource_author_avatarUrl` = ? WHERE `id` = ?";
            }

            // Binds positions 1 to 24 the same way the insert adapters do, then repeats the id at
            // position 25.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final SocialFeedResourceEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getSourceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSourceId());
                }
                // The same non-null requirement applies to the nested objects as in the insert
                // adapters.
                final ResourceEntity _tmpResource = value.getResource();
                if (_tmpResource.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpResource.getId());
                }
                if (_tmpResource.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpResource.getTitle());
                }
                if (_tmpResource.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmpResource.getUrl());
                }
                if (_tmpResource.getPreviewUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpResource.getPreviewUrl());
                }
                final int _tmp = _tmpResource.isNotSafe() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                if (_tmpResource.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpResource.getType());
                }
                final String _tmp_1 = __typeConverters.contentMetaToString(_tmpResource.getContentMeta());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2 = __typeConverters.sourceDomainToString(_tmpResource.getDomain());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (_tmpResource.getCreatedTs() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmpResource.getCreatedTs());
                }
                final ResourceStats _tmpStats = _tmpResource.getStats();
                stmt.bindLong(12, _tmpStats.getReactionCount());
                stmt.bindLong(13, _tmpStats.getViewCount());
                stmt.bindLong(14, _tmpStats.getCommentCount());
                final String _tmp_3 = __typeConverters.mapToString(_tmpStats.getReactions());
                if (_tmp_3 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_3);
                }
                final ResourceSocialData _tmpSocial = _tmpResource.getSocialData();
                final String _tmp_4 = __typeConverters.commentListToString(_tmpSocial.getLastComments());
                if (_tmp_4 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp_4);
                }
                if (_tmpSocial.getMyReaction() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmpSocial.getMyReaction());
                }
                final String _tmp_5 = __typeConverters.userListToString(_tmpSocial.getViewedBy());
                if (_tmp_5 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_5);
                }
                final String _tmp_6 = __typeConverters.stringListToString(_tmpSocial.getMyTags());
                if (_tmp_6 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_6);
                }
                final String _tmp_7 = __typeConverters.userActivityListToString(_tmpSocial.getFollowedActivities());
                if (_tmp_7 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_7);
                }
                final PreviewDimension _tmpDimension = _tmpResource.getPreviewDimensions();
                stmt.bindLong(21, _tmpDimension.getWidth());
                stmt.bindLong(22, _tmpDimension.getHeight());
                final ArticleAuthor _tmpAuthor = _tmpResource.getAuthor();
                if (_tmpAuthor != null) {
                    if (_tmpAuthor.getName() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, _tmpAuthor.getName());
                    }
                    if (_tmpAuthor.getAvatarUrl() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmpAuthor.getAvatarUrl());
                    }
                } else {
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
                // Position 25 feeds WHERE id = ?, so the row is found by the entity's current id.
                // Because position 1 sets id to that same value, this update never changes a row's
                // id.
                if (value.getId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getId());
                }
            }
        };
        // Bulk delete by source. A single compiled statement is acquired and released around each
        // call, so it can be reused across calls.
        this.__preparedStmtOfDeleteBySource = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM SocialFeedResource WHERE sourceId = ?";
                return _query;
            }
        };
    }

    /**
     * Writes the whole list through the OR REPLACE adapter inside one transaction, so either every
     * entity is stored or, if any insert throws, none are. An empty list opens and commits a
     * transaction that writes nothing.
     */
    @Override
    public void insertAllEntities(List<? extends SocialFeedResourceEntity> entities) {
        // Room's check that this blocking method is not being called from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The cast only selects the Iterable overload of insert, which binds and executes the
            // statement once per element.
            this.__insertionAdapterOfSocialFeedResourceEntity_1.insert((Iterable<? extends SocialFeedResourceEntity>) entities);
            // Reached only when every insert succeeded; without this call, endTransaction rolls
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads up to limit rows for one source and returns them as a Single. The query runs when the
     * Single is subscribed, not when this method is called. The arguments are bound now, so every
     * subscription uses the same sourceId and limit.
     */
    @Override
    public Single<List<SocialFeedResourceEntity>> getFeedResourcesBySource(final String sourceId,
            final int limit) {
        // There is no ORDER BY, so SQLite decides which rows fall inside the limit and in what
        // order they come back.
        final String _sql = "SELECT * FROM SocialFeedResource WHERE sourceId = ? LIMIT ?";
        // Takes a pooled query object sized for the two placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null sourceId binds NULL. Since `sourceId = NULL` matches no row, the Single then
        // emits an empty list.
        if (sourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, sourceId);
        }
        _argIndex = 2;
        // The limit is bound as a long. SQLite treats a negative LIMIT as no upper bound, so -1
        // returns every row for the source.
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<SocialFeedResourceEntity>>() {
            @Override
            @Nullable
            public List<SocialFeedResourceEntity> call() throws Exception {
                // Runs the query on the subscribing thread. false and null mean the cursor is not
                // copied and no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than once per
                    // row. A missing column throws IllegalArgumentException instead of reading the
                    // wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
                    // The _1 suffix keeps the embedded resource's id apart from the row's own id
                    // read just above.
                    final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_title");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewUrl");
                    final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isNotSafe");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
                    final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_contentMeta");
                    final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_domain");
                    final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_createdTs");
                    final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_reactionCount");
                    final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_viewCount");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_commentCount");
                    final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_reactions");
                    final int _cursorIndexOfLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_lastComments");
                    final int _cursorIndexOfMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_myReaction");
                    final int _cursorIndexOfViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_viewedBy");
                    final int _cursorIndexOfMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_myTags");
                    final int _cursorIndexOfFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_followedActivities");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_dimension_width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_dimension_height");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_author_name");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_author_avatarUrl");
                    // The row count only sizes the list. With zero rows the loop never runs and
                    // the Single emits an empty list rather than an error.
                    final List<SocialFeedResourceEntity> _result = new ArrayList<SocialFeedResourceEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpSourceId;
                        if (_cursor.isNull(_cursorIndexOfSourceId)) {
                            _tmpSourceId = null;
                        } else {
                            _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
                        }
                        final String _tmpId_1;
                        if (_cursor.isNull(_cursorIndexOfId_1)) {
                            _tmpId_1 = null;
                        } else {
                            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpUrl;
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _tmpUrl = null;
                        } else {
                            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final boolean _tmpIsNotSafe;
                        final int _tmp;
                        // A stored 1 gives true and 0 gives false; any other non-zero value also
                        // reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotSafe);
                        _tmpIsNotSafe = _tmp != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final ContentMeta _tmpContentMeta;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContentMeta)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContentMeta);
                        }
                        // The converter is handed null for a NULL column and decides what object,
                        // if any, to return.
                        _tmpContentMeta = __typeConverters.stringToContentMeta(_tmp_1);
                        final SourceDomain _tmpDomain;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDomain)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDomain);
                        }
                        _tmpDomain = __typeConverters.stringToSourceDomain(_tmp_2);
                        final Long _tmpCreatedTs;
                        // A NULL timestamp stays null instead of becoming 0.
                        if (_cursor.isNull(_cursorIndexOfCreatedTs)) {
                            _tmpCreatedTs = null;
                        } else {
                            _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
                        }
                        final int _tmpReactionCount;
                        _tmpReactionCount = _cursor.getInt(_cursorIndexOfReactionCount);
                        final int _tmpViewCount;
                        _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final Map<String, Integer> _tmpReactions;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfReactions)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfReactions);
                        }
                        _tmpReactions = __typeConverters.stringToMap(_tmp_3);
                        // Nested objects are rebuilt from the inside out: stats, social data and
                        // dimensions first, then the resource that holds them, then the feed
                        // entity.
                        final ResourceStats _tmpStats = new ResourceStats(_tmpReactionCount, _tmpViewCount, _tmpCommentCount, _tmpReactions);
                        final List<Comment> _tmpLastComments;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastComments)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastComments);
                        }
                        _tmpLastComments = __typeConverters.stringToListOfComments(_tmp_4);
                        final String _tmpMyReaction;
                        if (_cursor.isNull(_cursorIndexOfMyReaction)) {
                            _tmpMyReaction = null;
                        } else {
                            _tmpMyReaction = _cursor.getString(_cursorIndexOfMyReaction);
                        }
                        final List<User> _tmpViewedBy;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfViewedBy)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfViewedBy);
                        }
                        _tmpViewedBy = __typeConverters.stringToListUser(_tmp_5);
                        final List<String> _tmpMyTags;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfMyTags)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfMyTags);
                        }
                        _tmpMyTags = __typeConverters.stringToList(_tmp_6);
                        final List<UserActivity> _tmpFollowedActivities;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfFollowedActivities)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfFollowedActivities);
                        }
                        _tmpFollowedActivities = __typeConverters.stringToListUserActivity(_tmp_7);
                        final ResourceSocialData _tmpSocial = new ResourceSocialData(_tmpLastComments, _tmpMyReaction, _tmpViewedBy, _tmpMyTags, _tmpFollowedActivities);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final PreviewDimension _tmpDimension = new PreviewDimension(_tmpWidth, _tmpHeight);
                        final ArticleAuthor _tmpAuthor;
                        // An author is built unless both author columns are NULL. For example,
                        // name "A" with a NULL avatar gives an author with a null avatar URL,
                        // while two NULLs give no author at all.
                        if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAvatarUrl))) {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }
                            _tmpAuthor = new ArticleAuthor(_tmpName,_tmpAvatarUrl);
                        } else {
                            _tmpAuthor = null;
                        }
                        // The constructor's argument order differs from the column order; each
                        // value is passed through its named local so the two orders can differ
                        // without mixing fields.
                        final ResourceEntity _tmpResource = new ResourceEntity(_tmpId_1, _tmpTitle, _tmpUrl, _tmpPreviewUrl, _tmpIsNotSafe, _tmpType, _tmpStats, _tmpSocial, _tmpContentMeta, _tmpDomain, _tmpDimension, _tmpAuthor, _tmpCreatedTs);
                        // The argument order here is id, resource, sourceId, not the column order.
                        final SocialFeedResourceEntity _item = new SocialFeedResourceEntity(_tmpId, _tmpResource, _tmpSourceId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a converter throws; the exception then reaches
                    // the Single's subscriber as an error.
                    _cursor.close();
                }
            }

            // The pooled query object goes back to the pool only when this callable is
            // garbage-collected, so the same Single can be subscribed to more than once with its
            // bound arguments.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Deletes every row whose sourceId equals the argument, inside one transaction. The count of
     * removed rows from executeUpdateDelete is discarded.
     */
    @Override
    public void deleteFeedResourcesBySource(final String sourceId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The outer finally always returns it,
        // even if the delete throws, so the next call can use it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySource.acquire();
        int _argIndex = 1;
        if (sourceId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sourceId);
        }
        try {
            // The transaction begins only after binding, so a binding failure never leaves a
            // transaction open.
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this call, endTransaction rolls the delete back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteBySource.release(_stmt);
        }
    }

    /**
     * Every statement and transaction in this DAO runs on this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SocialFeedResourceEntity> __insertionAdapterOfSocialFeedResourceEntity;

    /**
     * The OR REPLACE adapter, used by both insert methods; the unsuffixed field above holds the OR
     * FAIL one.
     */
    private final EntityInsertionAdapter<SocialFeedResourceEntity> __insertionAdapterOfSocialFeedResourceEntity_1;

    private final EntityDeletionOrUpdateAdapter<SocialFeedResourceEntity> __deletionAdapterOfSocialFeedResourceEntity;

    private final EntityDeletionOrUpdateAdapter<SocialFeedResourceEntity> __updateAdapterOfSocialFeedResourceEntity;

    /**
     * Reused across calls to deleteFeedResourcesBySource through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySource;

    /**
     * One converter instance per DAO, used for every conversion in both directions. It is set by
     * its initialiser before the constructor body runs, so the adapters can use it.
     */
    private final RoomTypeConverters __typeConverters = new RoomTypeConverters();

    /**
     * Inserts or replaces one entity inside a transaction and returns the row id that
     * insertAndReturnId reports for the inserted row.
     */
    @Override
    public long insertEntity(final SocialFeedResourceEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final long _result = this.__insertionAdapterOfSocialFeedResourceEntity_1.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the row whose id matches the entity's id, inside a transaction. If no row matches,
     * nothing changes and no exception is raised.
     */
    @Override
    public void deleteEntity(final SocialFeedResourceEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSocialFeedResourceEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites all 24 columns of the row with the entity's id, inside a transaction. If no row has
     * that id, nothing changes; the affected-row count from handle is discarded.
     */
    @Override
    public void updateEntity(final SocialFeedResourceEntity entity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfSocialFeedResourceEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
