/*
 * Stores and reads rows of the TopSourceCategory table, where each row pairs a category string
 * with one source whose fields are flattened into columns prefixed with "source_". Writes go
 * through prebuilt Room adapters whose bind methods copy entity fields into statement parameters
 * in the exact order of each SQL column list. Every write method wraps its adapter call in a
 * database transaction, and reads map each cursor row back into a SourceEntity wrapped in a
 * TopSourceWithCategoryEntity. Two read methods return Flowables that re-run their query whenever
 * Room reports the table changed, and one returns a Single that runs once. The owner column is the
 * only field passed through the shared RoomTypeConverters instance, in both directions.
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

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.local.entity.SourceEntity;
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Room-backed implementation of TopSourceCategoryDao; every adapter and shared statement is
 * created once in the constructor and reused by all later calls on this instance.
 */
public final class TopSourceCategoryDaoImpl implements TopSourceCategoryDao {
  /**
   * Database every adapter, transaction and query in this class runs against; it is set once in
   * the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Converter instance that turns a User into the string stored in source_owner and back again;
   * the write binders and the read mappers both use this one object.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Insert adapter using INSERT OR FAIL, so a constraint conflict stops the statement with an
   * error instead of overwriting the existing row.
   */
  private final EntityInsertionAdapter<TopSourceWithCategoryEntity> __insertionAdapterOfTopSourceWithCategoryEntity;

  /**
   * Insert adapter using INSERT OR REPLACE; insertAllEntities and insertEntity both write through
   * this one, so a row that collides on a unique or primary key is replaced by the new one.
   */
  private final EntityInsertionAdapter<TopSourceWithCategoryEntity> __insertionAdapterOfTopSourceWithCategoryEntity_1;

  /**
   * Delete adapter that matches rows by id alone; no other field of the entity takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<TopSourceWithCategoryEntity> __deletionAdapterOfTopSourceWithCategoryEntity;

  /**
   * Update adapter that rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<TopSourceWithCategoryEntity> __updateAdapterOfTopSourceWithCategoryEntity;

  /**
   * Reusable "delete all rows" statement; clear must acquire it before use and release it
   * afterwards so other callers can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the four entity adapters and the clear statement up front; none of them touches the
   * database until one of the DAO methods calls it.
   */
  public TopSourceCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The binder fills the 19 placeholders of the INSERT below, and parameter N must hold the
    // value for the Nth column in its column list.
    this.__insertionAdapterOfTopSourceWithCategoryEntity = new EntityInsertionAdapter<TopSourceWithCategoryEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final TopSourceWithCategoryEntity value) {
        // Nullable strings are bound with bindNull, so a null category is stored as SQL NULL
        // rather than as the text "null".
        if (value.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCategory());
        }
        // id is a primitive long and is always bound; the nullif in the SQL turns 0 into NULL at
        // insert time.
        statement.bindLong(2, value.getId());
        // getSource() is dereferenced with no null check, so an entity passed here must carry a
        // source.
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpSource.getId());
        }
        if (_tmpSource.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSource.getIconUrl());
        }
        if (_tmpSource.getTallIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpSource.getTallIconUrl());
        }
        if (_tmpSource.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpSource.getTitle());
        }
        if (_tmpSource.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpSource.getType());
        }
        if (_tmpSource.getDomainId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpSource.getDomainId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // read mappers treat any non-zero value as true.
        _tmp = _tmpSource.isNotSafe() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (_tmpSource.getCrawlingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpSource.getCrawlingUrl());
        }
        if (_tmpSource.getConfig() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpSource.getConfig());
        }
        if (_tmpSource.getCrawlingMode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpSource.getCrawlingMode());
        }
        final int _tmp_1;
        // Same 1 or 0 encoding as source_isNotSafe, bound to parameter 13 (source_requiresAuth).
        _tmp_1 = _tmpSource.getRequiresAuth() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        // Status is a primitive value and is bound directly, with no null branch.
        statement.bindLong(14, _tmpSource.getStatus());
        if (_tmpSource.getEndpointUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpSource.getEndpointUrl());
        }
        if (_tmpSource.getEndpointQuery() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpSource.getEndpointQuery());
        }
        if (_tmpSource.getRssUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmpSource.getRssUrl());
        }
        // The owner is converted to a string first, and the null check then applies to the
        // converter's output rather than to the User itself.
        final String _tmp_2 = __roomTypeConverters.userToString(_tmpSource.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        if (_tmpSource.getDeckId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmpSource.getDeckId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0. For example, an entity with id 0 sends
        // NULL for id, while id 42 sends 42; if id is the table's integer primary key, SQLite then
        // picks a new key for the NULL case.
        return "INSERT OR FAIL INTO `TopSourceCategory` (`category`,`id`,`source_id`,`source_iconUrl`,`source_tallIconUrl`,`source_title`,`source_type`,`source_domainId`,`source_isNotSafe`,`source_crawlingUrl`,`source_config`,`source_crawlingMode`,`source_requiresAuth`,`source_status`,`source_endpointUrl`,`source_endpointQuery`,`source_rssUrl`,`source_owner`,`source_deckId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Same binding order as the first insert adapter; only the conflict clause of its SQL differs.
    this.__insertionAdapterOfTopSourceWithCategoryEntity_1 = new EntityInsertionAdapter<TopSourceWithCategoryEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final TopSourceWithCategoryEntity value) {
        if (value.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCategory());
        }
        // Parameter 2 also passes through nullif in this adapter's SQL, so a new entity whose id
        // is still 0 does not collide with an existing row keyed 0.
        statement.bindLong(2, value.getId());
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpSource.getId());
        }
        if (_tmpSource.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSource.getIconUrl());
        }
        if (_tmpSource.getTallIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpSource.getTallIconUrl());
        }
        if (_tmpSource.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpSource.getTitle());
        }
        if (_tmpSource.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpSource.getType());
        }
        if (_tmpSource.getDomainId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpSource.getDomainId());
        }
        final int _tmp;
        _tmp = _tmpSource.isNotSafe() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (_tmpSource.getCrawlingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpSource.getCrawlingUrl());
        }
        if (_tmpSource.getConfig() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpSource.getConfig());
        }
        if (_tmpSource.getCrawlingMode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpSource.getCrawlingMode());
        }
        final int _tmp_1;
        _tmp_1 = _tmpSource.getRequiresAuth() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindLong(14, _tmpSource.getStatus());
        if (_tmpSource.getEndpointUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpSource.getEndpointUrl());
        }
        if (_tmpSource.getEndpointQuery() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpSource.getEndpointQuery());
        }
        if (_tmpSource.getRssUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmpSource.getRssUrl());
        }
        // Owner conversion matches the first adapter, so a row written by either insert reads back
        // the same way.
        final String _tmp_2 = __roomTypeConverters.userToString(_tmpSource.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        if (_tmpSource.getDeckId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmpSource.getDeckId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE deletes any existing row that conflicts on a unique or primary key and
        // inserts this one. For example, inserting id 7 when id 7 already exists leaves exactly
        // one row 7 holding the new values.
        return "INSERT OR REPLACE INTO `TopSourceCategory` (`category`,`id`,`source_id`,`source_iconUrl`,`source_tallIconUrl`,`source_title`,`source_type`,`source_domainId`,`source_isNotSafe`,`source_crawlingUrl`,`source_config`,`source_crawlingMode`,`source_requiresAuth`,`source_status`,`source_endpointUrl`,`source_endpointQuery`,`source_rssUrl`,`source_owner`,`source_deckId`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete statement has a single placeholder, bound to the entity's id.
    this.__deletionAdapterOfTopSourceWithCategoryEntity = new EntityDeletionOrUpdateAdapter<TopSourceWithCategoryEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final TopSourceWithCategoryEntity entity) {
        // Only the id is read from the entity, so an entity built with just the right id is enough
        // to delete a row.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // When no row has this id, the statement deletes nothing and raises no error.
        return "DELETE FROM `TopSourceCategory` WHERE `id` = ?";
      }
    };
    // The update binder fills 20 placeholders: 19 SET values in column order, then the WHERE id.
    this.__updateAdapterOfTopSourceWithCategoryEntity = new EntityDeletionOrUpdateAdapter<TopSourceWithCategoryEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
                          @NonNull final TopSourceWithCategoryEntity value) {
        if (value.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCategory());
        }
        // The SET id is bound raw here, without nullif, so an entity with id 0 only matches a row
        // whose stored id is 0.
        statement.bindLong(2, value.getId());
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmpSource.getId());
        }
        if (_tmpSource.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmpSource.getIconUrl());
        }
        if (_tmpSource.getTallIconUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmpSource.getTallIconUrl());
        }
        if (_tmpSource.getTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmpSource.getTitle());
        }
        if (_tmpSource.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmpSource.getType());
        }
        if (_tmpSource.getDomainId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmpSource.getDomainId());
        }
        final int _tmp;
        _tmp = _tmpSource.isNotSafe() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (_tmpSource.getCrawlingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmpSource.getCrawlingUrl());
        }
        if (_tmpSource.getConfig() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpSource.getConfig());
        }
        if (_tmpSource.getCrawlingMode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpSource.getCrawlingMode());
        }
        final int _tmp_1;
        _tmp_1 = _tmpSource.getRequiresAuth() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        statement.bindLong(14, _tmpSource.getStatus());
        if (_tmpSource.getEndpointUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmpSource.getEndpointUrl());
        }
        if (_tmpSource.getEndpointQuery() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpSource.getEndpointQuery());
        }
        if (_tmpSource.getRssUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmpSource.getRssUrl());
        }
        final String _tmp_2 = __roomTypeConverters.userToString(_tmpSource.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_2);
        }
        if (_tmpSource.getDeckId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmpSource.getDeckId());
        }
        // Parameter 20 is the WHERE key; it uses the same id as parameter 2, so an update never
        // moves a row to another id.
        statement.bindLong(20, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure undo this statement's changes and raise an error,
        // which updateEntity's transaction then rolls back.
        return "UPDATE OR ABORT `TopSourceCategory` SET `category` = ?,`id` = ?,`source_id` = ?,`source_iconUrl` = ?,`source_tallIconUrl` = ?,`source_title` = ?,`source_type` = ?,`source_domainId` = ?,`source_isNotSafe` = ?,`source_crawlingUrl` = ?,`source_config` = ?,`source_crawlingMode` = ?,`source_requiresAuth` = ?,`source_status` = ?,`source_endpointUrl` = ?,`source_endpointQuery` = ?,`source_rssUrl` = ?,`source_owner` = ?,`source_deckId` = ? WHERE `id` = ?";
      }
    };
    // The clear statement has no parameters, so it can be shared and reused as it is.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // No WHERE clause, so this removes every row in the table; on an empty table it deletes
        // nothing.
        final String _query = "DELETE FROM TopSourceCategory";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction, so either all rows are stored or none are. If the
   * list repeats an id, the later element replaces the earlier one because the REPLACE adapter is
   * used.
   */
  @Override
  public void insertAllEntities(final List<? extends TopSourceWithCategoryEntity> entities) {
    // Fails fast when called from inside a suspending transaction, where starting a blocking
    // transaction on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its prepared statement once per element; an empty list writes nothing and
      // the transaction still commits.
      __insertionAdapterOfTopSourceWithCategoryEntity_1.insert(entities);
      // Marks the commit only after every insert has returned; an exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, ending the transaction either with a commit or with a
      // rollback.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one transaction; subscribers to the Flowables below are then notified and
   * receive an empty list.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction so the outer finally can always
    // hand it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      // The delete is wrapped in its own transaction so a failure leaves the table untouched.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release happens even if the delete throws; otherwise the shared statement would stay
      // taken.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Returns an empty list: the only converter this class uses is the instance it builds itself in
   * the field above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Emits the full table as a list, then emits it again after each change to TopSourceCategory.
   */
  @Override
  public Flowable<List<TopSourceWithCategoryEntity>> getAllSources() {
    // No ORDER BY, so list order follows whatever order SQLite returns and should not be relied
    // on.
    final String _sql = "SELECT * FROM TopSourceCategory";
    // The query object is acquired once, when the Flowable is built, and is reused for every
    // re-run until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches for invalidation: any write to TopSourceCategory
    // makes this callable run again. The false flag means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"TopSourceCategory"}, new Callable<List<TopSourceWithCategoryEntity>>() {
      @Override
      @NonNull
      public List<TopSourceWithCategoryEntity> call() throws Exception {
        // Runs the stored query on each emission; the cursor is closed in the finally block even
        // if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order in SELECT * does not matter; a
          // missing column throws instead of reading the wrong index.
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          // The list is sized to the row count; an empty table gives an empty list rather than
          // null.
          final List<TopSourceWithCategoryEntity> _result = new ArrayList<TopSourceWithCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SourceEntity _tmpSource;
            // Each "source_" column feeds one SourceEntity argument, in the order that the
            // SourceEntity constructor below expects.
            final String _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpTallIconUrl;
            _tmpTallIconUrl = _cursor.isNull(_cursorIndexOfTallIconUrl) ? null : _cursor.getString(_cursorIndexOfTallIconUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpDomainId;
            _tmpDomainId = _cursor.isNull(_cursorIndexOfDomainId) ? null : _cursor.getString(_cursorIndexOfDomainId);
            final boolean _tmpIsNotSafe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotSafe);
            // Reads the stored integer back as a boolean: 0 becomes false and any other value,
            // such as 1 or 2, becomes true.
            _tmpIsNotSafe = _tmp != 0;
            final String _tmpCrawlingUrl;
            _tmpCrawlingUrl = _cursor.isNull(_cursorIndexOfCrawlingUrl) ? null : _cursor.getString(_cursorIndexOfCrawlingUrl);
            final String _tmpConfig;
            _tmpConfig = _cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig);
            final String _tmpCrawlingMode;
            _tmpCrawlingMode = _cursor.isNull(_cursorIndexOfCrawlingMode) ? null : _cursor.getString(_cursorIndexOfCrawlingMode);
            final boolean _tmpRequiresAuth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresAuth);
            // Same non-zero rule as source_isNotSafe.
            _tmpRequiresAuth = _tmp_1 != 0;
            final int _tmpStatus;
            // Status is read with getInt and has no isNull branch, unlike the string columns.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpEndpointUrl;
            if (_cursor.isNull(_cursorIndexOfEndpointUrl)) {
              _tmpEndpointUrl = null;
            } else {
              _tmpEndpointUrl = _cursor.getString(_cursorIndexOfEndpointUrl);
            }
            final String _tmpEndpointQuery;
            if (_cursor.isNull(_cursorIndexOfEndpointQuery)) {
              _tmpEndpointQuery = null;
            } else {
              _tmpEndpointQuery = _cursor.getString(_cursorIndexOfEndpointQuery);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOwner);
            }
            // The raw string, or null when the column is NULL, goes to the converter, which
            // decides what a null owner string becomes.
            final User _tmpOwner = __roomTypeConverters.stringToUser(_tmp_2);
            final String _tmpDeckId;
            _tmpDeckId = _cursor.isNull(_cursorIndexOfDeckId) ? null : _cursor.getString(_cursorIndexOfDeckId);
            // Builds the source first, because the row wrapper's constructor takes the finished
            // SourceEntity.
            _tmpSource = new SourceEntity(_tmpSourceId,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle,_tmpType,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            final TopSourceWithCategoryEntity _item;
            final String _tmpCategory;
            _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            // The constructor takes only category and source, so the id has to be set afterwards.
            _item = new TopSourceWithCategoryEntity(_tmpCategory,_tmpSource);
            final long _tmpId;
            // The stored id is copied onto the entity so that a later updateEntity or deleteEntity
            // call can find this row.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the pooled query object back to Room once the callable is garbage-collected, since
        // it is reused across emissions until then.
        _statement.release();
      }
    });
  }

  /**
   * Same mapping and change tracking as getAllSources, limited to rows whose category equals the
   * argument.
   */
  @Override
  public Flowable<List<TopSourceWithCategoryEntity>> observeSourcesByCategory(
      final String category) {
    final String _sql = "SELECT * FROM TopSourceCategory WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category is bound once, here, so every re-run of the Flowable filters on that same
    // value. A null binds SQL NULL, and "category = NULL" is never true, so a null argument always
    // yields an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Watches the whole table, so a change to rows of another category still triggers a re-query
    // and a new, possibly identical, list.
    return RxRoom.createFlowable(__db, false, new String[]{"TopSourceCategory"}, new Callable<List<TopSourceWithCategoryEntity>>() {
      @Override
      @NonNull
      public List<TopSourceWithCategoryEntity> call() throws Exception {
        // Each run executes the already-bound query and maps the rows with the same steps as
        // getAllSources.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          final List<TopSourceWithCategoryEntity> _result = new ArrayList<TopSourceWithCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SourceEntity _tmpSource;
            final String _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpTallIconUrl;
            _tmpTallIconUrl = _cursor.isNull(_cursorIndexOfTallIconUrl) ? null : _cursor.getString(_cursorIndexOfTallIconUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpDomainId;
            _tmpDomainId = _cursor.isNull(_cursorIndexOfDomainId) ? null : _cursor.getString(_cursorIndexOfDomainId);
            final boolean _tmpIsNotSafe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotSafe);
            _tmpIsNotSafe = _tmp != 0;
            final String _tmpCrawlingUrl;
            _tmpCrawlingUrl = _cursor.isNull(_cursorIndexOfCrawlingUrl) ? null : _cursor.getString(_cursorIndexOfCrawlingUrl);
            final String _tmpConfig;
            _tmpConfig = _cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig);
            final String _tmpCrawlingMode;
            _tmpCrawlingMode = _cursor.isNull(_cursorIndexOfCrawlingMode) ? null : _cursor.getString(_cursorIndexOfCrawlingMode);
            final boolean _tmpRequiresAuth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresAuth);
            _tmpRequiresAuth = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpEndpointUrl;
            if (_cursor.isNull(_cursorIndexOfEndpointUrl)) {
              _tmpEndpointUrl = null;
            } else {
              _tmpEndpointUrl = _cursor.getString(_cursorIndexOfEndpointUrl);
            }
            final String _tmpEndpointQuery;
            if (_cursor.isNull(_cursorIndexOfEndpointQuery)) {
              _tmpEndpointQuery = null;
            } else {
              _tmpEndpointQuery = _cursor.getString(_cursorIndexOfEndpointQuery);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOwner);
            }
            final User _tmpOwner = __roomTypeConverters.stringToUser(_tmp_2);
            final String _tmpDeckId;
            _tmpDeckId = _cursor.isNull(_cursorIndexOfDeckId) ? null : _cursor.getString(_cursorIndexOfDeckId);
            _tmpSource = new SourceEntity(_tmpSourceId,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle,_tmpType,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            final TopSourceWithCategoryEntity _item;
            final String _tmpCategory;
            _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            _item = new TopSourceWithCategoryEntity(_tmpCategory,_tmpSource);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // Sets the id as in getAllSources; entities from every read carry their stored ids.
            _item.setId(_tmpId);
            _result.add(_item);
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
   * Runs the category query a single time, when the Single is subscribed, and emits one list;
   * later table changes are not observed.
   */
  @Override
  public Single<List<TopSourceWithCategoryEntity>> getSourcesByCategory(final String category) {
    final String _sql = "SELECT * FROM TopSourceCategory WHERE category = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL here too, so the Single emits an empty list rather than rows with
    // a null category.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Unlike createFlowable, this call is given no table names, because the result is produced
    // only once.
    return RxRoom.createSingle(new Callable<List<TopSourceWithCategoryEntity>>() {
      @Override
      @Nullable
      public List<TopSourceWithCategoryEntity> call() throws Exception {
        // Queries and maps rows exactly as the Flowable variants do; no matching rows produces an
        // empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          final List<TopSourceWithCategoryEntity> _result = new ArrayList<TopSourceWithCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SourceEntity _tmpSource;
            final String _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.isNull(_cursorIndexOfIconUrl) ? null : _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpTallIconUrl;
            _tmpTallIconUrl = _cursor.isNull(_cursorIndexOfTallIconUrl) ? null : _cursor.getString(_cursorIndexOfTallIconUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpDomainId;
            _tmpDomainId = _cursor.isNull(_cursorIndexOfDomainId) ? null : _cursor.getString(_cursorIndexOfDomainId);
            final boolean _tmpIsNotSafe;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNotSafe);
            _tmpIsNotSafe = _tmp != 0;
            final String _tmpCrawlingUrl;
            _tmpCrawlingUrl = _cursor.isNull(_cursorIndexOfCrawlingUrl) ? null : _cursor.getString(_cursorIndexOfCrawlingUrl);
            final String _tmpConfig;
            _tmpConfig = _cursor.isNull(_cursorIndexOfConfig) ? null : _cursor.getString(_cursorIndexOfConfig);
            final String _tmpCrawlingMode;
            _tmpCrawlingMode = _cursor.isNull(_cursorIndexOfCrawlingMode) ? null : _cursor.getString(_cursorIndexOfCrawlingMode);
            final boolean _tmpRequiresAuth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresAuth);
            _tmpRequiresAuth = _tmp_1 != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpEndpointUrl;
            if (_cursor.isNull(_cursorIndexOfEndpointUrl)) {
              _tmpEndpointUrl = null;
            } else {
              _tmpEndpointUrl = _cursor.getString(_cursorIndexOfEndpointUrl);
            }
            final String _tmpEndpointQuery;
            if (_cursor.isNull(_cursorIndexOfEndpointQuery)) {
              _tmpEndpointQuery = null;
            } else {
              _tmpEndpointQuery = _cursor.getString(_cursorIndexOfEndpointQuery);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOwner);
            }
            final User _tmpOwner = __roomTypeConverters.stringToUser(_tmp_2);
            final String _tmpDeckId;
            _tmpDeckId = _cursor.isNull(_cursorIndexOfDeckId) ? null : _cursor.getString(_cursorIndexOfDeckId);
            _tmpSource = new SourceEntity(_tmpSourceId,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle,_tmpType,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            final TopSourceWithCategoryEntity _item;
            final String _tmpCategory;
            _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            _item = new TopSourceWithCategoryEntity(_tmpCategory,_tmpSource);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // The list is returned even when empty, so the Single succeeds with an empty list rather
          // than failing.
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
   * Inserts or replaces one row inside a transaction and returns the rowid SQLite reports for it.
   */
  @Override
  public long insertEntity(final TopSourceWithCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so an existing row with the same key is overwritten. If id is
      // the integer primary key, an entity with id 0 gets a new id and that id is what this
      // returns.
      final long _result = __insertionAdapterOfTopSourceWithCategoryEntity_1.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      // The id is returned only after the transaction is marked successful, so a returned value
      // always refers to a committed row.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the entity's id inside a transaction; a missing row is not an error.
   */
  @Override
  public void deleteEntity(final TopSourceWithCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows deleted is not passed back to the caller.
      __deletionAdapterOfTopSourceWithCategoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row with the entity's id; if no row has that id, nothing
   * changes.
   */
  @Override
  public void updateEntity(final TopSourceWithCategoryEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here, which skips setTransactionSuccessful, so
      // the transaction rolls back.
      __updateAdapterOfTopSourceWithCategoryEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
