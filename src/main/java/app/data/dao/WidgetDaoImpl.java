/*
 * Stores WidgetEntity objects in the SQLite table Widgets through Room and reads them back, with
 * each widget's nested SourceEntity flattened into source_-prefixed columns of the same row.
 * Writes go through entity adapters or reusable shared statements, and each runs in its own
 * transaction that commits only when setTransactionSuccessful runs before endTransaction. Reads
 * bind a pooled query up front and hand a callable to RxRoom, which runs it on subscription. The
 * callable walks a cursor and rebuilds the entities, and its finalizer returns the query to the
 * pool. The source owner is converted between User and text by one converter instance shared by
 * all of this code.
 */
package app.data.dao;

import android.database.Cursor;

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

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.local.entity.SourceEntity;
import com.bravebex.evry.model.local.entity.WidgetEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Every instance method works against the single RoomDatabase given to the constructor. The
 * adapters and statements built there keep that database and are reused across calls, so none of
 * them is created per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDaoImpl implements WidgetDao {
  // Used for every transaction and cursor query here, and passed to RxRoom so that changes to
  // Widgets can trigger re-runs of the observable queries.
  private final RoomDatabase database;

  // Insert adapter with an OR FAIL conflict clause, so a row that breaks a uniqueness constraint
  // makes the insert throw instead of overwriting the existing row.
  private final EntityInsertionAdapter<WidgetEntity> insertAdapter;

  // Insert adapter with an OR REPLACE conflict clause, used by both insertEntity and
  // insertAllEntities. An incoming widget that clashes with an existing row on a unique column
  // takes that row's place.
  private final EntityInsertionAdapter<WidgetEntity> insertOrReplaceAdapter;

  // Delete adapter that matches rows only on the id column. No other field of the entity passed in
  // affects which row goes.
  private final EntityDeletionOrUpdateAdapter<WidgetEntity> deleteAdapter;

  // Update adapter that rewrites all twenty-three columns of the row whose id equals the entity's
  // id.
  private final EntityDeletionOrUpdateAdapter<WidgetEntity> updateAdapter;

  // Compiled once and reused by deleteWidgetById. Each use binds its single argument again,
  // executes, and releases the statement in a finally block.
  private final SharedSQLiteStatement deleteByIdStatement;

  // Reused by updateHidden. The flag takes placeholder 1 and the id takes placeholder 2, following
  // their order in the SQL text.
  private final SharedSQLiteStatement updateHiddenStatement;

  // Reused by deleteAll. It has no placeholders, so acquiring it needs no binding before
  // execution.
  private final SharedSQLiteStatement deleteAllStatement;

  // Turns a source owner User into column text when binding and back into a User when reading, for
  // all three bind methods and all four read callables.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Builds every adapter and statement against __db. In each bind method the positional indexes
  // must stay in step with the column order in that adapter's createQuery SQL, or values land in
  // the wrong columns.
  public WidgetDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // Lists twenty-three columns and twenty-three placeholders. Placeholder n receives the
        // value bound at position n, so id is 1, url is 6, source_id is 7 and source_deckId is 23.
        // A new column needs an entry here, a placeholder and a matching bind call.
        return "INSERT OR FAIL INTO `Widgets` (`id`,`title`,`isHidden`,`isSystem`,`type`,`url`,`source_id`,`source_iconUrl`,`source_tallIconUrl`,`source_title`,`source_type`,`source_domainId`,`source_isNotSafe`,`source_crawlingUrl`,`source_config`,`source_crawlingMode`,`source_requiresAuth`,`source_status`,`source_endpointUrl`,`source_endpointQuery`,`source_rssUrl`,`source_owner`,`source_deckId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        // Booleans are stored as integers. The read callables turn them back with getInt(...) !=
        // 0, so 1 reads as true and 0 as false.
        _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSystem() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        // The source is fetched once into a local, so the null check and the seventeen field reads
        // below all see the same object.
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource != null) {
          if (_tmpSource.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSource.getId());
          }
          if (_tmpSource.getIconUrl() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSource.getIconUrl());
          }
          if (_tmpSource.getTallIconUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSource.getTallIconUrl());
          }
          if (_tmpSource.getTitle() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSource.getTitle());
          }
          if (_tmpSource.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSource.getType());
          }
          if (_tmpSource.getDomainId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSource.getDomainId());
          }
          // isNotSafe, requiresAuth and status are primitives, so a present source gets a number
          // bound at positions 13, 17 and 18 even when every text field is null. Because of that,
          // the readers rebuild a non-null source for such a row.
          final int _tmp_2;
          _tmp_2 = _tmpSource.isNotSafe() ? 1 : 0;
          stmt.bindLong(13, _tmp_2);
          if (_tmpSource.getCrawlingUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSource.getCrawlingUrl());
          }
          if (_tmpSource.getConfig() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSource.getConfig());
          }
          if (_tmpSource.getCrawlingMode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSource.getCrawlingMode());
          }
          final int _tmp_3;
          _tmp_3 = _tmpSource.getRequiresAuth() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          // status is an int bound directly as a long, with no null branch because it cannot be
          // null.
          stmt.bindLong(18, _tmpSource.getStatus());
          if (_tmpSource.getEndpointUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSource.getEndpointUrl());
          }
          if (_tmpSource.getEndpointQuery() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSource.getEndpointQuery());
          }
          if (_tmpSource.getRssUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSource.getRssUrl());
          }
          final String _tmp_4;
          // The converter decides the stored text for the owner. A null result is written as SQL
          // NULL and anything else as text.
          _tmp_4 = __roomTypeConverters.userToString(_tmpSource.getOwner());
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_4);
          }
          if (_tmpSource.getDeckId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpSource.getDeckId());
          }
        } else {
          // With no source, all seventeen columns from 7 through 23 get NULL, including the three
          // numeric ones. Readers then find every source column null and rebuild the widget with a
          // null source.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<WidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // Uses the same column list and order as the OR FAIL adapter; only the conflict clause
        // differs. Under OR REPLACE, SQLite removes any row that conflicts on a unique column
        // before inserting. So if id is unique, storing a widget whose id already exists leaves
        // one row holding the new values.
        return "INSERT OR REPLACE INTO `Widgets` (`id`,`title`,`isHidden`,`isSystem`,`type`,`url`,`source_id`,`source_iconUrl`,`source_tallIconUrl`,`source_title`,`source_type`,`source_domainId`,`source_isNotSafe`,`source_crawlingUrl`,`source_config`,`source_crawlingMode`,`source_requiresAuth`,`source_status`,`source_endpointUrl`,`source_endpointQuery`,`source_rssUrl`,`source_owner`,`source_deckId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSystem() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        // As in the other adapters, a null source drops to the else branch and every source_
        // column from 7 through 23 is bound to NULL.
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource != null) {
          if (_tmpSource.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSource.getId());
          }
          if (_tmpSource.getIconUrl() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSource.getIconUrl());
          }
          if (_tmpSource.getTallIconUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSource.getTallIconUrl());
          }
          if (_tmpSource.getTitle() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSource.getTitle());
          }
          if (_tmpSource.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSource.getType());
          }
          if (_tmpSource.getDomainId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSource.getDomainId());
          }
          final int _tmp_2;
          _tmp_2 = _tmpSource.isNotSafe() ? 1 : 0;
          stmt.bindLong(13, _tmp_2);
          if (_tmpSource.getCrawlingUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSource.getCrawlingUrl());
          }
          if (_tmpSource.getConfig() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSource.getConfig());
          }
          if (_tmpSource.getCrawlingMode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSource.getCrawlingMode());
          }
          final int _tmp_3;
          _tmp_3 = _tmpSource.getRequiresAuth() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          // Status goes in as a plain number here too. It is one of the three source columns that
          // is non-NULL whenever a source exists.
          stmt.bindLong(18, _tmpSource.getStatus());
          if (_tmpSource.getEndpointUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSource.getEndpointUrl());
          }
          if (_tmpSource.getEndpointQuery() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSource.getEndpointQuery());
          }
          if (_tmpSource.getRssUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSource.getRssUrl());
          }
          final String _tmp_4;
          // The owner is converted the same way as in the OR FAIL adapter, so the text stored for
          // an owner is identical whichever adapter writes the row.
          _tmp_4 = __roomTypeConverters.userToString(_tmpSource.getOwner());
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_4);
          }
          if (_tmpSource.getDeckId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpSource.getDeckId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound. An entity with a null id binds NULL, and in SQL id = NULL matches
        // no row, so nothing is deleted.
        return "DELETE FROM `Widgets` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WidgetEntity>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-four placeholders: twenty-three in the SET list plus one in WHERE. OR ABORT makes
        // a constraint violation throw and undo this statement. The row is matched on the same id
        // value it is set to, so an update cannot move a row to a different id.
        return "UPDATE OR ABORT `Widgets` SET `id` = ?,`title` = ?,`isHidden` = ?,`isSystem` = ?,`type` = ?,`url` = ?,`source_id` = ?,`source_iconUrl` = ?,`source_tallIconUrl` = ?,`source_title` = ?,`source_type` = ?,`source_domainId` = ?,`source_isNotSafe` = ?,`source_crawlingUrl` = ?,`source_config` = ?,`source_crawlingMode` = ?,`source_requiresAuth` = ?,`source_status` = ?,`source_endpointUrl` = ?,`source_endpointQuery` = ?,`source_rssUrl` = ?,`source_owner` = ?,`source_deckId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        final int _tmp;
        _tmp = value.isHidden() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSystem() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        final SourceEntity _tmpSource = value.getSource();
        if (_tmpSource != null) {
          if (_tmpSource.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpSource.getId());
          }
          if (_tmpSource.getIconUrl() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSource.getIconUrl());
          }
          if (_tmpSource.getTallIconUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSource.getTallIconUrl());
          }
          if (_tmpSource.getTitle() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSource.getTitle());
          }
          if (_tmpSource.getType() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSource.getType());
          }
          if (_tmpSource.getDomainId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSource.getDomainId());
          }
          final int _tmp_2;
          _tmp_2 = _tmpSource.isNotSafe() ? 1 : 0;
          stmt.bindLong(13, _tmp_2);
          if (_tmpSource.getCrawlingUrl() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSource.getCrawlingUrl());
          }
          if (_tmpSource.getConfig() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSource.getConfig());
          }
          if (_tmpSource.getCrawlingMode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSource.getCrawlingMode());
          }
          final int _tmp_3;
          _tmp_3 = _tmpSource.getRequiresAuth() ? 1 : 0;
          stmt.bindLong(17, _tmp_3);
          stmt.bindLong(18, _tmpSource.getStatus());
          if (_tmpSource.getEndpointUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSource.getEndpointUrl());
          }
          if (_tmpSource.getEndpointQuery() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSource.getEndpointQuery());
          }
          if (_tmpSource.getRssUrl() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSource.getRssUrl());
          }
          final String _tmp_4;
          _tmp_4 = __roomTypeConverters.userToString(_tmpSource.getOwner());
          if (_tmp_4 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_4);
          }
          if (_tmpSource.getDeckId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpSource.getDeckId());
          }
        } else {
          // A null source clears every embedded column of the matched row, so a later read
          // rebuilds that widget without a source.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Position 24 is the WHERE argument. For an entity with id "w1", "w1" is bound at 1 and
        // 24, so the row with id w1 takes the entity's values and keeps its id. A null id binds
        // NULL here, and no row matches.
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getId());
        }
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is the id, bound by deleteWidgetById before each execution.
        final String _query = "DELETE FROM Widgets WHERE id = ?";
        return _query;
      }
    };
    this.updateHiddenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is fixed by this text: the flag comes first and the id second.
        // Changing the SQL means changing the bind indexes in updateHidden.
        final String _query = "UPDATE Widgets SET isHidden=? WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so each execution removes every row of Widgets.
        final String _query = "DELETE FROM Widgets";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final WidgetEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the finally block ends the
      // transaction without committing, so the table is left unchanged.
      final long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends WidgetEntity> widgets) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Elements are inserted in list order. Under OR REPLACE, two elements that conflict on the
      // same unique column leave the values of the later one.
      insertOrReplaceAdapter.insert(widgets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteWidgetById(final String id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    try {
      database.beginTransaction();
      try {
        // executeUpdateDelete reports how many rows it removed, but the count is dropped here, so
        // an id with no row is not an error.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releasing in the outer finally keeps the shared statement reusable even when the delete or
      // the commit throws.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void updateHidden(final String id, final boolean isHidden) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateHiddenStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean becomes 1 or 0, the same encoding the adapters write and the readers decode.
    _tmp = isHidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 2 is the id in WHERE id = ?, the second placeholder of the statement text.
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      updateHiddenStatement.release(_stmt);
    }
  }

  @Override
  public Observable<List<WidgetEntity>> getWidgetsByType(final String type) {
    final String _sql = "SELECT * FROM Widgets WHERE type = ?";
    // Takes a pooled query with room for one argument. It stays bound and held until the
    // callable's finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // false means the query does not run inside a transaction. The array names the tables whose
    // changes make RxRoom run the callable again.
    return RxRoom.createObservable(database, false, new String[] {"Widgets"}, new Callable<List<WidgetEntity>>() {
      @Override
      public List<WidgetEntity> call() throws Exception {
        // Reads with no cancellation signal and returns the cursor without copying it into memory
        // first.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looks up column positions by name once per run, before the row loop, so each row is
          // read by index. If a named column is missing, getColumnIndexOrThrow throws and that
          // emission fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfSourceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfSourceTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfSourceIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfSourceCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfSourceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfSourceCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfSourceRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfSourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfSourceEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfSourceEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfSourceRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfSourceOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfSourceDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          // Sized to the row count. A query with zero rows yields an empty list, not null.
          final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetEntity _item;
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
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            // Any nonzero stored value reads as true. Only 0 reads as false.
            _tmpIsHidden = _tmp != 0;
            final boolean _tmpIsSystem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final SourceEntity _tmpSource;
            // The embedded source is absent only when all of its columns are null
            if (((_cursor.isNull(_cursorIndexOfSourceId)) && (_cursor.isNull(_cursorIndexOfSourceIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTitle)) && (_cursor.isNull(_cursorIndexOfSourceType)) && (_cursor.isNull(_cursorIndexOfSourceDomainId)) && (_cursor.isNull(_cursorIndexOfSourceIsNotSafe)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) && (_cursor.isNull(_cursorIndexOfSourceConfig)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) && (_cursor.isNull(_cursorIndexOfSourceRequiresAuth)) && (_cursor.isNull(_cursorIndexOfSourceStatus)) && (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) && (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) && (_cursor.isNull(_cursorIndexOfSourceRssUrl)) && (_cursor.isNull(_cursorIndexOfSourceOwner)) && (_cursor.isNull(_cursorIndexOfSourceDeckId)))) {
              _tmpSource = null;
            } else {
              // Reached once at least one source column is non-NULL. Each field is then read on
              // its own, so a source with only some text set keeps the others null.
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSourceId);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfSourceIconUrl);
              }
              final String _tmpTallIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) {
                _tmpTallIconUrl = null;
              } else {
                _tmpTallIconUrl = _cursor.getString(_cursorIndexOfSourceTallIconUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfSourceTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfSourceTitle);
              }
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfSourceType)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfSourceType);
              }
              final String _tmpDomainId;
              if (_cursor.isNull(_cursorIndexOfSourceDomainId)) {
                _tmpDomainId = null;
              } else {
                _tmpDomainId = _cursor.getString(_cursorIndexOfSourceDomainId);
              }
              final boolean _tmpIsNotSafe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSourceIsNotSafe);
              _tmpIsNotSafe = _tmp_2 != 0;
              final String _tmpCrawlingUrl;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) {
                _tmpCrawlingUrl = null;
              } else {
                _tmpCrawlingUrl = _cursor.getString(_cursorIndexOfSourceCrawlingUrl);
              }
              final String _tmpConfig;
              if (_cursor.isNull(_cursorIndexOfSourceConfig)) {
                _tmpConfig = null;
              } else {
                _tmpConfig = _cursor.getString(_cursorIndexOfSourceConfig);
              }
              final String _tmpCrawlingMode;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) {
                _tmpCrawlingMode = null;
              } else {
                _tmpCrawlingMode = _cursor.getString(_cursorIndexOfSourceCrawlingMode);
              }
              final boolean _tmpRequiresAuth;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSourceRequiresAuth);
              _tmpRequiresAuth = _tmp_3 != 0;
              final int _tmpStatus;
              // status is read with getInt and has no null branch, unlike the text fields around
              // it.
              _tmpStatus = _cursor.getInt(_cursorIndexOfSourceStatus);
              final String _tmpEndpointUrl;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) {
                _tmpEndpointUrl = null;
              } else {
                _tmpEndpointUrl = _cursor.getString(_cursorIndexOfSourceEndpointUrl);
              }
              final String _tmpEndpointQuery;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) {
                _tmpEndpointQuery = null;
              } else {
                _tmpEndpointQuery = _cursor.getString(_cursorIndexOfSourceEndpointQuery);
              }
              final String _tmpRssUrl;
              if (_cursor.isNull(_cursorIndexOfSourceRssUrl)) {
                _tmpRssUrl = null;
              } else {
                _tmpRssUrl = _cursor.getString(_cursorIndexOfSourceRssUrl);
              }
              final User _tmpOwner;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSourceOwner)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSourceOwner);
              }
              // stringToUser is called even when the column held NULL, so the converter receives
              // null and decides what owner that gives.
              _tmpOwner = __roomTypeConverters.stringToUser(_tmp_4);
              final String _tmpDeckId;
              if (_cursor.isNull(_cursorIndexOfSourceDeckId)) {
                _tmpDeckId = null;
              } else {
                _tmpDeckId = _cursor.getString(_cursorIndexOfSourceDeckId);
              }
              _tmpSource = new SourceEntity(_tmpId_1,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle_1,_tmpType_1,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            }
            // The constructor takes source before url, although url is column 6 and the source
            // columns come after it. Arguments are matched by variable, not by column position.
            _item = new WidgetEntity(_tmpId,_tmpTitle,_tmpIsHidden,_tmpIsSystem,_tmpType,_tmpSource,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally means an exception thrown while reading a row does not leak the
          // cursor. The pooled query itself stays held for later re-runs.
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
  public Observable<List<WidgetEntity>> getAllWidgets() {
    final String _sql = "SELECT * FROM Widgets";
    // Zero arguments, so nothing is bound and the same query serves every re-run unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(database, false, new String[] {"Widgets"}, new Callable<List<WidgetEntity>>() {
      @Override
      public List<WidgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfSourceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfSourceTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          // This index, together with those for requiresAuth and status, is also checked in the
          // all-NULL test. All three are NULL only for rows written with no source.
          final int _cursorIndexOfSourceIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfSourceCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfSourceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfSourceCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfSourceRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfSourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfSourceEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfSourceEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfSourceRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfSourceOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfSourceDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          // The list is presized from getCount. An empty table yields an empty list rather than
          // null.
          final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetEntity _item;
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
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp != 0;
            final boolean _tmpIsSystem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final SourceEntity _tmpSource;
            // The embedded source is absent only when all of its columns are null
            if (((_cursor.isNull(_cursorIndexOfSourceId)) && (_cursor.isNull(_cursorIndexOfSourceIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTitle)) && (_cursor.isNull(_cursorIndexOfSourceType)) && (_cursor.isNull(_cursorIndexOfSourceDomainId)) && (_cursor.isNull(_cursorIndexOfSourceIsNotSafe)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) && (_cursor.isNull(_cursorIndexOfSourceConfig)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) && (_cursor.isNull(_cursorIndexOfSourceRequiresAuth)) && (_cursor.isNull(_cursorIndexOfSourceStatus)) && (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) && (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) && (_cursor.isNull(_cursorIndexOfSourceRssUrl)) && (_cursor.isNull(_cursorIndexOfSourceOwner)) && (_cursor.isNull(_cursorIndexOfSourceDeckId)))) {
              _tmpSource = null;
            } else {
              // A partly filled source is kept as it is: text columns that are NULL become null
              // fields, not empty strings.
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSourceId);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfSourceIconUrl);
              }
              final String _tmpTallIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) {
                _tmpTallIconUrl = null;
              } else {
                _tmpTallIconUrl = _cursor.getString(_cursorIndexOfSourceTallIconUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfSourceTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfSourceTitle);
              }
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfSourceType)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfSourceType);
              }
              final String _tmpDomainId;
              if (_cursor.isNull(_cursorIndexOfSourceDomainId)) {
                _tmpDomainId = null;
              } else {
                _tmpDomainId = _cursor.getString(_cursorIndexOfSourceDomainId);
              }
              final boolean _tmpIsNotSafe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSourceIsNotSafe);
              _tmpIsNotSafe = _tmp_2 != 0;
              final String _tmpCrawlingUrl;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) {
                _tmpCrawlingUrl = null;
              } else {
                _tmpCrawlingUrl = _cursor.getString(_cursorIndexOfSourceCrawlingUrl);
              }
              final String _tmpConfig;
              if (_cursor.isNull(_cursorIndexOfSourceConfig)) {
                _tmpConfig = null;
              } else {
                _tmpConfig = _cursor.getString(_cursorIndexOfSourceConfig);
              }
              final String _tmpCrawlingMode;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) {
                _tmpCrawlingMode = null;
              } else {
                _tmpCrawlingMode = _cursor.getString(_cursorIndexOfSourceCrawlingMode);
              }
              final boolean _tmpRequiresAuth;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSourceRequiresAuth);
              _tmpRequiresAuth = _tmp_3 != 0;
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfSourceStatus);
              final String _tmpEndpointUrl;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) {
                _tmpEndpointUrl = null;
              } else {
                _tmpEndpointUrl = _cursor.getString(_cursorIndexOfSourceEndpointUrl);
              }
              final String _tmpEndpointQuery;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) {
                _tmpEndpointQuery = null;
              } else {
                _tmpEndpointQuery = _cursor.getString(_cursorIndexOfSourceEndpointQuery);
              }
              final String _tmpRssUrl;
              if (_cursor.isNull(_cursorIndexOfSourceRssUrl)) {
                _tmpRssUrl = null;
              } else {
                _tmpRssUrl = _cursor.getString(_cursorIndexOfSourceRssUrl);
              }
              final User _tmpOwner;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSourceOwner)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSourceOwner);
              }
              // The owner is restored through the same converter that wrote it, so the two
              // conversions must agree on the text format.
              _tmpOwner = __roomTypeConverters.stringToUser(_tmp_4);
              final String _tmpDeckId;
              if (_cursor.isNull(_cursorIndexOfSourceDeckId)) {
                _tmpDeckId = null;
              } else {
                _tmpDeckId = _cursor.getString(_cursorIndexOfSourceDeckId);
              }
              _tmpSource = new SourceEntity(_tmpId_1,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle_1,_tmpType_1,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            }
            // Each row gives one new entity appended in cursor order. No row is skipped or merged,
            // even when two rows share a value.
            _item = new WidgetEntity(_tmpId,_tmpTitle,_tmpIsHidden,_tmpIsSystem,_tmpType,_tmpSource,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both normal return and failure. The bound query is kept for
          // the next invalidation-driven run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same lifetime rule as in getWidgetsByType: the pooled query goes back only once the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<WidgetEntity> getWidgetById(final String id) {
    final String _sql = "SELECT * FROM Widgets WHERE id = ?";
    // Takes a pooled query for one argument. The id bound below is fixed for every subscription to
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Unlike the observable readers, this passes no table list, so changes to Widgets do not make
    // it emit again.
    return RxRoom.createSingle(new Callable<WidgetEntity>() {
      @Override
      public WidgetEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfSourceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfSourceTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfSourceIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfSourceCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfSourceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfSourceCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfSourceRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfSourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfSourceEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfSourceEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfSourceRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfSourceOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfSourceDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          final WidgetEntity _result;
          // Reads only the first row. If several rows shared this id, only the first the cursor
          // returns would be used.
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
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp != 0;
            final boolean _tmpIsSystem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            // The existing all-NULL rule applies here too: a widget stored with a null source
            // comes back with a null source.
            final SourceEntity _tmpSource;
            // The embedded source is absent only when all of its columns are null
            if (((_cursor.isNull(_cursorIndexOfSourceId)) && (_cursor.isNull(_cursorIndexOfSourceIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTitle)) && (_cursor.isNull(_cursorIndexOfSourceType)) && (_cursor.isNull(_cursorIndexOfSourceDomainId)) && (_cursor.isNull(_cursorIndexOfSourceIsNotSafe)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) && (_cursor.isNull(_cursorIndexOfSourceConfig)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) && (_cursor.isNull(_cursorIndexOfSourceRequiresAuth)) && (_cursor.isNull(_cursorIndexOfSourceStatus)) && (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) && (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) && (_cursor.isNull(_cursorIndexOfSourceRssUrl)) && (_cursor.isNull(_cursorIndexOfSourceOwner)) && (_cursor.isNull(_cursorIndexOfSourceDeckId)))) {
              _tmpSource = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSourceId);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfSourceIconUrl);
              }
              final String _tmpTallIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) {
                _tmpTallIconUrl = null;
              } else {
                _tmpTallIconUrl = _cursor.getString(_cursorIndexOfSourceTallIconUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfSourceTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfSourceTitle);
              }
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfSourceType)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfSourceType);
              }
              final String _tmpDomainId;
              if (_cursor.isNull(_cursorIndexOfSourceDomainId)) {
                _tmpDomainId = null;
              } else {
                _tmpDomainId = _cursor.getString(_cursorIndexOfSourceDomainId);
              }
              final boolean _tmpIsNotSafe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSourceIsNotSafe);
              _tmpIsNotSafe = _tmp_2 != 0;
              final String _tmpCrawlingUrl;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) {
                _tmpCrawlingUrl = null;
              } else {
                _tmpCrawlingUrl = _cursor.getString(_cursorIndexOfSourceCrawlingUrl);
              }
              final String _tmpConfig;
              if (_cursor.isNull(_cursorIndexOfSourceConfig)) {
                _tmpConfig = null;
              } else {
                _tmpConfig = _cursor.getString(_cursorIndexOfSourceConfig);
              }
              final String _tmpCrawlingMode;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) {
                _tmpCrawlingMode = null;
              } else {
                _tmpCrawlingMode = _cursor.getString(_cursorIndexOfSourceCrawlingMode);
              }
              final boolean _tmpRequiresAuth;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSourceRequiresAuth);
              _tmpRequiresAuth = _tmp_3 != 0;
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfSourceStatus);
              final String _tmpEndpointUrl;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) {
                _tmpEndpointUrl = null;
              } else {
                _tmpEndpointUrl = _cursor.getString(_cursorIndexOfSourceEndpointUrl);
              }
              final String _tmpEndpointQuery;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) {
                _tmpEndpointQuery = null;
              } else {
                _tmpEndpointQuery = _cursor.getString(_cursorIndexOfSourceEndpointQuery);
              }
              final String _tmpRssUrl;
              if (_cursor.isNull(_cursorIndexOfSourceRssUrl)) {
                _tmpRssUrl = null;
              } else {
                _tmpRssUrl = _cursor.getString(_cursorIndexOfSourceRssUrl);
              }
              final User _tmpOwner;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSourceOwner)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSourceOwner);
              }
              // An owner column that is NULL still reaches the converter, which chooses the
              // resulting User.
              _tmpOwner = __roomTypeConverters.stringToUser(_tmp_4);
              final String _tmpDeckId;
              if (_cursor.isNull(_cursorIndexOfSourceDeckId)) {
                _tmpDeckId = null;
              } else {
                _tmpDeckId = _cursor.getString(_cursorIndexOfSourceDeckId);
              }
              _tmpSource = new SourceEntity(_tmpId_1,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle_1,_tmpType_1,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            }
            _result = new WidgetEntity(_tmpId,_tmpTitle,_tmpIsHidden,_tmpIsSystem,_tmpType,_tmpSource,_tmpUrl);
          } else {
            // A null result marks only the empty-cursor case, and the check below turns it into an
            // error instead of a null value.
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL text with its placeholder, not the id that was searched
            // for. Subscribers receive this exception through the Single's error path.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the exception above is thrown.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool once the callable is collected, so repeated subscriptions
        // before then reuse the same bound query.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<WidgetEntity>> observeWidgets() {
    final String _sql = "SELECT * FROM Widgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle takes only the callable, so no table is watched and nothing here reacts to
    // invalidation.
    return RxRoom.createSingle(new Callable<List<WidgetEntity>>() {
      @Override
      public List<WidgetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_id");
          final int _cursorIndexOfSourceIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_iconUrl");
          final int _cursorIndexOfSourceTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_tallIconUrl");
          final int _cursorIndexOfSourceTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "source_title");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "source_type");
          final int _cursorIndexOfSourceDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_domainId");
          final int _cursorIndexOfSourceIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "source_isNotSafe");
          final int _cursorIndexOfSourceCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingUrl");
          final int _cursorIndexOfSourceConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "source_config");
          final int _cursorIndexOfSourceCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "source_crawlingMode");
          final int _cursorIndexOfSourceRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "source_requiresAuth");
          final int _cursorIndexOfSourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "source_status");
          final int _cursorIndexOfSourceEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointUrl");
          final int _cursorIndexOfSourceEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "source_endpointQuery");
          final int _cursorIndexOfSourceRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "source_rssUrl");
          final int _cursorIndexOfSourceOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "source_owner");
          final int _cursorIndexOfSourceDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "source_deckId");
          // An empty table leaves the loop body unrun and returns this empty list.
          final List<WidgetEntity> _result = new ArrayList<WidgetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetEntity _item;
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
            final boolean _tmpIsHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpIsHidden = _tmp != 0;
            final boolean _tmpIsSystem;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystem);
            _tmpIsSystem = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final SourceEntity _tmpSource;
            // The embedded source is absent only when all of its columns are null
            if (((_cursor.isNull(_cursorIndexOfSourceId)) && (_cursor.isNull(_cursorIndexOfSourceIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) && (_cursor.isNull(_cursorIndexOfSourceTitle)) && (_cursor.isNull(_cursorIndexOfSourceType)) && (_cursor.isNull(_cursorIndexOfSourceDomainId)) && (_cursor.isNull(_cursorIndexOfSourceIsNotSafe)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) && (_cursor.isNull(_cursorIndexOfSourceConfig)) && (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) && (_cursor.isNull(_cursorIndexOfSourceRequiresAuth)) && (_cursor.isNull(_cursorIndexOfSourceStatus)) && (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) && (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) && (_cursor.isNull(_cursorIndexOfSourceRssUrl)) && (_cursor.isNull(_cursorIndexOfSourceOwner)) && (_cursor.isNull(_cursorIndexOfSourceDeckId)))) {
              _tmpSource = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSourceId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSourceId);
              }
              final String _tmpIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceIconUrl)) {
                _tmpIconUrl = null;
              } else {
                _tmpIconUrl = _cursor.getString(_cursorIndexOfSourceIconUrl);
              }
              final String _tmpTallIconUrl;
              if (_cursor.isNull(_cursorIndexOfSourceTallIconUrl)) {
                _tmpTallIconUrl = null;
              } else {
                _tmpTallIconUrl = _cursor.getString(_cursorIndexOfSourceTallIconUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfSourceTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfSourceTitle);
              }
              final String _tmpType_1;
              if (_cursor.isNull(_cursorIndexOfSourceType)) {
                _tmpType_1 = null;
              } else {
                _tmpType_1 = _cursor.getString(_cursorIndexOfSourceType);
              }
              final String _tmpDomainId;
              if (_cursor.isNull(_cursorIndexOfSourceDomainId)) {
                _tmpDomainId = null;
              } else {
                _tmpDomainId = _cursor.getString(_cursorIndexOfSourceDomainId);
              }
              final boolean _tmpIsNotSafe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfSourceIsNotSafe);
              _tmpIsNotSafe = _tmp_2 != 0;
              final String _tmpCrawlingUrl;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingUrl)) {
                _tmpCrawlingUrl = null;
              } else {
                _tmpCrawlingUrl = _cursor.getString(_cursorIndexOfSourceCrawlingUrl);
              }
              final String _tmpConfig;
              if (_cursor.isNull(_cursorIndexOfSourceConfig)) {
                _tmpConfig = null;
              } else {
                _tmpConfig = _cursor.getString(_cursorIndexOfSourceConfig);
              }
              final String _tmpCrawlingMode;
              if (_cursor.isNull(_cursorIndexOfSourceCrawlingMode)) {
                _tmpCrawlingMode = null;
              } else {
                _tmpCrawlingMode = _cursor.getString(_cursorIndexOfSourceCrawlingMode);
              }
              final boolean _tmpRequiresAuth;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfSourceRequiresAuth);
              _tmpRequiresAuth = _tmp_3 != 0;
              final int _tmpStatus;
              _tmpStatus = _cursor.getInt(_cursorIndexOfSourceStatus);
              final String _tmpEndpointUrl;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointUrl)) {
                _tmpEndpointUrl = null;
              } else {
                _tmpEndpointUrl = _cursor.getString(_cursorIndexOfSourceEndpointUrl);
              }
              final String _tmpEndpointQuery;
              if (_cursor.isNull(_cursorIndexOfSourceEndpointQuery)) {
                _tmpEndpointQuery = null;
              } else {
                _tmpEndpointQuery = _cursor.getString(_cursorIndexOfSourceEndpointQuery);
              }
              final String _tmpRssUrl;
              if (_cursor.isNull(_cursorIndexOfSourceRssUrl)) {
                _tmpRssUrl = null;
              } else {
                _tmpRssUrl = _cursor.getString(_cursorIndexOfSourceRssUrl);
              }
              final User _tmpOwner;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSourceOwner)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSourceOwner);
              }
              _tmpOwner = __roomTypeConverters.stringToUser(_tmp_4);
              final String _tmpDeckId;
              if (_cursor.isNull(_cursorIndexOfSourceDeckId)) {
                _tmpDeckId = null;
              } else {
                _tmpDeckId = _cursor.getString(_cursorIndexOfSourceDeckId);
              }
              _tmpSource = new SourceEntity(_tmpId_1,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle_1,_tmpType_1,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
            }
            // Each item is built from the row's main columns plus the source resolved just above,
            // which is null only when every source column was NULL.
            _item = new WidgetEntity(_tmpId,_tmpTitle,_tmpIsHidden,_tmpIsSystem,_tmpType,_tmpSource,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, so a conversion or read failure in the loop does not leave the
          // cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at collection time, matching the other readers.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Returns the shared immutable empty list from Collections, so callers must not add to it.
    return Collections.emptyList();
  }

  @Override
  public void deleteEntity(final WidgetEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the entity and runs the delete. The affected-row count it returns is dropped,
      // so callers cannot tell whether a row went.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final WidgetEntity entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A constraint violation makes OR ABORT throw here. setTransactionSuccessful is then skipped
      // and the finally block rolls the transaction back.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it on every path. It commits only if the update
      // returned normally.
      database.endTransaction();
    }
  }
}
