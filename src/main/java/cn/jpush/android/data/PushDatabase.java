/*
 * Keeps keyed push message entries in one SQLite table, opened through a lazily created singleton
 * helper. upsert stores a message's content and extras with a caller value under a key, updating
 * the row if the key exists and inserting one otherwise. popEntry finds the first row whose key
 * ends the given string, deletes it and returns its content, value and extras joined together.
 * Every table, column and SQL string comes from the names array, which the static block fills once
 * through decode. Upgrades and downgrades both run two statements and then rebuild through
 * onCreate.
 */
package cn.jpush.android.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jpush.android.util.LogUtil;

public final class PushDatabase extends SQLiteOpenHelper {
    /**
     * Holds every string the class uses, by position. Index 2 is the table, 1 the key selection, 3
     * the key column, and 5, 0 and 4 the content, value and extras columns.
     */
    private static final String[] names;

    /** a reference to the singleton instance */
    private static PushDatabase instance;

    /**
     * the database version number
     */
    private static final int DATABASE_VERSION = 3;
    public static final String[] columns;
    public static final String[] altColumns;

    /**
     * Passes names[6] as the database name, no cursor factory and DATABASE_VERSION.
     */
    private PushDatabase(final Context appContext) {
        super(appContext, names[6], null, DATABASE_VERSION);
    }

    /**
     * Get or create singleton instance of this class
     *
     * @param context
     * @return instance of the {@link PushDatabase} singleton
     */
    private static PushDatabase getInstance(final Context context) {
        // The first context passed creates the helper; later calls reuse it and ignore their own
        // context.
        if (instance == null) {
            instance = new PushDatabase(context);
        }
        return instance;
    }

    /**
     * Scans every row and stops at the first whose stored key is a suffix of the argument. For
     * example, a row keyed "abc" matches the suffix "x-abc": it is deleted and its content, value
     * and extras are returned concatenated in that order. With no match the method returns the
     * empty string.
     */
    public static String popEntry(final Context context, final String suffix) {
        SQLiteDatabase db = PushDatabase.getInstance(context).getWritableDatabase();
        String result = "";
        Cursor cursor = null;
        try {
            cursor = db.query(names[2], PushDatabase.altColumns, null, null, null, null, null);
            if ((cursor != null) && (cursor.getCount() >= 0)) {
                while (cursor.moveToNext()) {
                    String storedKey = cursor.getString(cursor.getColumnIndex(names[3]));
                    String content = cursor.getString(cursor.getColumnIndex(names[5]));
                    String value = cursor.getString(cursor.getColumnIndex(names[0]));
                    String extras = cursor.getString(cursor.getColumnIndex(names[4]));
                    // A null stored key makes endsWith throw, and the catch then yields an empty
                    // result.
                    if (!suffix.endsWith(storedKey)) {
                        continue;
                    }

                    // Set before the delete, so a failing delete still leaves this row's content
                    // as the value returned after the catch.
                    result = content;

                    // Deletes using the key read from the row, not the suffix argument.
                    db.delete(names[2], names[1], new String[]{storedKey});
                    return result + "" + value + "" + extras;
                }
            }

            result = "";
            db.delete(names[2], names[1], new String[]{""});
        } catch (Exception e) {
            // return what was read before the failure
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Looks the key up through the names[1] selection. On a match it overwrites content, value and
     * extras in place; otherwise it inserts a row that also sets the key column names[3]. Content
     * and extras come from the message and the value from the caller. Exceptions are swallowed, so
     * the caller gets no signal of a failed write.
     */
    public static void upsert(final Context context, final PushMessage message, final String entryKey, final String entryValue) {
        String content = message.content;
        String extras = message.extras;
        PushDatabase helper = PushDatabase.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query(names[2], PushDatabase.altColumns, names[1], new String[]{entryKey}, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                ContentValues contentValues = new ContentValues();
                contentValues.put(names[5], content);
                contentValues.put(names[0], entryValue);
                contentValues.put(names[4], extras);
                db.update(names[2], contentValues, names[1], new String[]{entryKey});
            }
            else {
                ContentValues contentValues = new ContentValues();
                contentValues.put(names[5], content);
                contentValues.put(names[3], entryKey);
                contentValues.put(names[0], entryValue);
                contentValues.put(names[4], extras);
                db.insert(names[2], null, contentValues);
            }
        } catch (Exception e) {
            // do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs names[8], then names[7], and re-creates the schema through onCreate, exactly as
     * onUpgrade does. A version change in either direction therefore takes the same path.
     */
    @Override
    public final void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion){
        StringBuilder stringBuilder = new StringBuilder(names[10]);
        stringBuilder.append(oldVersion).append(names[9]).append(newVersion);
        LogUtil.debug();
        db.execSQL(names[8]);
        db.execSQL(names[7]);
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper calls this when the database has no schema yet; it executes names[11] and
     * then names[12].
     */
    @Override
    public final void onCreate(final SQLiteDatabase db) {
        LogUtil.debug();
        db.execSQL(names[11]);
        db.execSQL(names[12]);
    }


    /**
     * Runs when a stored database is older than DATABASE_VERSION, which is 3. The two statements
     * run before onCreate builds the schema again.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        StringBuilder n = new StringBuilder(names[10]);
        n.append(oldVersion).append(names[9]).append(newVersion);
        LogUtil.debug();
        db.execSQL(names[8]);
        db.execSQL(names[7]);
        this.onCreate(db);
    }

    /**
     * Decodes a stored string by XOR-ing each character with a repeating five-value key.
     */
    private static String decode(final String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2
            // and so key 39.
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        // intern returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    static {
        // Must complete before any query or the constructor runs, because all of them read names.
        // columns and altColumns reuse entries of names, so names is filled first.
        names = new String[]{
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
        columns = new String[]{decode(""), names[5], decode(""), decode(""), decode(""), decode("")};
        altColumns = new String[]{decode(""), names[5], names[3], names[0]};
    }
}
