/*
 * Stores message records in the SQLite table messaging through Room and reads them back as
 * MessagingCache objects. Writes go through one insert adapter and two reusable delete statements,
 * and each write runs in its own transaction. Reads come in two shapes: list queries returned as
 * LiveData, which re-run whenever the messaging table changes, and one-shot Rx Single queries for
 * the pending-send flags and for single-row lookups. Every read maps the twelve columns the same
 * way: 0/1 integers become booleans, the payload text goes through MessagingListConverter, and
 * dateReceived goes through TimestampConverter.
 */
package com.melvonor.messaging.data.datalocal.model.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvonor.core.data.datalocal.converters.TimestampConverter;
import com.melvonor.messaging.data.datalocal.converter.MessagingListConverter;
import com.melvonor.messaging.data.datalocal.model.MessagingCache;
import com.melvonor.messaging.data.datalocal.model.PayloadCache;

import io.reactivex.Single;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingDao_Impl implements MessagingDao {
  // Database handle shared by every method. It opens the write transactions, compiles the
  // statements, runs the queries and supplies the invalidation tracker that drives the LiveData
  // results.
  private final RoomDatabase __db;

  // Flattens the payload list into the single payload column and rebuilds it on read. One instance
  // serves the insert adapter and every query callable, and those can run on different threads at
  // the same time.
  private final MessagingListConverter __messagingListConverter = new MessagingListConverter();

  // Turns dateReceived into the stored string on write and parses it on read. When the read side
  // yields null, the row mapping throws, so the two directions must stay in step.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Holds the INSERT OR REPLACE statement together with the code that binds one MessagingCache
  // into it. It is built in the constructor so that its bind step can reach the converter fields
  // above.
  private final EntityInsertionAdapter<MessagingCache> __insertionAdapterOfMessagingCache;

  // Compiled DELETE for the whole table, shared between calls. Each acquire must be followed by a
  // release, or the compiled form is never handed back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessaging;

  // Same sharing pattern as the statement above, but it deletes only the rows whose isPublic
  // column holds 0 and leaves public rows in place.
  private final SharedSQLiteStatement __preparedStmtOfDeletePrivateMessaging;

  // Only stores the database and describes the three write statements as anonymous subclasses; no
  // SQL runs here. Each statement's SQL comes from its createQuery override.
  public MessagingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessagingCache = new EntityInsertionAdapter<MessagingCache>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing one on a unique constraint
        // replace it instead of failing. For example, saving the same record twice leaves one row
        // with the later values. The twelve placeholders are positional, so placeholder n takes
        // whatever bind below passes as index n.
        return "INSERT OR REPLACE INTO `messaging` (`id`,`payload`,`type`,`received`,`read`,`answered`,`response`,`dateReceived`,`notSentReceipt`,`notSentResponse`,`notSentRead`,`isPublic`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the fields in exactly the column order of the INSERT above. Most of these values are
      // 0/1 integers, so swapping two indices would not fail; it would silently store flags in the
      // wrong columns.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final MessagingCache value) {
        // The int id widens to the long that bindLong takes; the read side narrows it back with
        // getInt.
        stmt.bindLong(1, value.getId());
        // The whole payload list becomes one string here. stringToPayloadList must accept whatever
        // this produces, otherwise the record cannot be read back.
        final String _tmp = __messagingListConverter.payloadListToString(value.getPayload());
        stmt.bindString(2, _tmp);
        stmt.bindString(3, value.getType());
        // Booleans are stored as 1 for true and 0 for false. The reads turn any non-zero integer
        // back into true, and the WHERE clauses test these columns either as read = 0 or as a bare
        // column name.
        final int _tmp_1 = value.getReceived() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2 = value.getRead() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3 = value.getAnswered() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        stmt.bindString(7, value.getResponse());
        // The converter may hand back null for the date. Null is routed to bindNull below, because
        // bindString expects a value.
        final String _tmp_4 = __timestampConverter.dateToTimestamp(value.getDateReceived());
        // A row written with a NULL dateReceived is accepted here, but every read mapping in this
        // class throws IllegalStateException when it reaches such a row.
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // The three notSent flags are what the *NotSent queries select on. For example, a row
        // saved with received true and notSentReceipt true is returned by
        // getMessagingReceptionNotSent until it is saved again with notSentReceipt false.
        final int _tmp_5 = value.getNotSentReceipt() ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final int _tmp_6 = value.getNotSentResponse() ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        final int _tmp_7 = value.getNotSentRead() ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        // isPublic controls two things: which rows the public queries return, and which rows
        // survive deletePrivateMessaging. Stored as 1 the row is kept; stored as 0 it is deleted.
        final int _tmp_8 = value.isPublic() ? 1 : 0;
        stmt.bindLong(12, _tmp_8);
      }
    };
    // Shared statement behind deleteMessaging. SharedSQLiteStatement compiles the SQL once and
    // hands out the compiled form through acquire and release.
    this.__preparedStmtOfDeleteMessaging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed, public or private.
        final String _query = "DELETE FROM messaging";
        return _query;
      }
    };
    // Shared statement behind deletePrivateMessaging; it follows the same acquire and release
    // contract as the one above.
    this.__preparedStmtOfDeletePrivateMessaging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches isPublic exactly 0. Because bind stores only 0 or 1, this removes exactly the
        // rows saved with isPublic false.
        final String _query = "DELETE FROM messaging WHERE isPublic = 0";
        return _query;
      }
    };
  }

  // Writes one record inside its own transaction. Room observers learn of the change only after
  // endTransaction commits it.
  @Override
  public void saveMessaging(final MessagingCache messagingObject) {
    // Fails fast when the calling thread is inside a suspending Room transaction, where this
    // blocking write must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the finally
      // block rolls the write back and the exception reaches the caller.
      __insertionAdapterOfMessagingCache.insert(messagingObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table. The inner try ends the transaction before the outer finally releases the
  // statement, and the statement is released even when beginTransaction or the delete throws.
  @Override
  public void deleteMessaging() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement if no other caller holds it, otherwise a new
    // one. The release in the outer finally is what returns the shared one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessaging.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed; the count is discarded, and an
        // empty table simply yields 0.
        _stmt.executeUpdateDelete();
        // Marks the delete for commit. When endTransaction then runs, the invalidation tracker
        // sees the messaging table changed and every active LiveData query in this class re-runs.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessaging.release(_stmt);
    }
  }

  // Removes only the private rows, with the same transaction and statement handling as
  // deleteMessaging. For example, a table of three rows with isPublic 1, 0, 0 is left with the
  // single public row.
  @Override
  public void deletePrivateMessaging() {
    // Same guard against running this blocking call inside a suspending transaction as in the
    // other writes.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrivateMessaging.acquire();
    try {
      __db.beginTransaction();
      try {
        // A table with no private rows still commits; the statement just changes zero rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the compiled statement back for the next caller, whether the delete succeeded or
      // threw.
      __preparedStmtOfDeletePrivateMessaging.release(_stmt);
    }
  }

  // Returns every row. There is no ORDER BY, so SQL guarantees no order. The query object is
  // acquired once per call of this method and reused each time the LiveData recomputes.
  @Override
  public LiveData<List<MessagingCache>> getAllMessaging() {
    final String _sql = "SELECT * FROM messaging";
    // The 0 is the number of bound arguments; this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the messaging table. The false means the computation runs without its own
    // transaction. Room runs the callable while the LiveData has active observers, and again after
    // each committed write that touches messaging.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        // Runs the query directly on the database. The false and null mean the cursor is not
        // copied and cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the order of columns in SELECT
          // * does not matter. If a column is missing, CursorUtil throws IllegalArgumentException
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Presized to the cursor's row count. An empty table gives an empty list, never null.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            // Read with getInt, matching the int the constructor takes; the value was bound as a
            // long on write.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            // getString on a NULL payload column returns null, and stringToPayloadList decides
            // what that becomes.
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            // Any non-zero value counts as true. With the 0/1 values bind writes, stored 1 gives
            // true and stored 0 gives false.
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            // The NULL check comes first, so a NULL column reaches the converter as an explicit
            // null rather than whatever getString returns.
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // MessagingCache needs a non-null date. If the converter returns null, the
            // IllegalStateException below leaves call(), the cursor is closed, and no list is
            // produced for this run, even though the other rows were fine.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Arguments are positional and follow the same field order as bind: id, payload, type,
            // the three state flags, response, date, the three notSent flags, isPublic.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          // The list belongs to the caller; the callable keeps no reference to it, and the next
          // run builds a new one.
          return _result;
        } finally {
          // Closes the cursor whether the mapping returns or throws, so a bad row does not leak
          // it.
          _cursor.close();
        }
      }

      // The query object is returned to Room's shared pool only when this callable is
      // garbage-collected. The LiveData may re-run the callable any number of times, so releasing
      // the query after the first run would let another query take it and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getAllMessaging, but only rows whose isPublic is non-zero; again there is no ORDER BY.
  @Override
  public LiveData<List<MessagingCache>> getPublicMessaging() {
    // SQLite treats a bare column in WHERE as true for any non-zero value. A row stored with
    // isPublic 1 passes and one stored with 0 does not.
    final String _sql = "SELECT * FROM messaging WHERE isPublic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation works per table, so this list recomputes after any write to messaging,
    // including writes that touch only private rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Private rows are dropped by SQL before mapping, so the count here covers public rows
          // only.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            // Only public rows reach this check. A private row with a NULL date cannot make this
            // list fail, although it does make getAllMessaging fail.
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // The isPublic flag read back here is always true for this query, since the WHERE
            // clause admits only non-zero values.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query to Room's pool only once the LiveData's callable is no longer
        // referenced, because every re-run reuses it.
        _statement.release();
      }
    });
  }

  // Selects the rows still waiting on the user, newest date value first. A type of simple counts
  // as pending while read is 0; any other type counts as pending while answered is 0.
  @Override
  public LiveData<List<MessagingCache>> getUnreadMessaging() {
    // Trace: a simple row with read 0 and answered 1 is included; the same row with read 1 is
    // excluded; a row of another type with read 1 and answered 0 is included. The sort uses the
    // stored dateReceived value, so it follows time only as far as the converter's text sorts that
    // way.
    final String _sql = "SELECT * FROM messaging WHERE (read = 0 AND type == \"simple\") OR (answered = 0 AND type != \"simple\") ORDER BY dateReceived desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputes after every committed write to messaging. Saving a row with read set to 1
    // therefore makes it drop out of the next emitted list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Empty when every simple row has been read and every other row answered.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            // This is the same type value the WHERE clause compared with simple; it reaches
            // MessagingCache unchanged.
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            // For a simple row this is always false in the result, because the query admits simple
            // rows only when read is 0.
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            // For a non-simple row this is always false here, for the matching reason on the
            // answered branch.
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // A pending row with a NULL date fails the whole unread list, in the same way as in
            // the other mappings.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Rows arrive in the order of the ORDER BY, and this loop keeps that order in the
            // list.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooling rule as the other LiveData queries: the query object is released only when
        // the callable is collected.
        _statement.release();
      }
    });
  }

  // The unread filter of getUnreadMessaging, restricted to public rows and ordered the same way.
  @Override
  public LiveData<List<MessagingCache>> getPublicUnreadMessaging() {
    // AND binds tighter than OR, so the outer parentheses are what make isPublic apply to both
    // branches. Without them, a private non-simple row with answered 0 would slip into the result.
    final String _sql = "SELECT * FROM messaging WHERE isPublic AND ((read = 0 AND type == \"simple\") OR (answered = 0 AND type != \"simple\")) ORDER BY dateReceived desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Writes to private rows also trigger a recompute here; the resulting list is simply
    // unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Sized to the number of public pending rows that SQL returned.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            // The payload is rebuilt from its stored string for each row; nothing is cached
            // between runs.
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // The date string read above is parsed here. A null result ends the run through the
            // exception below.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Built with the same positional argument order used by every mapping in this class.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool only after the LiveData no longer holds this callable.
        _statement.release();
      }
    });
  }

  // Returns all rows ordered by dateReceived alone, largest stored value first. The answered
  // column plays no part in the ordering.
  @Override
  public LiveData<List<MessagingCache>> getMessagingSortedByAnswerAndDate() {
    // With equal dateReceived values SQL gives no tie-break, so those rows may come back in any
    // order.
    final String _sql = "SELECT * FROM messaging ORDER BY dateReceived desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputes on each committed change to messaging while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Covers the whole table, so one row with a NULL date fails this list just as it fails
          // getAllMessaging.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            // answered is only read back here; it has no effect on the row's position in the list.
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // The parsed date shown to callers comes from the same stored value that SQL sorted
            // on.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // The list keeps the SQL order, so index 0 holds the row with the largest stored date
            // value.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object stays held for as long as this LiveData's callable exists.
        _statement.release();
      }
    });
  }

  // Public rows only, in the same dateReceived order as getMessagingSortedByAnswerAndDate; the
  // answered column plays no part here either.
  @Override
  public LiveData<List<MessagingCache>> getPublicMessagingSortedByAnswerAndDate() {
    // The bare isPublic test again admits any non-zero value, which with the 0/1 bind values means
    // rows saved as public.
    final String _sql = "SELECT * FROM messaging WHERE isPublic ORDER BY dateReceived desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Recomputes after writes to any row of messaging, public or private.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messaging"}, false, new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Sized to the public row count; private rows never reach the cursor.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // Only public rows are parsed, so a private row with a NULL date does not affect this
            // list.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Entries appear in descending dateReceived order, matching the SQL.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object once the LiveData drops the callable.
        _statement.release();
      }
    });
  }

  // Returns rows marked received whose receipt has not yet gone out. Unlike the LiveData queries,
  // this runs once per subscription and does not follow later changes to the table.
  @Override
  public Single<List<MessagingCache>> getMessagingReceptionNotSent() {
    // Both flags must be non-zero. Trace: received 1 with notSentReceipt 1 is returned; received 0
    // with notSentReceipt 1 is not; received 1 with notSentReceipt 0 is not.
    final String _sql = "SELECT * FROM messaging WHERE received AND notSentReceipt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle calls the callable when something subscribes, on the subscribing thread,
    // so callers pick the thread with subscribeOn. Each new subscription runs the query again.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // No matching rows gives a successful empty list, not an error, unlike the by-id
          // lookups.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // The IllegalStateException thrown below when the date is null reaches subscribers as
            // an error signal of the Single.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // The returned objects still carry notSentReceipt true. This query does not clear the
            // flag; only a later save changes it.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object was acquired when getMessagingReceptionNotSent was called, not at
        // subscription, and is released only when this callable is collected.
        _statement.release();
      }
    });
  }

  // The receipt-pending rows of getMessagingReceptionNotSent, limited to public rows, as a
  // one-shot Single.
  @Override
  public Single<List<MessagingCache>> getPublicMessagingReceptionNotSent() {
    // All three bare columns must be non-zero. A private row with received 1 and notSentReceipt 1
    // is excluded.
    final String _sql = "SELECT * FROM messaging WHERE isPublic AND received AND notSentReceipt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription re-runs the query and reflects the table as it is at that moment.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Empty when no public row is waiting on a receipt; the Single still succeeds.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // A null date from the converter turns the whole Single into an error, not just this
            // one row.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // isPublic, received and notSentReceipt are always true in these results because of
            // the WHERE clause.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pool release of the query object, tied to the collection of this callable.
        _statement.release();
      }
    });
  }

  // Returns rows marked read whose read notice has not yet gone out, once per subscription.
  @Override
  public Single<List<MessagingCache>> getMessagingReadingNotSent() {
    // Trace: read 1 with notSentRead 1 is returned; read 0 with notSentRead 1 is not. The type
    // column is not considered, so rows of any type can match.
    final String _sql = "SELECT * FROM messaging WHERE read AND notSentRead";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query on the subscribing thread; nothing here registers with the invalidation
    // tracker.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Sized to the matching row count; zero matches gives an empty, successful list.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // Same date rule as the other mappings: a null result aborts the query with
            // IllegalStateException.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // The read and notSentRead flags of every returned object are true, given the filter.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object to the pool only after the Single's callable is collected,
        // because each subscription reuses it.
        _statement.release();
      }
    });
  }

  // The read-pending rows of getMessagingReadingNotSent, restricted to public rows.
  @Override
  public Single<List<MessagingCache>> getPublicMessagingReadingNotSent() {
    // Three bare flags joined by AND; a zero in any one of isPublic, read or notSentRead excludes
    // the row.
    final String _sql = "SELECT * FROM messaging WHERE isPublic AND read AND notSentRead";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One-shot query: it runs again for each subscriber and does not watch the table.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Presized to the public, read, not-yet-reported rows that SQL found.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // Only rows that pass the filter are parsed, so a private row with a NULL date cannot
            // fail this query.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Mapping and argument order are the same as in every other query here.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once this callable is no longer reachable.
        _statement.release();
      }
    });
  }

  // Returns rows marked answered whose response has not yet been sent, once per subscription.
  @Override
  public Single<List<MessagingCache>> getMessagingResponseNotSent() {
    // Trace: answered 1 with notSentResponse 1 is returned; answered 1 with notSentResponse 0 is
    // not. The response text itself plays no part in the filter.
    final String _sql = "SELECT * FROM messaging WHERE answered AND notSentResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Executes when subscribed, on that thread, and again on every later subscription.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // No matches gives an empty list delivered as success.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            // The response text comes back exactly as bind stored it at column 7.
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // Same rule as elsewhere: a null result from timestampToDate ends this subscription
            // with an error.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Every returned object has answered and notSentResponse true; sending the response
            // does not clear the flag here.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pooled query object released when this callable is collected.
        _statement.release();
      }
    });
  }

  // The response-pending rows of getMessagingResponseNotSent, limited to public rows.
  @Override
  public Single<List<MessagingCache>> getPublicMessagingResponseNotSent() {
    // isPublic, answered and notSentResponse must all be non-zero; a private answered row with a
    // pending response is left out.
    final String _sql = "SELECT * FROM messaging WHERE isPublic AND answered AND notSentResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One-shot Single; later saves are not pushed to existing subscribers.
    return RxRoom.createSingle(new Callable<List<MessagingCache>>() {
      @Override
      public List<MessagingCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Sized to the public rows awaiting a response send.
          final List<MessagingCache> _result = new ArrayList<MessagingCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessagingCache _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // Parses only the dates of public rows that passed the filter.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            // Objects are built in cursor order; without an ORDER BY, that order is not
            // guaranteed.
            _item = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object back to Room's pool when the callable is collected.
        _statement.release();
      }
    });
  }

  // Looks up one row by id and delivers it as a Single. A missing row arrives as an error rather
  // than as null.
  @Override
  public Single<MessagingCache> getMessagingById(final int id) {
    final String _sql = "SELECT * FROM messaging WHERE id=?";
    // One placeholder, so the query object is acquired with room for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, when getMessagingById is called, so every subscription to the returned
    // Single looks up this same id.
    _statement.bindLong(_argIndex, id);
    // createSingle passes the EmptyResultSetException thrown below to subscribers as an error.
    return RxRoom.createSingle(new Callable<MessagingCache>() {
      @Override
      public MessagingCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          // Holds the mapped row, or null when the cursor is empty; the null is turned into an
          // exception below.
          final MessagingCache _result;
          // moveToFirst reads at most one row. If several rows matched the id, only the first
          // would be used.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // A row that exists but has a null parsed date fails with IllegalStateException, not
            // with EmptyResultSetException.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            _result = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
          } else {
            // An empty cursor lands here; no MessagingCache is built.
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL text with its ? placeholder, not the id that was looked
            // up.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Pool release of the bound query object, tied to the collection of this callable.
        _statement.release();
      }
    });
  }

  // Looks up one row by id, but only if that row is public. It errors just as getMessagingById
  // does when nothing matches.
  @Override
  public Single<MessagingCache> getPublicMessagingById(final int id) {
    // A private row with the requested id counts as no match, so the Single fails with
    // EmptyResultSetException even though the row exists.
    final String _sql = "SELECT * FROM messaging WHERE isPublic AND id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, at call time, and reused for every subscription.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<MessagingCache>() {
      @Override
      public MessagingCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfNotSentReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentReceipt");
          final int _cursorIndexOfNotSentResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentResponse");
          final int _cursorIndexOfNotSentRead = CursorUtil.getColumnIndexOrThrow(_cursor, "notSentRead");
          final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublic");
          final MessagingCache _result;
          // At most the first matching row is read.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<PayloadCache> _tmpPayload;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPayload);
            _tmpPayload = __messagingListConverter.stringToPayloadList(_tmp);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpReceived;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReceived);
            _tmpReceived = _tmp_1 != 0;
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpAnswered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
            _tmpAnswered = _tmp_3 != 0;
            final String _tmpResponse;
            _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
            final ZonedDateTime _tmpDateReceived;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDateReceived)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDateReceived);
            }
            // A null result from the converter raises IllegalStateException here, before the
            // empty-result check below is reached.
            final ZonedDateTime _tmp_5 = __timestampConverter.timestampToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.time.ZonedDateTime', but it was NULL.");
            } else {
              _tmpDateReceived = _tmp_5;
            }
            final boolean _tmpNotSentReceipt;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfNotSentReceipt);
            _tmpNotSentReceipt = _tmp_6 != 0;
            final boolean _tmpNotSentResponse;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfNotSentResponse);
            _tmpNotSentResponse = _tmp_7 != 0;
            final boolean _tmpNotSentRead;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotSentRead);
            _tmpNotSentRead = _tmp_8 != 0;
            final boolean _tmpIsPublic;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsPublic);
            _tmpIsPublic = _tmp_9 != 0;
            _result = new MessagingCache(_tmpId,_tmpPayload,_tmpType,_tmpReceived,_tmpRead,_tmpAnswered,_tmpResponse,_tmpDateReceived,_tmpNotSentReceipt,_tmpNotSentResponse,_tmpNotSentRead,_tmpIsPublic);
          } else {
            // Null here means no public row had this id.
            _result = null;
          }
          if (_result == null) {
            // Callers cannot tell a missing row from a private one; both end in this exception.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound query object to the pool only after the Single's callable is
        // collected.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter instances have to be supplied from outside; the two
  // converters this class uses are created as fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
