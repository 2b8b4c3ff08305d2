/*
 * Keeps ad records and categories in a local SQLite database and reads them back as AdItem and
 * Category objects. A single shared instance serves every caller. Each public method holds the
 * static lock, opens the database through DbHelper, runs one query or a short batch of writes, and
 * closes it again. Selected string columns pass through CipherHelper: writes encrypt them and fall
 * back to plain values when encryption fails, cursorToRecord decrypts them, and type filters are
 * passed as encrypted where arguments. Table names, column names and SQL texts are computed at run
 * time by static helper calls, including valueOf below.
 */
package com.mimelor.lovemoney.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimelor.lovemoney.Ruku;
import com.mimelor.lovemoney.model.AdItem.RecordType;
import com.mimelor.lovemoney.popup.KeyBuilderB;
import com.mimelor.lovemoney.popup.PromptActivity;
import com.mimelor.lovemoney.popup.TextDecoder;
import com.mimelor.lovemoney.service.AdTrackingService;
import com.mimelor.lovemoney.service.StringDecoderD;
import com.mimelor.lovemoney.service.StringDecoderE;
import com.mimelor.lovemoney.utils.CipherHelper;
import com.mimelor.lovemoney.utils.CipherException;
import com.mimelor.lovemoney.utils.ConcatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object per process, reached through getInstance. All database access runs through
 * openDatabase and closeDatabase while the static lock is held, so no connection stays open
 * between calls.
 */
public final class MoneyDatabase {
	/**
	 * A static monitor held by every public method from openDatabase through closeDatabase. The
	 * database and dbHelper fields are reopened and closed on every call, so without it one thread
	 * could close the handle while another is still using it.
	 */
	private static Object lock;
	/**
	 * Created on the first getInstance call and never replaced afterwards.
	 */
	private static MoneyDatabase instance;

	static {
		try {
			lock = new Object();
			instance = null;
		} catch(CipherException e) {
		}
	}

	/**
	 * The handle for the current call. It is closed at the end of each method and checked again by
	 * openDatabase on the next one.
	 */
	private SQLiteDatabase database;
	/**
	 * Created on the first openDatabase call and then reused. It is closed in closeDatabase but
	 * never set back to null.
	 */
	private DbHelper dbHelper;
	/**
	 * Encrypts values on write and decrypts them on read for the protected columns. DbHelper also
	 * uses it to produce the database file name.
	 */
	private CipherHelper cipher;
	private Context context;

	/**
	 * The cipher is assigned here, before any DbHelper exists, because the DbHelper constructor
	 * reads MoneyDatabase.this.cipher.
	 */
	private MoneyDatabase(Context context) {
		this.context = context;
		this.cipher = new CipherHelper(Ruku.toString("", 1));
	}

	/**
	 * Only the first call builds the object. Later calls ignore their context argument, so the
	 * context from the first call is the one kept for the package manager and for DbHelper.
	 */
	public static MoneyDatabase getInstance(Context context) {
		if(instance == null) {
			instance = new MoneyDatabase(context);
		}
		return instance;
	}

	/**
	 * Accepts null, so finally blocks can call it even when the query threw before any cursor was
	 * assigned. A cursor that is already closed is left alone.
	 */
	private final void closeCursor(Cursor cursor) {
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Builds one AdItem from the cursor's current row. It does not move the cursor, so callers
	 * call it once per moveToNext. It returns null when any decryption raises CipherException.
	 */
	private final AdItem cursorToRecord(Cursor cursor) {
		AdItem record;
		try {
			record = new AdItem();

			// Every column is found by name through getColumnIndex rather than by position, so the
			// order of the query projection does not matter. A name that is not in the projection
			// gives index -1.
			record.setId(cursor.getInt(cursor.getColumnIndex(TextDecoder.equals(5, ""))));
			record.setName(cursor.getString(cursor.getColumnIndex(StringDecoderD.substring(2, 51, ""))));
			record.a(cursor.getLong(cursor.getColumnIndex(MoneyDatabase.valueOf(4, 36, ""))));
			record.b(cursor.getInt(cursor.getColumnIndex(ConcatUtils.concat("", 2, 25))));

			record.c(cursor.getInt(cursor.getColumnIndex(AdTrackingService.subSequence("", 2))));
			record.d(cursor.getInt(cursor.getColumnIndex(MoneyDatabase.valueOf(5, 124, ""))));
			record.setType(cursor.getString(cursor.getColumnIndex(AdTrackingService.subSequence("", 5))));
			record.setPackageName(cursor.getString(cursor.getColumnIndex(MoneyDatabase.valueOf(5, 51, ""))));

			record.e(cursor.getInt(cursor.getColumnIndex(TextDecoder.equals(1, ""))));
			record.setPosition(cursor.getInt(cursor.getColumnIndex(Ruku.toString("", 4))));
			record.i(cursor.getInt(cursor.getColumnIndex(StringDecoderE.insert(4, ""))));
			record.j(cursor.getInt(cursor.getColumnIndex(Ruku.toString("", 5))));
			record.k(cursor.getInt(cursor.getColumnIndex(StringDecoderE.insert(4, ""))));
			record.l(cursor.getInt(cursor.getColumnIndex(Ruku.toString("", 6))));

			record.m(cursor.getInt(cursor.getColumnIndex(PromptActivity.regionMatches("", 5, 8))));
			record.n(cursor.getInt(cursor.getColumnIndex(PromptActivity.regionMatches("", 5, 119))));
			record.o(cursor.getInt(cursor.getColumnIndex(AdTrackingService.subSequence("", 6))));
			record.p(cursor.getInt(cursor.getColumnIndex(KeyBuilderB.copyValueOf("", 1, 83))));
			record.q(cursor.getInt(cursor.getColumnIndex(Category.lastIndexOf(2, 7, ""))));
			// AdItem has several overloads of b, m, n and the other one-letter setters. The
			// argument type, whether int, long or String, decides which one each line calls.
			record.b(cursor.getLong(cursor.getColumnIndex(Category.lastIndexOf(5, 86, ""))));
			record.r(cursor.getInt(cursor.getColumnIndex(PromptActivity.regionMatches("", 2, 35))));
			record.s(cursor.getInt(cursor.getColumnIndex(AdTrackingService.subSequence("", 4))));

			// Encrypted columns
			record.m(cipher.decrypt(cursor.getString(cursor.getColumnIndex(AdTrackingService.subSequence("", 5)))));
			// Each value read here is stored encrypted and goes through cipher.decrypt. One
			// CipherException anywhere in this block drops the whole record, not just that field.
			record.n(cipher.decrypt(cursor.getString(cursor.getColumnIndex(Category.lastIndexOf(2, 110, "")))));
			record.o(cipher.decrypt(cursor.getString(cursor.getColumnIndex(ConcatUtils.concat("", 2, 114)))));
			record.setImagePath(cipher.decrypt(cursor.getString(cursor.getColumnIndex(AdTrackingService.subSequence("", 3)))));
			record.k(cipher.decrypt(cursor.getString(cursor.getColumnIndex(PromptActivity.regionMatches("", 4, 87)))));
			record.j(cipher.decrypt(cursor.getString(cursor.getColumnIndex(ConcatUtils.concat("", 2, 28)))));
			record.e(cipher.decrypt(cursor.getString(cursor.getColumnIndex(PromptActivity.regionMatches("", 2, 95)))));
			record.d(cipher.decrypt(cursor.getString(cursor.getColumnIndex(TextDecoder.equals(3, "")))));
			record.i(cipher.decrypt(cursor.getString(cursor.getColumnIndex(Ruku.toString("", 4)))));

			// The record type is stored as an encrypted decimal integer code, the form
			// updateRecord and insertRecords write with String.valueOf(f().a()). It is parsed and
			// mapped back through RecordType.a. A non-numeric value throws NumberFormatException,
			// which this catch does not handle. The query methods' catch(Exception) absorbs it
			// instead.
			record.a(RecordType.a(Integer.parseInt(cipher.decrypt(cursor.getString(cursor.getColumnIndex(Ruku.toString("", 4)))))));

			record.b(cipher.decrypt(cursor.getString(cursor.getColumnIndex(StringDecoderE.insert(4, "")))));
			record.c(cipher.decrypt(cursor.getString(cursor.getColumnIndex(Ruku.toString("", 5)))));
			record.h(cipher.decrypt(cursor.getString(cursor.getColumnIndex(Ruku.toString("", 2)))));
		} catch(CipherException e) {
			// A decryption failure gives null instead of a half-filled record.
			record = null;
		}

		return record;
	}

	/**
	 * Reports whether a usable open handle exists afterwards. Failures while creating the helper
	 * or opening the database are swallowed, so the result is then false. The callers in this
	 * class ignore the return value.
	 */
	private final boolean openDatabase() {
		if(dbHelper == null) {
			try {
				dbHelper = new DbHelper(context);
			} catch(Exception ex) {
			}
		}
		// The handle is reopened whenever it is missing or was closed by the previous call's
		// closeDatabase.
		if(database == null || !database.isOpen()) {
			try {
				database = dbHelper.getWritableDatabase();
			} catch(Exception ex) {
			}
		}

		return (database != null && database.isOpen());
	}

	/**
	 * Closes the handle first and then the helper. The helper is only closed when a handle was
	 * ever obtained.
	 */
	private final void closeDatabase() {
		if(database != null) {
			database.close();
			try {
				// An IllegalStateException from closing the helper is ignored, so closing always
				// completes without throwing that exception.
				dbHelper.close();
			} catch(IllegalStateException e) {
			}
		}
	}

	// Decodes an obfuscated string constant.
	public static String valueOf(int key, int step, String encoded) {
		// The input is modified in a private char array. The encoded argument itself is not
		// changed.
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// The mask starts at key minus 14 and grows by step after each character. Only its bits in
		// 0x5f reach the output.
		int mask = key - 14;
		int index = 0;
		while(index != length) {
			// Example for key 3, step 42: the mask runs -11, 31, 73. Masking with 0x5f gives 85,
			// 31, 73, and these are XORed into the first three characters in turn.
			chars[index] = (char) (mask & 0x5f ^ chars[index]);
			index++;
			mask += step;
		}
		// Interning makes equal results share one String instance.
		return String.valueOf(chars, 0, length).intern();
	}

	/**
	 * Deletes the rows matched by a fixed where clause that takes no arguments. It returns the
	 * number of rows the delete removed.
	 */
	public int deleteAll() {
		int deleted = 0;
		synchronized(lock) {
			openDatabase();
			deleted = database.delete(MoneyDatabase.valueOf(1, 115, ""), TextDecoder.equals(6, ""), null);
			closeDatabase();
		}
		return deleted;
	}

	/**
	 * Returns one integer column from the first row matching both key and name. The default is 0
	 * when no row matches or the query fails.
	 */
	public int queryIntByName(int key, String name) {
		int value = 0;
		Cursor cursor = null;

		String where = StringDecoderD.substring(3, 27, "");
		// The argument order, key first and then name, must match the placeholder order in the
		// where clause computed above.
		String[] whereAry = {String.valueOf(key), name};
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(KeyBuilderB.copyValueOf("", 2, 106), new String[]{ConcatUtils.concat("", 5, 99)}, where, whereAry, null, null, null);
				// Only the first matching row is read, and any further matches are ignored.
				if(cursor.moveToNext()) {
					value = cursor.getInt(cursor.getColumnIndex(AdTrackingService.subSequence("", 2)));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}
		return value;
	}

	/**
	 * The flag picks the operation: true sets one column to 1 on rows matching the type, false
	 * deletes those rows. The result is the number of rows affected.
	 */
	public int setFlag(int type, boolean flag) {
		String[] whereAry = {String.valueOf(type)};

		int count = 0;
		synchronized(lock) {
			openDatabase();
			if(flag) {
				ContentValues vals = new ContentValues();
				vals.put(KeyBuilderB.copyValueOf("", 3, 106), 1);
				count = database.update(MoneyDatabase.valueOf(3, 70, ""), vals, StringDecoderD.substring(4, 53, ""), whereAry);
			} else {
				count = database.delete(MoneyDatabase.valueOf(6, 92, ""), AdTrackingService.subSequence("", 3), whereAry);
			}
			closeDatabase();
		}
		return count;
	}

	public int updateRecord(AdItem item, String whereName) {
		int count = 0;
		// All values, including the encryptions, are prepared before taking the lock, so the lock
		// covers only the database work.
		ContentValues vals = new ContentValues();
		vals.put(ConcatUtils.concat("", 5, 46), item.getName());
		vals.put(TextDecoder.equals(4, ""), item.e());
		vals.put(MoneyDatabase.valueOf(1, 51, ""), item.h());
		vals.put(TextDecoder.equals(3, ""), item.i());
		vals.put(ConcatUtils.concat("", 5, 80), item.k());
		vals.put(Ruku.toString("", 3), item.getType());
		vals.put(StringDecoderE.insert(2, ""), item.getPackageName());
		vals.put(Ruku.toString("", 4), item.o());
		vals.put(ConcatUtils.concat("", 5, 107), item.getPosition());
		vals.put(MoneyDatabase.valueOf(4, 121, ""), item.t());

		vals.put(AdTrackingService.subSequence("", 4), item.u());
		vals.put(Ruku.toString("", 1), item.v());
		vals.put(AdTrackingService.subSequence("", 5), item.___2());
		vals.put(MoneyDatabase.valueOf(6, 73, ""), item.aa());
		vals.put(Ruku.toString("", 4), item.ab());
		vals.put(ConcatUtils.concat("", 1, 109), item.ac());
		vals.put(ConcatUtils.concat("", 2, 108), item.ag());
		vals.put(PromptActivity.regionMatches("", 6, 15), item.ah());

		// Encrypted columns; the plain value is stored when encryption fails
		try {
			// Each protected field is encrypted under its own key. If encryption throws, the catch
			// stores the raw value through its key expression instead. ContentValues keeps one
			// value per key, so a later put with an equal key replaces the earlier value.
			vals.put(Ruku.toString("", 2), cipher.encrypt(item.ad()));
		} catch (Exception e) {
			vals.put(TextDecoder.equals(3, ""), item.ad());
		}

		try {
			vals.put(PromptActivity.regionMatches("", 2, 95), cipher.encrypt(item.ae()));
		} catch (Exception e) {
			vals.put(PromptActivity.regionMatches("", 4, 12), item.ae());
		}

		try {
			vals.put(TextDecoder.equals(2, ""), cipher.encrypt(item.af()));
		} catch (Exception e) {
			vals.put(PromptActivity.regionMatches("", 3, 11), item.af());
		}

		try {
			vals.put(Ruku.toString("", 6), cipher.encrypt(item.getImagePath()));
		} catch (Exception e) {
			vals.put(PromptActivity.regionMatches("", 3, 88), item.getImagePath());
			// Of all these fallbacks, only the image path one also prints the stack trace.
			e.printStackTrace();
		}

		try {
			vals.put(StringDecoderE.insert(5, ""), cipher.encrypt(item.x()));
		} catch (Exception e) {
			vals.put(ConcatUtils.concat("", 5, 126), item.x());
		}

		try {
			vals.put(MoneyDatabase.valueOf(4, 28, ""), cipher.encrypt(item.w()));
		} catch (Exception e) {
			vals.put(AdTrackingService.subSequence("", 6), item.w());
		}

		try {
			vals.put(Ruku.toString("", 3), cipher.encrypt(item.j()));
		} catch (Exception e) {
			vals.put(KeyBuilderB.copyValueOf("", 1, 38), item.j());
		}

		try {
			vals.put(ConcatUtils.concat("", 3, 39), cipher.encrypt(item.g()));
		} catch (Exception e) {
			vals.put(Ruku.toString("", 2), item.g());
		}

		try {
			vals.put(StringDecoderD.substring(1, 69, ""), cipher.encrypt(item.r()));
		} catch (Exception e) {
			vals.put(StringDecoderE.insert(4, ""), item.r());
		}

		try {
			// The type is saved as the encrypted decimal text of its integer code, the form
			// cursorToRecord parses with Integer.parseInt. The fallback stores the plain int.
			vals.put(StringDecoderE.insert(2, ""), cipher.encrypt(String.valueOf(item.f().a())));
		} catch (Exception e) {
			vals.put(PromptActivity.regionMatches("", 5, 69), item.f().a());
		}

		try {
			vals.put(StringDecoderE.insert(5, ""), cipher.encrypt(item.c()));
		} catch (Exception e) {
			vals.put(AdTrackingService.subSequence("", 5), item.c());
		}

		try {
			vals.put(TextDecoder.equals(2, ""), cipher.encrypt(item.d()));
		} catch (Exception e) {
			vals.put(MoneyDatabase.valueOf(4, 102, ""), item.d());
		}

		try {
			vals.put(Category.lastIndexOf(2, 125, ""), cipher.encrypt(item.n()));
		} catch (Exception e) {
			vals.put(TextDecoder.equals(2, ""), item.n());
		}

		// The single where argument is whereName. Rows whose match column differs from it are left
		// unchanged.
		String[] whereArgs = {whereName};
		synchronized(lock) {
			openDatabase();
			// The result is the number of rows changed, and 0 when none matched.
			count = database.update(MoneyDatabase.valueOf(3, 120, ""), vals, StringDecoderE.insert(6, ""), whereArgs);
			closeDatabase();
		}

		return count;
	}


	/**
	 * Sets one column to 1 on rows matching the name. Exceptions are swallowed, so a failure
	 * returns 0.
	 */
	public int markRead(String name) {
		int result = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {name};
				ContentValues vals = new ContentValues();
				vals.put(MoneyDatabase.valueOf(1, 4, ""), 1);
				result = database.update(TextDecoder.equals(3, ""), vals, Ruku.toString("", 4), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return result;
	}

	/**
	 * Writes fieldValue into one integer column on rows matching fieldName. Despite its name,
	 * fieldName is the match argument, not a column name.
	 */
	public int updateIntByName(String fieldName, int fieldValue) {
		int updated = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {fieldName};
				ContentValues vals = new ContentValues();
				vals.put(Ruku.toString("", 5), fieldValue);
				updated = database.update(TextDecoder.equals(4, ""), vals, AdTrackingService.subSequence("", 4), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return updated;
	}

	/**
	 * This method holds the instance monitor and then the static lock. It writes three values in
	 * one update on rows matching the name.
	 */
	public synchronized int updateRowByName(String name, int isOut, int catId, String fanlidbId) {
		int updated = 0;
		ContentValues vals = new ContentValues();
		vals.put(TextDecoder.equals(2, ""), isOut);
		vals.put(StringDecoderD.substring(2, 90, ""), catId);
		vals.put(Category.lastIndexOf(4, 21, ""), fanlidbId);
		synchronized(lock) {
			openDatabase();
			updated = database.update(StringDecoderE.insert(3, ""), vals, TextDecoder.equals(1, ""), new String[]{name});
			closeDatabase();
		}
		return updated;
	}

	/**
	 * Stores a long value on rows matching the name and returns the number of rows changed.
	 * Exceptions are swallowed.
	 */
	public int updateLongByName(String name, long lValue) {
		int updated = 0;
		String where = Category.lastIndexOf(4, 126, "");
		String[] whereAry = {name};

		ContentValues vals = new ContentValues();
		vals.put(AdTrackingService.subSequence("", 3), lValue);

		synchronized(lock) {
			openDatabase();
			try {
				updated = database.update(Ruku.toString("", 5), vals, where, whereAry);
			} catch(Exception e) {
			}
			closeDatabase();
		}
		return updated;
	}

	/**
	 * Writes the encrypted integer code of fieldValue, the same form cursorToRecord parses back.
	 * Any failure, including an encryption failure, leaves the result at 0.
	 */
	public int updateTypeByName(String fieldName, RecordType fieldValue) {
		int updated = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {fieldName};
				ContentValues vals = new ContentValues();
				vals.put(AdTrackingService.subSequence("", 3), cipher.encrypt(String.valueOf(fieldValue.a())));
				updated = database.update(MoneyDatabase.valueOf(3, 122, ""), vals, AdTrackingService.subSequence("", 3), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return updated;
	}

	/**
	 * The value to store comes first and the match argument second. The value is encrypted when
	 * possible and stored plain otherwise.
	 */
	public int updateStringByName(String fieldValue, String fieldName) {
		String where = KeyBuilderB.copyValueOf("", 3, 68);

		int updated = 0;
		String[] whereAry = {fieldName};
		ContentValues vals = new ContentValues();
		try {
			vals.put(StringDecoderD.substring(5, 84, ""), cipher.encrypt(fieldValue));
		} catch (Exception e) {
			vals.put(ConcatUtils.concat("", 2, 86), fieldValue);
		}
		synchronized(lock) {
			openDatabase();
			updated = database.update(Ruku.toString("", 2), vals, where, whereAry);
			closeDatabase();
		}

		return updated;
	}

	/**
	 * SQLiteDatabase.insert returns the new row id, or -1 on failure. The result is therefore a
	 * row id, not a count.
	 */
	public long insertCategory(Category category) {
		long count = 0;

		ContentValues vals = new ContentValues();

		vals.put(MoneyDatabase.valueOf(6, 55, ""), category.getName());
		vals.put(KeyBuilderB.copyValueOf("", 1, 94), category.c());
		vals.put(ConcatUtils.concat("", 4, 22), category.d());

		synchronized(lock) {
			openDatabase();
			count += database.insert(MoneyDatabase.valueOf(3, 78, ""), null, vals);
			closeDatabase();
		}

		return count;
	}

	/**
	 * Inserts each record as a new row with the same field layout updateRecord writes, plus a few
	 * fixed columns.
	 */
	public long insertRecords(AdItem... records) {
		int len;
		long count = 0;
		// Null or empty input returns 0 without opening the database.
		if(records == null || (len = records.length) == 0) {
			return count;
		}

		AdItem record;
		ContentValues vals;
		synchronized(lock) {
			// All rows are inserted under one lock hold and one open handle. There is no
			// transaction, so a failed insert, which returns -1, does not undo rows inserted
			// before it.
			openDatabase();
			for(int i = 0; i < len; ++i) {
				record = records[i];
				vals = new ContentValues();

				vals.put(Ruku.toString("", 5), record.getName());
				vals.put(StringDecoderD.substring(4, 80, ""), record.e());
				vals.put(KeyBuilderB.copyValueOf("", 5, 79), record.h());
				vals.put(ConcatUtils.concat("", 2, 125), record.i());
				vals.put(Category.lastIndexOf(2, 89, ""), record.k());
				vals.put(StringDecoderD.substring(5, 77, ""), record.getType());
				vals.put(StringDecoderE.insert(4, ""), record.getPackageName());
				vals.put(Ruku.toString("", 4), record.n());
				vals.put(ConcatUtils.concat("", 1, 56), record.o());

				vals.put(PromptActivity.regionMatches("", 3, 80), record.getPosition());
				vals.put(Ruku.toString("", 3), record.t());
				// New rows always start with 0 in this column, whatever the record holds.
				vals.put(Category.lastIndexOf(1, 114, ""), 0);

				vals.put(TextDecoder.equals(2, ""), record.u());
				vals.put(Category.lastIndexOf(4, 3, ""), record.v());
				vals.put(KeyBuilderB.copyValueOf("", 2, 114), record.___2());
				vals.put(PromptActivity.regionMatches("", 6, 44), record.aa());
				vals.put(ConcatUtils.concat("", 4, 47), record.ab());
				vals.put(KeyBuilderB.copyValueOf("", 5, 62), record.ac());
				vals.put(Category.lastIndexOf(2, 112, ""), record.ag());
				vals.put(MoneyDatabase.valueOf(5, 80, ""), record.ah());

				// These two columns are also set to 0 for every new row.
				vals.put(TextDecoder.equals(1, ""), 0);
				vals.put(TextDecoder.equals(4, ""), 0);

				// Encrypted columns; the plain value is stored when encryption fails
				try {
					vals.put(ConcatUtils.concat("", 5, 85), cipher.encrypt(record.ad()));
				} catch (Exception e) {
					vals.put(StringDecoderD.substring(2, 119, ""), record.ad());
				}
				try {
					vals.put(KeyBuilderB.copyValueOf("", 3, 86), cipher.encrypt(record.ae()));
				} catch (Exception e) {
					vals.put(StringDecoderD.substring(5, 67, ""), record.ae());
				}
				try {
					vals.put(Category.lastIndexOf(2, 102, ""), cipher.encrypt(record.af()));
				} catch (Exception e) {
					vals.put(Ruku.toString("", 4), record.af());
				}
				try {
					vals.put(KeyBuilderB.copyValueOf("", 1, 121), cipher.encrypt(record.getImagePath()));
				} catch (Exception e) {
					vals.put(Ruku.toString("", 3), record.getImagePath());
				}
				try {
					vals.put(AdTrackingService.subSequence("", 5), cipher.encrypt(record.x()));
				} catch (Exception e) {
					vals.put(TextDecoder.equals(1, ""), record.x());
				}
				try {
					vals.put(ConcatUtils.concat("", 3, 8), cipher.encrypt(record.w()));
				} catch (Exception e) {
					vals.put(AdTrackingService.subSequence("", 5), record.w());
				}
				try {
					vals.put(StringDecoderD.substring(3, 116, ""), cipher.encrypt(record.j()));
				} catch (Exception e) {
					vals.put(MoneyDatabase.valueOf(2, 28, ""), record.j());
				}
				try {
					vals.put(Category.lastIndexOf(3, 62, ""), cipher.encrypt(record.g()));
				} catch (Exception e) {
					vals.put(StringDecoderE.insert(3, ""), record.g());
				}
				try {
					vals.put(MoneyDatabase.valueOf(3, 8, ""), cipher.encrypt(record.r()));
				} catch (Exception e) {
					vals.put(Category.lastIndexOf(5, 62, ""), record.r());
				}
				try {
					vals.put(StringDecoderD.substring(3, 80, ""), cipher.encrypt(String.valueOf(record.f().a())));
				} catch (Exception e) {
					vals.put(StringDecoderD.substring(4, 119, ""), record.f().a());
				}
				try {
					vals.put(StringDecoderE.insert(5, ""), cipher.encrypt(record.c()));
				} catch (Exception e) {
					vals.put(PromptActivity.regionMatches("", 3, 126), record.c());
				}
				try {
					vals.put(MoneyDatabase.valueOf(4, 112, ""), cipher.encrypt(record.d()));
				} catch (Exception e) {
					vals.put(StringDecoderE.insert(4, ""), record.d());
				}
				try {
					vals.put(TextDecoder.equals(3, ""), cipher.encrypt(record.n()));
				} catch (Exception e) {
					vals.put(KeyBuilderB.copyValueOf("", 2, 42), record.n());
				}

				// The result adds up the row ids insert returns. For example, new ids 7 and 8 give
				// 15, and each failed row adds -1.
				count += database.insert(PromptActivity.regionMatches("", 4, 56), null, vals);
			}
			closeDatabase();
		}

		return count;
	}

	/**
	 * Returns up to count records the user is offered next. It filters out records whose package
	 * is installed, unless their type is c, d or e. When count is not 0, it trims the list to
	 * count and puts at most one c or d record last.
	 */
	public List<AdItem> queryRecentRecords(int count) {
		List<AdItem> list = null;
		Cursor cursor = null;

		list = new ArrayList<AdItem>();

		// Used only to test whether a record's package is installed.
		PackageManager pm = context.getPackageManager();
		String[] where;
		try {
			where = new String[] {"", cipher.encrypt(RecordType.e.toString())};
		} catch (Exception e) {
			where = new String[] {"", RecordType.e.toString()};
		}

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						Ruku.toString("", 5),
						new String[]{""},
						ConcatUtils.concat("", 5, 57),
						where,
						null,
						null,
						StringDecoderD.substring(2, 88, "")
				);
				// When the first query finds no rows, its cursor is closed and a second query with
				// a different selection takes its place.
				if(cursor.getCount() <= 0) {
					closeCursor(cursor);

					where = new String[] {""};
					cursor = database.query(
							ConcatUtils.concat("", 5, 116),
							new String[]{""},
							AdTrackingService.subSequence("", 3),
							where,
							null,
							null,
							PromptActivity.regionMatches("", 4, 50)
					);
				}

				// Keep records whose package is not installed, or whose type is c, d or e
				while(cursor.moveToNext()) {
					// Each row is kept when its package is not installed or its type is c, d or e.
					// Installed packages with other types are dropped.
					AdItem item = cursorToRecord(cursor);
					try {
						if (
								pm.getPackageInfo(item.getPackageName(), PackageManager.GET_ACTIVITIES) == null
										|| item.f() == RecordType.c
										|| item.f() == RecordType.d
										|| item.f() == RecordType.e
						) {
							list.add(item);
						}
					} catch (PackageManager.NameNotFoundException e) {
						list.add(item);
					}
				}

				// Too few records: start over with a broader query
				if(list.size() < count) {
					// The too-short list is discarded, not merged, before the broader query runs
					// the same filter again.
					closeCursor(cursor);
					list.clear();

					where = new String[] {""};
					cursor = database.query(
							Category.lastIndexOf(4, 2, ""),
							new String[]{""},
							StringDecoderD.substring(1, 15, ""),
							where,
							null,
							null,
							TextDecoder.equals(2, "")
					);

					while(cursor.moveToNext()) {
						AdItem item = cursorToRecord(cursor);
						try {
							if (
									pm.getPackageInfo(item.getPackageName(), PackageManager.GET_ACTIVITIES) == null
											|| item.f() == RecordType.c
											|| item.f() == RecordType.d
											|| item.f() == RecordType.e
							) {
								list.add(item);
							}
						} catch (PackageManager.NameNotFoundException e) {
							list.add(item);
						}
					}
				}
			} catch(Exception ex) {
			} finally {
				// Only the cursor that is current at this point is closed here. The cursors
				// replaced earlier were closed before each new query was run.
				closeCursor(cursor);
			}
			closeDatabase();
		}

		// Trimming happens only when there are records and count is not 0. Otherwise the filtered
		// list is returned whole.
		if(list != null && list.size() != 0 && count != 0) {
			AdItem siteItem = null;
			boolean hasSite = false;
			// Takes out only the first c or d record found and lowers count by one, which reserves
			// the last slot for it.
			for(int index = 0; index < list.size(); ++index) {
				if (list.get(index).f() == RecordType.d
						|| list.get(index).f() == RecordType.c
						) {
					hasSite = true;
					siteItem = list.remove(index);

					--count;
					break;
				}
			}

			// Starts the result from ListUtils.pick. The id of its first element, or 0 when it is
			// empty, is excluded while the result is filled up.
			List<AdItem> picked = ListUtils.pick(list, 1);

			// Fill up with records whose id differs from the picked one
			int recId = picked.isEmpty() ? 0 : picked.get(0).getId();
			// Filling stops once the result reaches the lowered count or the list is exhausted.
			for(int index = 0; index < list.size() && picked.size() < count; ++index) {
				if (list.get(index).getId() != recId) {
					picked.add(list.get(index));
				}
			}

			// Example: count 3 and the list is A of type d, then B, C, D. A is removed and count
			// becomes 2. If pick returns C, B is added, giving a size of 2. Since 2 is less than
			// 3, A is appended, and the result is C, B, A.
			if (hasSite && picked.size() < count + 1) {
				picked.add(siteItem);
			}
			list.clear();
			return picked;
		}

		return list;
	}

	/**
	 * Returns the records for the given names, in the order of the names array. Null or empty
	 * input returns an empty list without touching the database.
	 */
	public List<AdItem> queryRecordsByNames(String[] names) {
		List<AdItem> list = null;
		Cursor cursor = null;

		list = new ArrayList<AdItem>();
		Map<String, AdItem> searchTemp = new HashMap<String, AdItem>();

		if(names == null || names.length == 0) {
			return list;
		}

		String where = "";
		// The where clause gets one fragment per name, so the number of placeholders equals
		// names.length and names can serve directly as the where arguments.
		for(int i = 0; i < names.length; ++i) where += Category.lastIndexOf(5, 33, "");

		where = KeyBuilderB.copyValueOf("", 3, 74) + where.substring(0, where.length() - 1) + "";
		AdItem item;
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						MoneyDatabase.valueOf(4, 103, ""),
						new String[]{""},
						where,
						names,
						null,
						null,
						""
				);
				while(cursor.moveToNext()) {
					item = cursorToRecord(cursor);
					// Rows are keyed by name, so if several rows share a name, the last one read
					// wins.
					searchTemp.put(item.getName(), item);
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		// Return the records in the order of the requested names
		for(int i=0;i<names.length;++i) if(searchTemp.containsKey(names[i])) list.add(searchTemp.get(names[i]));
		// A name with no row is skipped, and a name repeated in the input yields the same AdItem
		// object each time.
		searchTemp.clear();

		return list;
	}

	/**
	 * Sets one column to 1 on rows matching the name. Any failure returns 0.
	 */
	public int markHidden(String name) {
		int result = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {name};
				ContentValues vals = new ContentValues();
				vals.put(PromptActivity.regionMatches("", 2, 95), 1);
				result = database.update(StringDecoderE.insert(3, ""), vals, PromptActivity.regionMatches("", 3, 16), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return result;
	}

	/**
	 * Writes fieldValue into one integer column on rows whose match column equals fieldName.
	 * Failures return 0.
	 */
	public int updateIntByKey(String fieldName, int fieldValue) {
		int updated = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {fieldName};
				ContentValues vals = new ContentValues();
				vals.put(StringDecoderE.insert(2, ""), fieldValue);
				updated = database.update(TextDecoder.equals(2, ""), vals, Category.lastIndexOf(1, 53, ""), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return updated;
	}

	/**
	 * Stores fieldValue encrypted when possible and plain otherwise, on rows matching fieldName.
	 */
	public int updateStringByKey(String fieldValue, String fieldName) {
		int updated = 0;
		String[] whereAry = {fieldName};
		ContentValues vals = new ContentValues();
		try {
			vals.put(KeyBuilderB.copyValueOf("", 5, 21), cipher.encrypt(fieldValue));
		} catch (Exception e) {
			vals.put(StringDecoderE.insert(3, ""), fieldValue);
		}
		synchronized(lock) {
			openDatabase();
			updated = database.update(StringDecoderD.substring(6, 76, ""), vals, KeyBuilderB.copyValueOf("", 3, 93), whereAry);
			closeDatabase();
		}

		return updated;
	}

	/**
	 * Inserts one row per name with only the name column set. Null input inserts nothing. As with
	 * insertRecords, the result is the sum of the returned row ids, not a count.
	 */
	public synchronized long insertNames(String... names) {
		long count = 0;

		ContentValues vals = null;
		synchronized(lock) {
			openDatabase();
			for(int i = 0; names != null && i < names.length; ++i) {
				vals = new ContentValues();

				vals.put(Ruku.toString("", 5), names[i]);
				count += database.insert(StringDecoderE.insert(5, ""), null, vals);
			}

			closeDatabase();
		}

		return count;
	}

	/**
	 * Returns one column from every row matched by a fixed where clause, in the query's sort
	 * order. When the query fails, the empty array is returned.
	 */
	public String[] queryAllNames() {
		Cursor cursor = null;
		String[] names = new String[0];
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						ConcatUtils.concat("", 5, 119),
						new String[]{Category.lastIndexOf(1, 16, "")},
						StringDecoderE.insert(4, ""),
						null,
						null,
						null,
						Category.lastIndexOf(2, 20, "")
				);
				// The array is sized to the cursor's row count before reading. If an error stops
				// the loop early, the slots not yet filled stay null.
				names = new String[cursor.getCount()];

				int idx = 0;
				while(cursor.moveToNext()) {
					names[idx++] = cursor.getString(cursor.getColumnIndex(KeyBuilderB.copyValueOf("", 4, 100)));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}
		return names;
	}

	/**
	 * Deletes the rows matching each name in turn and adds up the deleted counts. Null input
	 * deletes nothing and returns 0.
	 */
	public synchronized int deleteNames(String... names) {
		int count = 0;
		synchronized(lock) {
			openDatabase();
			for(int i = 0; names != null && i < names.length; ++i) {
				count += database.delete(Ruku.toString("", 3), ConcatUtils.concat("", 1, 119), new String[]{names[i]});
			}
			closeDatabase();
		}
		return count;
	}

	/**
	 * Sets one column to 1 on rows matching the name. Exceptions give 0.
	 */
	public int markDeleted(String name) {
		int result = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {name};
				ContentValues vals = new ContentValues();
				vals.put(AdTrackingService.subSequence("", 5), 1);
				result = database.update(TextDecoder.equals(5, ""), vals, ConcatUtils.concat("", 2, 111), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return result;
	}

	/**
	 * Writes an integer on rows matching fieldName. Failures return 0.
	 */
	public int updateIntByTag(String fieldName, int fieldValue) {
		int updated = 0;
		synchronized(lock) {
			openDatabase();
			try {
				String[] whereAry = {fieldName};
				ContentValues vals = new ContentValues();
				vals.put(StringDecoderD.substring(4, 56, ""), fieldValue);
				updated = database.update(Ruku.toString("", 2), vals, MoneyDatabase.valueOf(2, 110, ""), whereAry);
			} catch(Exception ex) {
			}
			closeDatabase();
		}
		return updated;
	}

	/**
	 * Returns every record matched by a where clause that takes a fixed first argument and the
	 * current time.
	 */
	public List<AdItem> queryAllRecords() {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();

		// The time is read once, as milliseconds in decimal text, so every row is tested against
		// the same instant.
		String[] where = {"", String.valueOf(System.currentTimeMillis())};

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						Category.lastIndexOf(3, 30, ""),
						new String[]{""},
						Ruku.toString("", 5),
						where,
						null,
						null,
						null
				);

				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Stores fieldValue encrypted when possible and plain otherwise, on rows matching fieldName.
	 */
	public int updateStringByTag(String fieldValue, String fieldName) {
		int updated = 0;
		String[] whereAry = {fieldName};
		ContentValues vals = new ContentValues();
		try {
			vals.put(MoneyDatabase.valueOf(1, 98, ""), cipher.encrypt(fieldValue));
		} catch (Exception e) {
			vals.put(Ruku.toString("", 1), fieldValue);
		}
		synchronized(lock) {
			openDatabase();
			updated = database.update(MoneyDatabase.valueOf(3, 56, ""), vals, MoneyDatabase.valueOf(5, 118, ""), whereAry);
			closeDatabase();
		}

		return updated;
	}

	/**
	 * Reads one counter for rows matching the name, adds the values together, and writes the sum
	 * plus one back in the same lock hold. The result is the number of rows updated, not the new
	 * value.
	 */
	public int incrementCount(String name) {
		Cursor cursor = null;
		int count = 0;

		String where = StringDecoderE.insert(4, "");
		String[] whereAry = { name };
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						MoneyDatabase.valueOf(5, 11, ""),
						new String[] { StringDecoderD.substring(2, 66, "") },
						where,
						whereAry,
						null,
						null,
						null
				);
				while(cursor.moveToNext()) count += cursor.getInt(cursor.getColumnIndex(Ruku.toString("", 2)));
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}

			ContentValues vals = new ContentValues();
			// Example: two matching rows holding 2 and 3 give a sum of 5, so 6 is written. A
			// negative sum writes 1 instead.
			vals.put(StringDecoderE.insert(4, ""), count < 0 ? 1 : ++count);
			count = database.update(StringDecoderE.insert(2, ""), vals, where, whereAry);
			closeDatabase();
		}
		return count;
	}

	/**
	 * Holds the instance monitor, then the static lock, and writes fieldValue on rows matching
	 * fieldName.
	 */
	public synchronized int updateIntByCode(String fieldName, int fieldValue) {
		int updated = 0;
		String[] whereAry = {fieldName};
		ContentValues vals = new ContentValues();
		vals.put(Ruku.toString("", 4), fieldValue);
		synchronized(lock) {
			openDatabase();
			updated = database.update(KeyBuilderB.copyValueOf("", 4, 1), vals, TextDecoder.equals(5, ""), whereAry);
			closeDatabase();
		}

		return updated;
	}

	/**
	 * Unlike the other string setters, this one stores fieldValue without encryption.
	 */
	public int updateStringByCode(String fieldValue, String fieldName) {
		int updated = 0;
		String[] whereAry = {fieldName};
		ContentValues vals = new ContentValues();
		vals.put(Category.lastIndexOf(3, 111, ""), fieldValue);
		synchronized(lock) {
			openDatabase();
			updated = database.update(PromptActivity.regionMatches("", 2, 9), vals, StringDecoderD.substring(3, 24, ""), whereAry);
			closeDatabase();
		}

		return updated;
	}

	/**
	 * Collects rows whose type matches the encrypted d or c value and returns one record chosen by
	 * ListUtils.pick. It returns null when no row matches.
	 */
	public AdItem queryTopRecord() {
		Cursor cursor = null;
		AdItem item = null;
		List<AdItem> adItems = null;
		String activeType, siteType;
		try {
			activeType = cipher.encrypt(RecordType.d.toString());
			siteType = cipher.encrypt(RecordType.c.toString());
		} catch (Exception e) {
			activeType = RecordType.d.toString();
			siteType = RecordType.c.toString();
		}

		String where = StringDecoderD.substring(4, 73, "");
		String[] whereAry = {
				activeType,
				siteType,
				""
		};

		synchronized(lock) {
			openDatabase();
			// This query runs outside the try block, so an exception it raises leaves the method
			// directly.
			cursor = database.query(
					where,
					new String[]{""},
					ConcatUtils.concat("", 3, 126),
					whereAry,
					null,
					null,
					StringDecoderE.insert(1, "")
			);
			try {
				adItems = new ArrayList<AdItem>();
				adItems.clear();
				while (cursor.moveToNext()) {
					adItems.add(cursorToRecord(cursor));
				}
				// pick is only called on a non-empty list, and the first element of its result is
				// returned.
				if(!adItems.isEmpty()) {
					adItems = ListUtils.pick(adItems, 1);
					item = adItems.get(0);
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}
		return item;
	}

	/**
	 * Returns all records matching the encrypted type e together with two more fixed where
	 * arguments.
	 */
	public List<AdItem> queryPendingRecords() {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();
		String[] whereAry;
		try {
			whereAry = new String[] {
					cipher.encrypt(RecordType.e.toString()),
					"",
					""
			};
		} catch (Exception e) {
			whereAry = new String[] {
					RecordType.e.toString(),
					"",
					""
			};
		}

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						AdTrackingService.subSequence("", 5),
						new String[]{""},
						PromptActivity.regionMatches("", 2, 76),
						whereAry,
						null,
						null,
						null
				);
				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Returns records of the encrypted type c that match the given name.
	 */
	public List<AdItem> queryRecordsByType(String name) {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();
		String[] whereAry;
		try {
			whereAry = new String[] {
					cipher.encrypt(RecordType.c.toString()),
					name,
					""
			};
		} catch (Exception e) {
			whereAry = new String[] {
					RecordType.c.toString(),
					name,
					""
			};
		}
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						MoneyDatabase.valueOf(1, 80, ""),
						new String[]{""},
						AdTrackingService.subSequence("", 3),
						whereAry,
						null,
						null,
						null
				);

				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Returns records matched against a fixed first argument and the encrypted types e and d, in
	 * the query's sort order.
	 */
	public List<AdItem> queryActiveRecords() {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();
		String[] whereAry;
		try {
			whereAry = new String[] {
					"",
					cipher.encrypt(RecordType.e.toString()),
					cipher.encrypt(RecordType.d.toString())
			};
		} catch (Exception e) {
			whereAry = new String[] {
					"",
					RecordType.e.toString(),
					RecordType.d.toString()
			};
		}

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						Category.lastIndexOf(4, 74, ""),
						new String[]{""},
						MoneyDatabase.valueOf(5, 91, ""),
						whereAry,
						null,
						null,
						KeyBuilderB.copyValueOf("", 3, 5)
				);
				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Returns every record matching the name and one fixed argument. An empty list means no match
	 * or a failed query.
	 */
	public List<AdItem> queryRecordsByName(String name) {
		Cursor cursor = null;
		List<AdItem> ads = new ArrayList<AdItem>();

		String[] whereAry = {
				name,
				""
		};

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						ConcatUtils.concat("", 5, 50),
						new String[]{""},
						AdTrackingService.subSequence("", 4),
						whereAry,
						null,
						null,
						null
				);
				while (cursor.moveToNext()) {
					ads.add(cursorToRecord(cursor));
				}
			} catch (Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return ads;
	}

	/**
	 * Runs a grouped, sorted query and reads one integer from the first row, or 0 when there are
	 * no rows or an error occurs.
	 */
	public int queryMaxCount() {
		Cursor cursor = null;
		int maxCount = 0;

		String where = PromptActivity.regionMatches("", 2, 100);
		String[] whereAry = {
				""
		};

		synchronized(lock) {
			openDatabase();
			try {
				// The group-by and having arguments are passed as strings here rather than null.
				cursor = database.query(
						Ruku.toString("", 2),
						new String[]{PromptActivity.regionMatches("", 5, 64)},
						where,
						whereAry,
						"",
						"",
						Category.lastIndexOf(2, 100, "")
				);

				if(cursor.moveToNext()) {
					maxCount = cursor.getInt(cursor.getColumnIndex(Ruku.toString("", 2)));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}
		return maxCount;
	}

	/**
	 * Returns the first record matching the name, or null. A null or empty name returns null
	 * without opening the database.
	 */
	public AdItem queryRecordByName(String name) {
		Cursor cursor = null;
		AdItem item = null;

		if(name == null || name.equals("")) {
			return item;
		}

		synchronized(lock) {
			openDatabase();
			try {
				String where = ConcatUtils.concat("", 4, 65);
				String[] whereAry = {name};

				cursor = database.query(
						where,
						new String[]{""},
						AdTrackingService.subSequence("", 5),
						whereAry,
						null,
						null,
						null
				);

				if(cursor.moveToNext()) {
					item = cursorToRecord(cursor);
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return item;
	}

	/**
	 * Counts rows matching the encrypted types b_3 and c plus one fixed argument, and reads the
	 * value from the first result row. The default is 0.
	 */
	public int queryFirstCount() {
		Cursor cursor = null;
		int count = 0;

		String[] whereAry;
		try {
			whereAry = new String[]{
					cipher.encrypt(RecordType.b_3.toString()),
					cipher.encrypt(RecordType.c.toString()),
					""
			};
		} catch (Exception e) {
			whereAry = new String[]{
					RecordType.b_3.toString(),
					RecordType.c.toString(),
					""
			};
		}
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						StringDecoderD.substring(2, 107, ""),
						new String[]{StringDecoderD.substring(2, 72, "")},
						KeyBuilderB.copyValueOf("", 2, 38),
						whereAry,
						null,
						null,
						StringDecoderE.insert(1, "")
				);
				if(cursor.moveToNext()) {
					count = cursor.getInt(cursor.getColumnIndex(PromptActivity.regionMatches("", 5, 97)));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return count;
	}

	/**
	 * Returns the records matching the same three where arguments as queryFirstCount, sorted by a
	 * fixed order.
	 */
	public List<AdItem> queryOpenRecords() {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();
		String[] whereAry;
		try {
			whereAry = new String[] {
					cipher.encrypt(RecordType.b_3.toString()),
					cipher.encrypt(RecordType.c.toString()),
					""
			};
		} catch (Exception e) {
			whereAry = new String[] {
					RecordType.b_3.toString(),
					RecordType.c.toString(),
					""
			};
		}

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						Ruku.toString("", 5),
						new String[]{""},
						StringDecoderE.insert(2, ""),
						whereAry,
						null,
						null,
						Ruku.toString("", 4)
				);
				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Deletes the rows matching the name and returns how many were removed.
	 */
	public int deleteByName(String name) {
		String[] whereAry = {name};

		int count = 0;
		synchronized(lock) {
			openDatabase();
			count = database.delete(StringDecoderD.substring(4, 8, ""), TextDecoder.equals(5, ""), whereAry);
			closeDatabase();
		}

		return count;
	}

	/**
	 * Reads one integer from the first matching row. The method reports true only when that value
	 * is above 0, so no row, or a value of 0, gives false.
	 */
	public boolean existsByName(String name) {
		Cursor cursor = null;
		int count = 0;

		String where = AdTrackingService.subSequence("", 1);
		String[] whereAry = {name};
		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						AdTrackingService.subSequence("", 5),
						new String[]{Ruku.toString("", 5)},
						where,
						whereAry,
						"",
						"",
						TextDecoder.equals(5, "")
				);
				if(cursor.moveToNext())
					count = cursor.getInt(cursor.getColumnIndex(StringDecoderE.insert(2, "")));
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}
		return count > 0;
	}

	/**
	 * Returns records of the encrypted type d together with one fixed argument, in the query's
	 * sort order.
	 */
	public List<AdItem> queryUnpaidRecords() {
		Cursor cursor = null;
		List<AdItem> list = new ArrayList<AdItem>();
		String[] whereAry;
		try {
			whereAry = new String[] {
					cipher.encrypt(RecordType.d.toString()),
					""
			};
		} catch (Exception e) {
			whereAry = new String[] {
					RecordType.d.toString(),
					""
			};
		}

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						TextDecoder.equals(5, ""),
						new String[]{""},
						MoneyDatabase.valueOf(3, 27, ""),
						whereAry,
						null,
						null,
						ConcatUtils.concat("", 3, 82)
				);
				while(cursor.moveToNext()) {
					list.add(cursorToRecord(cursor));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Builds one Category per matching row from four columns, none of which is decrypted. Errors
	 * end the loop and return whatever was read so far.
	 */
	public List<Category> queryAllCategories() {
		List<Category> list = new ArrayList<Category>();

		synchronized(lock) {
			openDatabase();
			Cursor cursor = null;
			try {
				String[] whereAry = {""};

				cursor = database.query(
						PromptActivity.regionMatches("", 3, 7),
						new String[]{""},
						Category.lastIndexOf(3, 86, ""),
						whereAry,
						null,
						null,
						null
				);
				while(cursor.moveToNext())
				{
					Category category = new Category();
					category.setId(cursor.getInt(cursor.getColumnIndex(MoneyDatabase.valueOf(5, 23, ""))));
					category.b(cursor.getInt(cursor.getColumnIndex(Category.lastIndexOf(2, 117, ""))));
					category.setName(cursor.getString(cursor.getColumnIndex(AdTrackingService.subSequence("", 2))));
					category.c( cursor.getInt(cursor.getColumnIndex(KeyBuilderB.copyValueOf("", 3, 63))));
					list.add(category);
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * Reads one string column from every row, since the selection is null, in the query's sort
	 * order.
	 */
	public List<String> queryAllLabels() {
		Cursor cursor = null;
		List<String> list = new ArrayList<String>();

		synchronized(lock) {
			openDatabase();
			try {
				cursor = database.query(
						TextDecoder.equals(3, ""),
						new String[]{""},
						null,
						null,
						null,
						null,
						Ruku.toString("", 4)
				);
				while(cursor.moveToNext()) {
					list.add(cursor.getString(cursor.getColumnIndex(ConcatUtils.concat("", 5, 20))));
				}
			} catch(Exception ex) {
			} finally {
				closeCursor(cursor);
			}
			closeDatabase();
		}

		return list;
	}

	/**
	 * An inner class so that its constructor can reach the enclosing cipher, which must already be
	 * set when it runs.
	 */
	private class DbHelper extends SQLiteOpenHelper {
		public DbHelper(Context context) {
			// The database file name is the decryption of a computed string, and the schema
			// version is 4. A decryption failure throws out of this constructor, where
			// openDatabase swallows it.
			super(context, MoneyDatabase.this.cipher.decrypt(StringDecoderE.insert(1, "")), null, 4);
		}

		/**
		 * Runs the three computed SQL statements in order the first time the database file is
		 * created.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			try {
				db.execSQL(MoneyDatabase.valueOf(3, 42, ""));
				db.execSQL(MoneyDatabase.valueOf(1, 126, ""));
				db.execSQL(Ruku.toString("", 3));
			} catch(CipherException e) {
			}
		}

		/**
		 * Does nothing, so opening a file with an older schema version changes no tables.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
