/*
 * Stores and reads UserProfile records in the UserProfile table of a Room database. Each profile's
 * nested stats, relation and private-info objects are flattened into prefixed columns, and lists
 * and dates are stored as text or numbers through RoomTypeConverters. Writes go through entity
 * adapters or shared delete statements, each inside its own transaction that commits only when the
 * statement finishes without throwing. Reads bind their arguments into a pooled RoomSQLiteQuery
 * and rebuild profiles from a cursor, using the same column-by-column mapping in every query that
 * returns profiles. Blocking calls run on the caller's thread, while the RxJava and coroutine
 * methods defer the query until subscription or collection.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.UserProfile;
import com.bravebex.evry.model.mappers.RoomTypeConverters;
import com.bravebex.evry.model.remote.v4.user.UserPrivateInfo;
import com.bravebex.evry.model.remote.v4.user.UserRelation;
import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork;
import com.bravebex.evry.model.remote.v4.user.UserStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;

/**
 * Covers the unchecked generic conversions in the adapter and query code below, so they compile
 * without warnings.
 */
@SuppressWarnings("unchecked")
public final class UserProfileDaoImpl implements UserProfileDao {
  /**
   * Every adapter, shared statement and query below is bound to this one database, and every
   * transaction in the write methods begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserProfile> __insertAdapterOfUserProfile;

  /**
   * Writes a whole profile with INSERT OR REPLACE, so a profile whose id already exists replaces
   * the stored row instead of failing; used by insertEntity and insertAllEntities.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;

  /**
   * Deletes by primary key only, so deleteEntity removes whatever row has the entity's id,
   * whatever its other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<UserProfile> __deletionAdapterOfUserProfile;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by updateEntity.
   */
  private final EntityDeletionOrUpdateAdapter<UserProfile> __updateAdapterOfUserProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Compiled once and handed out per call to deleteByRelation, which binds the relation value
   * before each run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRelation;

  /**
   * Shared statement behind clear; it takes no arguments, so nothing is bound before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance serves both the write binders and the cursor readers, so a value read
   * back equals the one written only if each write conversion and its matching read conversion
   * undo each other (stringListToString with stringToList, and so on).
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Builds each adapter and shared statement once against the given database; the constructor only
   * prepares SQL text and binders and executes nothing itself.
   */
  public UserProfileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR FAIL INTO `UserProfile` (`id`,`displayName`,`achievements`,`bio`,`updatedAt`,`socialNetworks`,`created`,`user_friendCount`,`user_followerCount`,`user_followingCount`,`user_relation`,`user_isStarred`,`private_email`,`private_phone`,`private_supportThread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfile entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        final String _tmp = __roomTypeConverters.stringListToString(entity.getAchievements());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBio());
        }
        statement.bindLong(5, entity.getUpdatedAt());
        final String _tmp_1 = __roomTypeConverters.userSocialNetworkListToString(entity.getSocialNetworks());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final Long _tmp_2 = __roomTypeConverters.dateToLong(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final UserStats _tmpStats = entity.getStats();
        if (_tmpStats != null) {
          if (_tmpStats.getFriendCount() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpStats.getFriendCount());
          }
          if (_tmpStats.getFollowerCount() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpStats.getFollowerCount());
          }
          if (_tmpStats.getFollowingCount() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpStats.getFollowingCount());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        final UserRelation _tmpRelation = entity.getRelation();
        if (_tmpRelation != null) {
          if (_tmpRelation.getRelation() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpRelation.getRelation());
          }
          final Integer _tmp_3;
          if (_tmpRelation.isStarred() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpRelation.isStarred() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        final UserPrivateInfo _tmpPrivateInfo = entity.getPrivateInfo();
        if (_tmpPrivateInfo != null) {
          if (_tmpPrivateInfo.getEmail() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPrivateInfo.getEmail());
          }
          if (_tmpPrivateInfo.getPhone() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPrivateInfo.getPhone());
          }
          if (_tmpPrivateInfo.getSupportThread() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPrivateInfo.getSupportThread());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Adapter behind the REPLACE-style inserts; on a primary-key conflict SQLite drops the old row
    // and inserts this one, so columns the entity leaves null become NULL rather than keeping old
    // values.
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The fifteen column names here fix the meaning of bind indexes 1 to 15 in bind below;
        // reordering either side without the other would store values in the wrong columns.
        return "INSERT OR REPLACE INTO `UserProfile` (`id`,`displayName`,`achievements`,`bio`,`updatedAt`,`socialNetworks`,`created`,`user_friendCount`,`user_followerCount`,`user_followingCount`,`user_relation`,`user_isStarred`,`private_email`,`private_phone`,`private_supportThread`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one profile into the fifteen placeholders, binding SQL NULL wherever a Java value
      // or its converted form is null instead of passing null to a typed bind call.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfile entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        // The achievements list is stored as one text value; a null from the converter becomes a
        // NULL column.
        final String _tmp = __roomTypeConverters.stringListToString(entity.getAchievements());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBio());
        }
        // updatedAt is a primitive long, so it is always bound as a number and never written as
        // NULL.
        statement.bindLong(5, entity.getUpdatedAt());
        final String _tmp_1 = __roomTypeConverters.userSocialNetworkListToString(entity.getSocialNetworks());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // The creation date is stored as a number through dateToLong; a null result means the
        // column is NULL.
        final Long _tmp_2 = __roomTypeConverters.dateToLong(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // The nested stats object has no table of its own and is spread over three user_ columns;
        // a null stats object writes NULL into all three, which is what the readers treat as no
        // stats.
        final UserStats _tmpStats = entity.getStats();
        if (_tmpStats != null) {
          if (_tmpStats.getFriendCount() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpStats.getFriendCount());
          }
          if (_tmpStats.getFollowerCount() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpStats.getFollowerCount());
          }
          if (_tmpStats.getFollowingCount() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpStats.getFollowingCount());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        // Relation and starred flag share the user_ prefix with the stats columns but come from a
        // separate nested object; a null object clears both columns.
        final UserRelation _tmpRelation = entity.getRelation();
        if (_tmpRelation != null) {
          if (_tmpRelation.getRelation() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpRelation.getRelation());
          }
          // Keeps three states for the starred flag: true stores 1, false stores 0, and null stays
          // NULL so it is not confused with false.
          final Integer _tmp_3;
          if (_tmpRelation.isStarred() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpRelation.isStarred() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Email, phone and support thread live in the private_ columns; as with stats, a null
        // private-info object writes NULL into all three.
        final UserPrivateInfo _tmpPrivateInfo = entity.getPrivateInfo();
        if (_tmpPrivateInfo != null) {
          if (_tmpPrivateInfo.getEmail() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPrivateInfo.getEmail());
          }
          if (_tmpPrivateInfo.getPhone() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPrivateInfo.getPhone());
          }
          if (_tmpPrivateInfo.getSupportThread() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPrivateInfo.getSupportThread());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
      }
    };
    // Deletion adapter whose only placeholder is the id, so it works for any profile object that
    // carries the right key.
    this.__deletionAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UserProfile` WHERE `id` = ?";
      }

      // A null id binds NULL, and since id = NULL is never true in SQL, such an entity deletes no
      // row.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfile entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter using UPDATE OR ABORT, so a constraint violation stops the statement and
    // surfaces as an exception inside updateEntity's transaction.
    this.__updateAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also assigns id, which uses the same value as the WHERE clause, so the key
        // itself stays unchanged.
        return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`displayName` = ?,`achievements` = ?,`bio` = ?,`updatedAt` = ?,`socialNetworks` = ?,`created` = ?,`user_friendCount` = ?,`user_followerCount` = ?,`user_followingCount` = ?,`user_relation` = ?,`user_isStarred` = ?,`private_email` = ?,`private_phone` = ?,`private_supportThread` = ? WHERE `id` = ?";
      }

      // Binds the same fifteen values as the insert binder and then the key again for the WHERE
      // clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserProfile entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        final String _tmp = __roomTypeConverters.stringListToString(entity.getAchievements());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getBio() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBio());
        }
        statement.bindLong(5, entity.getUpdatedAt());
        final String _tmp_1 = __roomTypeConverters.userSocialNetworkListToString(entity.getSocialNetworks());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final Long _tmp_2 = __roomTypeConverters.dateToLong(entity.getCreated());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final UserStats _tmpStats = entity.getStats();
        if (_tmpStats != null) {
          if (_tmpStats.getFriendCount() == null) {
            statement.bindNull(8);
          } else {
            statement.bindLong(8, _tmpStats.getFriendCount());
          }
          if (_tmpStats.getFollowerCount() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpStats.getFollowerCount());
          }
          if (_tmpStats.getFollowingCount() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpStats.getFollowingCount());
          }
        } else {
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
        }
        final UserRelation _tmpRelation = entity.getRelation();
        if (_tmpRelation != null) {
          if (_tmpRelation.getRelation() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpRelation.getRelation());
          }
          final Integer _tmp_3;
          if (_tmpRelation.isStarred() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpRelation.isStarred() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmp_3);
          }
        } else {
          statement.bindNull(11);
          statement.bindNull(12);
        }
        final UserPrivateInfo _tmpPrivateInfo = entity.getPrivateInfo();
        if (_tmpPrivateInfo != null) {
          if (_tmpPrivateInfo.getEmail() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpPrivateInfo.getEmail());
          }
          if (_tmpPrivateInfo.getPhone() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpPrivateInfo.getPhone());
          }
          if (_tmpPrivateInfo.getSupportThread() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpPrivateInfo.getSupportThread());
          }
        } else {
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
        }
        // Index 16 is the WHERE id = ? placeholder; an entity whose id matches no row updates
        // nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserProfile WHERE id = ?";
        return _query;
      }
    };
    // Shared delete for one relation value; the column compared is the flattened user_relation
    // column written by the binders above.
    this.__preparedStmtOfDeleteByRelation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserProfile WHERE user_relation = ?";
        return _query;
      }
    };
    // Removes every profile row with no filter.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserProfile";
        return _query;
      }
    };
  }

  /**
   * An empty list means no converter instance has to be supplied from outside, because the DAO
   * creates its own RoomTypeConverters above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns an Observable that runs the lookup on subscription and again each time the UserProfile
   * table is invalidated, so subscribers see later inserts, updates and deletes of that profile.
   */
  @Override
  public Observable<UserProfile> fetchUserById(final String id) {
    final String _sql = "SELECT * FROM UserProfile WHERE id = ?";
    // Takes a pooled query with one argument slot; it is kept for the life of the returned stream
    // and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL matches no row, so the lookup finds nothing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list tells Room which table's changes re-run the callable; the false flag means
    // the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"UserProfile"}, new Callable<UserProfile>() {
      @Override
      @NonNull
      public UserProfile call() throws Exception {
        // The cursor is opened fresh on every run of the callable, so each emission reflects the
        // table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name and throw if a column is missing, so a schema
          // mismatch fails loudly instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
          final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
          final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
          final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
          final UserProfile _result;
          // Only the first row is read; when the query matches nothing the result stays null and
          // no profile is built.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayNameText;
            if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
              _tmpDisplayNameText = null;
            } else {
              _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
            }
            final List<String> _tmpAchievements;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAchievements)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAchievements);
            }
            // stringToList receives null when the column is NULL, so it is the converter that
            // decides what an absent achievements list becomes.
            _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
            final String _tmpBioText;
            if (_cursor.isNull(_cursorIndexOfBioText)) {
              _tmpBioText = null;
            } else {
              _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
            }
            final long _tmpUpdatedAt;
            // Read without a null check because updatedAt is a primitive and the writers always
            // store a number.
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<UserSocialNetwork> _tmpSocialNetworks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
            }
            _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            // The stored number goes back through longToDate, mirroring dateToLong on the write
            // side; a NULL column passes null in.
            _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
            final UserStats _tmpStats;
            // Stats are rebuilt unless all three count columns are NULL. For example, friend count
            // 5 with the other two NULL gives UserStats(5, null, null), while three NULLs give a
            // null stats object, so a stored UserStats(null, null, null) reads back as null.
            if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
              final Integer _tmpFriendCount;
              if (_cursor.isNull(_cursorIndexOfFriendCount)) {
                _tmpFriendCount = null;
              } else {
                _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
            }  else  {
              _tmpStats = null;
            }
            final UserRelation _tmpRelation;
            // Same rule as for stats: the relation object is null only when both user_relation and
            // user_isStarred are NULL, so a row with relation friend and NULL starred gives
            // UserRelation("friend", null).
            if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
              final String _tmpRelation_relation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation_relation = null;
              } else {
                _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
              }
              final Boolean _tmpRelation_isStarred;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsStarred)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
              }
              // Decodes the stored flag: NULL stays null, 0 becomes false, and any other integer,
              // such as 1 or 2, becomes true.
              _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
            }  else  {
              _tmpRelation = null;
            }
            final UserPrivateInfo _tmpPrivateInfo;
            // Private info is rebuilt when at least one of email, phone or support thread is
            // non-NULL; a lone phone value yields an object with null email and null support
            // thread.
            if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
              final String _tmpPrivateInfo_email;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpPrivateInfo_email = null;
              } else {
                _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpPrivateInfo_phone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPrivateInfo_phone = null;
              } else {
                _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPrivateInfo_supportThread;
              if (_cursor.isNull(_cursorIndexOfSupportThread)) {
                _tmpPrivateInfo_supportThread = null;
              } else {
                _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
              }
              _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
            }  else  {
              _tmpPrivateInfo = null;
            }
            // The constructor takes the nested objects before the social networks and the creation
            // date, an order that differs from the column order, so arguments must be matched by
            // meaning and not by column position.
            _result = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when reading throws, but the query object
          // stays alive for the next re-run.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage-collected, because every
      // invalidation re-runs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts or replaces one profile inside its own transaction and returns the SQLite row id of
   * the inserted row.
   */
  @Override
  public long insertEntity(final UserProfile item) {
    // Room's guard against calling this blocking write from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the REPLACE insert and reports the new row id from SQLite.
      final long _result = __insertionAdapterOfUserProfile.insertAndReturnId(item);
      // Marks the transaction as committed; without this, endTransaction in the finally block
      // would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on every path, so an exception from the insert leaves the table
      // unchanged and still releases the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose id equals the item's id, all inside one transaction.
   */
  @Override
  public void updateEntity(final UserProfile item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item and runs the update; the number of changed rows is not returned to
      // the caller, so an update that matches no row looks the same as one that does.
      __updateAdapterOfUserProfile.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking lookup that runs the query on the caller's thread and returns null when no row has
   * the given id.
   */
  @Override
  public UserProfile findUserById(final String userId) {
    // LIMIT 1 stops SQLite after the first match, since id is the key and at most one row can
    // match.
    final String _sql = "SELECT * FROM UserProfile WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checks that this blocking read is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on the calling thread, so calling this from the main thread
    // performs disk I/O there.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
      final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
      final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
      final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
      final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
      final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
      final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
      final UserProfile _result;
      // If the cursor has no row the method returns null instead of throwing, unlike loadUserById.
      if(_cursor.moveToFirst()) {
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDisplayNameText;
        if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
          _tmpDisplayNameText = null;
        } else {
          _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
        }
        final List<String> _tmpAchievements;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAchievements)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAchievements);
        }
        _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
        final String _tmpBioText;
        if (_cursor.isNull(_cursorIndexOfBioText)) {
          _tmpBioText = null;
        } else {
          _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
        }
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final List<UserSocialNetwork> _tmpSocialNetworks;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
        }
        _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
        final Date _tmpCreated;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
        }
        _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
        final UserStats _tmpStats;
        // Same all-NULL test as in the reactive readers, so a profile read here and one read
        // through a stream have the same null structure for stats.
        if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
          final Integer _tmpFriendCount;
          if (_cursor.isNull(_cursorIndexOfFriendCount)) {
            _tmpFriendCount = null;
          } else {
            _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
          }
          final Integer _tmpFollowerCount;
          if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
            _tmpFollowerCount = null;
          } else {
            _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
          }
          final Integer _tmpFollowingCount;
          if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
            _tmpFollowingCount = null;
          } else {
            _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
          }
          _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
        }  else  {
          _tmpStats = null;
        }
        final UserRelation _tmpRelation;
        if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
          final String _tmpRelation_relation;
          if (_cursor.isNull(_cursorIndexOfRelation)) {
            _tmpRelation_relation = null;
          } else {
            _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
          }
          final Boolean _tmpRelation_isStarred;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsStarred)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
          }
          _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
          _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
        }  else  {
          _tmpRelation = null;
        }
        final UserPrivateInfo _tmpPrivateInfo;
        if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
          final String _tmpPrivateInfo_email;
          if (_cursor.isNull(_cursorIndexOfEmail)) {
            _tmpPrivateInfo_email = null;
          } else {
            _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
          }
          final String _tmpPrivateInfo_phone;
          if (_cursor.isNull(_cursorIndexOfPhone)) {
            _tmpPrivateInfo_phone = null;
          } else {
            _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
          }
          final String _tmpPrivateInfo_supportThread;
          if (_cursor.isNull(_cursorIndexOfSupportThread)) {
            _tmpPrivateInfo_supportThread = null;
          } else {
            _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
          }
          _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
        }  else  {
          _tmpPrivateInfo = null;
        }
        // Builds the result from the first row only, which with LIMIT 1 is the only row.
        _result = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor first and releasing the query second, both in finally, returns the
      // pooled query even when reading fails.
      _cursor.close();
      // Unlike the reactive methods, this one-shot query is released right away because nothing
      // runs it again.
      _statement.release();
    }
  }

  /**
   * Inserts or replaces every entity in one transaction, so either all rows are written or, if one
   * fails, none are kept.
   */
  @Override
  public void insertAllEntities(final List<? extends UserProfile> entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the REPLACE binder in turn; duplicate ids within the list end
      // with the last element's values stored.
      __insertionAdapterOfUserProfile.insert(entityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every profile in its own transaction.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement before the transaction starts; it must be given back in
    // the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction is nested inside the try whose finally releases the statement, so the
      // statement is returned even if beginning the transaction throws.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back to its holder so the next call to clear can reuse it instead of
      // compiling again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * One-shot search over stored friends, returned as a Single that runs the query when subscribed
   * and does not react to later table changes.
   */
  @Override
  public Single<List<UserProfile>> searchFriends(final String query) {
    // The query string is used as the whole LIKE pattern, so callers add wildcards themselves:
    // "an%" matches names starting with an, while "an" matches only the exact name, ignoring ASCII
    // case under SQLite's default LIKE. Only rows whose relation is the literal friend qualify.
    final String _sql = "SELECT * FROM UserProfile WHERE displayName LIKE ? AND user_relation = 'friend'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Bound as a parameter, not spliced into the SQL, so quotes in the search text cannot change
      // the statement; a null query binds NULL and LIKE NULL matches nothing.
      _statement.bindString(_argIndex, query);
    }
    // createSingle runs the callable once per subscription; there is no table list because no
    // re-run is needed.
    return RxRoom.createSingle(new Callable<List<UserProfile>>() {
      @Override
      @Nullable
      public List<UserProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
          final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
          final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
          final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
          // The list is sized from the row count up front; with no matching rows it stays empty
          // and is returned as an empty list, not null.
          final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
          // Walks every row from the start, building one profile per row with the same mapping as
          // fetchUserById.
          while (_cursor.moveToNext()) {
            final UserProfile _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayNameText;
            if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
              _tmpDisplayNameText = null;
            } else {
              _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
            }
            final List<String> _tmpAchievements;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAchievements)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAchievements);
            }
            _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
            final String _tmpBioText;
            if (_cursor.isNull(_cursorIndexOfBioText)) {
              _tmpBioText = null;
            } else {
              _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<UserSocialNetwork> _tmpSocialNetworks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
            }
            _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
            final UserStats _tmpStats;
            // A friend row whose three count columns are all NULL yields a profile with null
            // stats.
            if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
              final Integer _tmpFriendCount;
              if (_cursor.isNull(_cursorIndexOfFriendCount)) {
                _tmpFriendCount = null;
              } else {
                _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
            }  else  {
              _tmpStats = null;
            }
            final UserRelation _tmpRelation;
            // The relation object is rebuilt here too, even though the WHERE clause already fixes
            // its relation string to friend.
            if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
              final String _tmpRelation_relation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation_relation = null;
              } else {
                _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
              }
              final Boolean _tmpRelation_isStarred;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsStarred)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
              }
              _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
            }  else  {
              _tmpRelation = null;
            }
            final UserPrivateInfo _tmpPrivateInfo;
            if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
              final String _tmpPrivateInfo_email;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpPrivateInfo_email = null;
              } else {
                _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpPrivateInfo_phone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPrivateInfo_phone = null;
              } else {
                _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPrivateInfo_supportThread;
              if (_cursor.isNull(_cursorIndexOfSupportThread)) {
                _tmpPrivateInfo_supportThread = null;
              } else {
                _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
              }
              _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
            }  else  {
              _tmpPrivateInfo = null;
            }
            _item = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
            // Rows are added in the order SQLite returns them; this query has no ORDER BY, so that
            // order is not guaranteed.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Single's callable is collected, since each subscription
      // re-runs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the number of friend rows on subscription and again after every change to the
   * UserProfile table.
   */
  @Override
  public Flowable<Integer> countFriends() {
    final String _sql = "SELECT COUNT(*) FROM UserProfile WHERE user_relation = 'friend'";
    // Zero argument slots: the relation value is written into the SQL as a literal.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Flowable variant of the observing query, re-run on each invalidation of the listed table.
    return RxRoom.createFlowable(__db, false, new String[]{"UserProfile"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns exactly one row, so the value read here is the count, which is 0 when
          // there are no friends.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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
   * Returns a coroutine Flow of all profiles with the given relation, re-queried and re-emitted
   * whenever the UserProfile table changes.
   */
  @Override
  public Flow<List<UserProfile>> observeByRelation(final String relation) {
    // Sort order example: starred rows (1) come first, then unstarred (0), then rows with NULL
    // starred, because SQLite places NULLs last in descending order; within each group newer
    // updatedAt values come first.
    final String _sql = "SELECT * FROM UserProfile WHERE user_relation = ? ORDER BY user_isStarred DESC, updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (relation == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The relation argument is matched against user_relation exactly; a null argument binds
      // NULL, so the flow emits only empty lists.
      _statement.bindString(_argIndex, relation);
    }
    // CoroutinesRoom.createFlow runs the callable when collection starts and again after each
    // invalidation of the UserProfile table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"UserProfile"}, new Callable<List<UserProfile>>() {
      @Override
      @NonNull
      public List<UserProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
          final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
          final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
          final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
          // Pre-sized list for the sorted rows; it is returned even when empty, so collectors get
          // an empty list rather than no emission.
          final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserProfile _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayNameText;
            if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
              _tmpDisplayNameText = null;
            } else {
              _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
            }
            final List<String> _tmpAchievements;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAchievements)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAchievements);
            }
            _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
            final String _tmpBioText;
            if (_cursor.isNull(_cursorIndexOfBioText)) {
              _tmpBioText = null;
            } else {
              _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<UserSocialNetwork> _tmpSocialNetworks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
            }
            _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
            final UserStats _tmpStats;
            if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
              final Integer _tmpFriendCount;
              if (_cursor.isNull(_cursorIndexOfFriendCount)) {
                _tmpFriendCount = null;
              } else {
                _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
            }  else  {
              _tmpStats = null;
            }
            final UserRelation _tmpRelation;
            if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
              final String _tmpRelation_relation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation_relation = null;
              } else {
                _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
              }
              final Boolean _tmpRelation_isStarred;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsStarred)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
              }
              _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
            }  else  {
              _tmpRelation = null;
            }
            final UserPrivateInfo _tmpPrivateInfo;
            if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
              final String _tmpPrivateInfo_email;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpPrivateInfo_email = null;
              } else {
                _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpPrivateInfo_phone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPrivateInfo_phone = null;
              } else {
                _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPrivateInfo_supportThread;
              if (_cursor.isNull(_cursorIndexOfSupportThread)) {
                _tmpPrivateInfo_supportThread = null;
              } else {
                _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
              }
              _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
            }  else  {
              _tmpPrivateInfo = null;
            }
            _item = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
            // Adds profiles in the ORDER BY sequence, so the emitted list keeps the
            // starred-then-recent ordering.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query lives as long as the Flow's callable, since every change re-runs it with
        // the same relation.
        _statement.release();
      }
    });
  }

  /**
   * Deletes all rows with the given relation inside one transaction.
   */
  @Override
  public void deleteByRelation(final String relation) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement and binds the relation before entering the try, so the value is
    // in place before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRelation.acquire();
    int _argIndex = 1;
    // A null relation binds NULL, and user_relation = NULL matches no row, so nothing is deleted.
    if (relation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, relation);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Commits the delete; an exception from executeUpdateDelete skips this line, so
        // endTransaction rolls back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the shared statement for reuse whether or not the delete succeeded.
      __preparedStmtOfDeleteByRelation.release(_stmt);
    }
  }

  /**
   * Streams all friend profiles, emitting a fresh list on subscription and after every change to
   * the UserProfile table.
   */
  @Override
  public Flowable<List<UserProfile>> getFriends() {
    // Same fixed friend filter as countFriends and searchFriends, with no argument to bind and no
    // ORDER BY.
    final String _sql = "SELECT * FROM UserProfile WHERE user_relation = 'friend'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Flowable over the table; every invalidation re-runs the callable below with the same query.
    return RxRoom.createFlowable(__db, false, new String[]{"UserProfile"}, new Callable<List<UserProfile>>() {
      @Override
      @NonNull
      public List<UserProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
          final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
          final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
          final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
          // Sized to the row count, so an empty table produces an empty list emission.
          final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserProfile _item;
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayNameText;
            if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
              _tmpDisplayNameText = null;
            } else {
              _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
            }
            final List<String> _tmpAchievements;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAchievements)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAchievements);
            }
            _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
            final String _tmpBioText;
            if (_cursor.isNull(_cursorIndexOfBioText)) {
              _tmpBioText = null;
            } else {
              _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<UserSocialNetwork> _tmpSocialNetworks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
            }
            _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
            final UserStats _tmpStats;
            if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
              final Integer _tmpFriendCount;
              if (_cursor.isNull(_cursorIndexOfFriendCount)) {
                _tmpFriendCount = null;
              } else {
                _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
            }  else  {
              _tmpStats = null;
            }
            final UserRelation _tmpRelation;
            if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
              final String _tmpRelation_relation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation_relation = null;
              } else {
                _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
              }
              final Boolean _tmpRelation_isStarred;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsStarred)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
              }
              _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
            }  else  {
              _tmpRelation = null;
            }
            final UserPrivateInfo _tmpPrivateInfo;
            if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
              final String _tmpPrivateInfo_email;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpPrivateInfo_email = null;
              } else {
                _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpPrivateInfo_phone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPrivateInfo_phone = null;
              } else {
                _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPrivateInfo_supportThread;
              if (_cursor.isNull(_cursorIndexOfSupportThread)) {
                _tmpPrivateInfo_supportThread = null;
              } else {
                _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
              }
              _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
            }  else  {
              _tmpPrivateInfo = null;
            }
            _item = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
            // Each friend row becomes one profile in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query once the Flowable's callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup returned as a Single: it emits the profile if the id exists, and otherwise
   * signals an error instead of null.
   */
  @Override
  public Single<UserProfile> loadUserById(final String userId) {
    final String _sql = "SELECT * FROM UserProfile WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Runs the query once per subscription and does not watch the table for later changes.
    return RxRoom.createSingle(new Callable<UserProfile>() {
      @Override
      @Nullable
      public UserProfile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayNameText = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final int _cursorIndexOfBioText = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSocialNetworks = CursorUtil.getColumnIndexOrThrow(_cursor, "socialNetworks");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendCount");
          final int _cursorIndexOfFollowerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followerCount");
          final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "user_followingCount");
          final int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "user_relation");
          final int _cursorIndexOfIsStarred = CursorUtil.getColumnIndexOrThrow(_cursor, "user_isStarred");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "private_email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "private_phone");
          final int _cursorIndexOfSupportThread = CursorUtil.getColumnIndexOrThrow(_cursor, "private_supportThread");
          final UserProfile _result;
          // Reads only the first row, which, with LIMIT 1 on the key, is the only possible match.
          if(_cursor.moveToFirst()) {
            final String _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayNameText;
            if (_cursor.isNull(_cursorIndexOfDisplayNameText)) {
              _tmpDisplayNameText = null;
            } else {
              _tmpDisplayNameText = _cursor.getString(_cursorIndexOfDisplayNameText);
            }
            final List<String> _tmpAchievements;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAchievements)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAchievements);
            }
            _tmpAchievements = __roomTypeConverters.stringToList(_tmp);
            final String _tmpBioText;
            if (_cursor.isNull(_cursorIndexOfBioText)) {
              _tmpBioText = null;
            } else {
              _tmpBioText = _cursor.getString(_cursorIndexOfBioText);
            }
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final List<UserSocialNetwork> _tmpSocialNetworks;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSocialNetworks)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSocialNetworks);
            }
            _tmpSocialNetworks = __roomTypeConverters.stringToUserSocialNetworks(_tmp_1);
            final Date _tmpCreated;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreated);
            }
            _tmpCreated = __roomTypeConverters.longToDate(_tmp_2);
            final UserStats _tmpStats;
            if (!(_cursor.isNull(_cursorIndexOfFriendCount) && _cursor.isNull(_cursorIndexOfFollowerCount) && _cursor.isNull(_cursorIndexOfFollowingCount))) {
              final Integer _tmpFriendCount;
              if (_cursor.isNull(_cursorIndexOfFriendCount)) {
                _tmpFriendCount = null;
              } else {
                _tmpFriendCount = _cursor.getInt(_cursorIndexOfFriendCount);
              }
              final Integer _tmpFollowerCount;
              if (_cursor.isNull(_cursorIndexOfFollowerCount)) {
                _tmpFollowerCount = null;
              } else {
                _tmpFollowerCount = _cursor.getInt(_cursorIndexOfFollowerCount);
              }
              final Integer _tmpFollowingCount;
              if (_cursor.isNull(_cursorIndexOfFollowingCount)) {
                _tmpFollowingCount = null;
              } else {
                _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
              }
              _tmpStats = new UserStats(_tmpFriendCount,_tmpFollowerCount,_tmpFollowingCount);
            }  else  {
              _tmpStats = null;
            }
            final UserRelation _tmpRelation;
            if (!(_cursor.isNull(_cursorIndexOfRelation) && _cursor.isNull(_cursorIndexOfIsStarred))) {
              final String _tmpRelation_relation;
              if (_cursor.isNull(_cursorIndexOfRelation)) {
                _tmpRelation_relation = null;
              } else {
                _tmpRelation_relation = _cursor.getString(_cursorIndexOfRelation);
              }
              final Boolean _tmpRelation_isStarred;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsStarred)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsStarred);
              }
              _tmpRelation_isStarred = _tmp_3 == null ? null : _tmp_3 != 0;
              _tmpRelation = new UserRelation(_tmpRelation_relation,_tmpRelation_isStarred);
            }  else  {
              _tmpRelation = null;
            }
            final UserPrivateInfo _tmpPrivateInfo;
            if (!(_cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfSupportThread))) {
              final String _tmpPrivateInfo_email;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpPrivateInfo_email = null;
              } else {
                _tmpPrivateInfo_email = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpPrivateInfo_phone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPrivateInfo_phone = null;
              } else {
                _tmpPrivateInfo_phone = _cursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPrivateInfo_supportThread;
              if (_cursor.isNull(_cursorIndexOfSupportThread)) {
                _tmpPrivateInfo_supportThread = null;
              } else {
                _tmpPrivateInfo_supportThread = _cursor.getString(_cursorIndexOfSupportThread);
              }
              _tmpPrivateInfo = new UserPrivateInfo(_tmpPrivateInfo_email,_tmpPrivateInfo_phone,_tmpPrivateInfo_supportThread);
            }  else  {
              _tmpPrivateInfo = null;
            }
            _result = new UserProfile(_tmpIdentifier,_tmpDisplayNameText,_tmpAchievements,_tmpBioText,_tmpUpdatedAt,_tmpStats,_tmpRelation,_tmpPrivateInfo,_tmpSocialNetworks,_tmpCreated);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so a missing row is reported as
          // EmptyResultSetException carrying the SQL text; a null id always takes this path.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor even when the empty-result exception is thrown.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the callable is garbage-collected, since each
        // subscription runs it again.
        _statement.release();
      }
    });
  }

  /**
   * Deletes the row keyed by the entity's id inside one transaction; an entity whose id is absent
   * or null removes nothing.
   */
  @Override
  public void deleteEntity(final UserProfile entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds only the id through the deletion adapter and executes it; the count of deleted rows
      // is not passed back.
      __deletionAdapterOfUserProfile.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
