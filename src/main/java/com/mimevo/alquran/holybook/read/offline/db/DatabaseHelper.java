/*
 * Gives the app a SQLite database that ships as an asset. createDatabase copies the asset file
 * into the app's databases folder when no openable file is there, and openDataBase then opens it
 * read-write into the shared db field. Every query and update method works through that field, so
 * openDataBase has to run first. getCategoryList, getCategoryBookList and BookMarkList close the
 * database when they finish, so it must be opened again before the next call; the other query
 * methods leave it open. Bookmark rows are looked up by page number, and a bookmark value of 1
 * marks a row.
 */
package com.mimevo.alquran.holybook.read.offline.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.mimevo.alquran.holybook.read.offline.Bean;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String BOOKMARKED = "bookmark";
    /**
     * Set by each constructor call and shared by all instances; it ends with a slash so the file
     * name can be appended directly.
     */
    private static String DB_PATH;
    private static String DB_NAME = "quranofflinedb.db";
    private static final String BOOKMARKTB = "bookmark";
    private static final String ID = "id";
    private static final String SURAH_NUMBER = "surah_number";
    private static final String PAGE_NUMBER = "page_number";
    private static final String SURAH_POSITION = "surah_position";
    /**
     * Null until openDataBase runs; every query and update method reads through it.
     */
    private SQLiteDatabase db;
    private final Context myContext;
    /**
     * Scratch reference reused by the list builders; each row still gets a new Bean, so the list
     * entries are distinct objects.
     */
    private Bean bean;

    public DatabaseHelper(Context context) {
        // Version 1 with no cursor factory; onCreate and onUpgrade do nothing, so the tables come
        // only from the copied asset file.
        super(context, DB_NAME, null, 1);
        if (Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.myContext = context;
    }

    /**
     * Returns whether an openable file was already present, so true means nothing was copied; a
     * failed copy is rethrown as an Error rather than the declared IOException.
     */
    public boolean createDatabase() throws IOException {
        boolean dbExist = checkDataBase();

        if (!checkDataBase()) {
            // Creates the empty database file so the bundled copy can replace it
            getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
        return dbExist;
    }

    /**
     * Concatenates every table name from sqlite_master, each preceded by a slash: tables a and b
     * give /a/b, and no tables give an empty string. Needs openDataBase to have run.
     */
    public String getTable() {
        String tblNam = "";
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                tblNam = tblNam + "/" + cursor.getString(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return tblNam;
    }

    /**
     * Treats the database as present only if it opens read-write; any SQLiteException, such as one
     * for a missing file, is printed and yields false. A successful handle is closed at once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset of the same name in 1024-byte chunks over the file at DB_PATH plus
     * DB_NAME, replacing what is there; read returns -1 at the end, which stops the loop.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Throws if the file cannot be opened, for example before createDatabase has copied it.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        db = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDataBase, then lets the superclass close any handle it opened
        // through getReadableDatabase.
        if (db != null) db.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Returns id and surah_number of the bookmark row with this id in the form '/ id/ surah', so
     * id 5 with surah 2 gives '/ 5/ 2'; no match or a query error yields an empty string.
     */
    public String get(int id) {
        String rows = "";

        String query = "SELECT * FROM " + BOOKMARKTB + " where " + ID + "=" + id;
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    int rowId = cursor.getInt(cursor.getColumnIndex(ID));
                    String name = cursor.getString(cursor.getColumnIndex(SURAH_NUMBER));

                    rows += "/ " + rowId + "/ " + name;

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rows;

    }

    /**
     * Builds one Bean per bookmark row with id, page number, bookmark flag and surah number,
     * leaving surah_position unread. Closes both the cursor and the database, so openDataBase is
     * needed before the next call.
     */
    public List<Bean> getCategoryList() {
        List<Bean> list = new ArrayList<>();
        String query = "SELECT* FROM bookmark";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {

                bean = new Bean();
                bean.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                bean.setPage_number(cursor.getInt(cursor.getColumnIndex(PAGE_NUMBER)));
                bean.setBookmarkd(cursor.getInt(cursor.getColumnIndex(BOOKMARKED)));
                bean.setSurah_number(cursor.getInt(cursor.getColumnIndex(SURAH_NUMBER)));

                list.add(bean);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Like getCategoryList but limited to rows with bookmark=1, and it also reads surah_position.
     * A RuntimeException mid-read is printed and the rows read so far are returned; the database
     * is closed either way.
     */
    public List<Bean> getCategoryBookList() {
        List<Bean> list = new ArrayList<>();
        String query = "SELECT* FROM bookmark where bookmark=1";
        try (Cursor cursor = db.rawQuery(query, null)) {

            if (cursor.moveToFirst()) {
                do {

                    bean = new Bean();
                    bean.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                    bean.setPage_number(cursor.getInt(cursor.getColumnIndex(PAGE_NUMBER)));
                    bean.setBookmarkd(cursor.getInt(cursor.getColumnIndex(BOOKMARKED)));
                    bean.setSurah_number(cursor.getInt(cursor.getColumnIndex(SURAH_NUMBER)));
                    bean.setSurah_position(cursor.getString(cursor.getColumnIndex(SURAH_POSITION)));
                    list.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        db.close();
        return list;
    }

    /**
     * Returns only the page numbers of bookmarked rows, in cursor order, and closes the database
     * afterwards.
     */
    public List<Integer> BookMarkList() {
        List<Integer> list = new ArrayList<>();
        String query = "SELECT* FROM bookmark where bookmark=1";
        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(cursor.getInt(cursor.getColumnIndex(PAGE_NUMBER)));

                } while (cursor.moveToNext());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        db.close();
        return list;
    }

    /**
     * Reads id and page_number from zekr rows with the given id; the inner catch keeps partial
     * results on read errors, and the outer one covers the query itself. Leaves the database open.
     */
    public List<Bean> getAzkarDesc(int id) {
        List<Bean> azkarList = new ArrayList<Bean>();

        String query = "SELECT * FROM zekr where id=" + id;
        try (Cursor cursor = db.rawQuery(query, null)) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        Bean zekr = new Bean();
                        zekr.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                        zekr.setPage_number(cursor.getInt(cursor.getColumnIndex(PAGE_NUMBER)));
                        azkarList.add(zekr);

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // read errors are ignored; rows read so far are returned
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        return azkarList;
    }

    /**
     * Returns the bookmark value of the last row with this page number, or 0 when none matches or
     * reading fails; the cursor is closed in finally and the database stays open.
     */
    public int checkBookMark(int book) {
        int count = 0;

        String query = "SELECT * FROM bookmark where page_number=" + book;
        Cursor cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {

                    count = cursor.getInt(cursor.getColumnIndex(BOOKMARKED));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }

        return count;

    }

    /**
     * The id argument is matched against page_number, so every row on that page gets the new
     * bookmark value; the result is the number of rows changed, as SQLiteDatabase.update reports
     * it.
     */
    public int updateBookMark(long id, int value) {
        Log.d("**BookMarked**", value + "id is: " + id);
        ContentValues values = new ContentValues();
        values.put(BOOKMARKED, value);
        Log.d(BOOKMARKTB, "id: " + id + " || value || " + value);
        // update row
        return db.update(BOOKMARKTB, values, PAGE_NUMBER + " ='" + id + "'", null);
    }

}
