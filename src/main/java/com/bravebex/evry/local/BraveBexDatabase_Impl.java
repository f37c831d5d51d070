/*
 * Supplies Room with everything it needs to open this app's SQLite database at schema version 62.
 * createOpenHelper wires a RoomOpenHelper whose delegate creates 38 tables and three indexes,
 * drops them on a destructive migration, and checks each table's columns, keys and indexes after
 * migrations. When the helper opens the database, onOpen stores it in mDatabase and starts the
 * invalidation tracker, which watches the same 38 table names that clearAllTables empties. DAO
 * objects are built on first request under a lock on this instance and cached in volatile fields.
 * getRequiredTypeConverters maps each of the 37 DAO interfaces to the converter classes its
 * implementation declares.
 */
package com.bravebex.evry.local;

import app.data.dao.HandleIntentRuleDaoImpl;
import app.data.dao.InvestInstrumentDao;
import app.data.dao.InvestInstrumentDaoImpl;
import app.data.dao.MagicChatMessageDao;
import app.data.dao.MagicChatMessageDaoImpl;
import app.data.dao.NoteDao;
import app.data.dao.NoteDaoImpl;
import app.data.dao.OfferDao;
import app.data.dao.OfferDaoImpl;
import app.data.dao.OwnSpaceDao;
import app.data.dao.OwnSpaceDaoImpl;
import app.data.dao.ProductInfoDao;
import app.data.dao.ProductInfoDaoImpl;
import app.data.dao.RedeemVendorDao;
import app.data.dao.RedeemVendorDaoImpl;
import app.data.dao.ResourceDao;
import app.data.dao.ResourceDaoImpl;
import app.data.dao.ReviewDraftDao;
import app.data.dao.ReviewDraftDaoImpl;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SearchHistoryDaoImpl;
import app.data.dao.SocialContentDao;
import app.data.dao.SocialContentDaoImpl;
import app.data.dao.SocialFeedResourceDao;
import app.data.dao.SocialFeedResourceDaoImpl;
import app.data.dao.SourceDao;
import app.data.dao.AdblockStatDao;
import app.data.dao.SourceDaoImpl;
import app.data.dao.AdblockStatDaoImpl;
import app.data.dao.SourceRefDao;
import app.data.dao.AiSuggestionSourceDao;
import app.data.dao.SourceRefDaoImpl;
import app.data.dao.AiSuggestionSourceDaoImpl;
import app.data.dao.SpaceFeedResourceDao;
import app.data.dao.SpaceFeedResourceDaoImpl;
import app.data.dao.BrowserHistoryDao;
import app.data.dao.SuggestionDao;
import app.data.dao.BrowserHistoryDaoImpl;
import app.data.dao.SuggestionDaoImpl;
import app.data.dao.BrowserTabDao;
import app.data.dao.ThreadInfoDao;
import app.data.dao.ThreadInfoDaoImpl;
import app.data.dao.BrowserTabDaoImpl;
import app.data.dao.CommentDraftDao;
import app.data.dao.TickerRatingInfoDao;
import app.data.dao.CommentDraftDaoImpl;
import app.data.dao.CommentsHistoryDao;
import app.data.dao.TickerRatingDaoImpl;
import app.data.dao.TopSourceCategoryDao;
import app.data.dao.CommentsHistoryDaoImpl;
import app.data.dao.TopSourceCategoryDaoImpl;
import app.data.dao.DailySummaryCategoryDao;
import app.data.dao.UserDao;
import app.data.dao.DailySummaryCategoryDaoImpl;
import app.data.dao.UserDaoImpl;
import app.data.dao.DailySummaryDao;
import app.data.dao.UserEventDao;
import app.data.dao.DailySummaryDaoImpl;
import app.data.dao.UserEventDaoImpl;
import app.data.dao.DiveHistoryDao;
import app.data.dao.DiveHistoryStore;
import app.data.dao.UserProfileDao;
import app.data.dao.UserProfileDaoImpl;
import app.data.dao.DownloadHistoryDao;
import app.data.dao.DownloadHistoryStore;
import app.data.dao.WidgetDao;
import app.data.dao.EarningHistoryDao;
import app.data.dao.WidgetDaoImpl;
import app.data.dao.YahooQuoteDao;
import app.data.dao.EarningHistoryDaoImpl;
import app.data.dao.YahooQuoteDaoImpl;
import app.data.dao.FeedCategoryDao;
import app.data.dao.FeedCategoryDaoImpl;
import app.data.dao.HandleIntentRuleDao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete BraveBexDatabase. It creates the schema at version 62, checks an existing file against
 * that schema, clears or drops all entity tables on request, and hands out one lazily built DAO
 * per interface, each bound to this instance.
 */
public final class BraveBexDatabase_Impl extends BraveBexDatabase {
  /**
   * Null until earningHistoryDao first runs, then holds its EarningHistoryDaoImpl for the life of
   * this object. It is volatile because the accessor reads it without the lock, and only a
   * volatile read guarantees that another thread sees a fully constructed object rather than a
   * partly written reference.
   */
  private volatile EarningHistoryDao _earningHistoryDao;

  /**
   * Filled once by offerDao with an OfferDaoImpl; volatile for the same unlocked first read that
   * every accessor here performs.
   */
  private volatile OfferDao _offerDao;

  /**
   * Holds the RedeemVendorDaoImpl that redeemVendorDao creates on first use; it stays null until
   * then and is never cleared afterwards.
   */
  private volatile RedeemVendorDao _redeemVendorDao;

  /**
   * Filled by downloadHistoryDao, which builds a DownloadHistoryStore rather than a class whose
   * name ends in Impl, so search for that name when tracing download queries.
   */
  private volatile DownloadHistoryDao _downloadHistoryDao;

  /**
   * Cached OwnSpaceDaoImpl set by ownSpaceDao; volatile so the fast path outside the lock sees the
   * finished object.
   */
  private volatile OwnSpaceDao _ownSpaceDao;

  /**
   * Set once by userProfileDao to a UserProfileDaoImpl; every later call returns this same
   * reference.
   */
  private volatile UserProfileDao _userProfileDao;

  /**
   * Holds the WidgetDaoImpl from widgetDao; null only before the first call.
   */
  private volatile WidgetDao _widgetDao;

  /**
   * Holds the CommentDraftDaoImpl that commentDraftDao creates; written only inside the
   * synchronized block there.
   */
  private volatile CommentDraftDao _commentDraftDao;

  /**
   * Cached ReviewDraftDaoImpl, assigned by reviewDraftDao under the instance lock and read without
   * it afterwards.
   */
  private volatile ReviewDraftDao _reviewDraftDao;

  /**
   * Holds the FeedCategoryDaoImpl built by feedCategoryDao on its first call.
   */
  private volatile FeedCategoryDao _feedCategoryDao;

  /**
   * Cached ProductInfoDaoImpl from productInfoDao; volatile for the unlocked read in that
   * accessor.
   */
  private volatile ProductInfoDao _productInfoDao;

  /**
   * Holds the AdblockStatDaoImpl built by adblockStatDao; written once under the lock, then only
   * read.
   */
  private volatile AdblockStatDao _adblockStatDao;

  /**
   * Cached HandleIntentRuleDaoImpl set by handleIntentRuleDao on first request.
   */
  private volatile HandleIntentRuleDao _handleIntentRuleDao;

  /**
   * Holds the MagicChatMessageDaoImpl that magicChatMessageDao creates lazily.
   */
  private volatile MagicChatMessageDao _magicChatMessageDao;

  /**
   * Set by threadInfoDao to a ThreadInfoDaoImpl the first time it is requested; never reassigned.
   */
  private volatile ThreadInfoDao _threadInfoDao;

  /**
   * Holds the NoteDaoImpl built by noteDao; this is the field the documented lazy pattern at
   * noteDao reads twice, once outside and once inside the lock.
   */
  private volatile NoteDao _noteDao;

  /**
   * Cached AiSuggestionSourceDaoImpl set by aiSuggestionSourceDao on first use.
   */
  private volatile AiSuggestionSourceDao _aiSuggestionSourceDao;

  /**
   * Holds the YahooQuoteDaoImpl built lazily by yahooQuoteDao.
   */
  private volatile YahooQuoteDao _yahooQuoteDao;

  /**
   * Filled by tickerRatingInfoDao with a TickerRatingDaoImpl; the class name drops the word Info
   * that the interface and table carry.
   */
  private volatile TickerRatingInfoDao _tickerRatingInfoDao;

  /**
   * Holds the DailySummaryDaoImpl created by dailySummaryDao on first request.
   */
  private volatile DailySummaryDao _dailySummaryDao;

  /**
   * Cached DailySummaryCategoryDaoImpl from dailySummaryCategoryDao.
   */
  private volatile DailySummaryCategoryDao _dailySummaryCategoryDao;

  /**
   * Holds the InvestInstrumentDaoImpl built by investInstrumentDao; null until that accessor is
   * called.
   */
  private volatile InvestInstrumentDao _investInstrumentDao;

  /**
   * Cached UserEventDaoImpl assigned once by userEventDao.
   */
  private volatile UserEventDao _userEventDao;

  /**
   * Holds the BrowserTabDaoImpl created by browserTabDao on first use.
   */
  private volatile BrowserTabDao _browserTabDao;

  /**
   * Cached ResourceDaoImpl from resourceDao; volatile so the unlocked read sees a complete object.
   */
  private volatile ResourceDao _resourceDao;

  /**
   * Holds the SocialFeedResourceDaoImpl that socialFeedResourceDao builds lazily.
   */
  private volatile SocialFeedResourceDao _socialFeedResourceDao;

  /**
   * Cached SpaceFeedResourceDaoImpl assigned by spaceFeedResourceDao under the instance lock.
   */
  private volatile SpaceFeedResourceDao _spaceFeedResourceDao;

  /**
   * Holds the SocialContentDaoImpl built by socialContentDao on first request.
   */
  private volatile SocialContentDao _socialContentDao;

  /**
   * Cached BrowserHistoryDaoImpl from browserHistoryDao.
   */
  private volatile BrowserHistoryDao _browserHistoryDao;

  /**
   * Holds the SearchHistoryDaoImpl that searchHistoryDao creates on first use.
   */
  private volatile SearchHistoryDao _searchHistoryDao;

  /**
   * Cached UserDaoImpl set by userDao once and returned on every later call.
   */
  private volatile UserDao _userDao;

  /**
   * Holds the SourceDaoImpl built by sourceDao; written only inside its synchronized block.
   */
  private volatile SourceDao _sourceDao;

  /**
   * Cached SourceRefDaoImpl from sourceRefDao.
   */
  private volatile SourceRefDao _sourceRefDao;

  /**
   * Holds the TopSourceCategoryDaoImpl created lazily by topSourceCategoryDao.
   */
  private volatile TopSourceCategoryDao _topSourceCategoryDao;

  /**
   * Cached SuggestionDaoImpl set by suggestionDao on first use.
   */
  private volatile SuggestionDao _suggestionDao;

  /**
   * Filled by diveHistoryDao with a DiveHistoryStore, not a class whose name ends in Impl.
   */
  private volatile DiveHistoryDao _diveHistoryDao;

  /**
   * Holds the CommentsHistoryDaoImpl built by commentsHistoryDao on first request.
   */
  private volatile CommentsHistoryDao _commentsHistoryDao;

  /**
   * Returns one NoteDaoImpl per database object, built on first call by double-checked locking: an
   * unlocked read of the volatile field serves every call after the first, and only a call that
   * finds null enters the lock. All 37 accessors lock on this same object, so first-time builds of
   * different DAOs wait on each other, though each build is only a constructor call that receives
   * this database.
   */
  @Override
  public NoteDao noteDao() {
    // Fast path taken by every call after the first; no lock is held, which is why the field must
    // be volatile.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      // Two threads can both see null above; the lock lets only one of them build the object at a
      // time.
      synchronized(this) {
        // Second check under the lock: a thread that waited here finds the object the first thread
        // built and reuses it instead of creating a second NoteDaoImpl.
        if(_noteDao == null) {
          _noteDao = new NoteDaoImpl(this);
        }
        // Returning from inside the lock reads the value this thread or the earlier one just
        // wrote, so the caller never gets null.
        return _noteDao;
      }
    }
  }

  /**
   * Same lazy pattern as noteDao. The single OfferDaoImpl built here is reused for the life of
   * this database.
   */
  @Override
  public OfferDao offerDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two racing first calls still end up sharing one
        // OfferDaoImpl.
        if(_offerDao == null) {
          _offerDao = new OfferDaoImpl(this);
        }
        return _offerDao;
      }
    }
  }

  /**
   * Lazily builds and caches one OwnSpaceDaoImpl bound to this database, using the unlocked read,
   * lock and recheck steps described at noteDao.
   */
  @Override
  public OwnSpaceDao ownSpaceDao() {
    if (_ownSpaceDao != null) {
      return _ownSpaceDao;
    } else {
      synchronized(this) {
        if(_ownSpaceDao == null) {
          _ownSpaceDao = new OwnSpaceDaoImpl(this);
        }
        return _ownSpaceDao;
      }
    }
  }

  /**
   * Returns the single ProductInfoDaoImpl for this database, creating it under the instance lock
   * only on the first call.
   */
  @Override
  public ProductInfoDao productInfoDao() {
    if (_productInfoDao != null) {
      return _productInfoDao;
    } else {
      synchronized(this) {
        if(_productInfoDao == null) {
          _productInfoDao = new ProductInfoDaoImpl(this);
        }
        return _productInfoDao;
      }
    }
  }

  /**
   * Gives out one RedeemVendorDaoImpl per database object; later calls skip the lock because the
   * volatile field is already set.
   */
  @Override
  public RedeemVendorDao redeemVendorDao() {
    if (_redeemVendorDao != null) {
      return _redeemVendorDao;
    } else {
      synchronized(this) {
        if(_redeemVendorDao == null) {
          _redeemVendorDao = new RedeemVendorDaoImpl(this);
        }
        return _redeemVendorDao;
      }
    }
  }

  /**
   * Lazily creates the ResourceDaoImpl; a thread that loses the race for the lock reuses the
   * object the winner stored.
   */
  @Override
  public ResourceDao resourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDaoImpl(this);
        }
        return _resourceDao;
      }
    }
  }

  /**
   * Returns the cached ReviewDraftDaoImpl, constructing it with this database on first use.
   */
  @Override
  public ReviewDraftDao reviewDraftDao() {
    if (_reviewDraftDao != null) {
      return _reviewDraftDao;
    } else {
      synchronized(this) {
        if(_reviewDraftDao == null) {
          _reviewDraftDao = new ReviewDraftDaoImpl(this);
        }
        return _reviewDraftDao;
      }
    }
  }

  /**
   * Builds the SearchHistoryDaoImpl once, under the lock shared by every DAO accessor here, and
   * returns the cached reference afterwards.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  /**
   * Returns one SocialContentDaoImpl for the life of this object, created on first request.
   */
  @Override
  public SocialContentDao socialContentDao() {
    if (_socialContentDao != null) {
      return _socialContentDao;
    } else {
      synchronized(this) {
        if(_socialContentDao == null) {
          _socialContentDao = new SocialContentDaoImpl(this);
        }
        return _socialContentDao;
      }
    }
  }

  /**
   * Lazily builds the SocialFeedResourceDaoImpl; the check inside the lock keeps a concurrent
   * first call from creating a second one.
   */
  @Override
  public SocialFeedResourceDao socialFeedResourceDao() {
    if (_socialFeedResourceDao != null) {
      return _socialFeedResourceDao;
    } else {
      synchronized(this) {
        if(_socialFeedResourceDao == null) {
          _socialFeedResourceDao = new SocialFeedResourceDaoImpl(this);
        }
        return _socialFeedResourceDao;
      }
    }
  }

  /**
   * Returns the shared SourceDaoImpl, creating it with this database the first time any thread
   * asks.
   */
  @Override
  public SourceDao sourceDao() {
    if (_sourceDao != null) {
      return _sourceDao;
    } else {
      synchronized(this) {
        if(_sourceDao == null) {
          _sourceDao = new SourceDaoImpl(this);
        }
        return _sourceDao;
      }
    }
  }

  /**
   * Gives out one SourceRefDaoImpl per database object, using the same two null checks as noteDao.
   */
  @Override
  public SourceRefDao sourceRefDao() {
    if (_sourceRefDao != null) {
      return _sourceRefDao;
    } else {
      synchronized(this) {
        if(_sourceRefDao == null) {
          _sourceRefDao = new SourceRefDaoImpl(this);
        }
        return _sourceRefDao;
      }
    }
  }

  /**
   * Returns the cached SpaceFeedResourceDaoImpl, built on first use under the instance lock.
   */
  @Override
  public SpaceFeedResourceDao spaceFeedResourceDao() {
    if (_spaceFeedResourceDao != null) {
      return _spaceFeedResourceDao;
    } else {
      synchronized(this) {
        if(_spaceFeedResourceDao == null) {
          _spaceFeedResourceDao = new SpaceFeedResourceDaoImpl(this);
        }
        return _spaceFeedResourceDao;
      }
    }
  }

  /**
   * Lazily creates and caches the SuggestionDaoImpl bound to this database.
   */
  @Override
  public SuggestionDao suggestionDao() {
    if (_suggestionDao != null) {
      return _suggestionDao;
    } else {
      synchronized(this) {
        if(_suggestionDao == null) {
          _suggestionDao = new SuggestionDaoImpl(this);
        }
        return _suggestionDao;
      }
    }
  }

  /**
   * Returns the single ThreadInfoDaoImpl, built on the first call and read without locking
   * afterwards.
   */
  @Override
  public ThreadInfoDao threadInfoDao() {
    if (_threadInfoDao != null) {
      return _threadInfoDao;
    } else {
      synchronized(this) {
        if(_threadInfoDao == null) {
          _threadInfoDao = new ThreadInfoDaoImpl(this);
        }
        return _threadInfoDao;
      }
    }
  }

  /**
   * Serves the TickerRatingInfoDao interface with a TickerRatingDaoImpl built on first call; the
   * converter map further down keys the same pair.
   */
  @Override
  public TickerRatingInfoDao tickerRatingInfoDao() {
    if (_tickerRatingInfoDao != null) {
      return _tickerRatingInfoDao;
    } else {
      synchronized(this) {
        if(_tickerRatingInfoDao == null) {
          _tickerRatingInfoDao = new TickerRatingDaoImpl(this);
        }
        return _tickerRatingInfoDao;
      }
    }
  }

  /**
   * Returns one TopSourceCategoryDaoImpl per database object, created lazily under the instance
   * lock.
   */
  @Override
  public TopSourceCategoryDao topSourceCategoryDao() {
    if (_topSourceCategoryDao != null) {
      return _topSourceCategoryDao;
    } else {
      synchronized(this) {
        if(_topSourceCategoryDao == null) {
          _topSourceCategoryDao = new TopSourceCategoryDaoImpl(this);
        }
        return _topSourceCategoryDao;
      }
    }
  }

  /**
   * Lazily builds the UserDaoImpl; once set, calls return it without entering the synchronized
   * block.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Returns the cached UserEventDaoImpl, constructing it with this database on first request.
   */
  @Override
  public UserEventDao userEventDao() {
    if (_userEventDao != null) {
      return _userEventDao;
    } else {
      synchronized(this) {
        if(_userEventDao == null) {
          _userEventDao = new UserEventDaoImpl(this);
        }
        return _userEventDao;
      }
    }
  }

  /**
   * Gives out one UserProfileDaoImpl for the life of this object, built the first time it is asked
   * for.
   */
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Returns the shared WidgetDaoImpl, created on first use by whichever thread takes the lock
   * first.
   */
  @Override
  public WidgetDao widgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDaoImpl(this);
        }
        return _widgetDao;
      }
    }
  }

  /**
   * Lazily creates and caches the YahooQuoteDaoImpl bound to this database.
   */
  @Override
  public YahooQuoteDao yahooQuoteDao() {
    if (_yahooQuoteDao != null) {
      return _yahooQuoteDao;
    } else {
      synchronized(this) {
        if(_yahooQuoteDao == null) {
          _yahooQuoteDao = new YahooQuoteDaoImpl(this);
        }
        return _yahooQuoteDao;
      }
    }
  }

  /**
   * Deletes every row from all 38 entity tables in one transaction, then compacts the file.
   * Because setTransactionSuccessful is reached only after the last DELETE, a failure on any table
   * rolls back every deletion, yet the finally block still runs the checkpoint and VACUUM before
   * the exception reaches the caller. Emptying tables does not reset AUTOINCREMENT counters, so
   * new BrowserTab or BrowserHistory rows continue numbering above the highest id ever used.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all block
    // on disk work.
    super.assertNotMainThread();
    // Taken before the transaction begins so the same connection object is used for the deletes
    // and for the cleanup in the finally block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own beginTransaction rather than one on _db, so the invalidation
      // tracker and any outer transaction on this database take part in it.
      super.beginTransaction();
      // None of the tables declares a foreign key, so the order of these DELETE statements has no
      // effect on the result; it simply follows the table order used in createAllTables.
      _db.execSQL("DELETE FROM `UserEvent`");
      _db.execSQL("DELETE FROM `BrowserTab`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Resource`");
      _db.execSQL("DELETE FROM `SocialContent`");
      _db.execSQL("DELETE FROM `BrowserHistory`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `Source`");
      _db.execSQL("DELETE FROM `SourceRef`");
      _db.execSQL("DELETE FROM `TopSourceCategory`");
      _db.execSQL("DELETE FROM `Comment`");
      _db.execSQL("DELETE FROM `Suggestion`");
      _db.execSQL("DELETE FROM `EarningHistory`");
      _db.execSQL("DELETE FROM `Offer`");
      _db.execSQL("DELETE FROM `Widgets`");
      _db.execSQL("DELETE FROM `Redeem`");
      _db.execSQL("DELETE FROM `DownloadHistory`");
      _db.execSQL("DELETE FROM `OwnSpaceEntity`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `SocialFeedResource`");
      _db.execSQL("DELETE FROM `SpaceFeedResource`");
      _db.execSQL("DELETE FROM `CommentDraft`");
      _db.execSQL("DELETE FROM `ReviewDraft`");
      _db.execSQL("DELETE FROM `DiveHistory`");
      _db.execSQL("DELETE FROM `CommentsHistory`");
      _db.execSQL("DELETE FROM `FeedCategory`");
      _db.execSQL("DELETE FROM `ProductInfo`");
      _db.execSQL("DELETE FROM `AdblockStat`");
      _db.execSQL("DELETE FROM `HandleIntentRule`");
      _db.execSQL("DELETE FROM `MagicChatMessage`");
      _db.execSQL("DELETE FROM `ThreadInfo`");
      _db.execSQL("DELETE FROM `Note`");
      _db.execSQL("DELETE FROM `AiSuggestionSource`");
      _db.execSQL("DELETE FROM `YahooQuoteNet`");
      _db.execSQL("DELETE FROM `TickerRatingInfo`");
      _db.execSQL("DELETE FROM `DailySummary`");
      _db.execSQL("DELETE FROM `DailySummaryCategory`");
      _db.execSQL("DELETE FROM `InvestInstrument`");
      // Marks the transaction for commit only after all 38 statements succeeded; without it
      // endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Ends this transaction level; if the caller was already inside a transaction, this only
      // closes the nested level and the outer one stays open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables ran within a caller's
      // outer transaction the compaction is skipped instead of failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned instead of staying as
        // free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers when tables change. Both maps are empty, so there are
   * no shadow tables and no views to translate, and observers must name one of the 38 listed
   * tables directly.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS table with shadow tables whose changes need mapping
    // back to a parent table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views; a query on a view would otherwise need its
    // underlying tables listed here.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created table names exactly, including Widgets and Redeem, which
    // differ from their DAO names; a table left out of this list would never notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEvent","BrowserTab","User","Resource","SocialContent","BrowserHistory","SearchHistory","Source","SourceRef","TopSourceCategory","Comment","Suggestion","EarningHistory","Offer","Widgets","Redeem","DownloadHistory","OwnSpaceEntity","UserProfile","SocialFeedResource","SpaceFeedResource","CommentDraft","ReviewDraft","DiveHistory","CommentsHistory","FeedCategory","ProductInfo","AdblockStat","HandleIntentRule","MagicChatMessage","ThreadInfo","Note","AiSuggestionSource","YahooQuoteNet","TickerRatingInfo","DailySummary","DailySummaryCategory","InvestInstrument");
  }

  /**
   * Wraps the schema logic below in a RoomOpenHelper callback and hands it, together with the
   * database name, to the configured SupportSQLiteOpenHelper factory. The helper calls
   * createAllTables on a new file, runs migrations and then onValidateSchema on an older one, and
   * calls onOpen every time the file is opened.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // 62 is the schema version the helper compares with the file's stored version to decide
    // between create, migrate or open as is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(62) {
      // Called by the helper for a new file; IF NOT EXISTS lets it also run after dropAllTables
      // during a destructive migration without failing on leftovers.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the first five columns are NOT NULL, so a row needs just id, type, createdAt,
        // creator and isRead; every other event field may be absent. The key is the text id, so
        // saving an event with a known id meets the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEvent` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `creator` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `resource` TEXT, `comment` TEXT, `name` TEXT, `text` TEXT, `title` TEXT, `deck` TEXT, `status` TEXT, `reason` TEXT, `dateTs` INTEGER, `userTarget` TEXT, `isAccepted` INTEGER, `reactionType` TEXT, `watchCount` INTEGER, `category` TEXT, `votes` TEXT, `previewUrl` TEXT, `latestVoters` TEXT, `chatId` TEXT, PRIMARY KEY(`id`))");
        // Non-unique index on createdAt; its name, column and ascending order must match the Index
        // object in onValidateSchema exactly or validation rejects the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserEvent_createdAt` ON `UserEvent` (`createdAt`)");
        // AUTOINCREMENT makes SQLite hand out ids above the largest ever used, even after rows are
        // deleted, so a closed tab's id is never given to a new tab.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrowserTab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mode` INTEGER NOT NULL, `url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT, `imageFilePath` TEXT, `isSelected` INTEGER NOT NULL)");
        // Index on updatedAt for BrowserTab; like every index here it is also declared in
        // onValidateSchema, and the two must stay in step.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BrowserTab_updatedAt` ON `BrowserTab` (`updatedAt`)");
        // All three columns are NOT NULL TEXT, so achievements is stored as a single text value
        // and must be converted on the way in and out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `achievements` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The stats_, social_, dimension_ and author_ prefixes flatten nested values into this
        // row; all stats_, social_ and dimension_ columns are NOT NULL, while author_name and
        // author_avatarUrl may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Resource` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `type` TEXT NOT NULL, `contentMeta` TEXT, `domain` TEXT, `createdTs` INTEGER, `stats_reactionCount` INTEGER NOT NULL, `stats_viewCount` INTEGER NOT NULL, `stats_commentCount` INTEGER NOT NULL, `stats_reactions` TEXT NOT NULL, `social_lastComments` TEXT NOT NULL, `social_myReaction` TEXT NOT NULL, `social_viewedBy` TEXT NOT NULL, `social_myTags` TEXT NOT NULL, `social_followedActivities` TEXT NOT NULL, `dimension_width` INTEGER NOT NULL, `dimension_height` INTEGER NOT NULL, `author_name` TEXT, `author_avatarUrl` TEXT, PRIMARY KEY(`id`))");
        // Keyed by url rather than an id, so one row exists per url and a second insert for the
        // same url meets the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialContent` (`url` TEXT NOT NULL, `authorName` TEXT NOT NULL, `authorAvatar` TEXT NOT NULL, `videoDuration` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // id is declared last yet is the AUTOINCREMENT key; column order does not matter to
        // validation because the expected columns are compared by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BrowserHistory` (`url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT, `icon` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Index on updatedAt for BrowserHistory, matching the Index declared for this table in
        // onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BrowserHistory_updatedAt` ON `BrowserHistory` (`updatedAt`)");
        // Same layout as BrowserHistory without the icon column, and with no index on updatedAt.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`url` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Seventeen columns with deckId NOT NULL; TopSourceCategory and AiSuggestionSource repeat
        // these names, in full or in part, so a change here usually needs changing there too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Source` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `tallIconUrl` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `domainId` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `crawlingUrl` TEXT, `config` TEXT, `crawlingMode` TEXT, `requiresAuth` INTEGER NOT NULL, `status` INTEGER NOT NULL, `endpointUrl` TEXT, `endpointQuery` TEXT, `rssUrl` TEXT, `owner` TEXT, `deckId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Links a sourceId to a resourceId through its own text id; no unique constraint covers
        // the pair and no foreign key ties it to Source or Resource, so deleting either leaves
        // these rows in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SourceRef` (`sourceId` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A category plus a full flattened Source under the source_ prefix, with the same NOT NULL
        // rules as the Source table; the AUTOINCREMENT id lets one source appear under several
        // categories.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TopSourceCategory` (`category` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `source_id` TEXT NOT NULL, `source_iconUrl` TEXT NOT NULL, `source_tallIconUrl` TEXT, `source_title` TEXT NOT NULL, `source_type` TEXT NOT NULL, `source_domainId` TEXT NOT NULL, `source_isNotSafe` INTEGER NOT NULL, `source_crawlingUrl` TEXT, `source_config` TEXT, `source_crawlingMode` TEXT, `source_requiresAuth` INTEGER NOT NULL, `source_status` INTEGER NOT NULL, `source_endpointUrl` TEXT, `source_endpointQuery` TEXT, `source_rssUrl` TEXT, `source_owner` TEXT, `source_deckId` TEXT NOT NULL)");
        // The author is flattened under the user_ prefix with all three columns NOT NULL; localId
        // and socialData_myVote are the nullable extras besides reactionType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `parentId` TEXT NOT NULL, `reactionType` TEXT, `isDeleted` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `replyIds` TEXT NOT NULL, `status` INTEGER NOT NULL, `score` INTEGER NOT NULL, `isAnonymous` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `localId` TEXT, `commentTitle` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_displayName` TEXT NOT NULL, `user_achievements` TEXT NOT NULL, `socialData_myVote` TEXT, PRIMARY KEY(`id`))");
        // One suggestion per url; engineType is stored as text alongside the text and timestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`url` TEXT NOT NULL, `text` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `engineType` TEXT NOT NULL, PRIMARY KEY(`url`))");
        // dateTs is TEXT here, unlike the INTEGER dateTs in UserEvent, so code reading it gets a
        // string; amount and experience may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EarningHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTs` TEXT NOT NULL, `amount` INTEGER, `experience` INTEGER, `description` TEXT NOT NULL, `confirmed` INTEGER NOT NULL)");
        // Keyed by offerId; the five offerdata_ columns are all nullable, so an offer can be
        // stored without any of that flattened data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Offer` (`offerId` TEXT NOT NULL, `title` TEXT NOT NULL, `disclaimer` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `reward` INTEGER NOT NULL, `passiveIncome` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `type` TEXT, `isPassed` INTEGER NOT NULL, `experience` INTEGER NOT NULL, `offerdata_unitId` TEXT, `offerdata_publisherId` TEXT, `offerdata_profileId` TEXT, `offerdata_promocode` TEXT, `offerdata_publishingParams` TEXT, PRIMARY KEY(`offerId`))");
        // Every source_ column here is nullable, while TopSourceCategory keeps NOT NULL on the
        // same names, so a widget row can carry no source values at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Widgets` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `type` TEXT NOT NULL, `url` TEXT, `source_id` TEXT, `source_iconUrl` TEXT, `source_tallIconUrl` TEXT, `source_title` TEXT, `source_type` TEXT, `source_domainId` TEXT, `source_isNotSafe` INTEGER, `source_crawlingUrl` TEXT, `source_config` TEXT, `source_crawlingMode` TEXT, `source_requiresAuth` INTEGER, `source_status` INTEGER, `source_endpointUrl` TEXT, `source_endpointQuery` TEXT, `source_rssUrl` TEXT, `source_owner` TEXT, `source_deckId` TEXT, PRIMARY KEY(`id`))");
        // The table is named Redeem while its DAO is RedeemVendorDao; one row per vendorId, with
        // fee as text and minimalRedeem as a nullable integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Redeem` (`vendorId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `currency` TEXT NOT NULL, `type` TEXT NOT NULL, `fee` TEXT NOT NULL, `minimalRedeem` INTEGER, PRIMARY KEY(`vendorId`))");
        // fileId is an INTEGER key without AUTOINCREMENT, so the value the inserting code binds
        // becomes the key and a repeated fileId meets the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadHistory` (`fileId` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `originalUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `userAgent` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `status` INTEGER NOT NULL, `browsingMode` INTEGER NOT NULL, PRIMARY KEY(`fileId`))");
        // AUTOINCREMENT id with a NOT NULL tag and counter; type is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OwnSpaceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `tag` TEXT NOT NULL, `counter` INTEGER NOT NULL)");
        // Besides id and displayName only updatedAt is NOT NULL; the user_ and private_ groups are
        // nullable, so a profile can be stored before counts or contact fields are known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `displayName` TEXT NOT NULL, `achievements` TEXT, `bio` TEXT, `updatedAt` INTEGER NOT NULL, `socialNetworks` TEXT, `created` INTEGER, `user_friendCount` INTEGER, `user_followerCount` INTEGER, `user_followingCount` INTEGER, `user_relation` TEXT, `user_isStarred` INTEGER, `private_email` TEXT, `private_phone` TEXT, `private_supportThread` TEXT, PRIMARY KEY(`id`))");
        // Pairs a sourceId with a copy of the Resource columns under the resource_ prefix; the
        // row's own id is the key, separate from resource_id, so one resource can appear in
        // several feeds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialFeedResource` (`id` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_createdTs` INTEGER, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, `resource_author_name` TEXT, `resource_author_avatarUrl` TEXT, PRIMARY KEY(`id`))");
        // Same layout as SocialFeedResource with spaceTag in place of sourceId; both copies must
        // change together with the Resource columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SpaceFeedResource` (`id` TEXT NOT NULL, `spaceTag` TEXT NOT NULL, `resource_id` TEXT NOT NULL, `resource_title` TEXT NOT NULL, `resource_url` TEXT NOT NULL, `resource_previewUrl` TEXT NOT NULL, `resource_isNotSafe` INTEGER NOT NULL, `resource_type` TEXT NOT NULL, `resource_contentMeta` TEXT, `resource_domain` TEXT, `resource_createdTs` INTEGER, `resource_stats_reactionCount` INTEGER NOT NULL, `resource_stats_viewCount` INTEGER NOT NULL, `resource_stats_commentCount` INTEGER NOT NULL, `resource_stats_reactions` TEXT NOT NULL, `resource_social_lastComments` TEXT NOT NULL, `resource_social_myReaction` TEXT NOT NULL, `resource_social_viewedBy` TEXT NOT NULL, `resource_social_myTags` TEXT NOT NULL, `resource_social_followedActivities` TEXT NOT NULL, `resource_dimension_width` INTEGER NOT NULL, `resource_dimension_height` INTEGER NOT NULL, `resource_author_name` TEXT, `resource_author_avatarUrl` TEXT, PRIMARY KEY(`id`))");
        // One draft per resourceId, since that is the key; every reply field is NOT NULL, so a
        // draft that is not a reply must still supply values for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentDraft` (`resourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `isAnonymous` INTEGER NOT NULL, `reactionType` TEXT NOT NULL, `replyCommentId` TEXT NOT NULL, `replyCommentText` TEXT NOT NULL, `replyUserId` TEXT NOT NULL, `replyUserName` TEXT NOT NULL, `createdTs` INTEGER NOT NULL, PRIMARY KEY(`resourceId`))");
        // One review draft per resourceId with title, text and createdTs, all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReviewDraft` (`resourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `createdTs` INTEGER NOT NULL, PRIMARY KEY(`resourceId`))");
        // Keyed by its own id with the author flattened under user_; contentMeta is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiveHistory` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `createdTs` INTEGER NOT NULL, `pointsCount` INTEGER NOT NULL, `replyCount` INTEGER NOT NULL, `viewCount` INTEGER NOT NULL, `contentMeta` TEXT, `user_id` TEXT NOT NULL, `user_displayName` TEXT NOT NULL, `user_achievements` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows keyed by id with commentedTime as an INTEGER; contentMeta is the only column that
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentsHistory` (`id` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `commentedTime` INTEGER NOT NULL, `comment` TEXT NOT NULL, `commentTitle` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `pointsCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `contentMeta` TEXT, PRIMARY KEY(`id`))");
        // isEnable is an INTEGER column; all four columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FeedCategory` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isEnable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by productId; priceAmountMicro is stored as an INTEGER next to the text price
        // fields, and subscriptionOfferDetails is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductInfo` (`productId` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `price` TEXT NOT NULL, `priceAmountMicro` INTEGER NOT NULL, `priceCurrencyCode` TEXT NOT NULL, `description` TEXT NOT NULL, `trialPeriod` TEXT NOT NULL, `fullPrice` TEXT NOT NULL, `subscriptionOfferDetails` TEXT, PRIMARY KEY(`productId`))");
        // AUTOINCREMENT id with domain, date and quantity; nothing makes domain and date unique,
        // so several rows for the same pair can exist unless the DAO merges them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdblockStat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `date` INTEGER NOT NULL, `quantity` INTEGER NOT NULL)");
        // One rule per url, since url is the key; isAllowed is stored as an INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HandleIntentRule` (`url` TEXT NOT NULL, `isAllowed` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // Every column is NOT NULL, including the list-like imageUrls and followUpQuestions text
        // columns; threadId has no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MagicChatMessage` (`id` TEXT NOT NULL, `threadId` TEXT NOT NULL, `sender` TEXT NOT NULL, `message` TEXT NOT NULL, `created` INTEGER NOT NULL, `type` TEXT NOT NULL, `google` TEXT NOT NULL, `imageUrls` TEXT NOT NULL, `followUpQuestions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by threadId; the resource columns and magicChatThreadId are nullable, so a thread
        // can exist without a linked resource.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThreadInfo` (`threadId` TEXT NOT NULL, `userId` TEXT NOT NULL, `resourceId` TEXT, `resourceUrl` TEXT, `resourceTitle` TEXT, `magicChatThreadId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`threadId`))");
        // Keyed by id; every column is required, including resourceUrl and previewUrl.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Note` (`id` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceUrl` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Repeats the first seven Source columns with the same NOT NULL rules, without the
        // crawling, endpoint and owner columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AiSuggestionSource` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `tallIconUrl` TEXT, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `domainId` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Thirty-seven columns keyed by symbol; price fields use REAL, counts and timestamps
        // INTEGER, and the optional market figures accept NULL while the core price and volume
        // fields do not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `YahooQuoteNet` (`symbol` TEXT NOT NULL, `region` TEXT NOT NULL, `quoteType` TEXT NOT NULL, `currency` TEXT, `exchange` TEXT, `name` TEXT, `longName` TEXT, `gmtOffSetMilliseconds` INTEGER NOT NULL, `change` REAL NOT NULL, `changePercent` REAL NOT NULL, `lastTradePrice` REAL NOT NULL, `regularMarketDayHigh` REAL NOT NULL, `regularMarketDayLow` REAL NOT NULL, `regularMarketPreviousClose` REAL NOT NULL, `regularMarketOpen` REAL NOT NULL, `regularMarketVolume` INTEGER NOT NULL, `trailingPE` REAL, `marketState` TEXT, `tradeable` INTEGER NOT NULL, `triggerable` INTEGER NOT NULL, `fiftyTwoWeekLowChange` REAL, `fiftyTwoWeekLowChangePercent` REAL, `fiftyTwoWeekHighChange` REAL, `fiftyTwoWeekHighChangePercent` REAL, `fiftyTwoWeekLow` REAL, `fiftyTwoWeekHigh` REAL, `dividendDate` INTEGER, `earningsTimestamp` INTEGER, `fiftyDayAverage` REAL, `fiftyDayAverageChange` REAL, `fiftyDayAverageChangePercent` REAL, `twoHundredDayAverage` REAL, `twoHundredDayAverageChange` REAL, `twoHundredDayAverageChangePercent` REAL, `marketCap` INTEGER, `annualDividendRate` REAL NOT NULL, `annualDividendYield` REAL NOT NULL, PRIMARY KEY(`symbol`))");
        // One row per ticker; buy, hold and sell are stored as text, and locale and resourceId may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TickerRatingInfo` (`ticker` TEXT NOT NULL, `buy` TEXT NOT NULL, `hold` TEXT NOT NULL, `sell` TEXT NOT NULL, `locale` TEXT, `resourceId` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`ticker`))");
        // Keyed by id, with categoryId and subcategoryId as plain text columns; no index supports
        // lookups by category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailySummary` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `subcategoryId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `url` TEXT NOT NULL, `mainPoints` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `locale` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per category; subCategoryIds holds several ids in a single text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailySummaryCategory` (`category` TEXT NOT NULL, `titleRes` TEXT NOT NULL, `subCategoryIds` TEXT NOT NULL, PRIMARY KEY(`category`))");
        // Keyed by ticker, with weight as the only INTEGER column; all nine columns are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InvestInstrument` (`ticker` TEXT NOT NULL, `type` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `micCode` TEXT NOT NULL, `image` TEXT NOT NULL, `category` TEXT NOT NULL, `industry` TEXT NOT NULL, `weight` INTEGER NOT NULL, PRIMARY KEY(`ticker`))");
        // Holds the schema hash the helper checks on every later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42, so running creation again overwrites
        // the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3ea24fcfc5584116c19d401826395d2')");
      }

      // Used only for a destructive migration: removes every entity table, then tells each
      // registered callback. The helper follows this with createAllTables, so all stored rows are
      // lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop proceed even when the file lacks some of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `UserEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `BrowserTab`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Resource`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialContent`");
        _db.execSQL("DROP TABLE IF EXISTS `BrowserHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Source`");
        _db.execSQL("DROP TABLE IF EXISTS `SourceRef`");
        _db.execSQL("DROP TABLE IF EXISTS `TopSourceCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `Suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `EarningHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Offer`");
        _db.execSQL("DROP TABLE IF EXISTS `Widgets`");
        _db.execSQL("DROP TABLE IF EXISTS `Redeem`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `OwnSpaceEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialFeedResource`");
        _db.execSQL("DROP TABLE IF EXISTS `SpaceFeedResource`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `ReviewDraft`");
        _db.execSQL("DROP TABLE IF EXISTS `DiveHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentsHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `FeedCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `ProductInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `AdblockStat`");
        _db.execSQL("DROP TABLE IF EXISTS `HandleIntentRule`");
        _db.execSQL("DROP TABLE IF EXISTS `MagicChatMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ThreadInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `Note`");
        _db.execSQL("DROP TABLE IF EXISTS `AiSuggestionSource`");
        _db.execSQL("DROP TABLE IF EXISTS `YahooQuoteNet`");
        _db.execSQL("DROP TABLE IF EXISTS `TickerRatingInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `DailySummary`");
        _db.execSQL("DROP TABLE IF EXISTS `DailySummaryCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `InvestInstrument`");
        // Read once into a local so the loop uses a single list even if the field changes
        // meanwhile; a null list means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks, which can then seed data.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Stored before anything else so code running from the callbacks below already finds the
        // open database on this object.
        mDatabase = _db;
        // Started before user callbacks so writes those callbacks make are tracked for observers.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      // Before migration steps run, removes FTS sync triggers so table changes in the migration do
      // not fire them; with no FTS tables registered in the tracker there may be none.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Intentionally empty: nothing extra is needed after migrations in this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      // Called by the helper after migrations, and for a non-empty file met at creation, to
      // confirm the file matches this code's tables. For each table in creation order it builds
      // the expected TableInfo, reads the actual one and compares them, returning at the first
      // mismatch, so later tables go unchecked. An invalid result makes the helper throw instead
      // of opening the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Capacity 23 equals this table's column count; the map is keyed by column name, so a
        // duplicate name would silently replace the earlier entry.
        final HashMap<String, TableInfo.Column> _columnsUserEvent = new HashMap<String, TableInfo.Column>(23);
        // Arguments are name, type, NOT NULL flag, position in the primary key (1 for the key, 0
        // otherwise), default value and origin; for BrowserTab, id is INTEGER, required, key
        // position 1, no default.
        _columnsUserEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("creator", new TableInfo.Column("creator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("deck", new TableInfo.Column("deck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("dateTs", new TableInfo.Column("dateTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("userTarget", new TableInfo.Column("userTarget", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("isAccepted", new TableInfo.Column("isAccepted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("reactionType", new TableInfo.Column("reactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("watchCount", new TableInfo.Column("watchCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("votes", new TableInfo.Column("votes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("latestVoters", new TableInfo.Column("latestVoters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEvent.put("chatId", new TableInfo.Column("chatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because no table declares foreign keys; adding one to the table definition without
        // listing it here would fail validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEvent = new HashSet<TableInfo.Index>(1);
        // Non-unique, one column, ascending; this must mirror the CREATE INDEX statement for
        // UserEvent field for field.
        _indicesUserEvent.add(new TableInfo.Index("index_UserEvent_createdAt", false, Arrays.asList("createdAt"), Arrays.asList("ASC")));
        final TableInfo _infoUserEvent = new TableInfo("UserEvent", _columnsUserEvent, _foreignKeysUserEvent, _indicesUserEvent);
        // Reads the table as it exists in the file, so a column added, dropped or retyped by a
        // migration shows up here.
        final TableInfo _existingUserEvent = TableInfo.read(_db, "UserEvent");
        // The expected and found objects are compared by name, columns, foreign keys and indices;
        // any difference fails the whole open.
        if (!_infoUserEvent.equals(_existingUserEvent)) {
          // The message names the table and the class it maps to, then prints both layouts so the
          // differing column or index can be found by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "UserEvent(com.bravebex.evry.model.local.entity.UserEventEntity).\n"
                  + " Expected:\n" + _infoUserEvent + "\n"
                  + " Found:\n" + _existingUserEvent);
        }
        // Seven columns; id is INTEGER with key position 1, matching the AUTOINCREMENT key in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBrowserTab = new HashMap<String, TableInfo.Column>(7);
        _columnsBrowserTab.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTab.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowserTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowserTab = new HashSet<TableInfo.Index>(1);
        // Must mirror the index created on BrowserTab's updatedAt; renaming it in one place only
        // breaks validation.
        _indicesBrowserTab.add(new TableInfo.Index("index_BrowserTab_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoBrowserTab = new TableInfo("BrowserTab", _columnsBrowserTab, _foreignKeysBrowserTab, _indicesBrowserTab);
        final TableInfo _existingBrowserTab = TableInfo.read(_db, "BrowserTab");
        if (!_infoBrowserTab.equals(_existingBrowserTab)) {
          return new RoomOpenHelper.ValidationResult(false, "BrowserTab(com.bravebex.evry.model.local.entity.BrowserTab).\n"
                  + " Expected:\n" + _infoBrowserTab + "\n"
                  + " Found:\n" + _existingBrowserTab);
        }
        // Three required text columns with id as the key; no indices to compare.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("achievements", new TableInfo.Column("achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.bravebex.evry.model.data.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Twenty-two columns including every prefixed group; a change to any of the flattened
        // fields must be made here as well as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsResource = new HashMap<String, TableInfo.Column>(22);
        _columnsResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("isNotSafe", new TableInfo.Column("isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("contentMeta", new TableInfo.Column("contentMeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("stats_reactionCount", new TableInfo.Column("stats_reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("stats_viewCount", new TableInfo.Column("stats_viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("stats_commentCount", new TableInfo.Column("stats_commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("stats_reactions", new TableInfo.Column("stats_reactions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("social_lastComments", new TableInfo.Column("social_lastComments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("social_myReaction", new TableInfo.Column("social_myReaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("social_viewedBy", new TableInfo.Column("social_viewedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("social_myTags", new TableInfo.Column("social_myTags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("social_followedActivities", new TableInfo.Column("social_followedActivities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("dimension_width", new TableInfo.Column("dimension_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("dimension_height", new TableInfo.Column("dimension_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResource.put("author_avatarUrl", new TableInfo.Column("author_avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResource = new TableInfo("Resource", _columnsResource, _foreignKeysResource, _indicesResource);
        final TableInfo _existingResource = TableInfo.read(_db, "Resource");
        if (!_infoResource.equals(_existingResource)) {
          return new RoomOpenHelper.ValidationResult(false, "Resource(com.bravebex.evry.model.local.entity.ResourceEntity).\n"
                  + " Expected:\n" + _infoResource + "\n"
                  + " Found:\n" + _existingResource);
        }
        // url carries key position 1 here, since it is this table's primary key.
        final HashMap<String, TableInfo.Column> _columnsSocialContent = new HashMap<String, TableInfo.Column>(4);
        _columnsSocialContent.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialContent.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialContent.put("authorAvatar", new TableInfo.Column("authorAvatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialContent.put("videoDuration", new TableInfo.Column("videoDuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialContent = new TableInfo("SocialContent", _columnsSocialContent, _foreignKeysSocialContent, _indicesSocialContent);
        final TableInfo _existingSocialContent = TableInfo.read(_db, "SocialContent");
        if (!_infoSocialContent.equals(_existingSocialContent)) {
          return new RoomOpenHelper.ValidationResult(false, "SocialContent(com.bravebex.evry.model.local.entity.SocialContent).\n"
                  + " Expected:\n" + _infoSocialContent + "\n"
                  + " Found:\n" + _existingSocialContent);
        }
        // Five columns with id at key position 1 though it is added last; the map ignores
        // insertion order.
        final HashMap<String, TableInfo.Column> _columnsBrowserHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsBrowserHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistory.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowserHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowserHistory = new HashSet<TableInfo.Index>(1);
        // Mirrors the index on BrowserHistory's updatedAt created in createAllTables.
        _indicesBrowserHistory.add(new TableInfo.Index("index_BrowserHistory_updatedAt", false, Arrays.asList("updatedAt"), Arrays.asList("ASC")));
        final TableInfo _infoBrowserHistory = new TableInfo("BrowserHistory", _columnsBrowserHistory, _foreignKeysBrowserHistory, _indicesBrowserHistory);
        final TableInfo _existingBrowserHistory = TableInfo.read(_db, "BrowserHistory");
        if (!_infoBrowserHistory.equals(_existingBrowserHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "BrowserHistory(com.bravebex.evry.model.local.entity.BrowserHistory).\n"
                  + " Expected:\n" + _infoBrowserHistory + "\n"
                  + " Found:\n" + _existingBrowserHistory);
        }
        // Four columns and no indices; id is again the INTEGER key added last.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.bravebex.evry.model.local.entity.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Seventeen columns; the nullability flags here must match the NOT NULL markers in the
        // Source CREATE statement column for column.
        final HashMap<String, TableInfo.Column> _columnsSource = new HashMap<String, TableInfo.Column>(17);
        _columnsSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("tallIconUrl", new TableInfo.Column("tallIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("domainId", new TableInfo.Column("domainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("isNotSafe", new TableInfo.Column("isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("crawlingUrl", new TableInfo.Column("crawlingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("config", new TableInfo.Column("config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("crawlingMode", new TableInfo.Column("crawlingMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("requiresAuth", new TableInfo.Column("requiresAuth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("endpointUrl", new TableInfo.Column("endpointUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("endpointQuery", new TableInfo.Column("endpointQuery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("rssUrl", new TableInfo.Column("rssUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSource.put("deckId", new TableInfo.Column("deckId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSource = new TableInfo("Source", _columnsSource, _foreignKeysSource, _indicesSource);
        final TableInfo _existingSource = TableInfo.read(_db, "Source");
        if (!_infoSource.equals(_existingSource)) {
          return new RoomOpenHelper.ValidationResult(false, "Source(com.bravebex.evry.model.local.entity.SourceEntity).\n"
                  + " Expected:\n" + _infoSource + "\n"
                  + " Found:\n" + _existingSource);
        }
        // The key is id, not sourceId or resourceId, so both link columns have key position 0.
        final HashMap<String, TableInfo.Column> _columnsSourceRef = new HashMap<String, TableInfo.Column>(3);
        _columnsSourceRef.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRef.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSourceRef.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSourceRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSourceRef = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSourceRef = new TableInfo("SourceRef", _columnsSourceRef, _foreignKeysSourceRef, _indicesSourceRef);
        final TableInfo _existingSourceRef = TableInfo.read(_db, "SourceRef");
        if (!_infoSourceRef.equals(_existingSourceRef)) {
          return new RoomOpenHelper.ValidationResult(false, "SourceRef(com.bravebex.evry.model.local.entity.SourceRefEntity).\n"
                  + " Expected:\n" + _infoSourceRef + "\n"
                  + " Found:\n" + _existingSourceRef);
        }
        // Nineteen columns: category, the INTEGER id key and seventeen source_ columns, with the
        // same required and optional split as Source.
        final HashMap<String, TableInfo.Column> _columnsTopSourceCategory = new HashMap<String, TableInfo.Column>(19);
        _columnsTopSourceCategory.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_id", new TableInfo.Column("source_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_iconUrl", new TableInfo.Column("source_iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_tallIconUrl", new TableInfo.Column("source_tallIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_title", new TableInfo.Column("source_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_type", new TableInfo.Column("source_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_domainId", new TableInfo.Column("source_domainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_isNotSafe", new TableInfo.Column("source_isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_crawlingUrl", new TableInfo.Column("source_crawlingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_config", new TableInfo.Column("source_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_crawlingMode", new TableInfo.Column("source_crawlingMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_requiresAuth", new TableInfo.Column("source_requiresAuth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_status", new TableInfo.Column("source_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_endpointUrl", new TableInfo.Column("source_endpointUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_endpointQuery", new TableInfo.Column("source_endpointQuery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_rssUrl", new TableInfo.Column("source_rssUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_owner", new TableInfo.Column("source_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopSourceCategory.put("source_deckId", new TableInfo.Column("source_deckId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopSourceCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopSourceCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopSourceCategory = new TableInfo("TopSourceCategory", _columnsTopSourceCategory, _foreignKeysTopSourceCategory, _indicesTopSourceCategory);
        final TableInfo _existingTopSourceCategory = TableInfo.read(_db, "TopSourceCategory");
        if (!_infoTopSourceCategory.equals(_existingTopSourceCategory)) {
          // The table is TopSourceCategory but the class named in the message is
          // TopSourceWithCategoryEntity, which is the one to look at when this fails.
          return new RoomOpenHelper.ValidationResult(false, "TopSourceCategory(com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity).\n"
                  + " Expected:\n" + _infoTopSourceCategory + "\n"
                  + " Found:\n" + _existingTopSourceCategory);
        }
        // Twenty columns; user_ columns are required and socialData_myVote optional, mirroring the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(20);
        _columnsComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("reactionType", new TableInfo.Column("reactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("replyIds", new TableInfo.Column("replyIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isAnonymous", new TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("commentTitle", new TableInfo.Column("commentTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("user_displayName", new TableInfo.Column("user_displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("user_achievements", new TableInfo.Column("user_achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("socialData_myVote", new TableInfo.Column("socialData_myVote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("Comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "Comment");
        if (!_infoComment.equals(_existingComment)) {
          return new RoomOpenHelper.ValidationResult(false, "Comment(com.bravebex.evry.model.data.comments.Comment).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        // url is the key, so it alone carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap<String, TableInfo.Column>(4);
        _columnsSuggestion.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("engineType", new TableInfo.Column("engineType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestion = new TableInfo("Suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final TableInfo _existingSuggestion = TableInfo.read(_db, "Suggestion");
        if (!_infoSuggestion.equals(_existingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestion(com.bravebex.evry.model.data.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        // dateTs is expected as TEXT; a migration that stores it as INTEGER would fail here.
        final HashMap<String, TableInfo.Column> _columnsEarningHistory = new HashMap<String, TableInfo.Column>(6);
        _columnsEarningHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEarningHistory.put("dateTs", new TableInfo.Column("dateTs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEarningHistory.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEarningHistory.put("experience", new TableInfo.Column("experience", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEarningHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEarningHistory.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEarningHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEarningHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEarningHistory = new TableInfo("EarningHistory", _columnsEarningHistory, _foreignKeysEarningHistory, _indicesEarningHistory);
        final TableInfo _existingEarningHistory = TableInfo.read(_db, "EarningHistory");
        if (!_infoEarningHistory.equals(_existingEarningHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "EarningHistory(com.bravebex.evry.model.data.EarningHistory).\n"
                  + " Expected:\n" + _infoEarningHistory + "\n"
                  + " Found:\n" + _existingEarningHistory);
        }
        // Fifteen columns; the five offerdata_ entries are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsOffer = new HashMap<String, TableInfo.Column>(15);
        _columnsOffer.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("disclaimer", new TableInfo.Column("disclaimer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("passiveIncome", new TableInfo.Column("passiveIncome", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("isPassed", new TableInfo.Column("isPassed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("experience", new TableInfo.Column("experience", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerdata_unitId", new TableInfo.Column("offerdata_unitId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerdata_publisherId", new TableInfo.Column("offerdata_publisherId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerdata_profileId", new TableInfo.Column("offerdata_profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerdata_promocode", new TableInfo.Column("offerdata_promocode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOffer.put("offerdata_publishingParams", new TableInfo.Column("offerdata_publishingParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOffer = new TableInfo("Offer", _columnsOffer, _foreignKeysOffer, _indicesOffer);
        final TableInfo _existingOffer = TableInfo.read(_db, "Offer");
        if (!_infoOffer.equals(_existingOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "Offer(com.bravebex.evry.model.data.Offer).\n"
                  + " Expected:\n" + _infoOffer + "\n"
                  + " Found:\n" + _existingOffer);
        }
        // Twenty-three columns; every source_ entry is expected nullable, unlike the same names in
        // TopSourceCategory.
        final HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(23);
        _columnsWidgets.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_id", new TableInfo.Column("source_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_iconUrl", new TableInfo.Column("source_iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_tallIconUrl", new TableInfo.Column("source_tallIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_title", new TableInfo.Column("source_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_type", new TableInfo.Column("source_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_domainId", new TableInfo.Column("source_domainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_isNotSafe", new TableInfo.Column("source_isNotSafe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_crawlingUrl", new TableInfo.Column("source_crawlingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_config", new TableInfo.Column("source_config", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_crawlingMode", new TableInfo.Column("source_crawlingMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_requiresAuth", new TableInfo.Column("source_requiresAuth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_status", new TableInfo.Column("source_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_endpointUrl", new TableInfo.Column("source_endpointUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_endpointQuery", new TableInfo.Column("source_endpointQuery", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_rssUrl", new TableInfo.Column("source_rssUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_owner", new TableInfo.Column("source_owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgets.put("source_deckId", new TableInfo.Column("source_deckId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgets = new TableInfo("Widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
        final TableInfo _existingWidgets = TableInfo.read(_db, "Widgets");
        if (!_infoWidgets.equals(_existingWidgets)) {
          // The table is Widgets while the class named is WidgetEntity.
          return new RoomOpenHelper.ValidationResult(false, "Widgets(com.bravebex.evry.model.local.entity.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidgets + "\n"
                  + " Found:\n" + _existingWidgets);
        }
        // Eight columns keyed by vendorId; minimalRedeem is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsRedeem = new HashMap<String, TableInfo.Column>(8);
        _columnsRedeem.put("vendorId", new TableInfo.Column("vendorId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("fee", new TableInfo.Column("fee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRedeem.put("minimalRedeem", new TableInfo.Column("minimalRedeem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRedeem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRedeem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRedeem = new TableInfo("Redeem", _columnsRedeem, _foreignKeysRedeem, _indicesRedeem);
        final TableInfo _existingRedeem = TableInfo.read(_db, "Redeem");
        if (!_infoRedeem.equals(_existingRedeem)) {
          // The table is Redeem while the class named is RedeemVendorEntity.
          return new RoomOpenHelper.ValidationResult(false, "Redeem(com.bravebex.evry.model.local.entity.RedeemVendorEntity).\n"
                  + " Expected:\n" + _infoRedeem + "\n"
                  + " Found:\n" + _existingRedeem);
        }
        // Eleven columns keyed by fileId, which is INTEGER and required.
        final HashMap<String, TableInfo.Column> _columnsDownloadHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsDownloadHistory.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("userAgent", new TableInfo.Column("userAgent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadHistory.put("browsingMode", new TableInfo.Column("browsingMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadHistory = new TableInfo("DownloadHistory", _columnsDownloadHistory, _foreignKeysDownloadHistory, _indicesDownloadHistory);
        final TableInfo _existingDownloadHistory = TableInfo.read(_db, "DownloadHistory");
        if (!_infoDownloadHistory.equals(_existingDownloadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadHistory(com.bravebex.evry.model.local.entity.DownloadHistory).\n"
                  + " Expected:\n" + _infoDownloadHistory + "\n"
                  + " Found:\n" + _existingDownloadHistory);
        }
        // Four columns; type is the only one expected nullable.
        final HashMap<String, TableInfo.Column> _columnsOwnSpaceEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsOwnSpaceEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnSpaceEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnSpaceEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnSpaceEntity.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOwnSpaceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOwnSpaceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOwnSpaceEntity = new TableInfo("OwnSpaceEntity", _columnsOwnSpaceEntity, _foreignKeysOwnSpaceEntity, _indicesOwnSpaceEntity);
        final TableInfo _existingOwnSpaceEntity = TableInfo.read(_db, "OwnSpaceEntity");
        if (!_infoOwnSpaceEntity.equals(_existingOwnSpaceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "OwnSpaceEntity(com.bravebex.evry.model.local.entity.OwnSpaceEntity).\n"
                  + " Expected:\n" + _infoOwnSpaceEntity + "\n"
                  + " Found:\n" + _existingOwnSpaceEntity);
        }
        // Fifteen columns; only id, displayName and updatedAt are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(15);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("achievements", new TableInfo.Column("achievements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("socialNetworks", new TableInfo.Column("socialNetworks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("created", new TableInfo.Column("created", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_friendCount", new TableInfo.Column("user_friendCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_followerCount", new TableInfo.Column("user_followerCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_followingCount", new TableInfo.Column("user_followingCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_relation", new TableInfo.Column("user_relation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("user_isStarred", new TableInfo.Column("user_isStarred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("private_email", new TableInfo.Column("private_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("private_phone", new TableInfo.Column("private_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("private_supportThread", new TableInfo.Column("private_supportThread", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.bravebex.evry.model.local.entity.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Twenty-four columns: id, sourceId and the twenty-two resource_ copies of Resource's
        // columns with the same nullability.
        final HashMap<String, TableInfo.Column> _columnsSocialFeedResource = new HashMap<String, TableInfo.Column>(24);
        _columnsSocialFeedResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_title", new TableInfo.Column("resource_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_url", new TableInfo.Column("resource_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_previewUrl", new TableInfo.Column("resource_previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_isNotSafe", new TableInfo.Column("resource_isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_contentMeta", new TableInfo.Column("resource_contentMeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_domain", new TableInfo.Column("resource_domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_createdTs", new TableInfo.Column("resource_createdTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_stats_reactionCount", new TableInfo.Column("resource_stats_reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_stats_viewCount", new TableInfo.Column("resource_stats_viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_stats_commentCount", new TableInfo.Column("resource_stats_commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_stats_reactions", new TableInfo.Column("resource_stats_reactions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_social_lastComments", new TableInfo.Column("resource_social_lastComments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_social_myReaction", new TableInfo.Column("resource_social_myReaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_social_viewedBy", new TableInfo.Column("resource_social_viewedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_social_myTags", new TableInfo.Column("resource_social_myTags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_social_followedActivities", new TableInfo.Column("resource_social_followedActivities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_dimension_width", new TableInfo.Column("resource_dimension_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_dimension_height", new TableInfo.Column("resource_dimension_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_author_name", new TableInfo.Column("resource_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSocialFeedResource.put("resource_author_avatarUrl", new TableInfo.Column("resource_author_avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialFeedResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialFeedResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialFeedResource = new TableInfo("SocialFeedResource", _columnsSocialFeedResource, _foreignKeysSocialFeedResource, _indicesSocialFeedResource);
        final TableInfo _existingSocialFeedResource = TableInfo.read(_db, "SocialFeedResource");
        if (!_infoSocialFeedResource.equals(_existingSocialFeedResource)) {
          return new RoomOpenHelper.ValidationResult(false, "SocialFeedResource(com.bravebex.evry.model.local.entity.SocialFeedResourceEntity).\n"
                  + " Expected:\n" + _infoSocialFeedResource + "\n"
                  + " Found:\n" + _existingSocialFeedResource);
        }
        // Same twenty-four columns as SocialFeedResource with spaceTag in place of sourceId.
        final HashMap<String, TableInfo.Column> _columnsSpaceFeedResource = new HashMap<String, TableInfo.Column>(24);
        _columnsSpaceFeedResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("spaceTag", new TableInfo.Column("spaceTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_title", new TableInfo.Column("resource_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_url", new TableInfo.Column("resource_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_previewUrl", new TableInfo.Column("resource_previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_isNotSafe", new TableInfo.Column("resource_isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_type", new TableInfo.Column("resource_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_contentMeta", new TableInfo.Column("resource_contentMeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_domain", new TableInfo.Column("resource_domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_createdTs", new TableInfo.Column("resource_createdTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_stats_reactionCount", new TableInfo.Column("resource_stats_reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_stats_viewCount", new TableInfo.Column("resource_stats_viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_stats_commentCount", new TableInfo.Column("resource_stats_commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_stats_reactions", new TableInfo.Column("resource_stats_reactions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_social_lastComments", new TableInfo.Column("resource_social_lastComments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_social_myReaction", new TableInfo.Column("resource_social_myReaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_social_viewedBy", new TableInfo.Column("resource_social_viewedBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_social_myTags", new TableInfo.Column("resource_social_myTags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_social_followedActivities", new TableInfo.Column("resource_social_followedActivities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_dimension_width", new TableInfo.Column("resource_dimension_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_dimension_height", new TableInfo.Column("resource_dimension_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_author_name", new TableInfo.Column("resource_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpaceFeedResource.put("resource_author_avatarUrl", new TableInfo.Column("resource_author_avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpaceFeedResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpaceFeedResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpaceFeedResource = new TableInfo("SpaceFeedResource", _columnsSpaceFeedResource, _foreignKeysSpaceFeedResource, _indicesSpaceFeedResource);
        final TableInfo _existingSpaceFeedResource = TableInfo.read(_db, "SpaceFeedResource");
        if (!_infoSpaceFeedResource.equals(_existingSpaceFeedResource)) {
          return new RoomOpenHelper.ValidationResult(false, "SpaceFeedResource(com.bravebex.evry.model.local.entity.SpaceFeedResourceEntity).\n"
                  + " Expected:\n" + _infoSpaceFeedResource + "\n"
                  + " Found:\n" + _existingSpaceFeedResource);
        }
        // Ten columns keyed by resourceId, all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCommentDraft = new HashMap<String, TableInfo.Column>(10);
        _columnsCommentDraft.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("isAnonymous", new TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("reactionType", new TableInfo.Column("reactionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("replyCommentId", new TableInfo.Column("replyCommentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("replyCommentText", new TableInfo.Column("replyCommentText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("replyUserId", new TableInfo.Column("replyUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("replyUserName", new TableInfo.Column("replyUserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentDraft.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentDraft = new TableInfo("CommentDraft", _columnsCommentDraft, _foreignKeysCommentDraft, _indicesCommentDraft);
        final TableInfo _existingCommentDraft = TableInfo.read(_db, "CommentDraft");
        if (!_infoCommentDraft.equals(_existingCommentDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentDraft(com.bravebex.evry.model.data.comments.CommentDraft).\n"
                  + " Expected:\n" + _infoCommentDraft + "\n"
                  + " Found:\n" + _existingCommentDraft);
        }
        // Four required columns keyed by resourceId.
        final HashMap<String, TableInfo.Column> _columnsReviewDraft = new HashMap<String, TableInfo.Column>(4);
        _columnsReviewDraft.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewDraft.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewDraft.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReviewDraft.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReviewDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReviewDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReviewDraft = new TableInfo("ReviewDraft", _columnsReviewDraft, _foreignKeysReviewDraft, _indicesReviewDraft);
        final TableInfo _existingReviewDraft = TableInfo.read(_db, "ReviewDraft");
        if (!_infoReviewDraft.equals(_existingReviewDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "ReviewDraft(com.bravebex.evry.model.data.comments.ReviewDraft).\n"
                  + " Expected:\n" + _infoReviewDraft + "\n"
                  + " Found:\n" + _existingReviewDraft);
        }
        // Fourteen columns; contentMeta is the only one expected nullable.
        final HashMap<String, TableInfo.Column> _columnsDiveHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsDiveHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("pointsCount", new TableInfo.Column("pointsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("replyCount", new TableInfo.Column("replyCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("contentMeta", new TableInfo.Column("contentMeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("user_displayName", new TableInfo.Column("user_displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiveHistory.put("user_achievements", new TableInfo.Column("user_achievements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiveHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiveHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiveHistory = new TableInfo("DiveHistory", _columnsDiveHistory, _foreignKeysDiveHistory, _indicesDiveHistory);
        final TableInfo _existingDiveHistory = TableInfo.read(_db, "DiveHistory");
        if (!_infoDiveHistory.equals(_existingDiveHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DiveHistory(com.bravebex.evry.model.local.entity.DiveHistory).\n"
                  + " Expected:\n" + _infoDiveHistory + "\n"
                  + " Found:\n" + _existingDiveHistory);
        }
        // Ten columns; as in the CREATE statement, contentMeta alone may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCommentsHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsCommentsHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("commentedTime", new TableInfo.Column("commentedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("comment", new TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("commentTitle", new TableInfo.Column("commentTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("pointsCount", new TableInfo.Column("pointsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentsHistory.put("contentMeta", new TableInfo.Column("contentMeta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentsHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentsHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentsHistory = new TableInfo("CommentsHistory", _columnsCommentsHistory, _foreignKeysCommentsHistory, _indicesCommentsHistory);
        final TableInfo _existingCommentsHistory = TableInfo.read(_db, "CommentsHistory");
        if (!_infoCommentsHistory.equals(_existingCommentsHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentsHistory(com.bravebex.evry.model.local.entity.CommentsHistory).\n"
                  + " Expected:\n" + _infoCommentsHistory + "\n"
                  + " Found:\n" + _existingCommentsHistory);
        }
        // Four required columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsFeedCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsFeedCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedCategory.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedCategory.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedCategory = new TableInfo("FeedCategory", _columnsFeedCategory, _foreignKeysFeedCategory, _indicesFeedCategory);
        final TableInfo _existingFeedCategory = TableInfo.read(_db, "FeedCategory");
        if (!_infoFeedCategory.equals(_existingFeedCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "FeedCategory(com.bravebex.evry.model.local.entity.FeedCategory).\n"
                  + " Expected:\n" + _infoFeedCategory + "\n"
                  + " Found:\n" + _existingFeedCategory);
        }
        // Ten columns keyed by productId; subscriptionOfferDetails is expected nullable.
        final HashMap<String, TableInfo.Column> _columnsProductInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsProductInfo.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("priceAmountMicro", new TableInfo.Column("priceAmountMicro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("trialPeriod", new TableInfo.Column("trialPeriod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("fullPrice", new TableInfo.Column("fullPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductInfo.put("subscriptionOfferDetails", new TableInfo.Column("subscriptionOfferDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductInfo = new TableInfo("ProductInfo", _columnsProductInfo, _foreignKeysProductInfo, _indicesProductInfo);
        final TableInfo _existingProductInfo = TableInfo.read(_db, "ProductInfo");
        if (!_infoProductInfo.equals(_existingProductInfo)) {
          // The class named here sits in a billing package rather than with the other entity
          // classes.
          return new RoomOpenHelper.ValidationResult(false, "ProductInfo(com.bravebex.evry.interactions.billing.ProductInfo).\n"
                  + " Expected:\n" + _infoProductInfo + "\n"
                  + " Found:\n" + _existingProductInfo);
        }
        // Four required columns with an INTEGER id key and no index on domain or date.
        final HashMap<String, TableInfo.Column> _columnsAdblockStat = new HashMap<String, TableInfo.Column>(4);
        _columnsAdblockStat.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdblockStat.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdblockStat.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdblockStat.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdblockStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdblockStat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdblockStat = new TableInfo("AdblockStat", _columnsAdblockStat, _foreignKeysAdblockStat, _indicesAdblockStat);
        final TableInfo _existingAdblockStat = TableInfo.read(_db, "AdblockStat");
        if (!_infoAdblockStat.equals(_existingAdblockStat)) {
          return new RoomOpenHelper.ValidationResult(false, "AdblockStat(com.bravebex.evry.interactions.adblock.AdblockStat).\n"
                  + " Expected:\n" + _infoAdblockStat + "\n"
                  + " Found:\n" + _existingAdblockStat);
        }
        // Two columns keyed by url, both required.
        final HashMap<String, TableInfo.Column> _columnsHandleIntentRule = new HashMap<String, TableInfo.Column>(2);
        _columnsHandleIntentRule.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHandleIntentRule.put("isAllowed", new TableInfo.Column("isAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandleIntentRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandleIntentRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandleIntentRule = new TableInfo("HandleIntentRule", _columnsHandleIntentRule, _foreignKeysHandleIntentRule, _indicesHandleIntentRule);
        final TableInfo _existingHandleIntentRule = TableInfo.read(_db, "HandleIntentRule");
        if (!_infoHandleIntentRule.equals(_existingHandleIntentRule)) {
          return new RoomOpenHelper.ValidationResult(false, "HandleIntentRule(com.bravebex.evry.model.data.HandleIntentRule).\n"
                  + " Expected:\n" + _infoHandleIntentRule + "\n"
                  + " Found:\n" + _existingHandleIntentRule);
        }
        // Nine columns, all expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMagicChatMessage = new HashMap<String, TableInfo.Column>(9);
        _columnsMagicChatMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("google", new TableInfo.Column("google", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMagicChatMessage.put("followUpQuestions", new TableInfo.Column("followUpQuestions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagicChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagicChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagicChatMessage = new TableInfo("MagicChatMessage", _columnsMagicChatMessage, _foreignKeysMagicChatMessage, _indicesMagicChatMessage);
        final TableInfo _existingMagicChatMessage = TableInfo.read(_db, "MagicChatMessage");
        if (!_infoMagicChatMessage.equals(_existingMagicChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "MagicChatMessage(com.bravebex.evry.model.local.entity.MagicChatMessage).\n"
                  + " Expected:\n" + _infoMagicChatMessage + "\n"
                  + " Found:\n" + _existingMagicChatMessage);
        }
        // Seven columns; the four resource and chat link columns are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsThreadInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsThreadInfo.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("resourceTitle", new TableInfo.Column("resourceTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("magicChatThreadId", new TableInfo.Column("magicChatThreadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThreadInfo.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThreadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThreadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThreadInfo = new TableInfo("ThreadInfo", _columnsThreadInfo, _foreignKeysThreadInfo, _indicesThreadInfo);
        final TableInfo _existingThreadInfo = TableInfo.read(_db, "ThreadInfo");
        if (!_infoThreadInfo.equals(_existingThreadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ThreadInfo(com.bravebex.evry.model.local.entity.ThreadInfo).\n"
                  + " Expected:\n" + _infoThreadInfo + "\n"
                  + " Found:\n" + _existingThreadInfo);
        }
        // Seven required columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(7);
        _columnsNote.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNote.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNote = new TableInfo("Note", _columnsNote, _foreignKeysNote, _indicesNote);
        final TableInfo _existingNote = TableInfo.read(_db, "Note");
        if (!_infoNote.equals(_existingNote)) {
          return new RoomOpenHelper.ValidationResult(false, "Note(com.bravebex.evry.ai.notes.model.Note).\n"
                  + " Expected:\n" + _infoNote + "\n"
                  + " Found:\n" + _existingNote);
        }
        // Seven columns in the same shape as the first seven of Source.
        final HashMap<String, TableInfo.Column> _columnsAiSuggestionSource = new HashMap<String, TableInfo.Column>(7);
        _columnsAiSuggestionSource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("tallIconUrl", new TableInfo.Column("tallIconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("domainId", new TableInfo.Column("domainId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiSuggestionSource.put("isNotSafe", new TableInfo.Column("isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiSuggestionSource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiSuggestionSource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiSuggestionSource = new TableInfo("AiSuggestionSource", _columnsAiSuggestionSource, _foreignKeysAiSuggestionSource, _indicesAiSuggestionSource);
        final TableInfo _existingAiSuggestionSource = TableInfo.read(_db, "AiSuggestionSource");
        if (!_infoAiSuggestionSource.equals(_existingAiSuggestionSource)) {
          return new RoomOpenHelper.ValidationResult(false, "AiSuggestionSource(com.bravebex.evry.model.local.entity.AiSuggestionSource).\n"
                  + " Expected:\n" + _infoAiSuggestionSource + "\n"
                  + " Found:\n" + _existingAiSuggestionSource);
        }
        // Thirty-seven columns keyed by symbol; REAL and INTEGER types and nullability must match
        // the CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsYahooQuoteNet = new HashMap<String, TableInfo.Column>(37);
        _columnsYahooQuoteNet.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("region", new TableInfo.Column("region", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("quoteType", new TableInfo.Column("quoteType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("exchange", new TableInfo.Column("exchange", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("longName", new TableInfo.Column("longName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("gmtOffSetMilliseconds", new TableInfo.Column("gmtOffSetMilliseconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("change", new TableInfo.Column("change", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("changePercent", new TableInfo.Column("changePercent", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("lastTradePrice", new TableInfo.Column("lastTradePrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("regularMarketDayHigh", new TableInfo.Column("regularMarketDayHigh", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("regularMarketDayLow", new TableInfo.Column("regularMarketDayLow", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("regularMarketPreviousClose", new TableInfo.Column("regularMarketPreviousClose", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("regularMarketOpen", new TableInfo.Column("regularMarketOpen", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("regularMarketVolume", new TableInfo.Column("regularMarketVolume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("trailingPE", new TableInfo.Column("trailingPE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("marketState", new TableInfo.Column("marketState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("tradeable", new TableInfo.Column("tradeable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("triggerable", new TableInfo.Column("triggerable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekLowChange", new TableInfo.Column("fiftyTwoWeekLowChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekLowChangePercent", new TableInfo.Column("fiftyTwoWeekLowChangePercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekHighChange", new TableInfo.Column("fiftyTwoWeekHighChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekHighChangePercent", new TableInfo.Column("fiftyTwoWeekHighChangePercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekLow", new TableInfo.Column("fiftyTwoWeekLow", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyTwoWeekHigh", new TableInfo.Column("fiftyTwoWeekHigh", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("dividendDate", new TableInfo.Column("dividendDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("earningsTimestamp", new TableInfo.Column("earningsTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyDayAverage", new TableInfo.Column("fiftyDayAverage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyDayAverageChange", new TableInfo.Column("fiftyDayAverageChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("fiftyDayAverageChangePercent", new TableInfo.Column("fiftyDayAverageChangePercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("twoHundredDayAverage", new TableInfo.Column("twoHundredDayAverage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("twoHundredDayAverageChange", new TableInfo.Column("twoHundredDayAverageChange", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("twoHundredDayAverageChangePercent", new TableInfo.Column("twoHundredDayAverageChangePercent", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("marketCap", new TableInfo.Column("marketCap", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("annualDividendRate", new TableInfo.Column("annualDividendRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYahooQuoteNet.put("annualDividendYield", new TableInfo.Column("annualDividendYield", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYahooQuoteNet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYahooQuoteNet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYahooQuoteNet = new TableInfo("YahooQuoteNet", _columnsYahooQuoteNet, _foreignKeysYahooQuoteNet, _indicesYahooQuoteNet);
        final TableInfo _existingYahooQuoteNet = TableInfo.read(_db, "YahooQuoteNet");
        if (!_infoYahooQuoteNet.equals(_existingYahooQuoteNet)) {
          return new RoomOpenHelper.ValidationResult(false, "YahooQuoteNet(com.bravebex.evry.model.local.entity.YahooQuoteNet).\n"
                  + " Expected:\n" + _infoYahooQuoteNet + "\n"
                  + " Found:\n" + _existingYahooQuoteNet);
        }
        // Seven columns keyed by ticker; locale and resourceId are expected nullable.
        final HashMap<String, TableInfo.Column> _columnsTickerRatingInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsTickerRatingInfo.put("ticker", new TableInfo.Column("ticker", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("buy", new TableInfo.Column("buy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("hold", new TableInfo.Column("hold", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("sell", new TableInfo.Column("sell", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTickerRatingInfo.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTickerRatingInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTickerRatingInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTickerRatingInfo = new TableInfo("TickerRatingInfo", _columnsTickerRatingInfo, _foreignKeysTickerRatingInfo, _indicesTickerRatingInfo);
        final TableInfo _existingTickerRatingInfo = TableInfo.read(_db, "TickerRatingInfo");
        if (!_infoTickerRatingInfo.equals(_existingTickerRatingInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "TickerRatingInfo(com.bravebex.evry.model.local.entity.TickerRatingInfo).\n"
                  + " Expected:\n" + _infoTickerRatingInfo + "\n"
                  + " Found:\n" + _existingTickerRatingInfo);
        }
        // Ten required columns keyed by id.
        final HashMap<String, TableInfo.Column> _columnsDailySummary = new HashMap<String, TableInfo.Column>(10);
        _columnsDailySummary.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("subcategoryId", new TableInfo.Column("subcategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("mainPoints", new TableInfo.Column("mainPoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("resourceId", new TableInfo.Column("resourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummary.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailySummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailySummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySummary = new TableInfo("DailySummary", _columnsDailySummary, _foreignKeysDailySummary, _indicesDailySummary);
        final TableInfo _existingDailySummary = TableInfo.read(_db, "DailySummary");
        if (!_infoDailySummary.equals(_existingDailySummary)) {
          return new RoomOpenHelper.ValidationResult(false, "DailySummary(com.bravebex.evry.model.local.entity.DailySummary).\n"
                  + " Expected:\n" + _infoDailySummary + "\n"
                  + " Found:\n" + _existingDailySummary);
        }
        // Three required columns keyed by category.
        final HashMap<String, TableInfo.Column> _columnsDailySummaryCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsDailySummaryCategory.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummaryCategory.put("titleRes", new TableInfo.Column("titleRes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailySummaryCategory.put("subCategoryIds", new TableInfo.Column("subCategoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailySummaryCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailySummaryCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailySummaryCategory = new TableInfo("DailySummaryCategory", _columnsDailySummaryCategory, _foreignKeysDailySummaryCategory, _indicesDailySummaryCategory);
        final TableInfo _existingDailySummaryCategory = TableInfo.read(_db, "DailySummaryCategory");
        if (!_infoDailySummaryCategory.equals(_existingDailySummaryCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "DailySummaryCategory(com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory).\n"
                  + " Expected:\n" + _infoDailySummaryCategory + "\n"
                  + " Found:\n" + _existingDailySummaryCategory);
        }
        // Nine required columns keyed by ticker, with weight as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsInvestInstrument = new HashMap<String, TableInfo.Column>(9);
        _columnsInvestInstrument.put("ticker", new TableInfo.Column("ticker", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("micCode", new TableInfo.Column("micCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("industry", new TableInfo.Column("industry", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInvestInstrument.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvestInstrument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvestInstrument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvestInstrument = new TableInfo("InvestInstrument", _columnsInvestInstrument, _foreignKeysInvestInstrument, _indicesInvestInstrument);
        final TableInfo _existingInvestInstrument = TableInfo.read(_db, "InvestInstrument");
        if (!_infoInvestInstrument.equals(_existingInvestInstrument)) {
          return new RoomOpenHelper.ValidationResult(false, "InvestInstrument(com.bravebex.evry.model.local.entity.InvestInstrument).\n"
                  + " Expected:\n" + _infoInvestInstrument + "\n"
                  + " Found:\n" + _existingInvestInstrument);
        }
        // Reached only when all 38 tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3ea24fcfc5584116c19d401826395d2", "5b58a70a8bd8d468874b0e4ae7ebefc3");
    // The name comes from the build configuration; per SupportSQLiteOpenHelper, a null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so upgrades rely on migrations supplied to the builder
   * or on the destructive path in dropAllTables.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  /**
   * Empty because with no automatic migrations there are no specs the builder has to supply.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs; Room checks these
   * against the converters given at build time. There is one entry per DAO accessor, keyed by the
   * interface type that accessor returns.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map on each call; keys must be the interfaces, not the classes built in the
    // accessors.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserEventDao.class, UserEventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BrowserTabDao.class, BrowserTabDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SocialFeedResourceDao.class, SocialFeedResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SpaceFeedResourceDao.class, SpaceFeedResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SocialContentDao.class, SocialContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BrowserHistoryDao.class, BrowserHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SourceDao.class, SourceDaoImpl.getRequiredConverters());
    // The static called differs by class; the value stored is whatever that class returns.
    _typeConvertersMap.put(SourceRefDao.class, SourceRefDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(TopSourceCategoryDao.class, TopSourceCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDaoImpl.getRequiredConverters());
    // DiveHistoryStore is the class built by diveHistoryDao, so its list is the one that
    // applies.
    _typeConvertersMap.put(DiveHistoryDao.class, DiveHistoryStore.getRequiredConverters());
    _typeConvertersMap.put(CommentsHistoryDao.class, CommentsHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EarningHistoryDao.class, EarningHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RedeemVendorDao.class, RedeemVendorDaoImpl.getRequiredConverters());
    // DownloadHistoryStore is the class built by downloadHistoryDao, so its list is the one
    // that applies.
    _typeConvertersMap.put(DownloadHistoryDao.class, DownloadHistoryStore.getRequiredConverters());
    _typeConvertersMap.put(OwnSpaceDao.class, OwnSpaceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WidgetDao.class, WidgetDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CommentDraftDao.class, CommentDraftDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReviewDraftDao.class, ReviewDraftDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FeedCategoryDao.class, FeedCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductInfoDao.class, ProductInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AdblockStatDao.class, AdblockStatDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(HandleIntentRuleDao.class, HandleIntentRuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MagicChatMessageDao.class, MagicChatMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ThreadInfoDao.class, ThreadInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AiSuggestionSourceDao.class, AiSuggestionSourceDaoImpl.getRequiredTypeConverters());
    _typeConvertersMap.put(YahooQuoteDao.class, YahooQuoteDaoImpl.getRequiredConverters());
    // TickerRatingDaoImpl is the class built by tickerRatingInfoDao, so its list is the one
    // that applies.
    _typeConvertersMap.put(TickerRatingInfoDao.class, TickerRatingDaoImpl.getRequiredConverters());
    // For DailySummaryDao the list comes from getDependencies on DailySummaryDaoImpl, the class
    // dailySummaryDao builds.
    _typeConvertersMap.put(DailySummaryDao.class, DailySummaryDaoImpl.getDependencies());
    _typeConvertersMap.put(DailySummaryCategoryDao.class, DailySummaryCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InvestInstrumentDao.class, InvestInstrumentDaoImpl.getRequiredTypeConverters());
    // Returns all 37 entries, matching the 37 accessors.
    return _typeConvertersMap;
  }

  /**
   * Lazily builds the AdblockStatDaoImpl under the instance lock and returns the cached one
   * afterwards.
   */
  @Override
  public AdblockStatDao adblockStatDao() {
    if (_adblockStatDao != null) {
      return _adblockStatDao;
    } else {
      synchronized(this) {
        if(_adblockStatDao == null) {
          _adblockStatDao = new AdblockStatDaoImpl(this);
        }
        return _adblockStatDao;
      }
    }
  }

  /**
   * Returns one AiSuggestionSourceDaoImpl for the life of this database, created on first request.
   */
  @Override
  public AiSuggestionSourceDao aiSuggestionSourceDao() {
    if (_aiSuggestionSourceDao != null) {
      return _aiSuggestionSourceDao;
    } else {
      synchronized(this) {
        if(_aiSuggestionSourceDao == null) {
          _aiSuggestionSourceDao = new AiSuggestionSourceDaoImpl(this);
        }
        return _aiSuggestionSourceDao;
      }
    }
  }

  /**
   * Lazily creates the BrowserHistoryDaoImpl; a racing first call reuses the object the winner
   * stored.
   */
  @Override
  public BrowserHistoryDao browserHistoryDao() {
    if (_browserHistoryDao != null) {
      return _browserHistoryDao;
    } else {
      synchronized(this) {
        if(_browserHistoryDao == null) {
          _browserHistoryDao = new BrowserHistoryDaoImpl(this);
        }
        return _browserHistoryDao;
      }
    }
  }

  /**
   * Returns the cached BrowserTabDaoImpl, built with this database the first time any thread asks.
   */
  @Override
  public BrowserTabDao browserTabDao() {
    if (_browserTabDao != null) {
      return _browserTabDao;
    } else {
      synchronized(this) {
        if(_browserTabDao == null) {
          _browserTabDao = new BrowserTabDaoImpl(this);
        }
        return _browserTabDao;
      }
    }
  }

  /**
   * Gives out one CommentDraftDaoImpl per database object, using the two null checks described at
   * noteDao.
   */
  @Override
  public CommentDraftDao commentDraftDao() {
    if (_commentDraftDao != null) {
      return _commentDraftDao;
    } else {
      synchronized(this) {
        if(_commentDraftDao == null) {
          _commentDraftDao = new CommentDraftDaoImpl(this);
        }
        return _commentDraftDao;
      }
    }
  }

  /**
   * Lazily creates and caches the CommentsHistoryDaoImpl bound to this database.
   */
  @Override
  public CommentsHistoryDao commentsHistoryDao() {
    if (_commentsHistoryDao != null) {
      return _commentsHistoryDao;
    } else {
      synchronized(this) {
        if(_commentsHistoryDao == null) {
          _commentsHistoryDao = new CommentsHistoryDaoImpl(this);
        }
        return _commentsHistoryDao;
      }
    }
  }

  /**
   * Returns the single DailySummaryCategoryDaoImpl, built on first use under the lock shared by
   * all accessors.
   */
  @Override
  public DailySummaryCategoryDao dailySummaryCategoryDao() {
    if (_dailySummaryCategoryDao != null) {
      return _dailySummaryCategoryDao;
    } else {
      synchronized(this) {
        if(_dailySummaryCategoryDao == null) {
          _dailySummaryCategoryDao = new DailySummaryCategoryDaoImpl(this);
        }
        return _dailySummaryCategoryDao;
      }
    }
  }

  /**
   * Lazily builds the DailySummaryDaoImpl; later calls read the volatile field without locking.
   */
  @Override
  public DailySummaryDao dailySummaryDao() {
    if (_dailySummaryDao != null) {
      return _dailySummaryDao;
    } else {
      synchronized(this) {
        if(_dailySummaryDao == null) {
          _dailySummaryDao = new DailySummaryDaoImpl(this);
        }
        return _dailySummaryDao;
      }
    }
  }

  /**
   * Serves the DiveHistoryDao interface with a DiveHistoryStore built on first call and cached.
   */
  @Override
  public DiveHistoryDao diveHistoryDao() {
    if (_diveHistoryDao != null) {
      return _diveHistoryDao;
    } else {
      synchronized(this) {
        if(_diveHistoryDao == null) {
          _diveHistoryDao = new DiveHistoryStore(this);
        }
        return _diveHistoryDao;
      }
    }
  }

  /**
   * Serves the DownloadHistoryDao interface with a DownloadHistoryStore, created once and then
   * reused.
   */
  @Override
  public DownloadHistoryDao downloadHistoryDao() {
    if (_downloadHistoryDao != null) {
      return _downloadHistoryDao;
    } else {
      synchronized(this) {
        if(_downloadHistoryDao == null) {
          _downloadHistoryDao = new DownloadHistoryStore(this);
        }
        return _downloadHistoryDao;
      }
    }
  }

  /**
   * Returns one EarningHistoryDaoImpl per database object, created the first time it is requested.
   */
  @Override
  public EarningHistoryDao earningHistoryDao() {
    if (_earningHistoryDao != null) {
      return _earningHistoryDao;
    } else {
      synchronized(this) {
        if(_earningHistoryDao == null) {
          _earningHistoryDao = new EarningHistoryDaoImpl(this);
        }
        return _earningHistoryDao;
      }
    }
  }

  /**
   * Lazily creates the FeedCategoryDaoImpl under the instance lock and returns the cached
   * reference afterwards.
   */
  @Override
  public FeedCategoryDao feedCategoryDao() {
    if (_feedCategoryDao != null) {
      return _feedCategoryDao;
    } else {
      synchronized(this) {
        if(_feedCategoryDao == null) {
          _feedCategoryDao = new FeedCategoryDaoImpl(this);
        }
        return _feedCategoryDao;
      }
    }
  }

  /**
   * Returns the shared HandleIntentRuleDaoImpl, constructing it with this database on first use.
   */
  @Override
  public HandleIntentRuleDao handleIntentRuleDao() {
    if (_handleIntentRuleDao != null) {
      return _handleIntentRuleDao;
    } else {
      synchronized(this) {
        if(_handleIntentRuleDao == null) {
          _handleIntentRuleDao = new HandleIntentRuleDaoImpl(this);
        }
        return _handleIntentRuleDao;
      }
    }
  }

  /**
   * Lazily builds and caches the InvestInstrumentDaoImpl; the check inside the lock keeps racing
   * callers on one instance.
   */
  @Override
  public InvestInstrumentDao investInstrumentDao() {
    if (_investInstrumentDao != null) {
      return _investInstrumentDao;
    } else {
      synchronized(this) {
        if(_investInstrumentDao == null) {
          _investInstrumentDao = new InvestInstrumentDaoImpl(this);
        }
        return _investInstrumentDao;
      }
    }
  }

  /**
   * Returns one MagicChatMessageDaoImpl for the life of this database, built on the first call.
   */
  @Override
  public MagicChatMessageDao magicChatMessageDao() {
    if (_magicChatMessageDao != null) {
      return _magicChatMessageDao;
    } else {
      synchronized(this) {
        if(_magicChatMessageDao == null) {
          _magicChatMessageDao = new MagicChatMessageDaoImpl(this);
        }
        return _magicChatMessageDao;
      }
    }
  }
}
