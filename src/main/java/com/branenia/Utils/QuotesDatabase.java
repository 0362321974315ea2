/*
 * Singleton SQLite helper for a read-write database that ships as an asset. Construction checks
 * whether the database file already exists; if not, it copies the asset into the app's databases
 * folder and adds a favourite column, and either way it keeps one open handle in database. The
 * load methods clear a caller's list and refill it from the categories or quotes table, and
 * updateFavourite writes a quote's flag back. Every query uses that handle, so prepareDatabase
 * must have opened it first.
 */
package com.branenia.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class QuotesDatabase extends SQLiteOpenHelper {

    private static final String TAG = QuotesDatabase.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static QuotesDatabase instance;
    /**
     * The app's databases folder; the constructor takes it from the Context before the copy and
     * open.
     */
    private static String DB_PATH = "/data/data/com.branenia/databases/";
    /**
     * Name of both the asset and the database file it is copied to.
     */
    private static String DB_NAME = "hindi_shayri_db.db";
    /**
     * Used to reach the assets during the copy.
     */
    private final Context context;
    /**
     * The read-write handle opened by openDatabase and used by every query.
     */
    private SQLiteDatabase database;

    public QuotesDatabase(Context context) {

        // Version 1 with empty onCreate and onUpgrade, so the helper never builds or migrates a
        // schema itself.
        super(context, DB_NAME, null, 1);
        this.context = context;
        // Points DB_PATH at this device's databases folder before prepareDatabase uses it; the
        // static value is shared by every instance.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        prepareDatabase();
    }

    /**
     * Later calls return the same instance and ignore their context.
     */
    public static QuotesDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new QuotesDatabase(context);
        }

        return instance;
    }

    /**
     * Reports whether the file opens as a SQLite database. A missing or unreadable file raises
     * SQLiteException, which is caught so the result is false; a handle that did open is closed at
     * once.
     */
    private boolean databaseExists() {
        SQLiteDatabase dbExist = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            dbExist = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (dbExist != null) {
            dbExist.close();
        }
        return dbExist != null;
    }

    /**
     * Overwrites the database file with the asset's bytes, 1024 at a time; the loop ends when read
     * returns -1 at end of stream.
     */
    private void copyDatabase() throws IOException {
        // Path to the just created empty db
        String databaseFileName = DB_PATH + DB_NAME;

        // Open your local db as the input stream and the empty db as the output stream; both
        // streams are closed however the copy ends
        try (InputStream inputStream = context.getAssets().open(DB_NAME);
             OutputStream outputStream = new FileOutputStream(databaseFileName)) {
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }

    }

    /**
     * Either opens the existing file or, on first run, builds it from the asset. Order matters:
     * getReadableDatabase makes the helper create an empty database file and its folder so the
     * output stream can open, close releases that handle before the file is overwritten, and
     * openDatabase follows the copy so the handle sees the copied tables.
     */
    public void prepareDatabase() {

        if (databaseExists()) {
            Logger.logInfo("info", "db exists. do nothing");
            openDatabase();
        } else {
            Logger.logInfo("info", "creating new db");
            getReadableDatabase();
            close();
            try {
                copyDatabase();
                openDatabase();
                // Runs only after a fresh copy; the column then stays in the file, so later
                // launches take the first branch and do not add it again.
                addFavouriteColumn();
            } catch (IOException e) {
                // Without the database no screen can work: the failed copy is reported here.
                close();
                Logger.logError("DB", e);
                throw new IllegalStateException("Could not copy the bundled database", e);
            }
        }
    }

    /**
     * Expects the categories columns in the order id, name, count. The integer id is stored as
     * text, so 7 becomes "7", and count is read as a string; an empty table leaves resultList
     * empty.
     */
    public void loadCategories(ArrayList<com.branenia.model.Category> resultList) {
        resultList.clear();
        String selectQuery = "SELECT * from categories";

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0) {

            Logger.logInfo(TAG, "DB TABLE_CATEGORY Column Count >" + cursor.getColumnCount());
            if (cursor.moveToFirst()) {
                do {
                    Logger.logInfo(TAG, "TABLE_CATEGORY >" + cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getString(2));
                    com.branenia.model.Category category = new com.branenia.model.Category();
                    category.setId(String.valueOf(cursor.getInt(0)));
                    category.setName(cursor.getString(1));
                    category.setCount(cursor.getString(2));
                    resultList.add(category);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }

    /**
     * catID is appended to the SQL unquoted, so "3" gives WHERE cat_id=3; columns are read as id,
     * cat_id, text and favourite.
     */
    public void loadQuotesByCategory(String catID, ArrayList<com.branenia.model.Quote> resultList) {
        resultList.clear();
        String selectQuery = "SELECT * from quotes WHERE cat_id=" + catID;

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0) {

            Logger.logInfo(TAG, "DB TABLE_QUOTES Column Count >" + cursor.getColumnCount());
            if (cursor.moveToFirst()) {
                do {
                    Logger.logInfo(TAG, "DB TABLE_QUOTES >" + cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getString(2) + " " + cursor.getInt(3));
                    com.branenia.model.Quote quote = new com.branenia.model.Quote();
                    quote.setId(String.valueOf(cursor.getInt(0)));
                    quote.setCatId(String.valueOf(cursor.getInt(1)));
                    quote.setText(cursor.getString(2));
                    // Only a stored 1 counts as favourite; 0 or any other value gives false.
                    quote.favourite = cursor.getInt(3) == 1;
                    resultList.add(quote);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }


    /**
     * Stores the flag as 1 or 0 in the row whose id matches quote.getId(); returns true when at
     * least one row changed and false when no row matched.
     */
    public boolean updateFavourite(com.branenia.model.Quote quote) {
        ContentValues contentValues = new ContentValues();
        int favInt = (quote.favourite) ? 1 : 0;

        contentValues.put("favourite", favInt);

        return database.update("quotes", contentValues, "id=" + quote.getId(), null) > 0;
    }

    /**
     * No tables are created here; the schema comes from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Opening read-write throws if the file is missing; prepareDatabase calls this only after the
     * file is known to exist or has just been copied.
     */
    public void openDatabase() {
        String myPath = DB_PATH + DB_NAME;
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void loadFavourites(ArrayList<com.branenia.model.Quote> resultList) {
        resultList.clear();
        // The text '1' still matches the INTEGER favourite column written by updateFavourite,
        // because SQLite applies the column's numeric affinity to the compared literal.
        String selectQuery = "SELECT * from quotes WHERE favourite='1'";

        Cursor cursor = database.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount() > 0) {

            Logger.logInfo(TAG, "TABLE_QUOTES Chapter Column Count >" + cursor.getColumnCount());
            if (cursor.moveToFirst()) {
                do {
                    Logger.logInfo(TAG, "TABLE_QUOTES Chapter >" + cursor.getInt(0) + " " + cursor.getInt(1) + " " + cursor.getString(2) + " " + cursor.getInt(3));
                    com.branenia.model.Quote quote = new com.branenia.model.Quote();
                    quote.setId(String.valueOf(cursor.getInt(0)));
                    quote.setCatId(String.valueOf(cursor.getInt(1)));
                    quote.setText(cursor.getString(2));
                    quote.favourite = cursor.getInt(3) == 1;
                    resultList.add(quote);

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
    }


    /**
     * Adds favourite with default 0, so every copied quote starts as not favourite.
     */
    public void addFavouriteColumn() {
        String query = "ALTER TABLE quotes ADD COLUMN favourite INTEGER DEFAULT 0";
        database.execSQL(query);
    }

    /**
     * Closes the direct handle and any handle the helper opened itself; prepareDatabase relies on
     * this before the copy and after a failed one.
     */
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
