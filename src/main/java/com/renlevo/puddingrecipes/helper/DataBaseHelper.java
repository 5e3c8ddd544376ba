/*
 * Copies a prebuilt SQLite file from the app's assets into the app's database folder the first
 * time it runs. It then reads and updates recipe rows through one static connection that it opens
 * by path. createDatabase must run before any query, because openDatabase opens the file
 * read-write and never creates it. Most query methods call openDatabase themselves, and the handle
 * is shared by every instance until closeDataBase. getNextItemId reads through that static handle,
 * while getPrevItemId uses the helper's own connection. The favourite flag is stored as the text
 * "1" or "0".
 */
package com.renlevo.puddingrecipes.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renlevo.puddingrecipes.interfaces.Extras;
import com.renlevo.puddingrecipes.models.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    // COLUMN NAME
    public static final String TABLE_NAME = "valentine";
    /**
     * Rows are read back as strings, and the next/previous lookups turn this column into an int
     * with Integer.parseInt.
     */
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESC = "valentinedesc";
    /**
     * updateFavourite writes "1" or "0". The row readers treat any value other than "0" as a
     * favourite, while the favourite queries match only 1.
     */
    public static final String ISFAVOURITE = "isfavourite";

    // DataBase name:
    public static final String DATABASE_NAME = "recipe.db";
    /**
     * Raising this number makes onUpgrade run against an older copied file, and onUpgrade deletes
     * it.
     */
    public static final int DATABASE_VERSION = 1;
    // The folder Android gives the app, where the helper's own connection opens the file.
    public final String DATABASE_PATH;

    /**
     * Static, so every instance of the helper shares this one connection.
     */
    private static SQLiteDatabase db;
    private final Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        // getDatabasePath gives the full file path, and getParent plus a separator keeps only the
        // folder, so DATABASE_PATH + DATABASE_NAME rebuilds that same path.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + File.separator;
    }

    /**
     * Copies only when no file exists yet, so an existing copy and the favourites saved in it are
     * kept.
     */
    public void createDatabase() {

        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper makes it create the database folder and an empty file.
            // Closing that connection before copying leaves no open handle on the file that the
            // asset bytes then overwrite.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // An IOException is rethrown as an Error, which a caller catching Exception does
                // not catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Only the file's existence decides the result, not what the file contains.
     */
    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();
        } catch (SQLiteException e) {

        }
        return checkDB;
    }

    /**
     * Public, so calling it directly overwrites the current copy, because FileOutputStream
     * truncates the file. The loop copies 1 KB at a time and stops when read returns -1 at the end
     * of the asset.
     */
    public void copyDataBase() throws IOException {

        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * Called from onUpgrade so that the next createDatabase finds no file and copies the asset
     * again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Opens the file by path into the shared static handle, which getNextItemId also reads, unless
     * that handle is open already.
     */
    public void openDatabase() throws SQLException {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        if (db == null || !db.isOpen()) {
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Closes the shared static handle first, then the helper's own connection, which getPrevItemId
     * and createDatabase open.
     */
    public synchronized void closeDataBase() throws SQLException {
        if (db != null) {
            db.close();
        }
        super.close();
    }

    /**
     * Left empty because the schema and the data come from the copied asset, not from SQL run
     * here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For example, going from version 1 to 2 deletes the file.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    /**
     * Opens the file into the static handle unless it is open already. Returns an empty list when
     * the table has no rows.
     */
    public ArrayList<ItemModel> getAllRecords() {

        openDatabase();

        // Every row of the table is read; the favourite flag is not used to filter here.
        Cursor c = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    // Any flag value other than "0" counts as a favourite.
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    public void updateFavourite(String id, Boolean val) {
        System.out.println("update id:" + id + "\t Val:" + val);
        openDatabase();
        ContentValues cv = new ContentValues();
        if (val) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        // The id is bound as a "?" argument, and every row with that id gets the new flag.
        db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
    }

    /**
     * Returns an empty ItemModel, never null, when no row matches. If several rows match, the
     * model ends up holding the values of the last row.
     */
    public ItemModel getRecordUsingId(String id) {
        openDatabase();

        // ** Query my database **
        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?", new String[]{id}, null, null, null);
        ItemModel model = new ItemModel();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                } while (c.moveToNext());
            }
        }
        c.close();
        return model;
    }

    /**
     * Returns 0 when any exception occurs, so a result of 0 can mean either an empty table or a
     * failure.
     */
    public int getCount() {
        int c = 0;
        try {
            openDatabase();
            c = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public ArrayList<ItemModel> getAllFavouritesRecords() {
        openDatabase();
        // Only rows whose flag equals "1" are returned. Other non-zero values, which the row
        // readers still treat as favourites, are left out.
        Cursor c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemModel> arrModel = new ArrayList<>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    arrModel.add(model);
                } while (c.moveToNext());
            }
        }
        c.close();
        return arrModel;
    }

    /**
     * Reads through the static handle, so one of the methods that open the file must have run
     * first. Sorting ascending makes the first row the nearest larger id. Gives 0 when there is
     * none.
     */
    public int getNextItemId(int selectionType, int currentItemId) {
        // Example: with current id 5 and ids 3, 7 and 9, the ascending order puts 7 first, so the
        // method returns 7.
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME
                + " WHERE " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID;
        // Only FAVOURITE_LIST narrows the lookup to favourite rows. Any other value searches every
        // row.
        if (selectionType == Extras.FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(currentItemId) + " order by " + _ID;
        }
        System.out.println("cId:" + currentItemId + "\t Sid:" + selectNextId);
        Cursor cursor = db.rawQuery(selectNextId, null);
        int nextItemId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            nextItemId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return nextItemId;
    }

    /**
     * Sorting in descending order puts the nearest smaller id first: with current id 5 and ids 3,
     * 4 and 7, it returns 4. It returns 0 when there is no smaller id.
     */
    public int getPrevItemId(int selectionType, int currentItemId) {
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME +
                " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        if (selectionType == Extras.FAVOURITE_LIST) {
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME +
                    " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        }
        // Uses the helper's own connection instead of the static handle, so this lookup does not
        // depend on openDatabase having run.
        SQLiteDatabase sdb = getReadableDatabase();
        Cursor cursor = sdb.rawQuery(selectPrevId, null);
        int previousItemId = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            previousItemId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return previousItemId;
    }
}
