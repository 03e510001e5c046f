package com.melvonor.messaging.data.datalocal;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import com.melvonor.messaging.data.datalocal.model.dao.MessagingDao;
import com.melvonor.messaging.data.datalocal.model.dao.MessagingDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

/**
 * Room's implementation of MessagingDatabase (version 2, table `messaging` of MessagingCache), as
 * Room 2.8.4 generates it, written out here because the committed MessagingDao_Impl is the DAO:
 * MessagingDatabase is not run through Room's processor, whose MessagingDao_Impl would be a second
 * one built from MessagingDao's SQL.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class MessagingDatabase_Impl extends MessagingDatabase {
  private volatile MessagingDao _messagingDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "28110adbee134a99f0266f2d22ba3e23", "84c63cdb62ac7efd0ccfe19d2a3943e2") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `messaging` (`id` INTEGER NOT NULL, `payload` TEXT NOT NULL, `type` TEXT NOT NULL, `received` INTEGER NOT NULL, `read` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `response` TEXT NOT NULL, `dateReceived` TEXT NOT NULL, `notSentReceipt` INTEGER NOT NULL, `notSentResponse` INTEGER NOT NULL, `notSentRead` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '28110adbee134a99f0266f2d22ba3e23')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messaging`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsMessaging = new HashMap<String, TableInfo.Column>(12);
        _columnsMessaging.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("received", new TableInfo.Column("received", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("answered", new TableInfo.Column("answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("dateReceived", new TableInfo.Column("dateReceived", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("notSentReceipt", new TableInfo.Column("notSentReceipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("notSentResponse", new TableInfo.Column("notSentResponse", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("notSentRead", new TableInfo.Column("notSentRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessaging.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysMessaging = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMessaging = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessaging = new TableInfo("messaging", _columnsMessaging, _foreignKeysMessaging, _indicesMessaging);
        final TableInfo _existingMessaging = TableInfo.read(connection, "messaging");
        if (!_infoMessaging.equals(_existingMessaging)) {
          return new RoomOpenDelegate.ValidationResult(false, "messaging(com.melvonor.messaging.data.datalocal.model.MessagingCache).\n"
                  + " Expected:\n" + _infoMessaging + "\n"
                  + " Found:\n" + _existingMessaging);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messaging");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "messaging");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessagingDao.class, MessagingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MessagingDao messagingDao() {
    if (_messagingDao != null) {
      return _messagingDao;
    } else {
      synchronized(this) {
        if(_messagingDao == null) {
          _messagingDao = new MessagingDao_Impl(this);
        }
        return _messagingDao;
      }
    }
  }
}
