/*
 * Reads and writes rows of the YahooQuoteNet table through Room. Each write method runs one
 * adapter inside a transaction on the shared database, and the adapter binds every entity field to
 * a numbered SQL parameter. The two read methods bind their query arguments at once and return a
 * Single that runs the query on each subscription, rebuilding entities column by column from the
 * cursor. The column order in the SQL strings, the bind positions and the constructor argument
 * order all have to agree, so adding, removing or moving a column means changing every one of them
 * together.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.YahooQuoteNet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Implements YahooQuoteDao on top of one RoomDatabase. Besides that database, the only state is
 * the adapters, and each adapter is a shared Room statement that compiles its SQL once and reuses
 * the compiled statement between calls.
 */
public final class YahooQuoteDaoImpl implements YahooQuoteDao {
  /**
   * Every adapter, query and transaction here runs against this instance, and the adapters also
   * use it to compile and share their statements, so all of them see the same connection and
   * transaction state.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<YahooQuoteNet> insertOrFailAdapter;

  /**
   * Backs both insert methods. When a new row collides with a stored row on a unique column,
   * SQLite deletes the stored row and inserts the new one, so inserting a quote again overwrites
   * it instead of failing.
   */
  private final EntityInsertionAdapter<YahooQuoteNet> insertOrReplaceAdapter;

  /**
   * Deletes by symbol alone and ignores every other field of the passed entity, so an object whose
   * only correct field is its symbol is enough to remove the row.
   */
  private final EntityDeletionOrUpdateAdapter<YahooQuoteNet> deleteAdapter;

  /**
   * Rewrites all 37 columns of the row whose symbol equals the entity's symbol; updateEntity is
   * its only caller here.
   */
  private final EntityDeletionOrUpdateAdapter<YahooQuoteNet> updateAdapter;

  /**
   * Only builds the adapters. No SQL runs and no statement is compiled until an adapter is first
   * used, so constructing the DAO does not touch the database file.
   */
  public YahooQuoteDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertOrFailAdapter = new EntityInsertionAdapter<YahooQuoteNet>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR FAIL INTO `YahooQuoteNet` (`symbol`,`region`,`quoteType`,`currency`,`exchange`,`name`,`longName`,`gmtOffSetMilliseconds`,`change`,`changePercent`,`lastTradePrice`,`regularMarketDayHigh`,`regularMarketDayLow`,`regularMarketPreviousClose`,`regularMarketOpen`,`regularMarketVolume`,`trailingPE`,`marketState`,`tradeable`,`triggerable`,`fiftyTwoWeekLowChange`,`fiftyTwoWeekLowChangePercent`,`fiftyTwoWeekHighChange`,`fiftyTwoWeekHighChangePercent`,`fiftyTwoWeekLow`,`fiftyTwoWeekHigh`,`dividendDate`,`earningsTimestamp`,`fiftyDayAverage`,`fiftyDayAverageChange`,`fiftyDayAverageChangePercent`,`twoHundredDayAverage`,`twoHundredDayAverageChange`,`twoHundredDayAverageChangePercent`,`marketCap`,`annualDividendRate`,`annualDividendYield`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final YahooQuoteNet entity) {
        if (entity.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSymbol());
        }
        if (entity.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRegion());
        }
        if (entity.getQuoteType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getQuoteType());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCurrency());
        }
        if (entity.getExchange() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getExchange());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getLongName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLongName());
        }
        stmt.bindLong(8, entity.getGmtOffSetMilliseconds());
        stmt.bindDouble(9, entity.getChange());
        stmt.bindDouble(10, entity.getChangePercent());
        stmt.bindDouble(11, entity.getLastTradePrice());
        stmt.bindDouble(12, entity.getRegularMarketDayHigh());
        stmt.bindDouble(13, entity.getRegularMarketDayLow());
        stmt.bindDouble(14, entity.getRegularMarketPreviousClose());
        stmt.bindDouble(15, entity.getRegularMarketOpen());
        stmt.bindLong(16, entity.getRegularMarketVolume());
        if (entity.getTrailingPE() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, entity.getTrailingPE());
        }
        if (entity.getMarketState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getMarketState());
        }
        final int _tmp;
        _tmp = entity.getTradeable() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getTriggerable() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (entity.getFiftyTwoWeekLowChange() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.getFiftyTwoWeekLowChange());
        }
        if (entity.getFiftyTwoWeekLowChangePercent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getFiftyTwoWeekLowChangePercent());
        }
        if (entity.getFiftyTwoWeekHighChange() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, entity.getFiftyTwoWeekHighChange());
        }
        if (entity.getFiftyTwoWeekHighChangePercent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getFiftyTwoWeekHighChangePercent());
        }
        if (entity.getFiftyTwoWeekLow() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, entity.getFiftyTwoWeekLow());
        }
        if (entity.getFiftyTwoWeekHigh() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, entity.getFiftyTwoWeekHigh());
        }
        if (entity.getDividendDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getDividendDate());
        }
        if (entity.getEarningsTimestamp() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, entity.getEarningsTimestamp());
        }
        if (entity.getFiftyDayAverage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, entity.getFiftyDayAverage());
        }
        if (entity.getFiftyDayAverageChange() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, entity.getFiftyDayAverageChange());
        }
        if (entity.getFiftyDayAverageChangePercent() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, entity.getFiftyDayAverageChangePercent());
        }
        if (entity.getTwoHundredDayAverage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, entity.getTwoHundredDayAverage());
        }
        if (entity.getTwoHundredDayAverageChange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, entity.getTwoHundredDayAverageChange());
        }
        if (entity.getTwoHundredDayAverageChangePercent() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, entity.getTwoHundredDayAverageChangePercent());
        }
        if (entity.getMarketCap() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, entity.getMarketCap());
        }
        stmt.bindDouble(36, entity.getAnnualDividendRate());
        stmt.bindDouble(37, entity.getAnnualDividendYield());
      }
    };
    // The insert-or-replace adapter: its SQL and its binding must list the same 37 columns in the
    // same order.
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<YahooQuoteNet>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column list order defines the parameter positions used in bind below: symbol is ?1,
        // trailingPE is ?17, marketCap is ?35 and annualDividendYield is ?37. The 37 placeholders
        // must match the 37 columns exactly, or SQLite rejects the statement.
        return "INSERT OR REPLACE INTO `YahooQuoteNet` (`symbol`,`region`,`quoteType`,`currency`,`exchange`,`name`,`longName`,`gmtOffSetMilliseconds`,`change`,`changePercent`,`lastTradePrice`,`regularMarketDayHigh`,`regularMarketDayLow`,`regularMarketPreviousClose`,`regularMarketOpen`,`regularMarketVolume`,`trailingPE`,`marketState`,`tradeable`,`triggerable`,`fiftyTwoWeekLowChange`,`fiftyTwoWeekLowChangePercent`,`fiftyTwoWeekHighChange`,`fiftyTwoWeekHighChangePercent`,`fiftyTwoWeekLow`,`fiftyTwoWeekHigh`,`dividendDate`,`earningsTimestamp`,`fiftyDayAverage`,`fiftyDayAverageChange`,`fiftyDayAverageChangePercent`,`twoHundredDayAverage`,`twoHundredDayAverageChange`,`twoHundredDayAverageChangePercent`,`marketCap`,`annualDividendRate`,`annualDividendYield`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills parameters 1 to 37 in column order before each execution. Nullable reference fields
      // get bindNull when empty, and primitive fields are bound directly because they can never be
      // null. For example, an entity with symbol "X" and no trailingPE binds "X" at position 1 and
      // NULL at position 17.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final YahooQuoteNet entity) {
        // Symbol is checked for null like the other strings, so a quote without a symbol is still
        // written with a NULL in that column unless a table constraint refuses it.
        if (entity.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSymbol());
        }
        if (entity.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRegion());
        }
        if (entity.getQuoteType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getQuoteType());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCurrency());
        }
        if (entity.getExchange() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getExchange());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getLongName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLongName());
        }
        // The offset is a primitive long, so there is no null branch and the value is stored as an
        // integer column.
        stmt.bindLong(8, entity.getGmtOffSetMilliseconds());
        // Price fields are floats widened to double for binding. Reading them back with getFloat
        // narrows to the same float, so a stored value survives the round trip unchanged.
        stmt.bindDouble(9, entity.getChange());
        stmt.bindDouble(10, entity.getChangePercent());
        stmt.bindDouble(11, entity.getLastTradePrice());
        stmt.bindDouble(12, entity.getRegularMarketDayHigh());
        stmt.bindDouble(13, entity.getRegularMarketDayLow());
        stmt.bindDouble(14, entity.getRegularMarketPreviousClose());
        stmt.bindDouble(15, entity.getRegularMarketOpen());
        // Volume is a primitive long and is bound as an integer, so it is never NULL in the table.
        stmt.bindLong(16, entity.getRegularMarketVolume());
        // trailingPE is a boxed Float, which lets a missing value be stored as SQL NULL instead of
        // being forced to zero.
        if (entity.getTrailingPE() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, entity.getTrailingPE());
        }
        if (entity.getMarketState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getMarketState());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // treat any nonzero value as true.
        final int _tmp;
        _tmp = entity.getTradeable() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getTriggerable() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (entity.getFiftyTwoWeekLowChange() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.getFiftyTwoWeekLowChange());
        }
        if (entity.getFiftyTwoWeekLowChangePercent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getFiftyTwoWeekLowChangePercent());
        }
        if (entity.getFiftyTwoWeekHighChange() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, entity.getFiftyTwoWeekHighChange());
        }
        if (entity.getFiftyTwoWeekHighChangePercent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getFiftyTwoWeekHighChangePercent());
        }
        if (entity.getFiftyTwoWeekLow() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, entity.getFiftyTwoWeekLow());
        }
        if (entity.getFiftyTwoWeekHigh() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, entity.getFiftyTwoWeekHigh());
        }
        // dividendDate and earningsTimestamp are boxed Long values and are stored as integers, or
        // as NULL when absent.
        if (entity.getDividendDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getDividendDate());
        }
        if (entity.getEarningsTimestamp() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, entity.getEarningsTimestamp());
        }
        if (entity.getFiftyDayAverage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, entity.getFiftyDayAverage());
        }
        if (entity.getFiftyDayAverageChange() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, entity.getFiftyDayAverageChange());
        }
        if (entity.getFiftyDayAverageChangePercent() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, entity.getFiftyDayAverageChangePercent());
        }
        if (entity.getTwoHundredDayAverage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, entity.getTwoHundredDayAverage());
        }
        if (entity.getTwoHundredDayAverageChange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, entity.getTwoHundredDayAverageChange());
        }
        if (entity.getTwoHundredDayAverageChangePercent() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, entity.getTwoHundredDayAverageChangePercent());
        }
        // marketCap is nullable and is bound as a long, so it keeps full 64-bit precision rather
        // than going through double.
        if (entity.getMarketCap() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, entity.getMarketCap());
        }
        // The last two fields are primitive floats with no null branch, so the row always holds a
        // number in these columns, zero included.
        stmt.bindDouble(36, entity.getAnnualDividendRate());
        stmt.bindDouble(37, entity.getAnnualDividendYield());
      }
    };
    // Builds the delete-by-symbol adapter, whose only parameter is the key in the WHERE clause.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<YahooQuoteNet>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only rows whose symbol equals the bound value are removed, so the match can never reach
        // rows with other symbols.
        return "DELETE FROM `YahooQuoteNet` WHERE `symbol` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final YahooQuoteNet entity) {
        // A null symbol binds NULL, and `symbol = NULL` is never true in SQL, so deleting a quote
        // without a symbol removes nothing and raises no error.
        if (entity.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSymbol());
        }
      }
    };
    // Builds the update adapter, which takes 38 parameters: 37 SET values followed by the key for
    // WHERE.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<YahooQuoteNet>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts this statement and undoes its changes, and
        // the error propagates to the caller. The symbol appears both in SET and in WHERE.
        return "UPDATE OR ABORT `YahooQuoteNet` SET `symbol` = ?,`region` = ?,`quoteType` = ?,`currency` = ?,`exchange` = ?,`name` = ?,`longName` = ?,`gmtOffSetMilliseconds` = ?,`change` = ?,`changePercent` = ?,`lastTradePrice` = ?,`regularMarketDayHigh` = ?,`regularMarketDayLow` = ?,`regularMarketPreviousClose` = ?,`regularMarketOpen` = ?,`regularMarketVolume` = ?,`trailingPE` = ?,`marketState` = ?,`tradeable` = ?,`triggerable` = ?,`fiftyTwoWeekLowChange` = ?,`fiftyTwoWeekLowChangePercent` = ?,`fiftyTwoWeekHighChange` = ?,`fiftyTwoWeekHighChangePercent` = ?,`fiftyTwoWeekLow` = ?,`fiftyTwoWeekHigh` = ?,`dividendDate` = ?,`earningsTimestamp` = ?,`fiftyDayAverage` = ?,`fiftyDayAverageChange` = ?,`fiftyDayAverageChangePercent` = ?,`twoHundredDayAverage` = ?,`twoHundredDayAverageChange` = ?,`twoHundredDayAverageChangePercent` = ?,`marketCap` = ?,`annualDividendRate` = ?,`annualDividendYield` = ? WHERE `symbol` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final YahooQuoteNet entity) {
        // Positions 1 to 37 are bound exactly as in the insert adapters, so the SET clause
        // receives every field of the entity, whether or not it has changed.
        if (entity.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getSymbol());
        }
        if (entity.getRegion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getRegion());
        }
        if (entity.getQuoteType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getQuoteType());
        }
        if (entity.getCurrency() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getCurrency());
        }
        if (entity.getExchange() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getExchange());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getLongName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getLongName());
        }
        // The remaining non-nullable fields follow, bound without null checks in the same order as
        // the column list.
        stmt.bindLong(8, entity.getGmtOffSetMilliseconds());
        stmt.bindDouble(9, entity.getChange());
        stmt.bindDouble(10, entity.getChangePercent());
        stmt.bindDouble(11, entity.getLastTradePrice());
        stmt.bindDouble(12, entity.getRegularMarketDayHigh());
        stmt.bindDouble(13, entity.getRegularMarketDayLow());
        stmt.bindDouble(14, entity.getRegularMarketPreviousClose());
        stmt.bindDouble(15, entity.getRegularMarketOpen());
        stmt.bindLong(16, entity.getRegularMarketVolume());
        if (entity.getTrailingPE() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, entity.getTrailingPE());
        }
        if (entity.getMarketState() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getMarketState());
        }
        // Booleans are again encoded as 1 or 0 so that updated rows read back the same way as
        // inserted ones.
        final int _tmp;
        _tmp = entity.getTradeable() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getTriggerable() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        if (entity.getFiftyTwoWeekLowChange() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, entity.getFiftyTwoWeekLowChange());
        }
        if (entity.getFiftyTwoWeekLowChangePercent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, entity.getFiftyTwoWeekLowChangePercent());
        }
        if (entity.getFiftyTwoWeekHighChange() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, entity.getFiftyTwoWeekHighChange());
        }
        if (entity.getFiftyTwoWeekHighChangePercent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, entity.getFiftyTwoWeekHighChangePercent());
        }
        if (entity.getFiftyTwoWeekLow() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, entity.getFiftyTwoWeekLow());
        }
        if (entity.getFiftyTwoWeekHigh() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, entity.getFiftyTwoWeekHigh());
        }
        if (entity.getDividendDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getDividendDate());
        }
        if (entity.getEarningsTimestamp() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, entity.getEarningsTimestamp());
        }
        if (entity.getFiftyDayAverage() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, entity.getFiftyDayAverage());
        }
        if (entity.getFiftyDayAverageChange() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindDouble(30, entity.getFiftyDayAverageChange());
        }
        if (entity.getFiftyDayAverageChangePercent() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, entity.getFiftyDayAverageChangePercent());
        }
        if (entity.getTwoHundredDayAverage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, entity.getTwoHundredDayAverage());
        }
        if (entity.getTwoHundredDayAverageChange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, entity.getTwoHundredDayAverageChange());
        }
        if (entity.getTwoHundredDayAverageChangePercent() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, entity.getTwoHundredDayAverageChangePercent());
        }
        if (entity.getMarketCap() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, entity.getMarketCap());
        }
        stmt.bindDouble(36, entity.getAnnualDividendRate());
        stmt.bindDouble(37, entity.getAnnualDividendYield());
        // Position 38 is the WHERE key, taken from the same entity as position 1. SET symbol
        // therefore always writes back the value it matched on, so an update cannot rename a
        // quote; changing a symbol needs a delete followed by an insert. A null symbol matches no
        // row.
        if (entity.getSymbol() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, entity.getSymbol());
        }
      }
    };
  }

  /**
   * Room asks each DAO which type converters it depends on. The list is empty because every column
   * is bound and read directly as text, integer or real, so none are needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the stored quotes whose symbol is in the given list. The SQL is built with one
   * placeholder per element: for ["A", "B"] it becomes `... WHERE symbol IN (?,?)`. A null list
   * fails at size() before any SQL is built.
   */
  @Override
  public Single<List<YahooQuoteNet>> getQuotesBySymbols(final List<String> symbols) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM YahooQuoteNet WHERE symbol IN (");
    final int _inputSize = symbols.size();
    // Writes n question marks separated by commas, so n = 3 gives "?,?,?". With an empty list the
    // clause becomes `IN ()`, which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count passed here must equal the number of placeholders, which both come from
    // _inputSize. Room takes the query object from a shared pool, and finalize below hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite parameters are 1-based, so the first symbol goes to position 1.
    int _argIndex = 1;
    for (String _item : symbols) {
      // A null element is bound as NULL. `symbol IN (NULL)` is never true, so null entries match
      // no row. Duplicate symbols do not duplicate rows, because IN returns each matching row
      // once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All binding is finished before this point, so later changes to the caller's list do not
    // affect the Single. The query runs only on subscription, and each new subscription runs it
    // again with the same bound arguments.
    return RxRoom.createSingle(new Callable<List<YahooQuoteNet>>() {
      @Override
      @Nullable
      public List<YahooQuoteNet> call() throws Exception {
        // Opens a cursor straight over the query result. The false flag asks for no copy of the
        // result into memory, and the null means the query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each column position is looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws if a column is missing, for example when the table no
          // longer has one of these names.
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
          final int _cursorIndexOfGmtOffSetMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffSetMilliseconds");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "changePercent");
          final int _cursorIndexOfLastTradePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTradePrice");
          final int _cursorIndexOfRegularMarketDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayHigh");
          final int _cursorIndexOfRegularMarketDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayLow");
          final int _cursorIndexOfRegularMarketPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPreviousClose");
          final int _cursorIndexOfRegularMarketOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketOpen");
          final int _cursorIndexOfRegularMarketVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketVolume");
          final int _cursorIndexOfTrailingPE = CursorUtil.getColumnIndexOrThrow(_cursor, "trailingPE");
          final int _cursorIndexOfMarketState = CursorUtil.getColumnIndexOrThrow(_cursor, "marketState");
          final int _cursorIndexOfTradeable = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeable");
          final int _cursorIndexOfTriggerable = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerable");
          final int _cursorIndexOfFiftyTwoWeekLowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChange");
          final int _cursorIndexOfFiftyTwoWeekLowChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChangePercent");
          final int _cursorIndexOfFiftyTwoWeekHighChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChange");
          final int _cursorIndexOfFiftyTwoWeekHighChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChangePercent");
          final int _cursorIndexOfFiftyTwoWeekLow = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLow");
          final int _cursorIndexOfFiftyTwoWeekHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHigh");
          final int _cursorIndexOfDividendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dividendDate");
          final int _cursorIndexOfEarningsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsTimestamp");
          final int _cursorIndexOfFiftyDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverage");
          final int _cursorIndexOfFiftyDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChange");
          final int _cursorIndexOfFiftyDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChangePercent");
          final int _cursorIndexOfTwoHundredDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverage");
          final int _cursorIndexOfTwoHundredDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChange");
          final int _cursorIndexOfTwoHundredDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChangePercent");
          final int _cursorIndexOfMarketCap = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCap");
          final int _cursorIndexOfAnnualDividendRate = CursorUtil.getColumnIndexOrThrow(_cursor, "annualDividendRate");
          final int _cursorIndexOfAnnualDividendYield = CursorUtil.getColumnIndexOrThrow(_cursor, "annualDividendYield");
          // The list is sized to the row count up front. Rows follow SQLite's order, because the
          // query has no ORDER BY, so the result need not match the order of the symbols list.
          final List<YahooQuoteNet> _result = new ArrayList<YahooQuoteNet>(_cursor.getCount());
          // moveToNext starts before the first row. When nothing matches, the loop never runs and
          // the method returns an empty list rather than null, so the Single succeeds instead of
          // erroring.
          while(_cursor.moveToNext()) {
            final YahooQuoteNet _item_1;
            final String _tmpSymbol;
            // The isNull check runs before getString so that a NULL symbol becomes a Java null and
            // not some substitute value.
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpQuoteType;
            if (_cursor.isNull(_cursorIndexOfQuoteType)) {
              _tmpQuoteType = null;
            } else {
              _tmpQuoteType = _cursor.getString(_cursorIndexOfQuoteType);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpExchange;
            if (_cursor.isNull(_cursorIndexOfExchange)) {
              _tmpExchange = null;
            } else {
              _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLongName;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
              _tmpLongName = null;
            } else {
              _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
            }
            // Non-nullable columns are read without an isNull check, matching the writers, which
            // never bind NULL for them.
            final long _tmpGmtOffSetMilliseconds = _cursor.getLong(_cursorIndexOfGmtOffSetMilliseconds);
            // Stored as a double but read as a float. Writers only ever store widened floats, so
            // narrowing returns the original value.
            final float _tmpChange = _cursor.getFloat(_cursorIndexOfChange);
            final float _tmpChangePercent = _cursor.getFloat(_cursorIndexOfChangePercent);
            final float _tmpLastTradePrice = _cursor.getFloat(_cursorIndexOfLastTradePrice);
            final float _tmpRegularMarketDayHigh = _cursor.getFloat(_cursorIndexOfRegularMarketDayHigh);
            final float _tmpRegularMarketDayLow = _cursor.getFloat(_cursorIndexOfRegularMarketDayLow);
            final float _tmpRegularMarketPreviousClose = _cursor.getFloat(_cursorIndexOfRegularMarketPreviousClose);
            final float _tmpRegularMarketOpen = _cursor.getFloat(_cursorIndexOfRegularMarketOpen);
            final long _tmpRegularMarketVolume = _cursor.getLong(_cursorIndexOfRegularMarketVolume);
            // A boxed Float keeps a NULL column as null instead of the 0 a primitive read would
            // give.
            final Float _tmpTrailingPE;
            if (_cursor.isNull(_cursorIndexOfTrailingPE)) {
              _tmpTrailingPE = null;
            } else {
              _tmpTrailingPE = _cursor.getFloat(_cursorIndexOfTrailingPE);
            }
            final String _tmpMarketState;
            if (_cursor.isNull(_cursorIndexOfMarketState)) {
              _tmpMarketState = null;
            } else {
              _tmpMarketState = _cursor.getString(_cursorIndexOfMarketState);
            }
            final boolean _tmpTradeable;
            // Any nonzero integer counts as true, so a value of 1, or any other nonzero number,
            // reads as tradeable.
            _tmpTradeable = _cursor.getInt(_cursorIndexOfTradeable) != 0;
            final boolean _tmpTriggerable;
            _tmpTriggerable = _cursor.getInt(_cursorIndexOfTriggerable) != 0;
            final Float _tmpFiftyTwoWeekLowChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChange)) {
              _tmpFiftyTwoWeekLowChange = null;
            } else {
              _tmpFiftyTwoWeekLowChange = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLowChange);
            }
            final Float _tmpFiftyTwoWeekLowChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChangePercent)) {
              _tmpFiftyTwoWeekLowChangePercent = null;
            } else {
              _tmpFiftyTwoWeekLowChangePercent = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLowChangePercent);
            }
            final Float _tmpFiftyTwoWeekHighChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChange)) {
              _tmpFiftyTwoWeekHighChange = null;
            } else {
              _tmpFiftyTwoWeekHighChange = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHighChange);
            }
            final Float _tmpFiftyTwoWeekHighChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChangePercent)) {
              _tmpFiftyTwoWeekHighChangePercent = null;
            } else {
              _tmpFiftyTwoWeekHighChangePercent = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHighChangePercent);
            }
            final Float _tmpFiftyTwoWeekLow;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLow)) {
              _tmpFiftyTwoWeekLow = null;
            } else {
              _tmpFiftyTwoWeekLow = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLow);
            }
            final Float _tmpFiftyTwoWeekHigh;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHigh)) {
              _tmpFiftyTwoWeekHigh = null;
            } else {
              _tmpFiftyTwoWeekHigh = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHigh);
            }
            // A boxed Long keeps an absent date distinct from a stored zero.
            final Long _tmpDividendDate;
            if (_cursor.isNull(_cursorIndexOfDividendDate)) {
              _tmpDividendDate = null;
            } else {
              _tmpDividendDate = _cursor.getLong(_cursorIndexOfDividendDate);
            }
            final Long _tmpEarningsTimestamp;
            if (_cursor.isNull(_cursorIndexOfEarningsTimestamp)) {
              _tmpEarningsTimestamp = null;
            } else {
              _tmpEarningsTimestamp = _cursor.getLong(_cursorIndexOfEarningsTimestamp);
            }
            final Float _tmpFiftyDayAverage;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverage)) {
              _tmpFiftyDayAverage = null;
            } else {
              _tmpFiftyDayAverage = _cursor.getFloat(_cursorIndexOfFiftyDayAverage);
            }
            final Float _tmpFiftyDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChange)) {
              _tmpFiftyDayAverageChange = null;
            } else {
              _tmpFiftyDayAverageChange = _cursor.getFloat(_cursorIndexOfFiftyDayAverageChange);
            }
            final Float _tmpFiftyDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChangePercent)) {
              _tmpFiftyDayAverageChangePercent = null;
            } else {
              _tmpFiftyDayAverageChangePercent = _cursor.getFloat(_cursorIndexOfFiftyDayAverageChangePercent);
            }
            final Float _tmpTwoHundredDayAverage;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverage)) {
              _tmpTwoHundredDayAverage = null;
            } else {
              _tmpTwoHundredDayAverage = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverage);
            }
            final Float _tmpTwoHundredDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChange)) {
              _tmpTwoHundredDayAverageChange = null;
            } else {
              _tmpTwoHundredDayAverageChange = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverageChange);
            }
            final Float _tmpTwoHundredDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChangePercent)) {
              _tmpTwoHundredDayAverageChangePercent = null;
            } else {
              _tmpTwoHundredDayAverageChangePercent = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverageChangePercent);
            }
            final Long _tmpMarketCap;
            if (_cursor.isNull(_cursorIndexOfMarketCap)) {
              _tmpMarketCap = null;
            } else {
              _tmpMarketCap = _cursor.getLong(_cursorIndexOfMarketCap);
            }
            // annualDividendRate and annualDividendYield are primitive floats, matching how the
            // writers bind them without a null branch.
            final float _tmpAnnualDividendRate;
            _tmpAnnualDividendRate = _cursor.getFloat(_cursorIndexOfAnnualDividendRate);
            final float _tmpAnnualDividendYield;
            _tmpAnnualDividendYield = _cursor.getFloat(_cursorIndexOfAnnualDividendYield);
            // The 37 constructor arguments are passed in column order. A mismatch here would not
            // fail to compile when neighbouring arguments share a type, for example two floats
            // swapped, so the order needs checking by hand after any column change.
            _item_1 = new YahooQuoteNet(_tmpSymbol,_tmpRegion,_tmpQuoteType,_tmpCurrency,_tmpExchange,_tmpName,_tmpLongName,_tmpGmtOffSetMilliseconds,_tmpChange,_tmpChangePercent,_tmpLastTradePrice,_tmpRegularMarketDayHigh,_tmpRegularMarketDayLow,_tmpRegularMarketPreviousClose,_tmpRegularMarketOpen,_tmpRegularMarketVolume,_tmpTrailingPE,_tmpMarketState,_tmpTradeable,_tmpTriggerable,_tmpFiftyTwoWeekLowChange,_tmpFiftyTwoWeekLowChangePercent,_tmpFiftyTwoWeekHighChange,_tmpFiftyTwoWeekHighChangePercent,_tmpFiftyTwoWeekLow,_tmpFiftyTwoWeekHigh,_tmpDividendDate,_tmpEarningsTimestamp,_tmpFiftyDayAverage,_tmpFiftyDayAverageChange,_tmpFiftyDayAverageChangePercent,_tmpTwoHundredDayAverage,_tmpTwoHundredDayAverageChange,_tmpTwoHundredDayAverageChangePercent,_tmpMarketCap,_tmpAnnualDividendRate,_tmpAnnualDividendYield);
            _result.add(_item_1);
          }
          // The list is handed to the Single as its success value. A fresh list is built on every
          // subscription.
          return _result;
        } finally {
          // Closing the cursor in finally releases it even when a column lookup or constructor
          // call throws partway through the rows.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room when this Callable is garbage collected, not when the
      // Single completes. The bound statement therefore stays usable for any number of later
      // subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes the whole list in one transaction, so either every quote is stored or, if any insert
   * throws, none are. An empty list runs no statements and commits an empty transaction.
   */
  @Override
  public void insertAllEntities(final List<? extends YahooQuoteNet> quotes) {
    // Throws if a suspending transaction is active on this thread, because this method manages its
    // own blocking transaction.
    database.assertNotSuspendingTransaction();
    // Room's beginTransaction also refuses main-thread access unless the database allows it, so
    // callers must run this method off the main thread.
    database.beginTransaction();
    try {
      // A single compiled statement is rebound and executed once per entity. Rows colliding on a
      // unique column are replaced rather than rejected.
      insertOrReplaceAdapter.insert(quotes);
      // This is reached only if every insert succeeded. An exception skips it, so endTransaction
      // rolls back the rows this call had already inserted.
      database.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing it when it was marked successful and rolling it
      // back otherwise, so a failure never leaves a transaction open on the connection.
      database.endTransaction();
    }
  }

  /**
   * Returns every stored quote, mapped the same way as getQuotesBySymbols but with no arguments.
   */
  @Override
  public Single<List<YahooQuoteNet>> getAllQuotes() {
    final String _sql = "SELECT * FROM YahooQuoteNet";
    // The zero argument count matches the absence of placeholders in this SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<YahooQuoteNet>>() {
      @Override
      @Nullable
      public List<YahooQuoteNet> call() throws Exception {
        // The query runs lazily, on each subscription, through the same uncopied-cursor path as
        // the filtered read.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once. A missing column throws here, before any
          // row is read.
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
          final int _cursorIndexOfGmtOffSetMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffSetMilliseconds");
          final int _cursorIndexOfChange = CursorUtil.getColumnIndexOrThrow(_cursor, "change");
          final int _cursorIndexOfChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "changePercent");
          final int _cursorIndexOfLastTradePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTradePrice");
          final int _cursorIndexOfRegularMarketDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayHigh");
          final int _cursorIndexOfRegularMarketDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayLow");
          final int _cursorIndexOfRegularMarketPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPreviousClose");
          final int _cursorIndexOfRegularMarketOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketOpen");
          final int _cursorIndexOfRegularMarketVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketVolume");
          final int _cursorIndexOfTrailingPE = CursorUtil.getColumnIndexOrThrow(_cursor, "trailingPE");
          final int _cursorIndexOfMarketState = CursorUtil.getColumnIndexOrThrow(_cursor, "marketState");
          final int _cursorIndexOfTradeable = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeable");
          final int _cursorIndexOfTriggerable = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerable");
          final int _cursorIndexOfFiftyTwoWeekLowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChange");
          final int _cursorIndexOfFiftyTwoWeekLowChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChangePercent");
          final int _cursorIndexOfFiftyTwoWeekHighChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChange");
          final int _cursorIndexOfFiftyTwoWeekHighChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChangePercent");
          final int _cursorIndexOfFiftyTwoWeekLow = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLow");
          final int _cursorIndexOfFiftyTwoWeekHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHigh");
          final int _cursorIndexOfDividendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dividendDate");
          final int _cursorIndexOfEarningsTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "earningsTimestamp");
          final int _cursorIndexOfFiftyDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverage");
          final int _cursorIndexOfFiftyDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChange");
          final int _cursorIndexOfFiftyDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChangePercent");
          final int _cursorIndexOfTwoHundredDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverage");
          final int _cursorIndexOfTwoHundredDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChange");
          final int _cursorIndexOfTwoHundredDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChangePercent");
          final int _cursorIndexOfMarketCap = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCap");
          final int _cursorIndexOfAnnualDividendRate = CursorUtil.getColumnIndexOrThrow(_cursor, "annualDividendRate");
          final int _cursorIndexOfAnnualDividendYield = CursorUtil.getColumnIndexOrThrow(_cursor, "annualDividendYield");
          // The whole table is loaded into memory at once, so the list, and the memory it takes,
          // grows with the number of stored quotes.
          final List<YahooQuoteNet> _result = new ArrayList<YahooQuoteNet>(_cursor.getCount());
          // An empty table yields an empty list, which the Single emits as a normal success.
          while(_cursor.moveToNext()) {
            final YahooQuoteNet _item;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpRegion;
            if (_cursor.isNull(_cursorIndexOfRegion)) {
              _tmpRegion = null;
            } else {
              _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            }
            final String _tmpQuoteType;
            if (_cursor.isNull(_cursorIndexOfQuoteType)) {
              _tmpQuoteType = null;
            } else {
              _tmpQuoteType = _cursor.getString(_cursorIndexOfQuoteType);
            }
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            final String _tmpExchange;
            if (_cursor.isNull(_cursorIndexOfExchange)) {
              _tmpExchange = null;
            } else {
              _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLongName;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
              _tmpLongName = null;
            } else {
              _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
            }
            final long _tmpGmtOffSetMilliseconds;
            // gmtOffSetMilliseconds is read as a long with no null check, matching the way the
            // writers store it.
            _tmpGmtOffSetMilliseconds = _cursor.getLong(_cursorIndexOfGmtOffSetMilliseconds);
            final float _tmpChange;
            _tmpChange = _cursor.getFloat(_cursorIndexOfChange);
            final float _tmpChangePercent;
            _tmpChangePercent = _cursor.getFloat(_cursorIndexOfChangePercent);
            final float _tmpLastTradePrice;
            _tmpLastTradePrice = _cursor.getFloat(_cursorIndexOfLastTradePrice);
            final float _tmpRegularMarketDayHigh;
            _tmpRegularMarketDayHigh = _cursor.getFloat(_cursorIndexOfRegularMarketDayHigh);
            final float _tmpRegularMarketDayLow;
            _tmpRegularMarketDayLow = _cursor.getFloat(_cursorIndexOfRegularMarketDayLow);
            final float _tmpRegularMarketPreviousClose;
            _tmpRegularMarketPreviousClose = _cursor.getFloat(_cursorIndexOfRegularMarketPreviousClose);
            final float _tmpRegularMarketOpen;
            _tmpRegularMarketOpen = _cursor.getFloat(_cursorIndexOfRegularMarketOpen);
            final long _tmpRegularMarketVolume;
            _tmpRegularMarketVolume = _cursor.getLong(_cursorIndexOfRegularMarketVolume);
            final Float _tmpTrailingPE;
            if (_cursor.isNull(_cursorIndexOfTrailingPE)) {
              _tmpTrailingPE = null;
            } else {
              _tmpTrailingPE = _cursor.getFloat(_cursorIndexOfTrailingPE);
            }
            final String _tmpMarketState;
            if (_cursor.isNull(_cursorIndexOfMarketState)) {
              _tmpMarketState = null;
            } else {
              _tmpMarketState = _cursor.getString(_cursorIndexOfMarketState);
            }
            final boolean _tmpTradeable;
            final int _tmp;
            // The integer is read first and compared with zero afterwards. Only 0 maps to false.
            _tmp = _cursor.getInt(_cursorIndexOfTradeable);
            _tmpTradeable = _tmp != 0;
            final boolean _tmpTriggerable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTriggerable);
            _tmpTriggerable = _tmp_1 != 0;
            final Float _tmpFiftyTwoWeekLowChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChange)) {
              _tmpFiftyTwoWeekLowChange = null;
            } else {
              _tmpFiftyTwoWeekLowChange = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLowChange);
            }
            final Float _tmpFiftyTwoWeekLowChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChangePercent)) {
              _tmpFiftyTwoWeekLowChangePercent = null;
            } else {
              _tmpFiftyTwoWeekLowChangePercent = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLowChangePercent);
            }
            final Float _tmpFiftyTwoWeekHighChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChange)) {
              _tmpFiftyTwoWeekHighChange = null;
            } else {
              _tmpFiftyTwoWeekHighChange = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHighChange);
            }
            final Float _tmpFiftyTwoWeekHighChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChangePercent)) {
              _tmpFiftyTwoWeekHighChangePercent = null;
            } else {
              _tmpFiftyTwoWeekHighChangePercent = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHighChangePercent);
            }
            final Float _tmpFiftyTwoWeekLow;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLow)) {
              _tmpFiftyTwoWeekLow = null;
            } else {
              _tmpFiftyTwoWeekLow = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekLow);
            }
            final Float _tmpFiftyTwoWeekHigh;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHigh)) {
              _tmpFiftyTwoWeekHigh = null;
            } else {
              _tmpFiftyTwoWeekHigh = _cursor.getFloat(_cursorIndexOfFiftyTwoWeekHigh);
            }
            final Long _tmpDividendDate;
            if (_cursor.isNull(_cursorIndexOfDividendDate)) {
              _tmpDividendDate = null;
            } else {
              _tmpDividendDate = _cursor.getLong(_cursorIndexOfDividendDate);
            }
            final Long _tmpEarningsTimestamp;
            if (_cursor.isNull(_cursorIndexOfEarningsTimestamp)) {
              _tmpEarningsTimestamp = null;
            } else {
              _tmpEarningsTimestamp = _cursor.getLong(_cursorIndexOfEarningsTimestamp);
            }
            final Float _tmpFiftyDayAverage;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverage)) {
              _tmpFiftyDayAverage = null;
            } else {
              _tmpFiftyDayAverage = _cursor.getFloat(_cursorIndexOfFiftyDayAverage);
            }
            final Float _tmpFiftyDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChange)) {
              _tmpFiftyDayAverageChange = null;
            } else {
              _tmpFiftyDayAverageChange = _cursor.getFloat(_cursorIndexOfFiftyDayAverageChange);
            }
            final Float _tmpFiftyDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChangePercent)) {
              _tmpFiftyDayAverageChangePercent = null;
            } else {
              _tmpFiftyDayAverageChangePercent = _cursor.getFloat(_cursorIndexOfFiftyDayAverageChangePercent);
            }
            final Float _tmpTwoHundredDayAverage;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverage)) {
              _tmpTwoHundredDayAverage = null;
            } else {
              _tmpTwoHundredDayAverage = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverage);
            }
            final Float _tmpTwoHundredDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChange)) {
              _tmpTwoHundredDayAverageChange = null;
            } else {
              _tmpTwoHundredDayAverageChange = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverageChange);
            }
            final Float _tmpTwoHundredDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChangePercent)) {
              _tmpTwoHundredDayAverageChangePercent = null;
            } else {
              _tmpTwoHundredDayAverageChangePercent = _cursor.getFloat(_cursorIndexOfTwoHundredDayAverageChangePercent);
            }
            final Long _tmpMarketCap;
            if (_cursor.isNull(_cursorIndexOfMarketCap)) {
              _tmpMarketCap = null;
            } else {
              // marketCap is read through getLong, so large values keep full precision instead of
              // passing through a float.
              _tmpMarketCap = _cursor.getLong(_cursorIndexOfMarketCap);
            }
            final float _tmpAnnualDividendRate;
            _tmpAnnualDividendRate = _cursor.getFloat(_cursorIndexOfAnnualDividendRate);
            final float _tmpAnnualDividendYield;
            _tmpAnnualDividendYield = _cursor.getFloat(_cursorIndexOfAnnualDividendYield);
            // The constructor argument order matches the column order used by the writers and by
            // the filtered read above.
            _item = new YahooQuoteNet(_tmpSymbol,_tmpRegion,_tmpQuoteType,_tmpCurrency,_tmpExchange,_tmpName,_tmpLongName,_tmpGmtOffSetMilliseconds,_tmpChange,_tmpChangePercent,_tmpLastTradePrice,_tmpRegularMarketDayHigh,_tmpRegularMarketDayLow,_tmpRegularMarketPreviousClose,_tmpRegularMarketOpen,_tmpRegularMarketVolume,_tmpTrailingPE,_tmpMarketState,_tmpTradeable,_tmpTriggerable,_tmpFiftyTwoWeekLowChange,_tmpFiftyTwoWeekLowChangePercent,_tmpFiftyTwoWeekHighChange,_tmpFiftyTwoWeekHighChangePercent,_tmpFiftyTwoWeekLow,_tmpFiftyTwoWeekHigh,_tmpDividendDate,_tmpEarningsTimestamp,_tmpFiftyDayAverage,_tmpFiftyDayAverageChange,_tmpFiftyDayAverageChangePercent,_tmpTwoHundredDayAverage,_tmpTwoHundredDayAverageChange,_tmpTwoHundredDayAverageChangePercent,_tmpMarketCap,_tmpAnnualDividendRate,_tmpAnnualDividendYield);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping finishes or throws, so a failed subscription
          // leaves no cursor open.
          _cursor.close();
        }
      }

      // Gives the pooled query back to Room once this Callable is garbage collected, after any
      // number of subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts one quote in its own transaction and returns the SQLite row id of the inserted row. A
   * conflicting stored row is deleted first, so the returned id may differ from that old row's id.
   */
  @Override
  public long insertEntity(final YahooQuoteNet entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The id is read before the commit, but it is only returned if nothing between here and the
      // finally block throws.
      final long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction commits before the
      // caller receives the id.
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes by the entity's symbol inside a transaction. handle reports the number of rows
   * affected, but this method discards it, so a caller cannot tell whether any row existed.
   */
  @Override
  public void deleteEntity(final YahooQuoteNet entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds the symbol and executes the delete. With a null symbol, zero rows are removed.
      deleteAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that has the same symbol. When no such row exists, zero rows change,
   * nothing is inserted and no error is raised.
   */
  @Override
  public void updateEntity(final YahooQuoteNet entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // UPDATE OR ABORT means a constraint failure throws out of handle, which skips
      // setTransactionSuccessful so that endTransaction rolls the change back.
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
