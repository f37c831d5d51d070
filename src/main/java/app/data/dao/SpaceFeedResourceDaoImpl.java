/*
 * Stores space feed entries in the SpaceFeedResource table and reads them back as
 * SpaceFeedResourceEntity objects. Each entity becomes one row of 24 columns: its own id and
 * spaceTag, plus 22 columns taken from its nested ResourceEntity, whose stats, social data,
 * preview dimensions and author are spread over prefixed columns. Maps, lists and other compound
 * values are stored as strings through RoomTypeConverters. The constructor builds reusable
 * statement adapters once; each write method runs one adapter call inside a transaction on the
 * calling thread, and the read method returns a Single whose query runs on subscription and
 * rebuilds the nested objects from each row.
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
import com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;
import com.bravebex.evry.model.remote.v4.UserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpaceFeedResourceDaoImpl implements SpaceFeedResourceDao {
  // Database that every adapter and shared statement below is bound to; it also supplies the
  // transactions that each write method begins and ends around its statement.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SpaceFeedResourceEntity> __insertionAdapterOfSpaceFeedResourceEntity;

  // One converter instance serves both directions. Each string a bind step writes through a
  // xxxToString method is read back in getSpaceFeedResources by the matching stringToXxx method,
  // so the two sides must stay paired when a converter changes.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Adapter behind insertAllEntities and insertEntity. OR REPLACE means that when a new row
  // conflicts with an existing row on a unique or primary key, SQLite removes the old row and
  // writes the new one instead of failing.
  private final EntityInsertionAdapter<SpaceFeedResourceEntity> __insertionAdapterOfSpaceFeedResourceEntity_1;

  // Adapter behind deleteEntity; it matches rows only on the id column.
  private final EntityDeletionOrUpdateAdapter<SpaceFeedResourceEntity> __deletionAdapterOfSpaceFeedResourceEntity;

  // Adapter behind updateEntity; it rewrites every column of the row found by id.
  private final EntityDeletionOrUpdateAdapter<SpaceFeedResourceEntity> __updateAdapterOfSpaceFeedResourceEntity;

  // Statement behind deleteSpaceFeedResources. It is acquired and released on each call rather
  // than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySpaceTag;

  // Only constructs the adapter objects. Each compiles its SQL when it is first used, so the
  // constructor itself does no database work.
  public SpaceFeedResourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpaceFeedResourceEntity = new EntityInsertionAdapter<SpaceFeedResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR FAIL INTO `SpaceFeedResource` (`id`,`spaceTag`,`resource_id`,`resource_title`,`resource_url`,`resource_previewUrl`,`resource_isNotSafe`,`resource_type`,`resource_contentMeta`,`resource_domain`,`resource_createdTs`,`resource_stats_reactionCount`,`resource_stats_viewCount`,`resource_stats_commentCount`,`resource_stats_reactions`,`resource_social_lastComments`,`resource_social_myReaction`,`resource_social_viewedBy`,`resource_social_myTags`,`resource_social_followedActivities`,`resource_dimension_width`,`resource_dimension_height`,`resource_author_name`,`resource_author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SpaceFeedResourceEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSpaceTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpaceTag());
        }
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
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(_tmpResource.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(_tmpResource.getDomain());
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
        final ResourceStats _tmp_3 = _tmpResource.getStats();
        stmt.bindLong(12, _tmp_3.getReactionCount());
        stmt.bindLong(13, _tmp_3.getViewCount());
        stmt.bindLong(14, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final ResourceSocialData _tmp_5 = _tmpResource.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        final PreviewDimension _tmp_10 = _tmpResource.getPreviewDimensions();
        stmt.bindLong(21, _tmp_10.getWidth());
        stmt.bindLong(22, _tmp_10.getHeight());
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
    this.__insertionAdapterOfSpaceFeedResourceEntity_1 = new EntityInsertionAdapter<SpaceFeedResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the parameter positions used in bind below: position n fills
        // the n-th listed column.
        return "INSERT OR REPLACE INTO `SpaceFeedResource` (`id`,`spaceTag`,`resource_id`,`resource_title`,`resource_url`,`resource_previewUrl`,`resource_isNotSafe`,`resource_type`,`resource_contentMeta`,`resource_domain`,`resource_createdTs`,`resource_stats_reactionCount`,`resource_stats_viewCount`,`resource_stats_commentCount`,`resource_stats_reactions`,`resource_social_lastComments`,`resource_social_myReaction`,`resource_social_viewedBy`,`resource_social_myTags`,`resource_social_followedActivities`,`resource_dimension_width`,`resource_dimension_height`,`resource_author_name`,`resource_author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SpaceFeedResourceEntity value) {
        // Positions follow the column list: 1 id, 2 spaceTag, 3 to 11 resource fields, 12 to 15
        // stats, 16 to 20 social data, 21 and 22 preview dimensions, 23 and 24 author. Every
        // String field binds SQL NULL when it is null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSpaceTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpaceTag());
        }
        // The resource is dereferenced with no null check, so the entity must carry one. The same
        // precondition holds for its stats, social data and preview dimensions further down, where
        // a null value throws NullPointerException during binding.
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
        // The boolean is stored as an integer, with true as 1 and false as 0. On read, any nonzero
        // value becomes true again.
        final int _tmp = _tmpResource.isNotSafe() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (_tmpResource.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpResource.getType());
        }
        // A converter may return null for a value. The column then gets SQL NULL rather than a
        // string, and on read the converter is handed null back.
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(_tmpResource.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(_tmpResource.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // createdTs is a nullable Long, so a missing timestamp stays NULL in the table instead of
        // being stored as 0.
        if (_tmpResource.getCreatedTs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmpResource.getCreatedTs());
        }
        final ResourceStats _tmp_3 = _tmpResource.getStats();
        // The three counts are primitive ints and always bind as numbers, so they have no null
        // case.
        stmt.bindLong(12, _tmp_3.getReactionCount());
        stmt.bindLong(13, _tmp_3.getViewCount());
        stmt.bindLong(14, _tmp_3.getCommentCount());
        // The reactions map is written as a single string column. Its format is whatever the
        // converter produces, and only stringToMap reads it back.
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final ResourceSocialData _tmp_5 = _tmpResource.getSocialData();
        // Each of the four collection-valued social fields goes through its own converter into one
        // text column. The reaction at position 17 is a plain string and is bound directly.
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        // Width and height are primitives and always bind as numbers, so a row never has NULL
        // dimensions.
        final PreviewDimension _tmp_10 = _tmpResource.getPreviewDimensions();
        stmt.bindLong(21, _tmp_10.getWidth());
        stmt.bindLong(22, _tmp_10.getHeight());
        // The author is optional. When the author is null, both author columns get NULL. When it
        // is present, each field is bound on its own, so an author with a name but no avatar gives
        // a name string and NULL.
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
          // Writing two NULLs here is what getSpaceFeedResources checks to restore a null author.
          // An author object whose name and avatar are both null reads back as a null author, not
          // an empty one.
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
      }
    };
    this.__deletionAdapterOfSpaceFeedResourceEntity = new EntityDeletionOrUpdateAdapter<SpaceFeedResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id column is matched. The other fields of the entity passed in have no effect
        // on which rows are deleted.
        return "DELETE FROM `SpaceFeedResource` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SpaceFeedResourceEntity value) {
        // The id is the sole parameter. A null id binds NULL, and since `id = NULL` is never true
        // in SQL, no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSpaceFeedResourceEntity = new EntityDeletionOrUpdateAdapter<SpaceFeedResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Overwrites all 24 columns of the row whose id equals the 25th parameter. OR ABORT makes
        // a constraint violation undo this statement and raise an error; earlier statements in the
        // same transaction are not undone.
        return "UPDATE OR ABORT `SpaceFeedResource` SET `id` = ?,`spaceTag` = ?,`resource_id` = ?,`resource_title` = ?,`resource_url` = ?,`resource_previewUrl` = ?,`resource_isNotSafe` = ?,`resource_type` = ?,`resource_contentMeta` = ?,`resource_domain` = ?,`resource_createdTs` = ?,`resource_stats_reactionCount` = ?,`resource_stats_viewCount` = ?,`resource_stats_commentCount` = ?,`resource_stats_reactions` = ?,`resource_social_lastComments` = ?,`resource_social_myReaction` = ?,`resource_social_viewedBy` = ?,`resource_social_myTags` = ?,`resource_social_followedActivities` = ?,`resource_dimension_width` = ?,`resource_dimension_height` = ?,`resource_author_name` = ?,`resource_author_avatarUrl` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SpaceFeedResourceEntity value) {
        // Positions 1 to 24 carry the same column mapping and null rules as the insert adapter, so
        // the SET clause mirrors the insert column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getSpaceTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpaceTag());
        }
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
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(_tmpResource.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(_tmpResource.getDomain());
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
        final ResourceStats _tmp_3 = _tmpResource.getStats();
        stmt.bindLong(12, _tmp_3.getReactionCount());
        stmt.bindLong(13, _tmp_3.getViewCount());
        stmt.bindLong(14, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final ResourceSocialData _tmp_5 = _tmpResource.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        final PreviewDimension _tmp_10 = _tmpResource.getPreviewDimensions();
        stmt.bindLong(21, _tmp_10.getWidth());
        stmt.bindLong(22, _tmp_10.getHeight());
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
        // Position 25 fills the WHERE clause with the same id bound to position 1. The id column
        // is set to the value it already matches, so this update cannot move a row to a new id. A
        // null id matches nothing and leaves the table unchanged.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteBySpaceTag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of one space in a single statement, with no limit on the number of
        // rows.
        final String _query = "DELETE FROM SpaceFeedResource WHERE spaceTag = ?";
        return _query;
      }
    };
  }

  // Declares no converters that must be supplied from outside. The one converter in use is created
  // directly in the field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Upserts a batch through the OR REPLACE adapter.
  @Override
  public void insertAllEntities(final List<? extends SpaceFeedResourceEntity> entity) {
    // Room's guard run before blocking database work on the calling thread; each write method
    // below performs it before opening its transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole batch. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written, so the batch is stored
      // entirely or not at all. An empty list commits with no change.
      __insertionAdapterOfSpaceFeedResourceEntity_1.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the cached feed of one space.
  @Override
  public void deleteSpaceFeedResources(final String spaceTag) {
    __db.assertNotSuspendingTransaction();
    // The pooled statement must be released after use. The outer finally below returns it even
    // when execution or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySpaceTag.acquire();
    // A null tag binds NULL, and `spaceTag = NULL` matches no row, so a null tag deletes nothing
    // rather than clearing the whole table.
    if (spaceTag == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, spaceTag);
    }
    // Binding happens before the transaction starts. Release sits outside the transaction's own
    // try, so the statement goes back to the pool only after the transaction has ended.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBySpaceTag.release(_stmt);
    }
  }

  // Reads up to `limit` entries for one space and rebuilds the full nested entity from each row.
  @Override
  public Single<List<SpaceFeedResourceEntity>> getSpaceFeedResources(final String spaceTag,
      final int limit) {
    // There is no ORDER BY, so SQL does not fix which rows fall inside the limit or their order.
    // In SQLite a negative limit means no upper bound, and a limit of 0 gives an empty list.
    final String _sql = "SELECT * FROM SpaceFeedResource WHERE spaceTag = ? LIMIT ?";
    // Two parameters: the tag at position 1 and the limit at position 2. They are bound now, once,
    // and reused by every run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the delete, a null tag binds NULL and matches no row, so the Single emits an empty
    // list.
    if (spaceTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spaceTag);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // No query runs when this method is called. The callable runs on each subscription, on the
    // subscriber's thread, so the caller chooses where the database read happens.
    return RxRoom.createSingle(new Callable<List<SpaceFeedResourceEntity>>() {
      @Override
      @Nullable
      public List<SpaceFeedResourceEntity> call() throws Exception {
        // The cursor is closed in the finally below whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not per row. A missing column
          // throws right away instead of yielding wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpaceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceTag");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
          final int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_title");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_url");
          final int _cursorIndexOfResourcePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewUrl");
          final int _cursorIndexOfResourceNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isNotSafe");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
          final int _cursorIndexOfResourceContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_contentMeta");
          final int _cursorIndexOfResourceDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_domain");
          final int _cursorIndexOfResourceCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_createdTs");
          final int _cursorIndexOfResourceStatsReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_reactionCount");
          final int _cursorIndexOfResourceStatsViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_viewCount");
          final int _cursorIndexOfResourceStatsCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_commentCount");
          final int _cursorIndexOfResourceStatsReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_stats_reactions");
          final int _cursorIndexOfResourceSocialLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_lastComments");
          final int _cursorIndexOfResourceSocialMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_myReaction");
          final int _cursorIndexOfResourceSocialViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_viewedBy");
          final int _cursorIndexOfResourceSocialMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_myTags");
          final int _cursorIndexOfResourceSocialFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_social_followedActivities");
          final int _cursorIndexOfResourceDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_dimension_width");
          final int _cursorIndexOfResourceDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_dimension_height");
          final int _cursorIndexOfResourceAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_author_name");
          final int _cursorIndexOfResourceAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_author_avatarUrl");
          // The list is sized to the row count, which is never more than the bound limit.
          final List<SpaceFeedResourceEntity> _result = new ArrayList<SpaceFeedResourceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpaceFeedResourceEntity _item;
            final String _tmpId;
            // Each nullable text column is checked for NULL first, so a NULL comes back as a Java
            // null rather than a string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpSpaceTag;
            if (_cursor.isNull(_cursorIndexOfSpaceTag)) {
              _tmpSpaceTag = null;
            } else {
              _tmpSpaceTag = _cursor.getString(_cursorIndexOfSpaceTag);
            }
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            final String _tmpResourceTitle;
            if (_cursor.isNull(_cursorIndexOfResourceTitle)) {
              _tmpResourceTitle = null;
            } else {
              _tmpResourceTitle = _cursor.getString(_cursorIndexOfResourceTitle);
            }
            final String _tmpResourceUrl;
            if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
              _tmpResourceUrl = null;
            } else {
              _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
            }
            final String _tmpResourcePreviewUrl;
            if (_cursor.isNull(_cursorIndexOfResourcePreviewUrl)) {
              _tmpResourcePreviewUrl = null;
            } else {
              _tmpResourcePreviewUrl = _cursor.getString(_cursorIndexOfResourcePreviewUrl);
            }
            final boolean _tmpResourceNotSafe;
            final int _tmp;
            // Any nonzero stored value means true, matching the 1 and 0 written by the bind step.
            _tmp = _cursor.getInt(_cursorIndexOfResourceNotSafe);
            _tmpResourceNotSafe = _tmp != 0;
            final String _tmpResourceType;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType = null;
            } else {
              _tmpResourceType = _cursor.getString(_cursorIndexOfResourceType);
            }
            final ContentMeta _tmpResourceContentMeta;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResourceContentMeta)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResourceContentMeta);
            }
            // The converter receives null when the column is NULL, so how null decodes, for
            // example to null or to an empty object, is decided by RoomTypeConverters alone.
            _tmpResourceContentMeta = __roomTypeConverters.stringToContentMeta(_tmp_1);
            final SourceDomain _tmpResourceDomain;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResourceDomain)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfResourceDomain);
            }
            _tmpResourceDomain = __roomTypeConverters.stringToSourceDomain(_tmp_2);
            final Long _tmpResourceCreatedTs;
            if (_cursor.isNull(_cursorIndexOfResourceCreatedTs)) {
              _tmpResourceCreatedTs = null;
            } else {
              // The timestamp is read only when the column is non-NULL, so a missing createdTs
              // stays null instead of turning into 0.
              _tmpResourceCreatedTs = _cursor.getLong(_cursorIndexOfResourceCreatedTs);
            }
            final ResourceStats _tmpResourceStats;
            final int _tmpResourceStatsReactionCount;
            // The counts and dimensions are read with no NULL check, matching the bind side, which
            // always writes them as numbers.
            _tmpResourceStatsReactionCount = _cursor.getInt(_cursorIndexOfResourceStatsReactionCount);
            final int _tmpResourceStatsViewCount;
            _tmpResourceStatsViewCount = _cursor.getInt(_cursorIndexOfResourceStatsViewCount);
            final int _tmpResourceStatsCommentCount;
            _tmpResourceStatsCommentCount = _cursor.getInt(_cursorIndexOfResourceStatsCommentCount);
            final Map<String, Integer> _tmpResourceStatsReactions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfResourceStatsReactions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfResourceStatsReactions);
            }
            // The reactions string is decoded by stringToMap, the read partner of mapToString used
            // when binding.
            _tmpResourceStatsReactions = __roomTypeConverters.stringToMap(_tmp_3);
            // Stats are rebuilt from four columns in constructor order: reaction count, view
            // count, comment count, then the reactions map.
            _tmpResourceStats = new ResourceStats(_tmpResourceStatsReactionCount,_tmpResourceStatsViewCount,_tmpResourceStatsCommentCount,_tmpResourceStatsReactions);
            final ResourceSocialData _tmpResourceSocial;
            final List<Comment> _tmpResourceSocialLastComments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfResourceSocialLastComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfResourceSocialLastComments);
            }
            // Each social collection is decoded by the stringTo method paired with its write
            // converter. Swapping one pairing would misread the stored text.
            _tmpResourceSocialLastComments = __roomTypeConverters.stringToListOfComments(_tmp_4);
            final String _tmpResourceSocialMyReaction;
            if (_cursor.isNull(_cursorIndexOfResourceSocialMyReaction)) {
              _tmpResourceSocialMyReaction = null;
            } else {
              _tmpResourceSocialMyReaction = _cursor.getString(_cursorIndexOfResourceSocialMyReaction);
            }
            final List<User> _tmpResourceSocialViewedBy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfResourceSocialViewedBy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfResourceSocialViewedBy);
            }
            _tmpResourceSocialViewedBy = __roomTypeConverters.stringToListUser(_tmp_5);
            final List<String> _tmpResourceSocialMyTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfResourceSocialMyTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfResourceSocialMyTags);
            }
            _tmpResourceSocialMyTags = __roomTypeConverters.stringToList(_tmp_6);
            final List<UserActivity> _tmpResourceSocialFollowedActivities;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfResourceSocialFollowedActivities)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfResourceSocialFollowedActivities);
            }
            _tmpResourceSocialFollowedActivities = __roomTypeConverters.stringToListUserActivity(_tmp_7);
            // The social data is built in constructor order: comments, my reaction, viewed by, my
            // tags, followed activities.
            _tmpResourceSocial = new ResourceSocialData(_tmpResourceSocialLastComments,_tmpResourceSocialMyReaction,_tmpResourceSocialViewedBy,_tmpResourceSocialMyTags,_tmpResourceSocialFollowedActivities);
            final PreviewDimension _tmpResourceDimension;
            final int _tmpResourceDimensionWidth;
            _tmpResourceDimensionWidth = _cursor.getInt(_cursorIndexOfResourceDimensionWidth);
            final int _tmpResourceDimensionHeight;
            _tmpResourceDimensionHeight = _cursor.getInt(_cursorIndexOfResourceDimensionHeight);
            _tmpResourceDimension = new PreviewDimension(_tmpResourceDimensionWidth,_tmpResourceDimensionHeight);
            final ArticleAuthor _tmpResourceAuthor;
            final String _tmpAuthorName;
            // The author is rebuilt only if at least one of its two columns is non-NULL. For
            // example, name NULL with an avatar present gives an author with a null name, while
            // both NULL gives no author at all.
            if (_cursor.isNull(_cursorIndexOfResourceAuthorName) && _cursor.isNull(_cursorIndexOfResourceAuthorAvatarUrl)) {
              _tmpAuthorName = null;
              _tmpResourceAuthor = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfResourceAuthorName)) {
                _tmpAuthorName = null;
              } else {
                _tmpAuthorName = _cursor.getString(_cursorIndexOfResourceAuthorName);
              }
              final String _tmpAuthorAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfResourceAuthorAvatarUrl)) {
                _tmpAuthorAvatarUrl = null;
              } else {
                _tmpAuthorAvatarUrl = _cursor.getString(_cursorIndexOfResourceAuthorAvatarUrl);
              }
              _tmpResourceAuthor = new ArticleAuthor(_tmpAuthorName,_tmpAuthorAvatarUrl);
            }
            final ResourceEntity _tmpResource;
            // The ResourceEntity constructor takes its fields in a different order from the table
            // columns: stats, social data, content meta and domain come after type, and createdTs
            // comes last. Keep this argument order in line with the constructor if either changes.
            _tmpResource = new ResourceEntity(_tmpResourceId,_tmpResourceTitle,_tmpResourceUrl,_tmpResourcePreviewUrl,_tmpResourceNotSafe,_tmpResourceType,_tmpResourceStats,_tmpResourceSocial,_tmpResourceContentMeta,_tmpResourceDomain,_tmpResourceDimension,_tmpResourceAuthor,_tmpResourceCreatedTs);
            // The outer entity's constructor takes id, resource, spaceTag, in that order rather
            // than the column order.
            _item = new SpaceFeedResourceEntity(_tmpId,_tmpResource,_tmpSpaceTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned to Room only when this callable is garbage collected. The
      // bound statement has to stay valid for every subscription to the returned Single, so it
      // cannot be released after the first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Upserts one entity and returns the row id SQLite reports for the written row. Under OR REPLACE
  // a conflicting row is removed first, so the returned id belongs to the new row.
  @Override
  public long insertEntity(final SpaceFeedResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit and returned after endTransaction runs. An exception
      // skips setTransactionSuccessful, so the write is rolled back.
      final long _result = __insertionAdapterOfSpaceFeedResourceEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id inside a transaction. An entity with no matching row changes nothing and raises
  // no error.
  @Override
  public void deleteEntity(final SpaceFeedResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the delete adapter and runs it. Any failure leaves the
      // transaction unmarked, so it rolls back.
      __deletionAdapterOfSpaceFeedResourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has the entity's id. An entity with no matching row updates
  // nothing.
  @Override
  public void updateEntity(final SpaceFeedResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint violation raised by OR ABORT propagates out of handle.
      // setTransactionSuccessful is then skipped, so the whole transaction rolls back.
      __updateAdapterOfSpaceFeedResourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
