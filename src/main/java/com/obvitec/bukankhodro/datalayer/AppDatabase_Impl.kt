/*
 * Implements the Room database for one `saved_items` table. createOpenHelper wraps a delegate in a
 * RoomOpenHelper at schema version 1, and that delegate creates, drops, validates and opens the
 * schema. The configuration then goes to the factory supplied by the DatabaseConfiguration. On
 * open, the delegate stores the database and starts the invalidation tracker, which
 * createInvalidationTracker sets to watch only `saved_items`. clearAllTables empties the table in
 * a transaction, then checkpoints and vacuums, and savedItemDao hands out one lazily built DAO.
 */
package com.obvitec.bukankhodro.datalayer

import android.content.Context

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo

import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemDao
import com.obvitec.bukankhodro.datalayer.saveditem.SavedItemDao_Impl

import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenCallback
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqlOpenHelper

@Suppress("CAST_NEVER_SUCCEEDS")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first savedItemDao call and reused after that; Kotlin's default lazy is
   * synchronized, so concurrent first calls share one instance.
   */
  private val _savedItemDao: Lazy<SavedItemDao> = lazy {
    SavedItemDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
    // The first hash string after the delegate is the same value that createAllTables writes into
    // room_master_table, so the stored and expected identities can be compared when the database
    // opens.
    val _openCallback: OpenCallback = RoomOpenHelper(config, object  : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SqlDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetType` INTEGER NOT NULL, `targetId` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL, `targetTitle` TEXT, `targetDescription` TEXT, `image` TEXT)")
        // The unique index on the pair lets each targetType and targetId combination appear in at
        // most one row, so saving the same target twice conflicts instead of duplicating.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_saved_items_targetType_targetId` ON `saved_items` (`targetType`, `targetId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row even if creation
        // runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10cbe5575f3383ccb65e2e8d0b7a08f7')")
      }

      public override fun dropAllTables(db: SqlDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `saved_items`")
        // mCallbacks is null when none were registered, hence the check before each callback is
        // told about the destructive migration.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SqlDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SqlDatabase) {
        // The database is stored before the tracker is initialised and before any callback's
        // onOpen runs.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SqlDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SqlDatabase) {
      }

      public override fun onValidateSchema(db: SqlDatabase): RoomOpenHelper.ValidationResult {
        // Expected schema: the boolean is NOT NULL and the integer is the primary-key position, so
        // only id has position 1; targetTitle, for example, is nullable TEXT at position 0.
        val _columnsSavedItems: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsSavedItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("targetType", TableInfo.Column("targetType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("targetId", TableInfo.Column("targetId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("savedAt", TableInfo.Column("savedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("targetTitle", TableInfo.Column("targetTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("targetDescription", TableInfo.Column("targetDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedItems.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedItems: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSavedItems: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesSavedItems.add(TableInfo.Index("index_saved_items_targetType_targetId", true, listOf("targetType", "targetId"), listOf("ASC", "ASC")))
        val _infoSavedItems: TableInfo = TableInfo("saved_items", _columnsSavedItems, _foreignKeysSavedItems, _indicesSavedItems)
        // Any difference from the live table, whether in columns, nullability or the unique index,
        // fails validation with a message naming SavedItemEntity that shows the expected and found
        // layouts.
        val _existingSavedItems: TableInfo = TableInfo.read(db, "saved_items")
        if (!_infoSavedItems.equals(_existingSavedItems)) {
          return RoomOpenHelper.ValidationResult(false, """
              |saved_items(com.obvitec.bukankhodro.datalayer.saveditem.SavedItemEntity).
              | Expected:
              |""".trimMargin() + _infoSavedItems + """
              |
              | Found:
              |""".trimMargin() + _existingSavedItems)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "10cbe5575f3383ccb65e2e8d0b7a08f7", "baa0a3b69c6e5f3b5bfabba7d162b729")
    // Assemble the open-helper configuration; a callback is mandatory
    val context: Context = config.context
    val configBuilder = OpenHelperConfig.builder(context)
    configBuilder.name(config.name)
    configBuilder.callback(_openCallback)
    // build() throws "Must set a callback to create the configuration." when no callback is set.
    val _sqliteConfig: OpenHelperConfig = configBuilder.build()
    // This method supplies only the name and callback; the factory from the configuration decides
    // which SQLite open helper is built.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The two empty maps mean no shadow or view tables redirect invalidations, so only direct
    // changes to saved_items are reported.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_items")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread()
    val _db: SqlDatabase = super.openHelper.writableDatabase
    try {
      // setTransactionSuccessful is reached only if the DELETE does not throw; otherwise
      // endTransaction rolls the delete back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `saved_items`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and vacuum run in finally, even after a failed delete. VACUUM is skipped
      // while a transaction is still open, for example when clearAllTables is called inside an
      // outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Maps the DAO class to the converter classes its implementation reports it needs.
    _typeConvertersMap.put(SavedItemDao::class.java, SavedItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs are required, so the set is empty.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are defined, so the given specs map is not used.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun savedItemDao(): SavedItemDao = _savedItemDao.value
}
