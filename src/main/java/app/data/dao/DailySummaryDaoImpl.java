/*
 * Maps DailySummary objects to rows of the DailySummary table and back, using the RoomDatabase
 * passed to the constructor. The constructor builds an insertion adapter, a deletion adapter, an
 * update adapter and a shared delete-all statement. Each write method runs one of these inside its
 * own transaction. The read methods bind their arguments when called, but they run the query only
 * when the returned Single is subscribed. Each cursor row is turned back into a DailySummary in
 * the same column order used for writing. The mainPoints list and the createdAt date go through
 * one shared RoomTypeConverters instance in both directions, so rows read back only match what was
 * written if those converters agree.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.bravebex.evry.model.local.entity.DailySummary;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of DailySummaryDao, bound to the DailySummary table.
 */
public final class DailySummaryDaoImpl implements DailySummaryDao {
  /**
   * Every adapter, statement and query in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insertEntity and insertAllEntities, so single and batch inserts follow the same
   * REPLACE rule and binding order.
   */
  private final EntityInsertionAdapter<DailySummary> __insertionAdapterOfDailySummary;

  private final EntityDeletionOrUpdateAdapter<DailySummary> __deletionAdapterOfDailySummary;

  private final EntityDeletionOrUpdateAdapter<DailySummary> __updateAdapterOfDailySummary;

  /**
   * One converter instance serves every bind and every read here. stringListToString and
   * stringToList handle mainPoints, and dateToLong and longToDate handle createdAt, so the writing
   * and reading half of each pair must stay inverse to each other.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * The compiled statement is leased: deleteAll acquires it and must release it afterwards so that
   * later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The adapters and the shared statement all capture this database, so they are built here before
   * any DAO method can run. They do no work until a method hands them an entity.
   */
  public DailySummaryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailySummary = new EntityInsertionAdapter<DailySummary>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, an insert that clashes on a unique or primary-key column deletes the old
        // row and writes the new one. Duplicates are therefore overwritten instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `DailySummary` (`id`,`categoryId`,`subcategoryId`,`title`,`summary`,`url`,`mainPoints`,`resourceId`,`locale`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummary entity) {
        // Placeholders are 1-based and follow the column list above. Every nullable field is bound
        // explicitly as NULL instead of being skipped, so a reused statement never keeps a value
        // from the previous entity.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubcategoryId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrl());
        }
        // mainPoints is stored as one text column. The converter's string goes to position 7, and
        // a null result from the converter becomes NULL.
        final String _tmp_7 = __roomTypeConverters.stringListToString(entity.getMainPoints());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResourceId());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocale());
        }
        // createdAt is stored as an integer. The converter's Long is checked for null before
        // bindLong, because unboxing a null Long would throw.
        final Long _tmp_10 = __roomTypeConverters.dateToLong(entity.getCreatedAt());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_10);
        }
      }
    };
    this.__deletionAdapterOfDailySummary = new EntityDeletionOrUpdateAdapter<DailySummary>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by id, so the other fields of the passed entity are ignored. An
        // entity with a null id binds NULL, and because id = NULL is never true in SQL, nothing is
        // deleted.
        return "DELETE FROM `DailySummary` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummary entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfDailySummary = new EntityDeletionOrUpdateAdapter<DailySummary>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's change and raise an error,
        // which then skips setTransactionSuccessful in updateEntity.
        return "UPDATE OR ABORT `DailySummary` SET `id` = ?,`categoryId` = ?,`subcategoryId` = ?,`title` = ?,`summary` = ?,`url` = ?,`mainPoints` = ?,`resourceId` = ?,`locale` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummary entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoryId());
        }
        if (entity.getSubcategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSubcategoryId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUrl());
        }
        final String _tmp_7 = __roomTypeConverters.stringListToString(entity.getMainPoints());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getResourceId());
        }
        if (entity.getLocale() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLocale());
        }
        final Long _tmp_10 = __roomTypeConverters.dateToLong(entity.getCreatedAt());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_10);
        }
        // The WHERE clause takes the same getId value as position 1, so the row is found by its
        // current id and the key is rewritten with an identical value. For example, an entity with
        // id "a" changes only the row whose id is "a", and if no such row exists, nothing changes.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }
    };
    // This has no WHERE clause and no parameters, so the same compiled statement can be reused for
    // every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DailySummary";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final DailySummary entity) {
    // Checks that this blocking call is not being made from within a suspending transaction,
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; under REPLACE this is the id of the new row
      // that took over a conflicting one.
      final long _result = __insertionAdapterOfDailySummary.insertAndReturnId(entity);
      // The transaction is marked successful only after the adapter returns. If the adapter
      // throws, this line is skipped and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs; it commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final DailySummary entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the DELETE and runs it. Its affected-row count is
      // dropped because this method returns void.
      __deletionAdapterOfDailySummary.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final DailySummary entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error here; the UPDATE simply changes nothing and the transaction
      // still commits.
      __updateAdapterOfDailySummary.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends DailySummary> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so it either all lands or, if any insert
      // throws, none of it does. Within the list, a later entry that clashes with an earlier one
      // replaces it.
      __insertionAdapterOfDailySummary.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<DailySummary>> getSummaries(final String category, final String locale) {
    // The SQL has locale before categoryId, the reverse of the parameter order, which is why
    // locale is bound to position 1 and category to position 2 below.
    final String _sql = "SELECT * FROM DailySummary WHERE locale=? AND categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null argument binds NULL, and locale=NULL never matches in SQL. Passing null for either
    // argument therefore yields an empty list, not the rows whose value is null.
    if (locale == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, locale);
    }
    if (category == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, category);
    }
    // Nothing is queried yet. The callable runs each time the returned Single is subscribed and
    // re-reads the table with the statement bound above.
    return RxRoom.createSingle(new Callable<List<DailySummary>>() {
      @Override
      @NonNull
      public List<DailySummary> call() throws Exception {
        // The cursor is closed in the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of once per row. A
          // missing column throws before any row is read, which fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMainPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPoints");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The list is presized from the row count; no matching rows give an empty list, never
          // null.
          final List<DailySummary> _result = new ArrayList<DailySummary>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailySummary _item;
            // isNull is checked first so that a NULL column becomes a null field instead of
            // whatever the cursor returns for a NULL string.
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpSubcategoryId = _cursor.isNull(_cursorIndexOfSubcategoryId) ? null : _cursor.getString(_cursorIndexOfSubcategoryId);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpMainPoints_raw = _cursor.isNull(_cursorIndexOfMainPoints) ? null : _cursor.getString(_cursorIndexOfMainPoints);
            // The raw text, possibly null, goes to the converter, so for a NULL column the entity
            // receives whatever stringToList returns for null.
            final List<String> _tmpMainPoints = __roomTypeConverters.stringToList(_tmpMainPoints_raw);
            final String _tmpResourceId = _cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpLocale = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
            // Read as a boxed Long so that NULL stays null instead of becoming a number, then
            // turned back into a Date by the converter.
            final Long _tmpCreatedAt_raw = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpCreatedAt = __roomTypeConverters.longToDate(_tmpCreatedAt_raw);
            // The constructor arguments follow the same column order as the INSERT binding, from
            // id first to createdAt last.
            _item = new DailySummary(_tmpId, _tmpCategoryId, _tmpSubcategoryId, _tmpTitle, _tmpSummary, _tmpUrl, _tmpMainPoints, _tmpResourceId, _tmpLocale, _tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this callable is garbage-collected, because a
      // Single that is subscribed again still needs the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally block, so
    // it is handed back even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<DailySummary> findByResourceId(final String resourceId) {
    // Because of LIMIT 1, when several rows share a resourceId only the first row SQLite returns
    // is mapped; there is no ORDER BY to decide which one.
    final String _sql = "SELECT * FROM DailySummary WHERE resourceId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (resourceId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, resourceId);
    }
    return RxRoom.createSingle(new Callable<DailySummary>() {
      @Override
      @Nullable
      public DailySummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMainPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPoints");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final DailySummary _result;
          // moveToFirst is false when no row matched, which leaves _result null.
          if (_cursor.moveToFirst()) {
            final DailySummary _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpSubcategoryId = _cursor.isNull(_cursorIndexOfSubcategoryId) ? null : _cursor.getString(_cursorIndexOfSubcategoryId);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpMainPoints_raw = _cursor.isNull(_cursorIndexOfMainPoints) ? null : _cursor.getString(_cursorIndexOfMainPoints);
            final List<String> _tmpMainPoints = __roomTypeConverters.stringToList(_tmpMainPoints_raw);
            final String _tmpResourceId = _cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpLocale = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
            final Long _tmpCreatedAt_raw = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpCreatedAt = __roomTypeConverters.longToDate(_tmpCreatedAt_raw);
            _item = new DailySummary(_tmpId, _tmpCategoryId, _tmpSubcategoryId, _tmpTitle, _tmpSummary, _tmpUrl, _tmpMainPoints, _tmpResourceId, _tmpLocale, _tmpCreatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so when nothing matches, the Single fails with
          // EmptyResultSetException carrying the SQL text. For example, findByResourceId(null)
          // always ends this way, because resourceId=NULL matches nothing.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getSummaries, the statement is released only on collection, so every subscription
      // can reuse the same binding.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<DailySummary> findBySubcategoryId(final String subcategoryId) {
    // Works like findByResourceId but filters on subcategoryId. A null argument or no matching row
    // fails the Single with EmptyResultSetException, and when there are several matches, which one
    // is returned is unspecified.
    final String _sql = "SELECT * FROM DailySummary WHERE subcategoryId=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (subcategoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subcategoryId);
    }
    return RxRoom.createSingle(new Callable<DailySummary>() {
      @Override
      @Nullable
      public DailySummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMainPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "mainPoints");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final DailySummary _result;
          if (_cursor.moveToFirst()) {
            final DailySummary _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryId = _cursor.isNull(_cursorIndexOfCategoryId) ? null : _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpSubcategoryId = _cursor.isNull(_cursorIndexOfSubcategoryId) ? null : _cursor.getString(_cursorIndexOfSubcategoryId);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSummary = _cursor.isNull(_cursorIndexOfSummary) ? null : _cursor.getString(_cursorIndexOfSummary);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpMainPoints_raw = _cursor.isNull(_cursorIndexOfMainPoints) ? null : _cursor.getString(_cursorIndexOfMainPoints);
            final List<String> _tmpMainPoints = __roomTypeConverters.stringToList(_tmpMainPoints_raw);
            final String _tmpResourceId = _cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpLocale = _cursor.isNull(_cursorIndexOfLocale) ? null : _cursor.getString(_cursorIndexOfLocale);
            final Long _tmpCreatedAt_raw = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpCreatedAt = __roomTypeConverters.longToDate(_tmpCreatedAt_raw);
            _item = new DailySummary(_tmpId, _tmpCategoryId, _tmpSubcategoryId, _tmpTitle, _tmpSummary, _tmpUrl, _tmpMainPoints, _tmpResourceId, _tmpLocale, _tmpCreatedAt);
            _result = _item;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
   * Returns Collections.emptyList on every call, which cannot be modified.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
