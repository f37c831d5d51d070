/*
 * Persists DailySummaryCategory rows keyed by their category string. The subCategoryIds list is
 * converted to and from one text column through a single RoomTypeConverters instance. Insert,
 * delete and update adapters built in the constructor handle entity writes, each call in its own
 * transaction, and deleteAll reuses a shared statement. observeAllCategories re-queries whenever
 * Room reports a change to the table. findBySubcategory searches the stored list text with LIKE to
 * find a category containing a given sub-category id.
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

import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of DailySummaryCategoryDao, bound to the DailySummaryCategory table.
 */
public final class DailySummaryCategoryDaoImpl implements DailySummaryCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailySummaryCategory> __insertionAdapterOfDailySummaryCategory;

  private final EntityDeletionOrUpdateAdapter<DailySummaryCategory> __deletionAdapterOfDailySummaryCategory;

  private final EntityDeletionOrUpdateAdapter<DailySummaryCategory> __updateAdapterOfDailySummaryCategory;

  /**
   * The one instance that both encodes lists in the write adapters and decodes them in the
   * readers.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DailySummaryCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailySummaryCategory = new EntityInsertionAdapter<DailySummaryCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Using category as the key with OR REPLACE means inserting an existing category
        // overwrites its titleRes and sub-category list.
        return "INSERT OR REPLACE INTO `DailySummaryCategory` (`category`,`titleRes`,`subCategoryIds`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummaryCategory entity) {
        if (entity.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory());
        }
        if (entity.getTitleRes() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitleRes());
        }
        // The list goes through the converter into one string; a null result is bound as SQL NULL
        // instead of text.
        final String _tmp_3 = __roomTypeConverters.stringListToString(entity.getSubCategoryIds());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfDailySummaryCategory = new EntityDeletionOrUpdateAdapter<DailySummaryCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on category alone; a null category binds NULL, and the equality test then
        // matches no row.
        return "DELETE FROM `DailySummaryCategory` WHERE `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummaryCategory entity) {
        if (entity.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory());
        }
      }
    };
    this.__updateAdapterOfDailySummaryCategory = new EntityDeletionOrUpdateAdapter<DailySummaryCategory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `DailySummaryCategory` SET `category` = ?,`titleRes` = ?,`subCategoryIds` = ? WHERE `category` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DailySummaryCategory entity) {
        if (entity.getCategory() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCategory());
        }
        if (entity.getTitleRes() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitleRes());
        }
        final String _tmp_3 = __roomTypeConverters.stringListToString(entity.getSubCategoryIds());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        // The category is bound twice, in SET and in WHERE, so the row keeps its key; an unknown
        // category updates nothing.
        if (entity.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCategory());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM DailySummaryCategory";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final DailySummaryCategory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, not its category key.
      final long _result = __insertionAdapterOfDailySummaryCategory.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final DailySummaryCategory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDailySummaryCategory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final DailySummaryCategory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDailySummaryCategory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends DailySummaryCategory> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so any failing element also undoes the elements
      // written before it.
      __insertionAdapterOfDailySummaryCategory.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<DailySummaryCategory>> observeAllCategories() {
    final String _sql = "SELECT * FROM DailySummaryCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits every category on subscription and again after each reported write to
    // DailySummaryCategory; an empty table emits an empty list.
    return RxRoom.createFlowable(__db, false, new String[] {"DailySummaryCategory"}, new Callable<List<DailySummaryCategory>>() {
      @Override
      @NonNull
      public List<DailySummaryCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfSubCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryIds");
          final List<DailySummaryCategory> _result = new ArrayList<DailySummaryCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailySummaryCategory _item;
            final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            final String _tmpTitleRes = _cursor.isNull(_cursorIndexOfTitleRes) ? null : _cursor.getString(_cursorIndexOfTitleRes);
            final String _tmpSubCategoryIds_raw = _cursor.isNull(_cursorIndexOfSubCategoryIds) ? null : _cursor.getString(_cursorIndexOfSubCategoryIds);
            // Stored text is parsed back through the same converter; a NULL column reaches
            // stringToList as null.
            final List<String> _tmpSubCategoryIds = __roomTypeConverters.stringToList(_tmpSubCategoryIds_raw);
            _item = new DailySummaryCategory(_tmpCategory, _tmpTitleRes, _tmpSubCategoryIds);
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

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every category; subscribers of observeAllCategories then receive an empty list.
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
  public Single<DailySummaryCategory> findBySubcategory(final String subcategoryId) {
    // The id sits between double quotes in the pattern, so it matches only a quoted entry in the
    // stored text: id abc finds text containing "abc" but not "abcd". A % or _ inside the id still
    // acts as a LIKE wildcard, and SQLite LIKE ignores ASCII case. A null id makes the whole
    // pattern NULL, which matches no row.
    final String _sql = "SELECT * FROM DailySummaryCategory WHERE subCategoryIds LIKE '%\"' || ? || '\"%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (subcategoryId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, subcategoryId);
    }
    return RxRoom.createSingle(new Callable<DailySummaryCategory>() {
      @Override
      @Nullable
      public DailySummaryCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "titleRes");
          final int _cursorIndexOfSubCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryIds");
          final DailySummaryCategory _result;
          // When several categories contain the id, only the first row returned is used.
          if (_cursor.moveToFirst()) {
            final DailySummaryCategory _item;
            final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            final String _tmpTitleRes = _cursor.isNull(_cursorIndexOfTitleRes) ? null : _cursor.getString(_cursorIndexOfTitleRes);
            final String _tmpSubCategoryIds_raw = _cursor.isNull(_cursorIndexOfSubCategoryIds) ? null : _cursor.getString(_cursorIndexOfSubCategoryIds);
            final List<String> _tmpSubCategoryIds = __roomTypeConverters.stringToList(_tmpSubCategoryIds_raw);
            _item = new DailySummaryCategory(_tmpCategory, _tmpTitleRes, _tmpSubCategoryIds);
            _result = _item;
          } else {
            _result = null;
          }
          // No matching category makes the Single fail with EmptyResultSetException rather than
          // emit null.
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
        // The query is kept for repeat subscriptions and returned to the pool only when this
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list of converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
