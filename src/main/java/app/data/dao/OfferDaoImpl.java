/*
 * Maps Offer objects to and from rows of the SQLite table Offer through Room, with reads exposed
 * as RxJava streams and writes as blocking calls. Writers bind an Offer's ten own fields plus its
 * nested OfferData, which is flattened into five offerdata_ columns, and the converters field
 * turns the publishing parameters into a string. Readers rebuild each Offer in reverse from a
 * cursor, looking columns up by name. Each write runs in its own transaction on the caller's
 * thread. The observable and single readers run their query only when subscribed, and the
 * observable runs it again whenever the Offer table changes.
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

import com.bravebex.evry.model.data.Offer;
import com.bravebex.evry.model.data.OfferData;
import com.bravebex.evry.model.data.PublishingParams;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class OfferDaoImpl implements OfferDao {
  /**
   * The database that every statement and query runs against; it also supplies the transactions
   * and the table-change notifications that make getAllOffers emit again.
   */
  private final RoomDatabase database;

  /**
   * Binds the same fifteen columns as replaceAdapter but uses INSERT OR FAIL, so a constraint
   * conflict makes the statement fail instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Offer> insertAdapter;

  /**
   * Used by insertEntity and insertAllEntities. With INSERT OR REPLACE, when a new row clashes
   * with an existing row on a unique or primary key constraint, SQLite deletes the old row and
   * stores the new one, so saving an offer again overwrites it.
   */
  private final EntityInsertionAdapter<Offer> replaceAdapter;

  /**
   * Matches rows on offerId only; no other field of the passed Offer is read.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> deleteAdapter;

  /**
   * Rewrites every column of the row whose offerId equals the entity's offerId.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> updateAdapter;

  /**
   * Each SharedSQLiteStatement holds one SQL text. acquire hands out a reusable statement, and
   * every acquire must be followed by release so later callers can reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement updatePassedStatement;

  /**
   * Converts PublishingParams to the text stored in offerdata_publishingParams and back; it is the
   * only field mapping here that is not a direct column-to-field copy.
   */
  private final RoomTypeConverters converters = new RoomTypeConverters();

  /**
   * Builds all four entity adapters and the three shared statements up front, each bound to __db.
   * Every public method below relies on these fields, so nothing may be called before this
   * constructor finishes.
   */
  public OfferDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The fifteen placeholders map in order to bind indices 1 to 15 in bind below. Adding or
        // moving a column means changing the column list, the placeholder count and the bind
        // indices together.
        return "INSERT OR FAIL INTO `Offer` (`offerId`,`title`,`disclaimer`,`iconUrl`,`reward`,`passiveIncome`,`selected`,`type`,`isPassed`,`experience`,`offerdata_unitId`,`offerdata_publisherId`,`offerdata_profileId`,`offerdata_promocode`,`offerdata_publishingParams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Offer value) {
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDisclaimer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisclaimer());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        // reward has no null branch and is bound directly as an integer.
        stmt.bindLong(5, value.getReward());
        final int _tmp;
        // Encodes the boolean as 1 or 0. The readers turn any non-zero value back into true.
        _tmp = value.getPassiveIncome() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final int _tmp_2;
        _tmp_2 = value.isPassed() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getExperience());
        // When the offer has no OfferData, all five offerdata_ columns are stored as NULL, and the
        // readers then report data as null.
        final OfferData _tmpData = value.getData();
        if (_tmpData != null) {
          if (_tmpData.getUnitId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getUnitId());
          }
          if (_tmpData.getPublisherId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getPublisherId());
          }
          if (_tmpData.getProfileId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getProfileId());
          }
          if (_tmpData.getPromocode() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getPromocode());
          }
          // The converter decides the stored text. A null result is stored as NULL, and the
          // readers pass that NULL back to stringToPublishingParams as null.
          final String _tmp_3 = converters.publishingParamsToString(_tmpData.getPublishingParams());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and placeholders as the insert statement. Only the conflict clause differs:
        // on a conflict the old row is replaced instead of the statement failing.
        return "INSERT OR REPLACE INTO `Offer` (`offerId`,`title`,`disclaimer`,`iconUrl`,`reward`,`passiveIncome`,`selected`,`type`,`isPassed`,`experience`,`offerdata_unitId`,`offerdata_publisherId`,`offerdata_profileId`,`offerdata_promocode`,`offerdata_publishingParams`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Offer value) {
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDisclaimer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisclaimer());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        stmt.bindLong(5, value.getReward());
        final int _tmp;
        _tmp = value.getPassiveIncome() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final int _tmp_2;
        _tmp_2 = value.isPassed() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getExperience());
        final OfferData _tmpData = value.getData();
        if (_tmpData != null) {
          if (_tmpData.getUnitId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getUnitId());
          }
          if (_tmpData.getPublisherId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getPublisherId());
          }
          if (_tmpData.getProfileId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getProfileId());
          }
          if (_tmpData.getPromocode() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getPromocode());
          }
          final String _tmp_3 = converters.publishingParamsToString(_tmpData.getPublishingParams());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Removes at most the rows whose offerId equals the bound value. A null offerId binds
        // NULL, and offerId = NULL is never true in SQL, so nothing is deleted.
        return "DELETE FROM `Offer` WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Offer value) {
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // offerId appears twice, once in SET at index 1 and once in WHERE at index 16. Both take
        // the entity's own offerId, so the key is rewritten to its current value and the row keeps
        // its identity. OR ABORT undoes this statement's changes on a constraint violation, and an
        // update that matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `Offer` SET `offerId` = ?,`title` = ?,`disclaimer` = ?,`iconUrl` = ?,`reward` = ?,`passiveIncome` = ?,`selected` = ?,`type` = ?,`isPassed` = ?,`experience` = ?,`offerdata_unitId` = ?,`offerdata_publisherId` = ?,`offerdata_profileId` = ?,`offerdata_promocode` = ?,`offerdata_publishingParams` = ? WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Offer value) {
        if (value.getOfferId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOfferId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDisclaimer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisclaimer());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        stmt.bindLong(5, value.getReward());
        final int _tmp;
        _tmp = value.getPassiveIncome() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        final int _tmp_2;
        _tmp_2 = value.isPassed() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.getExperience());
        final OfferData _tmpData = value.getData();
        if (_tmpData != null) {
          if (_tmpData.getUnitId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpData.getUnitId());
          }
          if (_tmpData.getPublisherId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpData.getPublisherId());
          }
          if (_tmpData.getProfileId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpData.getProfileId());
          }
          if (_tmpData.getPromocode() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpData.getPromocode());
          }
          final String _tmp_3 = converters.publishingParamsToString(_tmpData.getPublishingParams());
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_3);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Index 16 is the WHERE key. With a null offerId the comparison is never true, so no row
        // is updated.
        if (value.getOfferId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOfferId());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row goes; subscribers of getAllOffers then receive an empty
        // list.
        final String _query = "DELETE FROM Offer";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder is bound by deleteOfferById before each run.
        final String _query = "DELETE FROM Offer WHERE offerId = ?";
        return _query;
      }
    };
    this.updatePassedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only isPassed and leaves the other fourteen columns as they were. The flag goes
        // to the first placeholder and the id to the second.
        final String _query = "UPDATE Offer SET isPassed = ? WHERE offerId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns no classes, so nothing has to be supplied from outside; the converters field is
   * constructed directly by this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Observable<List<Offer>> getAllOffers() {
    final String _sql = "SELECT * FROM Offer";
    // The query takes zero arguments. This pooled statement is held until the callable is
    // finalized, so every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The single-element table array names
    // the table whose invalidation triggers a fresh emission.
    return RxRoom.createObservable(database, false, new String[]{"Offer"}, new Callable<List<Offer>>() {
      @Override
      @NonNull
      public List<Offer> call() throws Exception {
        // The cursor is closed in finally on every path, including when a column lookup throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are resolved by name, so the column order of SELECT * does not matter. A
          // missing column throws before any row is read.
          final int _cursorIndexOfOfferIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfPassiveIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "passiveIncome");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_unitId");
          final int _cursorIndexOfData_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publisherId");
          final int _cursorIndexOfData_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_profileId");
          final int _cursorIndexOfData_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_promocode");
          final int _cursorIndexOfData_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publishingParams");
          // getCount sizes the list to exactly the number of rows returned.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferIdentifier;
            if (_cursor.isNull(_cursorIndexOfOfferIdentifier)) {
              _tmpOfferIdentifier = null;
            } else {
              _tmpOfferIdentifier = _cursor.getString(_cursorIndexOfOfferIdentifier);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final boolean _tmpRPassiveIncome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPassiveIncome);
            // Any non-zero integer reads back as true, so a stored 1 becomes true and a stored 0
            // becomes false.
            _tmpRPassiveIncome = _tmp != 0;
            final boolean _tmpRSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpRSelected = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpRIsPassed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPassed);
            _tmpRIsPassed = _tmp_2 != 0;
            final int _tmpRExperience;
            _tmpRExperience = _cursor.getInt(_cursorIndexOfExperience);
            final OfferData _tmpData;
            // OfferData is left null only when all five embedded columns are NULL; if even one
            // holds a value, an OfferData is built with the rest as null. For example, a row with
            // only offerdata_promocode set gives an OfferData with null unit, publisher and
            // profile ids and the converter's result for null. An Offer saved with an OfferData
            // whose five values all store as NULL therefore comes back with data null.
            if (! (_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfData_1) && _cursor.isNull(_cursorIndexOfData_2) && _cursor.isNull(_cursorIndexOfData_3) && _cursor.isNull(_cursorIndexOfData_4))) {
              final String _tmpUnitId;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpUnitId = null;
              } else {
                _tmpUnitId = _cursor.getString(_cursorIndexOfData);
              }
              final String _tmpPublisherId;
              if (_cursor.isNull(_cursorIndexOfData_1)) {
                _tmpPublisherId = null;
              } else {
                _tmpPublisherId = _cursor.getString(_cursorIndexOfData_1);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfData_2)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfData_2);
              }
              final String _tmpPromocode;
              if (_cursor.isNull(_cursorIndexOfData_3)) {
                _tmpPromocode = null;
              } else {
                _tmpPromocode = _cursor.getString(_cursorIndexOfData_3);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfData_4)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfData_4);
              }
              final PublishingParams _tmpPublishingParams;
              // A NULL column reaches the converter as null, and the value returned for null is up
              // to RoomTypeConverters.
              _tmpPublishingParams = converters.stringToPublishingParams(_tmp_3);
              _tmpData = new OfferData(_tmpUnitId,_tmpPublisherId,_tmpProfileId,_tmpPromocode,_tmpPublishingParams);
            } else {
              _tmpData = null;
            }
            // The constructor takes data before isPassed and experience, which is not the column
            // order. The arguments must keep this sequence whenever either side changes.
            _item = new Offer(_tmpOfferIdentifier,_tmpTitle,_tmpDisclaimer,_tmpIconUrl,_tmpReward,_tmpRPassiveIncome,_tmpRSelected,_tmpType,_tmpData,_tmpRIsPassed,_tmpRExperience);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to the pool when the callable is garbage-collected, so the
      // statement outlives any single emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteOfferById(final String offerIdentifier) {
    // Throws if called from within a suspending-transaction context, where this blocking
    // transaction must not be opened.
    database.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it goes back
    // for reuse even if binding or execution fails.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (offerIdentifier == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, offerIdentifier);
    }
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the work back.
      database.beginTransaction();
      try {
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
  public void deleteAllOffers() {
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
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertAllEntities(final List<? extends Offer> cards) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and executes once per element, in list order.
      replaceAdapter.insert(cards);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<Offer> getOfferById(final String identifier) {
    final String _sql = "SELECT * FROM Offer WHERE offerId = ?";
    // One placeholder. The argument count tells the pool how many bindings the statement holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound here, before any subscription, so each subscription to the same Single
    // re-runs the same bound query.
    if (identifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identifier);
    }
    // No table list is given, so unlike getAllOffers this reads once per subscription and does not
    // react to later changes.
    return RxRoom.createSingle(new Callable<Offer>() {
      @Override
      @Nullable
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOfferIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfPassiveIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "passiveIncome");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_unitId");
          final int _cursorIndexOfData_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publisherId");
          final int _cursorIndexOfData_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_profileId");
          final int _cursorIndexOfData_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_promocode");
          final int _cursorIndexOfData_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publishingParams");
          final Offer _result;
          // Only the first row is read; a false result from moveToFirst means nothing matched.
          if(_cursor.moveToFirst()) {
            final String _tmpOfferIdentifier;
            if (_cursor.isNull(_cursorIndexOfOfferIdentifier)) {
              _tmpOfferIdentifier = null;
            } else {
              _tmpOfferIdentifier = _cursor.getString(_cursorIndexOfOfferIdentifier);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final boolean _tmpRPassiveIncome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPassiveIncome);
            _tmpRPassiveIncome = _tmp != 0;
            final boolean _tmpRSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpRSelected = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpRIsPassed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPassed);
            _tmpRIsPassed = _tmp_2 != 0;
            final int _tmpRExperience;
            _tmpRExperience = _cursor.getInt(_cursorIndexOfExperience);
            final OfferData _tmpData;
            // Same all-NULL rule for OfferData as in getAllOffers.
            if (! (_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfData_1) && _cursor.isNull(_cursorIndexOfData_2) && _cursor.isNull(_cursorIndexOfData_3) && _cursor.isNull(_cursorIndexOfData_4))) {
              final String _tmpUnitId;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpUnitId = null;
              } else {
                _tmpUnitId = _cursor.getString(_cursorIndexOfData);
              }
              final String _tmpPublisherId;
              if (_cursor.isNull(_cursorIndexOfData_1)) {
                _tmpPublisherId = null;
              } else {
                _tmpPublisherId = _cursor.getString(_cursorIndexOfData_1);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfData_2)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfData_2);
              }
              final String _tmpPromocode;
              if (_cursor.isNull(_cursorIndexOfData_3)) {
                _tmpPromocode = null;
              } else {
                _tmpPromocode = _cursor.getString(_cursorIndexOfData_3);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfData_4)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfData_4);
              }
              final PublishingParams _tmpPublishingParams;
              _tmpPublishingParams = converters.stringToPublishingParams(_tmp_3);
              _tmpData = new OfferData(_tmpUnitId,_tmpPublisherId,_tmpProfileId,_tmpPromocode,_tmpPublishingParams);
            } else {
              _tmpData = null;
            }
            _result = new Offer(_tmpOfferIdentifier,_tmpTitle,_tmpDisclaimer,_tmpIconUrl,_tmpReward,_tmpRPassiveIncome,_tmpRSelected,_tmpType,_tmpData,_tmpRIsPassed,_tmpRExperience);
          } else {
            _result = null;
          }
          // Turning the missing row into an exception makes the Single signal an error instead of
          // emitting null, which a Single cannot carry.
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

  @Override
  public void setOfferPassed(final String identifier, final boolean passed) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updatePassedStatement.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, matching how the adapters store the flag.
    _tmp = passed ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The id takes the second placeholder, after the isPassed value.
    _argIndex = 2;
    if (identifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, identifier);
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
      // Released in the outer finally so the shared statement is reusable even after a failed
      // update.
      updatePassedStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<Offer>> getOffersSingle() {
    final String _sql = "SELECT * FROM Offer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Offer>>() {
      @Override
      @Nullable
      public List<Offer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOfferIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDisclaimer = CursorUtil.getColumnIndexOrThrow(_cursor, "disclaimer");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfPassiveIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "passiveIncome");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
          final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_unitId");
          final int _cursorIndexOfData_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publisherId");
          final int _cursorIndexOfData_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_profileId");
          final int _cursorIndexOfData_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_promocode");
          final int _cursorIndexOfData_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "offerdata_publishingParams");
          // Sized from the cursor's row count, as in getAllOffers.
          final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Offer _item;
            final String _tmpOfferIdentifier;
            if (_cursor.isNull(_cursorIndexOfOfferIdentifier)) {
              _tmpOfferIdentifier = null;
            } else {
              _tmpOfferIdentifier = _cursor.getString(_cursorIndexOfOfferIdentifier);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDisclaimer;
            if (_cursor.isNull(_cursorIndexOfDisclaimer)) {
              _tmpDisclaimer = null;
            } else {
              _tmpDisclaimer = _cursor.getString(_cursorIndexOfDisclaimer);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final boolean _tmpRPassiveIncome;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPassiveIncome);
            _tmpRPassiveIncome = _tmp != 0;
            final boolean _tmpRSelected;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpRSelected = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpRIsPassed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPassed);
            _tmpRIsPassed = _tmp_2 != 0;
            final int _tmpRExperience;
            _tmpRExperience = _cursor.getInt(_cursorIndexOfExperience);
            final OfferData _tmpData;
            // Same rule as the other readers: OfferData stays null only if all five embedded
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfData) && _cursor.isNull(_cursorIndexOfData_1) && _cursor.isNull(_cursorIndexOfData_2) && _cursor.isNull(_cursorIndexOfData_3) && _cursor.isNull(_cursorIndexOfData_4))) {
              final String _tmpUnitId;
              if (_cursor.isNull(_cursorIndexOfData)) {
                _tmpUnitId = null;
              } else {
                _tmpUnitId = _cursor.getString(_cursorIndexOfData);
              }
              final String _tmpPublisherId;
              if (_cursor.isNull(_cursorIndexOfData_1)) {
                _tmpPublisherId = null;
              } else {
                _tmpPublisherId = _cursor.getString(_cursorIndexOfData_1);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfData_2)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfData_2);
              }
              final String _tmpPromocode;
              if (_cursor.isNull(_cursorIndexOfData_3)) {
                _tmpPromocode = null;
              } else {
                _tmpPromocode = _cursor.getString(_cursorIndexOfData_3);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfData_4)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfData_4);
              }
              final PublishingParams _tmpPublishingParams;
              _tmpPublishingParams = converters.stringToPublishingParams(_tmp_3);
              _tmpData = new OfferData(_tmpUnitId,_tmpPublisherId,_tmpProfileId,_tmpPromocode,_tmpPublishingParams);
            } else {
              _tmpData = null;
            }
            _item = new Offer(_tmpOfferIdentifier,_tmpTitle,_tmpDisclaimer,_tmpIconUrl,_tmpReward,_tmpRPassiveIncome,_tmpRSelected,_tmpType,_tmpData,_tmpRIsPassed,_tmpRExperience);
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
  public long insertEntity(final Offer entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is captured inside the transaction and returned after the finally block has ended
      // it. If the insert throws, nothing is committed and no id is returned.
      final long _result = replaceAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final Offer entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The count of deleted rows returned by handle is not used, so deleting an absent offer
      // passes silently.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final Offer entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the update aborts on a constraint violation, the exception skips
      // setTransactionSuccessful and the transaction rolls back.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
