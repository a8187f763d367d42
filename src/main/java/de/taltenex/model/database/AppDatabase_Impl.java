/*
 * Implements the app's Room database over eight tables. It creates, drops and validates their
 * schema, tracks changes to them, clears them, and hands out a lazily created instance of each of
 * its eight DAOs. Room calls createOpenHelper, and the RoomOpenHelper built there runs
 * createAllTables on a new database and dropAllTables on a destructive migration. It runs
 * onValidateSchema to check the result after a migration, and onOpen stores the database and
 * starts the invalidation tracker. The CREATE statements, the expected TableInfo objects and the
 * table list in createInvalidationTracker describe one schema and must change together. The DAO
 * accessors share the volatile fields below and lock on this instance.
 */
package de.taltenex.model.database;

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

import de.taltenex.model.database.dao.FeatureCommunicationDao;
import de.taltenex.model.database.dao.FeatureCommunicationDao_Impl;
import de.taltenex.model.database.dao.OrderSeenDao;
import de.taltenex.model.database.dao.OrderSeenDao_Impl;
import de.taltenex.model.database.dao.PromotionCodeDao;
import de.taltenex.model.database.dao.PromotionCodeDao_Impl;
import de.taltenex.model.database.dao.ReminderDao;
import de.taltenex.model.database.dao.ReminderDao_Impl;
import de.taltenex.model.database.dao.SearchDao;
import de.taltenex.model.database.dao.SearchDao_Impl;
import de.taltenex.model.database.dao.TrackingCategoryDao;
import de.taltenex.model.database.dao.TrackingCategoryDao_Impl;
import de.taltenex.model.database.dao.TrackingDao;
import de.taltenex.model.database.dao.TrackingDao_Impl;
import de.taltenex.model.database.dao.WishlistReminderDao;
import de.taltenex.model.database.dao.WishlistReminderDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once per database instance by its accessor.
  // Volatile makes the accessor's unlocked first read see either null or a fully constructed DAO
  // published from inside the synchronized block.
  private volatile ReminderDao _reminderDao;

  private volatile WishlistReminderDao _wishlistReminderDao;

  private volatile OrderSeenDao _orderSeenDao;

  private volatile SearchDao _searchDao;

  private volatile FeatureCommunicationDao _featureCommunicationDao;

  private volatile TrackingDao _trackingDao;

  private volatile TrackingCategoryDao _trackingCategoryDao;

  private volatile PromotionCodeDao _promotionCodeDao;

  // Builds the SQLite open helper. Schema creation, migration hooks and validation all go through
  // the RoomOpenHelper callback, and the actual helper comes from the factory in the
  // configuration.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 8 is the schema version. The two strings after the delegate are the identity hash and
    // the legacy hash. On open, RoomOpenHelper compares the hash stored in room_master_table with
    // the identity hash and refuses to open the database when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      // Runs on a fresh database, or after dropAllTables during a destructive migration. IF NOT
      // EXISTS keeps a repeated run from failing on tables that are already there. Every column
      // type, nullability and key here must match what onValidateSchema expects.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // With orderId as the primary key, order_seen holds at most one row per order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_seen` (`orderId` TEXT NOT NULL, `timestamp_from` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // The key is the pair (source, id), so the same id may occur once per source.
        // tracking_category below uses the same pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracking` (`source` TEXT NOT NULL, `id` TEXT NOT NULL, `path` TEXT, PRIMARY KEY(`source`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tracking_category` (`source` TEXT NOT NULL, `id` TEXT NOT NULL, `category` TEXT, PRIMARY KEY(`source`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feature_communication` (`item` TEXT NOT NULL, `counter` INTEGER NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`item`))");
        // Only title, text, image, link_type and link_payload may be null. The timestamps and the
        // shown flag are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`uniqueId` TEXT NOT NULL, `timestamp_from` INTEGER NOT NULL, `timestamp_until` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `image` TEXT, `shown` INTEGER NOT NULL, `link_type` INTEGER, `link_payload` TEXT, PRIMARY KEY(`uniqueId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `wishlist_reminder` (`timestamp` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `uniqueId` TEXT NOT NULL, PRIMARY KEY(`uniqueId`))");
        // This non-unique index on timestamp is matched by the Index that onValidateSchema expects
        // for wishlist_reminder.
        db.execSQL("CREATE INDEX IF NOT EXISTS `wishlist_reminder_timestamps` ON `wishlist_reminder` (`timestamp`)");
        // searchString is the primary key, so a term is stored once, with a single timestamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search` (`searchString` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`searchString`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `search_timestamp` ON `search` (`timestamp`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotion_codes` (`code` TEXT NOT NULL, `value` INTEGER NOT NULL, `valid_from` INTEGER NOT NULL, `valid_to` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `used` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // The master table holds the identity hash that later opens compare against. INSERT OR
        // REPLACE overwrites its single row instead of adding a second one when tables are
        // recreated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '585915786f1428fb0ccbf4413c2799b9')");
      }

      // Drops the eight app tables but not room_master_table, because createAllTables replaces the
      // hash row afterwards. Registered callbacks are told about the destructive migration once
      // the tables are gone.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `order_seen`");
        db.execSQL("DROP TABLE IF EXISTS `tracking`");
        db.execSQL("DROP TABLE IF EXISTS `tracking_category`");
        db.execSQL("DROP TABLE IF EXISTS `feature_communication`");
        db.execSQL("DROP TABLE IF EXISTS `reminder`");
        db.execSQL("DROP TABLE IF EXISTS `wishlist_reminder`");
        db.execSQL("DROP TABLE IF EXISTS `search`");
        db.execSQL("DROP TABLE IF EXISTS `promotion_codes`");
        // mCallbacks is read once into a local. It is null when no callbacks were registered, in
        // which case the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called only when the database file is first created, after the tables exist, so callbacks
      // can seed data into them.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // mDatabase is set before anything else, so the invalidation tracker and the onOpen
      // callbacks that follow already see the open database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        // Prepares change tracking on this connection; after it, writes to the eight tables can
        // notify observers through the tracker built in createInvalidationTracker.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Full-text search sync triggers are dropped before any migration runs, so they do not
      // interfere with the migration's table changes.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to be restored after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the eight tables one at a time in a fixed order. For each table it builds the
      // expected TableInfo, reads the real one from SQLite and compares the two. The first
      // mismatch returns an invalid result whose message names the table, its entity class, and
      // both the expected and the found layout. If every table matches, the result is valid.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsOrderSeen = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are the name, the type affinity, whether it is NOT NULL, its
        // position in the primary key (0 means not part of the key) and its default value.
        _columnsOrderSeen.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderSeen.put("timestamp_from", new TableInfo.Column("timestamp_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderSeen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderSeen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderSeen = new TableInfo("order_seen", _columnsOrderSeen, _foreignKeysOrderSeen, _indicesOrderSeen);
        final TableInfo _existingOrderSeen = TableInfo.read(db, "order_seen");
        // TableInfo equality covers the columns, foreign keys and indices together. A differing
        // nullability or primary key position alone is enough to fail.
        if (!_infoOrderSeen.equals(_existingOrderSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "order_seen(de.taltenex.model.database.model.OrderSeenData).\n"
                  + " Expected:\n" + _infoOrderSeen + "\n"
                  + " Found:\n" + _existingOrderSeen);
        }
        final HashMap<String, TableInfo.Column> _columnsTracking = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 encode the key order (source, id) from the CREATE statement. Swapping
        // them would make validation fail against a table created by createAllTables.
        _columnsTracking.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracking.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTracking.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracking = new TableInfo("tracking", _columnsTracking, _foreignKeysTracking, _indicesTracking);
        // TableInfo.read inspects the table as it exists in the file. A missing table reads as
        // empty and so fails the comparison.
        final TableInfo _existingTracking = TableInfo.read(db, "tracking");
        if (!_infoTracking.equals(_existingTracking)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking(de.taltenex.model.database.model.TrackingData).\n"
                  + " Expected:\n" + _infoTracking + "\n"
                  + " Found:\n" + _existingTracking);
        }
        final HashMap<String, TableInfo.Column> _columnsTrackingCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsTrackingCategory.put("source", new TableInfo.Column("source", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingCategory.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingCategory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackingCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackingCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackingCategory = new TableInfo("tracking_category", _columnsTrackingCategory, _foreignKeysTrackingCategory, _indicesTrackingCategory);
        final TableInfo _existingTrackingCategory = TableInfo.read(db, "tracking_category");
        if (!_infoTrackingCategory.equals(_existingTrackingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "tracking_category(de.taltenex.model.database.model.TrackingCategoryData).\n"
                  + " Expected:\n" + _infoTrackingCategory + "\n"
                  + " Found:\n" + _existingTrackingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsFeatureCommunication = new HashMap<String, TableInfo.Column>(3);
        _columnsFeatureCommunication.put("item", new TableInfo.Column("item", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureCommunication.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatureCommunication.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatureCommunication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatureCommunication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatureCommunication = new TableInfo("feature_communication", _columnsFeatureCommunication, _foreignKeysFeatureCommunication, _indicesFeatureCommunication);
        final TableInfo _existingFeatureCommunication = TableInfo.read(db, "feature_communication");
        if (!_infoFeatureCommunication.equals(_existingFeatureCommunication)) {
          return new RoomOpenHelper.ValidationResult(false, "feature_communication(de.taltenex.model.database.model.FeatureCommunicationData).\n"
                  + " Expected:\n" + _infoFeatureCommunication + "\n"
                  + " Found:\n" + _existingFeatureCommunication);
        }
        // The nine expected columns mirror the nine in the reminder CREATE statement, with only
        // uniqueId in the key.
        final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(9);
        _columnsReminder.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("timestamp_from", new TableInfo.Column("timestamp_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("timestamp_until", new TableInfo.Column("timestamp_until", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("shown", new TableInfo.Column("shown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("link_type", new TableInfo.Column("link_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReminder.put("link_payload", new TableInfo.Column("link_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReminder = new TableInfo("reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
        final TableInfo _existingReminder = TableInfo.read(db, "reminder");
        if (!_infoReminder.equals(_existingReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "reminder(de.taltenex.model.database.model.ReminderData).\n"
                  + " Expected:\n" + _infoReminder + "\n"
                  + " Found:\n" + _existingReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsWishlistReminder = new HashMap<String, TableInfo.Column>(4);
        _columnsWishlistReminder.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlistReminder.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlistReminder.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWishlistReminder.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWishlistReminder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWishlistReminder = new HashSet<TableInfo.Index>(1);
        // The expected index is non-unique and covers timestamp in ascending order. This must
        // match the wishlist_reminder_timestamps index that createAllTables creates.
        _indicesWishlistReminder.add(new TableInfo.Index("wishlist_reminder_timestamps", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoWishlistReminder = new TableInfo("wishlist_reminder", _columnsWishlistReminder, _foreignKeysWishlistReminder, _indicesWishlistReminder);
        final TableInfo _existingWishlistReminder = TableInfo.read(db, "wishlist_reminder");
        if (!_infoWishlistReminder.equals(_existingWishlistReminder)) {
          return new RoomOpenHelper.ValidationResult(false, "wishlist_reminder(de.taltenex.model.database.model.WishlistReminderData).\n"
                  + " Expected:\n" + _infoWishlistReminder + "\n"
                  + " Found:\n" + _existingWishlistReminder);
        }
        final HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<String, TableInfo.Column>(2);
        _columnsSearch.put("searchString", new TableInfo.Column("searchString", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearch = new HashSet<TableInfo.Index>(1);
        // As for wishlist_reminder, the search table must also carry its non-unique ascending
        // timestamp index.
        _indicesSearch.add(new TableInfo.Index("search_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoSearch = new TableInfo("search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
        final TableInfo _existingSearch = TableInfo.read(db, "search");
        if (!_infoSearch.equals(_existingSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "search(de.taltenex.model.database.model.SearchData).\n"
                  + " Expected:\n" + _infoSearch + "\n"
                  + " Found:\n" + _existingSearch);
        }
        // All six promotion_codes columns are NOT NULL. Only code is in the key, so a code is
        // stored once.
        final HashMap<String, TableInfo.Column> _columnsPromotionCodes = new HashMap<String, TableInfo.Column>(6);
        _columnsPromotionCodes.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCodes.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCodes.put("valid_from", new TableInfo.Column("valid_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCodes.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCodes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCodes.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionCodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionCodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionCodes = new TableInfo("promotion_codes", _columnsPromotionCodes, _foreignKeysPromotionCodes, _indicesPromotionCodes);
        final TableInfo _existingPromotionCodes = TableInfo.read(db, "promotion_codes");
        if (!_infoPromotionCodes.equals(_existingPromotionCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "promotion_codes(de.taltenex.model.database.model.PromotionCodeData).\n"
                  + " Expected:\n" + _infoPromotionCodes + "\n"
                  + " Found:\n" + _existingPromotionCodes);
        }
        // Reached only when all eight tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "585915786f1428fb0ccbf4413c2799b9", "d93a67fb896ae6a03ebda1e1b5c52758");
    // config.name becomes the database file name. SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the open callback above is used with whichever
    // SQLite helper the builder was given.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no database view depends on
    // these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches exactly the eight tables created above. A table added to the schema but
    // missing here would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "order_seen","tracking","tracking_category","feature_communication","reminder","wishlist_reminder","search","promotion_codes");
  }

  // Deletes every row from the eight tables but keeps their schema.
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction, so the tables end up either all cleared or, on
      // failure, all unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `order_seen`");
      _db.execSQL("DELETE FROM `tracking`");
      _db.execSQL("DELETE FROM `tracking_category`");
      _db.execSQL("DELETE FROM `feature_communication`");
      _db.execSQL("DELETE FROM `reminder`");
      _db.execSQL("DELETE FROM `wishlist_reminder`");
      _db.execSQL("DELETE FROM `search`");
      _db.execSQL("DELETE FROM `promotion_codes`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached, and it runs even
      // when a delete throws.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the logged changes into the main database file.
      // The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller still holds an outer transaction,
      // the file is not compacted and the freed pages stay in it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this map against the converters supplied when the database was built, and fails if
  // a listed converter is missing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The four committed DAO implementations were built without type converters.
    _typeConvertersMap.put(ReminderDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WishlistReminderDao.class, WishlistReminderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderSeenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeatureCommunicationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TrackingDao.class, TrackingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackingCategoryDao.class, TrackingCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PromotionCodeDao.class, PromotionCodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty, so upgrades between versions rely only on migrations given to the database
  // builder, or on the destructive path.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: a non-null field is returned without locking. Otherwise the lock
  // is taken and the field checked again, so two threads racing on the first call get the same
  // instance.
  @Override
  public ReminderDao reminder() {
    if (_reminderDao != null) {
      return _reminderDao;
    } else {
      synchronized(this) {
        // The second check catches the case where another thread created the DAO while this one
        // waited for the lock.
        if(_reminderDao == null) {
          _reminderDao = new ReminderDao_Impl(this);
        }
        return _reminderDao;
      }
    }
  }

  // Same lazy single-instance pattern as reminder(), on the wishlist reminder DAO field.
  @Override
  public WishlistReminderDao wishlistReminder() {
    if (_wishlistReminderDao != null) {
      return _wishlistReminderDao;
    } else {
      synchronized(this) {
        if(_wishlistReminderDao == null) {
          _wishlistReminderDao = new WishlistReminderDao_Impl(this);
        }
        return _wishlistReminderDao;
      }
    }
  }

  // The order-seen DAO is created on first use and shared by all later callers of this database
  // instance.
  @Override
  public OrderSeenDao orderSeen() {
    if (_orderSeenDao != null) {
      return _orderSeenDao;
    } else {
      synchronized(this) {
        if(_orderSeenDao == null) {
          _orderSeenDao = new OrderSeenDao_Impl(this);
        }
        return _orderSeenDao;
      }
    }
  }

  // Same double-checked pattern. The lock is this database object, which every accessor shares.
  @Override
  public SearchDao search() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  // Lazily creates the feature communication DAO once; later calls return the stored instance
  // without locking.
  @Override
  public FeatureCommunicationDao featureCommunication() {
    if (_featureCommunicationDao != null) {
      return _featureCommunicationDao;
    } else {
      synchronized(this) {
        if(_featureCommunicationDao == null) {
          _featureCommunicationDao = new FeatureCommunicationDao_Impl(this);
        }
        return _featureCommunicationDao;
      }
    }
  }

  // The tracking DAO follows the same pattern; concurrent first calls still yield one instance.
  @Override
  public TrackingDao tracking() {
    if (_trackingDao != null) {
      return _trackingDao;
    } else {
      synchronized(this) {
        if(_trackingDao == null) {
          _trackingDao = new TrackingDao_Impl(this);
        }
        return _trackingDao;
      }
    }
  }

  // Same pattern for the tracking category DAO.
  @Override
  public TrackingCategoryDao trackingCategory() {
    if (_trackingCategoryDao != null) {
      return _trackingCategoryDao;
    } else {
      synchronized(this) {
        if(_trackingCategoryDao == null) {
          _trackingCategoryDao = new TrackingCategoryDao_Impl(this);
        }
        return _trackingCategoryDao;
      }
    }
  }

  // Last of the accessors. The promotion code DAO is created under the shared lock at most once
  // per database instance.
  @Override
  public PromotionCodeDao promotionCodes() {
    if (_promotionCodeDao != null) {
      return _promotionCodeDao;
    } else {
      synchronized(this) {
        if(_promotionCodeDao == null) {
          _promotionCodeDao = new PromotionCodeDao_Impl(this);
        }
        return _promotionCodeDao;
      }
    }
  }
}
