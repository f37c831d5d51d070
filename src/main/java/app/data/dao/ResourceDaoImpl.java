/*
 * Maps ResourceEntity objects to and from rows of the SQLite table Resource through Room. The
 * nested stats, social data, preview dimensions and author are flattened into prefixed columns,
 * and lists, maps and other objects pass through one shared RoomTypeConverters instance as
 * strings. The constructor builds each adapter and shared statement once, and each method then
 * borrows one of them to do its work. Writes run in their own transaction, which commits only if
 * the statement finishes without throwing. Reads come in two forms: blocking lookups that return
 * null when no row matches, and Flowable streams that re-run the same query each time Room reports
 * a change to the Resource table.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
import com.bravebex.evry.model.mappers.RoomTypeConverters;
import com.bravebex.evry.model.remote.v4.UserActivity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Keeps no row data of its own: all state lives in the database given to the constructor, and the
 * fields below are reusable statements that are bound fresh on each call. Room rejects the
 * blocking methods on the Android main thread unless the database was built to allow that.
 */
public final class ResourceDaoImpl implements ResourceDao {
  /**
   * Database that every adapter and shared statement is tied to. Its transaction calls wrap each
   * write, and its invalidation tracking drives the re-runs of the two Flowable queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert using OR FAIL. On a constraint conflict SQLite stops at the failing row, keeps whatever
   * the statement had already changed, and raises an error, which reaches the caller as an
   * exception.
   */
  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity;

  /**
   * Insert using OR REPLACE. It is the only insertion adapter that insertEntity and
   * insertAllEntities call, so both overwrite a conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity_1;

  /**
   * Insert using OR ABORT, which is SQLite's default conflict handling. A conflict undoes this one
   * statement's changes and raises an error. Earlier statements in the same transaction stay in
   * place until the transaction itself ends.
   */
  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity_2;

  /**
   * Insert using OR IGNORE. A conflicting row is skipped with no error, so the stored row is left
   * as it was, and a skipped single insert reports -1 in place of a rowid.
   */
  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity_3;

  /**
   * Deletes by id alone. Every other field of the entity passed in is ignored, so a stale copy of
   * an entity still deletes the current row.
   */
  private final EntityDeletionOrUpdateAdapter<ResourceEntity> __deletionAdapterOfResourceEntity;

  /**
   * Overwrites all 22 columns of the row whose id matches the entity's id, using UPDATE OR ABORT,
   * so a constraint conflict undoes the statement and throws.
   */
  private final EntityDeletionOrUpdateAdapter<ResourceEntity> __updateAdapterOfResourceEntity;

  /**
   * Each SharedSQLiteStatement below changes one column group of a single row chosen by id, with
   * the new value first and the id as the last placeholder. Room hands out the one compiled
   * statement while it is free and a fresh one while it is busy, so every acquire must be paired
   * with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowedActivities;

  /**
   * The value bound here must already be in the text form produced by commentListToString, because
   * reads pass this column to stringToListOfComments.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastComments;

  /**
   * social_myReaction is a plain text column with no converter, so a reaction string is stored as
   * given and a null binds SQL NULL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMyReaction;

  /**
   * Used by updateTitle, which binds the title first and the id second to match the order of the
   * placeholders.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  /**
   * Used by updatePreviewUrl. Only previewUrl changes, so dimension_width and dimension_height
   * keep whatever values the row already had.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePreviewUrl;

  /**
   * Takes the tag list in the text form of stringListToString, the same form the insert and update
   * binds write.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMyTags;

  /**
   * Takes the viewer list in the text form of userListToString, which reads turn back through
   * stringToListUser.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateViewedBy;

  /**
   * The placeholders run commentCount, reactionCount, reactions, viewCount and then id, which is
   * not the order the insert and update adapters bind stats in. Example: binding 3, 10, the
   * reactions text, 50 and the id sets 3 comments, 10 reactions and 50 views on that row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStats;

  /**
   * Its SQL has no WHERE clause, so each execution empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance per DAO, shared by every adapter and read. Each object-valued column
   * goes through a matched pair, such as contentMetaToString on write and stringToContentMeta on
   * read, so the two sides must stay in step.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Only builds the adapters and statements around the given database. Nothing runs against the
   * database here, and each SQL string is compiled the first time its statement is acquired.
   */
  public ResourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapters read __roomTypeConverters while binding. That works because the field
    // initializer has already run before this constructor body.
    this.__insertionAdapterOfResourceEntity = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the 22 placeholders are matched by position. The bind below must
        // fill indexes 1 to 22 in exactly this column order, and a new column has to be added to
        // both.
        return "INSERT OR FAIL INTO `Resource` (`id`,`title`,`url`,`previewUrl`,`isNotSafe`,`type`,`contentMeta`,`domain`,`createdTs`,`stats_reactionCount`,`stats_viewCount`,`stats_commentCount`,`stats_reactions`,`social_lastComments`,`social_myReaction`,`social_viewedBy`,`social_myTags`,`social_followedActivities`,`dimension_width`,`dimension_height`,`author_name`,`author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Turns one entity into the 22 bound values. A nullable string, or converter output that is
      // null, becomes SQL NULL. Primitive values are always bound as numbers.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPreviewUrl());
        }
        final int _tmp;
        // The boolean is stored as an integer, with true as 1 and false as 0. Reads treat any
        // nonzero value as true, so a stored 2 would also read as true.
        _tmp = entity.isNotSafe() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        // The converter's output is tested, not the entity field, so a converter that turns a
        // non-null object into null still stores NULL.
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(entity.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Both domain converters must agree on the text form, because reads rebuild SourceDomain
        // only from what is stored here.
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(entity.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // createdTs is a boxed Long. Checking it for null before bindLong avoids an unboxing
        // NullPointerException and stores NULL instead.
        if (entity.getCreatedTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCreatedTs());
        }
        // Stats, social and dimension are dereferenced with no null check, so every entity passed
        // in must carry all three. A null one throws NullPointerException while binding, before
        // the row is written. insertEntity and insertAllEntities then end their transaction
        // without marking it successful, so nothing is committed.
        final ResourceStats _tmp_3 = entity.getStats();
        stmt.bindLong(10, _tmp_3.getReactionCount());
        stmt.bindLong(11, _tmp_3.getViewCount());
        stmt.bindLong(12, _tmp_3.getCommentCount());
        // The reactions map is packed into one text column through mapToString, so its keys and
        // counts cannot be filtered or summed in SQL on their own.
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // Social data fills five columns. Four of them pass through converters, while myReaction
        // is stored as plain text.
        final com.bravebex.evry.model.data.ResourceSocialData _tmp_5 = entity.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // A null reaction stores NULL, and reads keep it null instead of turning it into an empty
        // string.
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // Width and height are bound as numbers with no null path, so this adapter never stores
        // NULL preview dimensions.
        final com.bravebex.evry.model.data.PreviewDimension _tmp_10 = entity.getPreviewDimensions();
        stmt.bindLong(19, _tmp_10.getWidth());
        stmt.bindLong(20, _tmp_10.getHeight());
        // Author is optional. A null author writes NULL to both author columns, and so does an
        // author whose name and avatarUrl are both null, so both cases read back as a null author.
        final com.bravebex.evry.model.data.ArticleAuthor _tmp_11 = entity.getAuthor();
        if (_tmp_11 != null) {
          if (_tmp_11.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_11.getName());
          }
          if (_tmp_11.getAvatarUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11.getAvatarUrl());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same columns and bind as the OR FAIL adapter above. Only the conflict clause in its SQL
    // differs.
    this.__insertionAdapterOfResourceEntity_1 = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any row with the same id, or the same value in another unique column,
        // and inserts the new one. Every column takes the incoming entity's value, and nothing
        // from the old row is kept. insertEntity and insertAllEntities use this adapter.
        return "INSERT OR REPLACE INTO `Resource` (`id`,`title`,`url`,`previewUrl`,`isNotSafe`,`type`,`contentMeta`,`domain`,`createdTs`,`stats_reactionCount`,`stats_viewCount`,`stats_commentCount`,`stats_reactions`,`social_lastComments`,`social_myReaction`,`social_viewedBy`,`social_myTags`,`social_followedActivities`,`dimension_width`,`dimension_height`,`author_name`,`author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every replaced column takes its value from here. Example: an old row with author_name set,
      // replaced by an entity whose author is null, ends up with author_name NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPreviewUrl());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(entity.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(entity.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.getCreatedTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCreatedTs());
        }
        // A null stats throws here, before the statement runs, so a conflicting stored row stays
        // in place instead of being replaced.
        final ResourceStats _tmp_3 = entity.getStats();
        stmt.bindLong(10, _tmp_3.getReactionCount());
        stmt.bindLong(11, _tmp_3.getViewCount());
        stmt.bindLong(12, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final com.bravebex.evry.model.data.ResourceSocialData _tmp_5 = entity.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final com.bravebex.evry.model.data.PreviewDimension _tmp_10 = entity.getPreviewDimensions();
        stmt.bindLong(19, _tmp_10.getWidth());
        stmt.bindLong(20, _tmp_10.getHeight());
        // The author columns are the only nested group with a null branch. Stats, social data and
        // dimensions have none.
        final com.bravebex.evry.model.data.ArticleAuthor _tmp_11 = entity.getAuthor();
        if (_tmp_11 != null) {
          if (_tmp_11.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_11.getName());
          }
          if (_tmp_11.getAvatarUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11.getAvatarUrl());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same columns and bind as the other insertion adapters, with OR ABORT as the conflict clause.
    this.__insertionAdapterOfResourceEntity_2 = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With ABORT, a conflicting insert leaves no partial change of its own and throws. If the
        // exception leaves an enclosing transaction before it is marked successful, the whole
        // transaction rolls back.
        return "INSERT OR ABORT INTO `Resource` (`id`,`title`,`url`,`previewUrl`,`isNotSafe`,`type`,`contentMeta`,`domain`,`createdTs`,`stats_reactionCount`,`stats_viewCount`,`stats_commentCount`,`stats_reactions`,`social_lastComments`,`social_myReaction`,`social_viewedBy`,`social_myTags`,`social_followedActivities`,`dimension_width`,`dimension_height`,`author_name`,`author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 22 values in the same order as the other insertion adapters. A change to
      // how one column is bound has to be made in all four insertion binds and in the update bind,
      // or the stored forms will differ by path.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPreviewUrl());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(entity.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(entity.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.getCreatedTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCreatedTs());
        }
        final ResourceStats _tmp_3 = entity.getStats();
        stmt.bindLong(10, _tmp_3.getReactionCount());
        stmt.bindLong(11, _tmp_3.getViewCount());
        stmt.bindLong(12, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final com.bravebex.evry.model.data.ResourceSocialData _tmp_5 = entity.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final com.bravebex.evry.model.data.PreviewDimension _tmp_10 = entity.getPreviewDimensions();
        stmt.bindLong(19, _tmp_10.getWidth());
        stmt.bindLong(20, _tmp_10.getHeight());
        final com.bravebex.evry.model.data.ArticleAuthor _tmp_11 = entity.getAuthor();
        if (_tmp_11 != null) {
          if (_tmp_11.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_11.getName());
          }
          if (_tmp_11.getAvatarUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11.getAvatarUrl());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Same columns and bind again, this time with OR IGNORE.
    this.__insertionAdapterOfResourceEntity_3 = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Under IGNORE, an entity that conflicts with an existing row changes nothing in it. No
        // column from the new entity is merged into the stored row.
        return "INSERT OR IGNORE INTO `Resource` (`id`,`title`,`url`,`previewUrl`,`isNotSafe`,`type`,`contentMeta`,`domain`,`createdTs`,`stats_reactionCount`,`stats_viewCount`,`stats_commentCount`,`stats_reactions`,`social_lastComments`,`social_myReaction`,`social_viewedBy`,`social_myTags`,`social_followedActivities`,`dimension_width`,`dimension_height`,`author_name`,`author_avatarUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The bind runs in full before SQLite decides whether to ignore the row, so every binding
      // rule here still applies.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPreviewUrl());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(entity.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(entity.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.getCreatedTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCreatedTs());
        }
        // Stats, social data and dimensions are dereferenced before SQLite can skip the row. Null
        // ones therefore throw even when the row would have been ignored.
        final ResourceStats _tmp_3 = entity.getStats();
        stmt.bindLong(10, _tmp_3.getReactionCount());
        stmt.bindLong(11, _tmp_3.getViewCount());
        stmt.bindLong(12, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final com.bravebex.evry.model.data.ResourceSocialData _tmp_5 = entity.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final com.bravebex.evry.model.data.PreviewDimension _tmp_10 = entity.getPreviewDimensions();
        stmt.bindLong(19, _tmp_10.getWidth());
        stmt.bindLong(20, _tmp_10.getHeight());
        // Bound the same way as the other adapters: both author columns become NULL when the
        // author object is missing.
        final com.bravebex.evry.model.data.ArticleAuthor _tmp_11 = entity.getAuthor();
        if (_tmp_11 != null) {
          if (_tmp_11.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_11.getName());
          }
          if (_tmp_11.getAvatarUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11.getAvatarUrl());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
      }
    };
    // Delete adapter: its SQL needs only the id placeholder, so its bind fills just index 1.
    this.__deletionAdapterOfResourceEntity = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches by id only. SQL never treats NULL = NULL as true, so an entity whose id is null
        // deletes nothing.
        return "DELETE FROM `Resource` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        // A null id binds NULL here rather than throwing, which leads to the silent no-op
        // described above.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter: binds the full row plus one extra placeholder for the WHERE clause.
    this.__updateAdapterOfResourceEntity = new EntityDeletionOrUpdateAdapter<ResourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET includes id itself, bound to the same value as the WHERE clause, so the id never
        // changes through this statement. A row with no matching id is not created.
        return "UPDATE OR ABORT `Resource` SET `id` = ?,`title` = ?,`url` = ?,`previewUrl` = ?,`isNotSafe` = ?,`type` = ?,`contentMeta` = ?,`domain` = ?,`createdTs` = ?,`stats_reactionCount` = ?,`stats_viewCount` = ?,`stats_commentCount` = ?,`stats_reactions` = ?,`social_lastComments` = ?,`social_myReaction` = ?,`social_viewedBy` = ?,`social_myTags` = ?,`social_followedActivities` = ?,`dimension_width` = ?,`dimension_height` = ?,`author_name` = ?,`author_avatarUrl` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 22 exactly as the insertion adapters do, then binds the id again
      // at 23 for the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ResourceEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }
        if (entity.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getUrl());
        }
        if (entity.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPreviewUrl());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (entity.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getType());
        }
        final String _tmp_1 = __roomTypeConverters.contentMetaToString(entity.getContentMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __roomTypeConverters.sourceDomainToString(entity.getDomain());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (entity.getCreatedTs() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getCreatedTs());
        }
        // As in the insert binds, a null stats, social data or dimensions throws while binding,
        // and the row is left unchanged.
        final ResourceStats _tmp_3 = entity.getStats();
        stmt.bindLong(10, _tmp_3.getReactionCount());
        stmt.bindLong(11, _tmp_3.getViewCount());
        stmt.bindLong(12, _tmp_3.getCommentCount());
        final String _tmp_4 = __roomTypeConverters.mapToString(_tmp_3.getReactions());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        final com.bravebex.evry.model.data.ResourceSocialData _tmp_5 = entity.getSocialData();
        final String _tmp_6 = __roomTypeConverters.commentListToString(_tmp_5.getLastComments());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        if (_tmp_5.getMyReaction() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5.getMyReaction());
        }
        final String _tmp_7 = __roomTypeConverters.userListToString(_tmp_5.getViewedBy());
        if (_tmp_7 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(_tmp_5.getMyTags());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.userActivityListToString(_tmp_5.getFollowedActivities());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        final com.bravebex.evry.model.data.PreviewDimension _tmp_10 = entity.getPreviewDimensions();
        stmt.bindLong(19, _tmp_10.getWidth());
        stmt.bindLong(20, _tmp_10.getHeight());
        final com.bravebex.evry.model.data.ArticleAuthor _tmp_11 = entity.getAuthor();
        if (_tmp_11 != null) {
          if (_tmp_11.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_11.getName());
          }
          if (_tmp_11.getAvatarUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11.getAvatarUrl());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Placeholder 23 is the WHERE id. Example: an entity with id "a1" binds "a1" at both 1 and
        // 23, so only the row whose id is "a1" is rewritten.
        if (entity.getId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, entity.getId());
        }
      }
    };
    // The shared statements below only return their SQL. Binding and running them is left to the
    // method that acquires each one.
    this.__preparedStmtOfUpdateFollowedActivities = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET social_followedActivities=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastComments = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET social_lastComments=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMyReaction = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET social_myReaction=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET title=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePreviewUrl = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET previewUrl=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMyTags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET social_myTags=? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateViewedBy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET social_viewedBy=? WHERE id = ?";
        return _query;
      }
    };
    // Stats written through this statement bypass the adapters' stats bind, so values given here
    // must match the forms those adapters use, including mapToString for the reactions text.
    this.__preparedStmtOfUpdateStats = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Resource SET stats_commentCount=?, stats_reactionCount=?, stats_reactions=?, stats_viewCount=? WHERE id = ?";
        return _query;
      }
    };
    // Table-wide delete, compiled once and shared like the single-row updates.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Runs as a single statement inside deleteAll's transaction, so either every row goes or,
        // on failure, none does.
        final String _query = "DELETE FROM Resource";
        return _query;
      }
    };
  }

  /**
   * No converter has to be supplied to the database builder for this DAO, because the converters
   * field is created here with new.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one row and returns the SQLite rowid of the row written. That rowid is an
   * integer kept separately from the entity's string id.
   */
  @Override
  public long insertEntity(final ResourceEntity entity) {
    // Room throws here when the call comes from a coroutine context inherited from a suspending
    // transaction, where this blocking call is not allowed.
    __db.assertNotSuspendingTransaction();
    // If a transaction is already open on this thread, this one nests inside it. The outer
    // transaction then commits only if this inner one was also marked successful.
    __db.beginTransaction();
    try {
      // Runs the OR REPLACE adapter, so a conflicting row is removed and this entity's values take
      // its place. The rowid returned is that of the newly written row.
      final long _result = __insertionAdapterOfResourceEntity_1.insertAndReturnId(entity);
      // Marking success before returning is what lets endTransaction commit. Returning without it
      // would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs after success and after an exception alike. It commits if the transaction was marked
      // successful, rolls back otherwise, and closes the transaction either way.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the stored row from onlyResource. Fields left null on the entity
   * become NULL in the row; they do not keep their old values.
   */
  @Override
  public void updateEntity(final ResourceEntity onlyResource) {
    // Same guard as insertEntity, placed before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here. An id with no stored row
      // therefore gives no error and no new row.
      __updateAdapterOfResourceEntity.handle(onlyResource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Changes only the title of the row with resourceId. Values are bound before the transaction
   * opens, and the statement is released in the outer finally, so it goes back to the shared pool
   * even if the update throws.
   */
  @Override
  public void updateTitle(final String resourceId, final String title) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    // Placeholder 1 is the new title and 2 is the id, matching "SET title=? WHERE id = ?".
    // Example: updateTitle("r1", "Hello") binds "Hello" at 1 and "r1" at 2.
    int _argIndex = 1;
    // A null title clears the column to NULL. It does not mean keep the old value.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    // A null resourceId matches no row, because id = NULL is never true in SQL, so the call
    // changes nothing.
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    // The outer try exists only to release the statement. The inner try commits or rolls back the
    // transaction.
    try {
      __db.beginTransaction();
      try {
        // The number of changed rows is ignored, so updating an id that is not stored is silent.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release must happen after endTransaction. Until then the statement may still be in use
      // inside the transaction.
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  /**
   * Same pattern as updateTitle, applied to previewUrl. Dimensions and every other column keep
   * their values.
   */
  @Override
  public void updatePreviewUrl(final String resourceId, final String previewUrl) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement if it is free. A concurrent caller gets a
    // separate one, so two threads never overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePreviewUrl.acquire();
    int _argIndex = 1;
    if (previewUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewUrl);
    }
    _argIndex = 2;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    // Binding finished above, so only the execution and the commit sit inside the try blocks.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePreviewUrl.release(_stmt);
    }
  }

  /**
   * Blocking lookup of one row by id. Returns a fully built ResourceEntity, or null when no row
   * has that id.
   */
  @Override
  public ResourceEntity getResourceById(final String id) {
    final String _sql = "SELECT * FROM Resource WHERE id = ?";
    // Takes a pooled query holder sized for one argument. The release in the finally returns it to
    // the pool, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked after binding but before the query opens a cursor.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied first, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once per query, so the table's physical column order does not
      // matter. A column missing from the table throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotSafe");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMeta");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfStatsReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactionCount");
      final int _cursorIndexOfStatsViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_viewCount");
      final int _cursorIndexOfStatsCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_commentCount");
      final int _cursorIndexOfStatsReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactions");
      final int _cursorIndexOfSocialLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "social_lastComments");
      final int _cursorIndexOfSocialMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myReaction");
      final int _cursorIndexOfSocialViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "social_viewedBy");
      final int _cursorIndexOfSocialMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myTags");
      final int _cursorIndexOfSocialFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "social_followedActivities");
      final int _cursorIndexOfDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
      final int _cursorIndexOfDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatarUrl");
      final ResourceEntity _result;
      // moveToFirst is false on an empty result, which is how null is returned. Only the first row
      // is read, even if more would match.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        // isNotSafe is read with getInt and not checked for null. A NULL there reads as 0 on
        // Android cursors, and so as false.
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
        // The converter receives either the raw text or null, and decides what a missing value
        // turns into.
        _tmpContentMeta = __roomTypeConverters.stringToContentMeta(_tmp_1);
        final SourceDomain _tmpDomain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDomain);
        }
        _tmpDomain = __roomTypeConverters.stringToSourceDomain(_tmp_2);
        final Long _tmpCreatedTs;
        if (_cursor.isNull(_cursorIndexOfCreatedTs)) {
          _tmpCreatedTs = null;
        } else {
          // createdTs stays null for a NULL column instead of becoming 0, so callers can tell a
          // missing timestamp from zero.
          _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        }
        final int _tmpStat_reactionCount;
        // The three counts are read as int with no null check, so a NULL count reads as 0.
        _tmpStat_reactionCount = _cursor.getInt(_cursorIndexOfStatsReactionCount);
        final int _tmpStat_viewCount;
        _tmpStat_viewCount = _cursor.getInt(_cursorIndexOfStatsViewCount);
        final int _tmpStat_commentCount;
        _tmpStat_commentCount = _cursor.getInt(_cursorIndexOfStatsCommentCount);
        final Map<String, Integer> _tmpStat_reactions;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatsReactions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatsReactions);
        }
        _tmpStat_reactions = __roomTypeConverters.stringToMap(_tmp_3);
        final ResourceStats _tmpStats;
        // Stats, social data and dimensions are always built, even when all their columns are
        // NULL, so an entity read here never has them null. The insert and update binds rely on
        // that.
        _tmpStats = new ResourceStats(_tmpStat_reactionCount,_tmpStat_viewCount,_tmpStat_commentCount,_tmpStat_reactions);
        final List<Comment> _tmpSocial_lastComments;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSocialLastComments)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSocialLastComments);
        }
        _tmpSocial_lastComments = __roomTypeConverters.stringToListOfComments(_tmp_4);
        final String _tmpSocial_myReaction;
        if (_cursor.isNull(_cursorIndexOfSocialMyReaction)) {
          _tmpSocial_myReaction = null;
        } else {
          _tmpSocial_myReaction = _cursor.getString(_cursorIndexOfSocialMyReaction);
        }
        final List<User> _tmpSocial_viewedBy;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSocialViewedBy)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSocialViewedBy);
        }
        _tmpSocial_viewedBy = __roomTypeConverters.stringToListUser(_tmp_5);
        final List<String> _tmpSocial_myTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSocialMyTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSocialMyTags);
        }
        _tmpSocial_myTags = __roomTypeConverters.stringToList(_tmp_6);
        final List<UserActivity> _tmpSocial_followedActivities;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSocialFollowedActivities)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSocialFollowedActivities);
        }
        _tmpSocial_followedActivities = __roomTypeConverters.stringToListUserActivity(_tmp_7);
        final ResourceSocialData _tmpSocial;
        _tmpSocial = new ResourceSocialData(_tmpSocial_lastComments,_tmpSocial_myReaction,_tmpSocial_viewedBy,_tmpSocial_myTags,_tmpSocial_followedActivities);
        final PreviewDimension _tmpDimension;
        final int _tmpDimension_width;
        _tmpDimension_width = _cursor.getInt(_cursorIndexOfDimensionWidth);
        final int _tmpDimension_height;
        _tmpDimension_height = _cursor.getInt(_cursorIndexOfDimensionHeight);
        // Example: a row with dimension_width 640 and dimension_height 360 gives
        // PreviewDimension(640, 360), and NULL in both gives (0, 0).
        _tmpDimension = new PreviewDimension(_tmpDimension_width,_tmpDimension_height);
        final ArticleAuthor _tmpAuthor;
        // Author is null only when both columns are NULL. If either is set, an ArticleAuthor is
        // built with the other part null, so a name with a NULL avatar gives an author with a null
        // avatarUrl.
        if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
          _tmpAuthor = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
          }
          _tmpAuthor = new ArticleAuthor(_tmpName,_tmpAvatarUrl);
        }
        // Constructor arguments are matched by position and ordered differently from the columns:
        // stats and social data come before contentMeta and domain, and createdTs is last. A
        // change to the entity's constructor must be mirrored in all four reads.
        _result = new ResourceEntity(_tmpId,_tmpTitle,_tmpUrl,_tmpPreviewUrl,_tmpIsNotSafe,_tmpType,_tmpStats,_tmpSocial,_tmpContentMeta,_tmpDomain,_tmpDimension,_tmpAuthor,_tmpCreatedTs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query holder released on every path, including when a
      // converter throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup by url that skips rows whose id begins with "generated:". Returns null when
   * nothing else matches.
   */
  @Override
  public ResourceEntity findResourceByUrl(final String url) {
    // SQLite's LIKE ignores ASCII case by default, so an id starting with "GENERATED:" is skipped
    // too. A row with a NULL id is also skipped, since NULL NOT LIKE anything is not true. With no
    // ORDER BY, the row returned when several share the url is not defined.
    final String _sql = "SELECT * FROM Resource WHERE url = ? AND id NOT LIKE 'generated:%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url matches nothing, since url = NULL is never true, so the result is null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor options as getResourceById: no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
      final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotSafe");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMeta");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
      final int _cursorIndexOfStatsReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactionCount");
      final int _cursorIndexOfStatsViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_viewCount");
      final int _cursorIndexOfStatsCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_commentCount");
      final int _cursorIndexOfStatsReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactions");
      final int _cursorIndexOfSocialLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "social_lastComments");
      final int _cursorIndexOfSocialMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myReaction");
      final int _cursorIndexOfSocialViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "social_viewedBy");
      final int _cursorIndexOfSocialMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myTags");
      final int _cursorIndexOfSocialFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "social_followedActivities");
      final int _cursorIndexOfDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
      final int _cursorIndexOfDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatarUrl");
      final ResourceEntity _result;
      // Only the first matching row becomes an entity. Any further rows with the same url are
      // never read.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
        _tmpContentMeta = __roomTypeConverters.stringToContentMeta(_tmp_1);
        final SourceDomain _tmpDomain;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDomain);
        }
        _tmpDomain = __roomTypeConverters.stringToSourceDomain(_tmp_2);
        final Long _tmpCreatedTs;
        if (_cursor.isNull(_cursorIndexOfCreatedTs)) {
          _tmpCreatedTs = null;
        } else {
          _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
        }
        final int _tmpStat_reactionCount;
        _tmpStat_reactionCount = _cursor.getInt(_cursorIndexOfStatsReactionCount);
        final int _tmpStat_viewCount;
        _tmpStat_viewCount = _cursor.getInt(_cursorIndexOfStatsViewCount);
        final int _tmpStat_commentCount;
        _tmpStat_commentCount = _cursor.getInt(_cursorIndexOfStatsCommentCount);
        final Map<String, Integer> _tmpStat_reactions;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatsReactions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatsReactions);
        }
        _tmpStat_reactions = __roomTypeConverters.stringToMap(_tmp_3);
        final ResourceStats _tmpStats;
        // The row is rebuilt exactly as in getResourceById. A change to how any column is read has
        // to be repeated in all four read blocks.
        _tmpStats = new ResourceStats(_tmpStat_reactionCount,_tmpStat_viewCount,_tmpStat_commentCount,_tmpStat_reactions);
        final List<Comment> _tmpSocial_lastComments;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSocialLastComments)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfSocialLastComments);
        }
        _tmpSocial_lastComments = __roomTypeConverters.stringToListOfComments(_tmp_4);
        final String _tmpSocial_myReaction;
        if (_cursor.isNull(_cursorIndexOfSocialMyReaction)) {
          _tmpSocial_myReaction = null;
        } else {
          _tmpSocial_myReaction = _cursor.getString(_cursorIndexOfSocialMyReaction);
        }
        final List<User> _tmpSocial_viewedBy;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSocialViewedBy)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSocialViewedBy);
        }
        _tmpSocial_viewedBy = __roomTypeConverters.stringToListUser(_tmp_5);
        final List<String> _tmpSocial_myTags;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSocialMyTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSocialMyTags);
        }
        _tmpSocial_myTags = __roomTypeConverters.stringToList(_tmp_6);
        final List<UserActivity> _tmpSocial_followedActivities;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfSocialFollowedActivities)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfSocialFollowedActivities);
        }
        _tmpSocial_followedActivities = __roomTypeConverters.stringToListUserActivity(_tmp_7);
        final ResourceSocialData _tmpSocial;
        _tmpSocial = new ResourceSocialData(_tmpSocial_lastComments,_tmpSocial_myReaction,_tmpSocial_viewedBy,_tmpSocial_myTags,_tmpSocial_followedActivities);
        final PreviewDimension _tmpDimension;
        final int _tmpDimension_width;
        _tmpDimension_width = _cursor.getInt(_cursorIndexOfDimensionWidth);
        final int _tmpDimension_height;
        _tmpDimension_height = _cursor.getInt(_cursorIndexOfDimensionHeight);
        _tmpDimension = new PreviewDimension(_tmpDimension_width,_tmpDimension_height);
        final ArticleAuthor _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
          _tmpAuthor = null;
        } else {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatarUrl;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
            _tmpAvatarUrl = null;
          } else {
            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
          }
          _tmpAuthor = new ArticleAuthor(_tmpName,_tmpAvatarUrl);
        }
        // Same positional constructor call as getResourceById, so the same argument order applies.
        _result = new ResourceEntity(_tmpId,_tmpTitle,_tmpUrl,_tmpPreviewUrl,_tmpIsNotSafe,_tmpType,_tmpStats,_tmpSocial,_tmpContentMeta,_tmpDomain,_tmpDimension,_tmpAuthor,_tmpCreatedTs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of findResourceByUrl, with the same url filter and the same exclusion of
   * "generated:" ids. The query runs on subscription and again after every write Room reports on
   * Resource.
   */
  @Override
  public Flowable<ResourceEntity> getResourceByUrl(final String url) {
    final String _sql = "SELECT * FROM Resource WHERE url = ? AND id NOT LIKE 'generated:%'";
    // Acquired and bound once here, then reused by every re-run of the query below, so the url is
    // fixed for the whole life of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The string array names the table to watch. Any write to Resource, even to an unrelated row,
    // re-runs the query and may emit an entity equal to the last one. false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Resource"}, new Callable<ResourceEntity>() {
      @Override
      @NonNull
      public ResourceEntity call() throws Exception {
        // Runs on each re-query. Only the cursor is closed afterwards, because the statement has
        // to stay bound for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotSafe");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMeta");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfStatsReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactionCount");
          final int _cursorIndexOfStatsViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_viewCount");
          final int _cursorIndexOfStatsCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_commentCount");
          final int _cursorIndexOfStatsReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactions");
          final int _cursorIndexOfSocialLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "social_lastComments");
          final int _cursorIndexOfSocialMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myReaction");
          final int _cursorIndexOfSocialViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "social_viewedBy");
          final int _cursorIndexOfSocialMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myTags");
          final int _cursorIndexOfSocialFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "social_followedActivities");
          final int _cursorIndexOfDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
          final int _cursorIndexOfDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatarUrl");
          final ResourceEntity _result;
          // When no row matches, call returns null, and RxRoom emits nothing for a null result.
          // Subscribers therefore see nothing while no match exists, and they keep the last entity
          // after it is deleted.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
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
            _tmpContentMeta = __roomTypeConverters.stringToContentMeta(_tmp_1);
            final SourceDomain _tmpDomain;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDomain);
            }
            _tmpDomain = __roomTypeConverters.stringToSourceDomain(_tmp_2);
            final Long _tmpCreatedTs;
            if (_cursor.isNull(_cursorIndexOfCreatedTs)) {
              _tmpCreatedTs = null;
            } else {
              _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            }
            final int _tmpStat_reactionCount;
            _tmpStat_reactionCount = _cursor.getInt(_cursorIndexOfStatsReactionCount);
            final int _tmpStat_viewCount;
            _tmpStat_viewCount = _cursor.getInt(_cursorIndexOfStatsViewCount);
            final int _tmpStat_commentCount;
            _tmpStat_commentCount = _cursor.getInt(_cursorIndexOfStatsCommentCount);
            final Map<String, Integer> _tmpStat_reactions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatsReactions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatsReactions);
            }
            _tmpStat_reactions = __roomTypeConverters.stringToMap(_tmp_3);
            final ResourceStats _tmpStats;
            _tmpStats = new ResourceStats(_tmpStat_reactionCount,_tmpStat_viewCount,_tmpStat_commentCount,_tmpStat_reactions);
            final List<Comment> _tmpSocial_lastComments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSocialLastComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSocialLastComments);
            }
            _tmpSocial_lastComments = __roomTypeConverters.stringToListOfComments(_tmp_4);
            final String _tmpSocial_myReaction;
            if (_cursor.isNull(_cursorIndexOfSocialMyReaction)) {
              _tmpSocial_myReaction = null;
            } else {
              _tmpSocial_myReaction = _cursor.getString(_cursorIndexOfSocialMyReaction);
            }
            final List<User> _tmpSocial_viewedBy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSocialViewedBy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSocialViewedBy);
            }
            _tmpSocial_viewedBy = __roomTypeConverters.stringToListUser(_tmp_5);
            final List<String> _tmpSocial_myTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSocialMyTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSocialMyTags);
            }
            _tmpSocial_myTags = __roomTypeConverters.stringToList(_tmp_6);
            final List<UserActivity> _tmpSocial_followedActivities;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSocialFollowedActivities)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSocialFollowedActivities);
            }
            _tmpSocial_followedActivities = __roomTypeConverters.stringToListUserActivity(_tmp_7);
            final ResourceSocialData _tmpSocial;
            _tmpSocial = new ResourceSocialData(_tmpSocial_lastComments,_tmpSocial_myReaction,_tmpSocial_viewedBy,_tmpSocial_myTags,_tmpSocial_followedActivities);
            final PreviewDimension _tmpDimension;
            final int _tmpDimension_width;
            _tmpDimension_width = _cursor.getInt(_cursorIndexOfDimensionWidth);
            final int _tmpDimension_height;
            _tmpDimension_height = _cursor.getInt(_cursorIndexOfDimensionHeight);
            _tmpDimension = new PreviewDimension(_tmpDimension_width,_tmpDimension_height);
            final ArticleAuthor _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
              _tmpAuthor = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
              }
              _tmpAuthor = new ArticleAuthor(_tmpName,_tmpAvatarUrl);
            }
            _result = new ResourceEntity(_tmpId,_tmpTitle,_tmpUrl,_tmpPreviewUrl,_tmpIsNotSafe,_tmpType,_tmpStats,_tmpSocial,_tmpContentMeta,_tmpDomain,_tmpDimension,_tmpAuthor,_tmpCreatedTs);
          } else {
            // This null reaches RxRoom and is dropped; it is never delivered to the subscriber.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back only when this Callable is garbage-collected, because it
      // cannot be released while re-queries may still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction. Either every row is inserted or replaced, or, if any
   * bind or insert throws, none is kept. An empty list runs no insert and commits an empty
   * transaction. Items are written in list order, so when two items conflict, the later one
   * replaces the earlier and only the later survives.
   */
  @Override
  public void insertAllEntities(final List<? extends ResourceEntity> resources) {
    // Same guard as the other blocking writes, run before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(Iterable) reuses one compiled OR REPLACE statement for each item in turn and does
      // not return rowids.
      __insertionAdapterOfResourceEntity_1.insert(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Flowable version of getResourceById for one fixed id. It re-queries whenever Resource changes
   * and drops null results, just as getResourceByUrl does.
   */
  @Override
  public Flowable<ResourceEntity> observeResourceById(final String id) {
    final String _sql = "SELECT * FROM Resource WHERE id = ?";
    // Bound once with this id. Observing a different id needs a new call and a new Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Subscribing starts the first query. After that, each table change triggers a fresh read of
    // the current row.
    return RxRoom.createFlowable(__db, false, new String[]{"Resource"}, new Callable<ResourceEntity>() {
      @Override
      @NonNull
      public ResourceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotSafe");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMeta");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfStatsReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactionCount");
          final int _cursorIndexOfStatsViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_viewCount");
          final int _cursorIndexOfStatsCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_commentCount");
          final int _cursorIndexOfStatsReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "stats_reactions");
          final int _cursorIndexOfSocialLastComments = CursorUtil.getColumnIndexOrThrow(_cursor, "social_lastComments");
          final int _cursorIndexOfSocialMyReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myReaction");
          final int _cursorIndexOfSocialViewedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "social_viewedBy");
          final int _cursorIndexOfSocialMyTags = CursorUtil.getColumnIndexOrThrow(_cursor, "social_myTags");
          final int _cursorIndexOfSocialFollowedActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "social_followedActivities");
          final int _cursorIndexOfDimensionWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_width");
          final int _cursorIndexOfDimensionHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension_height");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatarUrl");
          final ResourceEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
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
            _tmpContentMeta = __roomTypeConverters.stringToContentMeta(_tmp_1);
            final SourceDomain _tmpDomain;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDomain);
            }
            _tmpDomain = __roomTypeConverters.stringToSourceDomain(_tmp_2);
            final Long _tmpCreatedTs;
            if (_cursor.isNull(_cursorIndexOfCreatedTs)) {
              _tmpCreatedTs = null;
            } else {
              _tmpCreatedTs = _cursor.getLong(_cursorIndexOfCreatedTs);
            }
            final int _tmpStat_reactionCount;
            _tmpStat_reactionCount = _cursor.getInt(_cursorIndexOfStatsReactionCount);
            final int _tmpStat_viewCount;
            _tmpStat_viewCount = _cursor.getInt(_cursorIndexOfStatsViewCount);
            final int _tmpStat_commentCount;
            _tmpStat_commentCount = _cursor.getInt(_cursorIndexOfStatsCommentCount);
            final Map<String, Integer> _tmpStat_reactions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatsReactions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatsReactions);
            }
            _tmpStat_reactions = __roomTypeConverters.stringToMap(_tmp_3);
            final ResourceStats _tmpStats;
            _tmpStats = new ResourceStats(_tmpStat_reactionCount,_tmpStat_viewCount,_tmpStat_commentCount,_tmpStat_reactions);
            final List<Comment> _tmpSocial_lastComments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSocialLastComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSocialLastComments);
            }
            _tmpSocial_lastComments = __roomTypeConverters.stringToListOfComments(_tmp_4);
            final String _tmpSocial_myReaction;
            if (_cursor.isNull(_cursorIndexOfSocialMyReaction)) {
              _tmpSocial_myReaction = null;
            } else {
              _tmpSocial_myReaction = _cursor.getString(_cursorIndexOfSocialMyReaction);
            }
            final List<User> _tmpSocial_viewedBy;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSocialViewedBy)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSocialViewedBy);
            }
            _tmpSocial_viewedBy = __roomTypeConverters.stringToListUser(_tmp_5);
            final List<String> _tmpSocial_myTags;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSocialMyTags)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSocialMyTags);
            }
            _tmpSocial_myTags = __roomTypeConverters.stringToList(_tmp_6);
            final List<UserActivity> _tmpSocial_followedActivities;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSocialFollowedActivities)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSocialFollowedActivities);
            }
            _tmpSocial_followedActivities = __roomTypeConverters.stringToListUserActivity(_tmp_7);
            final ResourceSocialData _tmpSocial;
            _tmpSocial = new ResourceSocialData(_tmpSocial_lastComments,_tmpSocial_myReaction,_tmpSocial_viewedBy,_tmpSocial_myTags,_tmpSocial_followedActivities);
            final PreviewDimension _tmpDimension;
            final int _tmpDimension_width;
            _tmpDimension_width = _cursor.getInt(_cursorIndexOfDimensionWidth);
            final int _tmpDimension_height;
            _tmpDimension_height = _cursor.getInt(_cursorIndexOfDimensionHeight);
            _tmpDimension = new PreviewDimension(_tmpDimension_width,_tmpDimension_height);
            final ArticleAuthor _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
              _tmpAuthor = null;
            } else {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
              }
              _tmpAuthor = new ArticleAuthor(_tmpName,_tmpAvatarUrl);
            }
            // Each emission is a new ResourceEntity built from the current row. Objects emitted
            // earlier are not touched by later reads.
            _result = new ResourceEntity(_tmpId,_tmpTitle,_tmpUrl,_tmpPreviewUrl,_tmpIsNotSafe,_tmpType,_tmpStats,_tmpSocial,_tmpContentMeta,_tmpDomain,_tmpDimension,_tmpAuthor,_tmpCreatedTs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Removes every row from Resource in one transaction. Room's change tracking then re-runs any
   * open Flowable queries on the table.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released after it ends,
    // just as in the single-column updates.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is discarded, so clearing an already empty table is silent.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the row whose id equals the entity's id. The count of removed rows is dropped, so
   * deleting a row that is not stored gives no error.
   */
  @Override
  public void deleteEntity(final ResourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and runs the delete inside this transaction. A failure leaves the
      // row in place because success is never marked.
      __deletionAdapterOfResourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
