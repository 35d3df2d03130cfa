/*
 * Ships one SQLite file as an app asset and serves chapter text and bookmarks from it.
 * createDatabase copies the asset into the app's databases folder when no openable file is there
 * yet. After that, each query opens the same file through the inner SQLiteOpenHelper, walks the
 * cursor and maps fixed column positions into PostUtility_Clas objects. The db field is shared and
 * overwritten by each call, so close() closes whatever connection was opened last. DB_PATH is
 * static and set only in the constructor, so an instance must exist before createDatabase or
 * openDataBase runs.
 */
package com.mimevo.alquran.holybook.read.offline.post.DBHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PostDataBase {
    private static final String CHAPTER_TABLE = "chapter";

    /**
     * deleteBookmark matches this column through the literal "auto_increment" rather than this
     * constant, so renaming the column means changing both.
     */
    public static final String bookMark_autoIncre_ID = "auto_increment";
    private final Context myContext;


    /**
     * Since onCreate and onUpgrade are empty, this helper never builds tables; every table it sees
     * comes from the copied asset.
     */
    OpenHelper helper;

    public PostDataBase(Context context) {
        helper = new OpenHelper(context);
        this.myContext = context;
        // DB_PATH is static, so the instance constructed most recently decides the folder used by
        // every instance.
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
    }

    /**
     * The folder where the helper opens DB_NAME, taken from the context so that the copy and the
     * queries use the same file.
     */
    private static String DB_PATH;
    private static String DB_NAME = "database.db";


    Cursor c = null;


    /**
     * getBookmarks and getAllBookmarks read this table by column position (0 to 5), not by these
     * names, so the column order of the shipped table matters.
     */
    private static final String bookMark_TableName = "bookMarkData";
    public static final String bookMark_ID = "_id";
    public static final String bookMark_suraName = "sura_name";
    public static final String bookMark_arabicVal = "arabicValue";
    public static final String bookMark_langTrans = "langTrans";
    public static final String bookMark_Chapter_id = "bchapter_id";


    private static final String CHAPTER_ID = "chapter_id";

    private SQLiteDatabase db;

    /**
     * db is only set by a query method or openDataBase, so calling this first finds db still null.
     */
    public void close() {

        this.db.close();
    }

    /**
     * page is an int concatenated into the SQL, so no quoting is needed; page 2 gives "... WHERE
     * chapter_id=2". Columns 0, 2, 3, 4, 5 and 6 are mapped and column 1 is not read.
     */
    public List<PostUtility_Clas> getMyData(int page) {
        Cursor cursor = null;
        List<PostUtility_Clas> detailList = new ArrayList<PostUtility_Clas>();

        String selectQuery = "SELECT  * FROM  arabicUrdu WHERE chapter_id=" + page;
        db = helper.getReadableDatabase();

        try {

            cursor = db.rawQuery(selectQuery, null);

            try {

                // moveToFirst is false for an empty result, so a chapter with no rows yields an
                // empty list.
                if (cursor.moveToFirst()) {
                    do {
                        PostUtility_Clas chapter = new PostUtility_Clas();
                        chapter.setPrimaryId(cursor.getString(0));
                        chapter.setArabicData(cursor.getString(2));
                        chapter.setUrduData(cursor.getString(3));
                        chapter.setSuraName(cursor.getString(4));
                        chapter.setAyatNo(cursor.getString(5));
                        chapter.setNoOfAyat(cursor.getString(6));
                        detailList.add(chapter);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        } catch (RuntimeException e) {
            // The catch wraps the mapping loop, so rows added before a failure stay in the list
            // and a partial list can be returned.
            e.printStackTrace();
        }


        return detailList;
    }


    /**
     * Returns true when an openable file was already present; false means the asset was copied
     * during this call.
     */
    public boolean createDatabase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {
            // Opening through the helper first creates the databases folder and an empty file at
            // DB_PATH + DB_NAME, so the FileOutputStream below has a place to write; the copy then
            // overwrites that file.
            helper.getReadableDatabase();
            try {

                copyDataBase();

            } catch (IOException e) {

                // A copy failure is rethrown as an Error, so it passes through the
                // RuntimeException handlers used elsewhere in this class.
                throw new Error("Error copying database");

            }
        }
        return dbExist;
    }


    /**
     * Column 0 goes into NoOfAyat and column 4 into PrimaryId, an order different from getMyData's
     * mapping.
     */
    public List<PostUtility_Clas> getBookmarks() {
        List<PostUtility_Clas> list = new ArrayList<PostUtility_Clas>();
        String selectQuery = "SELECT * FROM bookMarkData";
        db = helper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()) {

                    do {
                        PostUtility_Clas bookmark = new PostUtility_Clas();
                        bookmark.setArabicData(cursor.getString(1));
                        bookmark.setUrduData(cursor.getString(2));
                        bookmark.setSuraName(cursor.getString(3));
                        bookmark.setPrimaryId(cursor.getString(4));
                        bookmark.setNoOfAyat(cursor.getString(0));
                        list.add(bookmark);
                    } while (cursor.moveToNext());
                }

            } finally {
                // The cursor is declared inside the outer try, so if rawQuery throws, the outer
                // catch handles it and this finally block never runs.
                if (cursor != null)
                    cursor.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // Any SQLiteException, for a missing or unreadable file, leaves checkDB null and so counts
        // as no database, which leads to a copy.
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        if (checkDB != null) {
            // The probe connection is closed at once; only the result of the open attempt is kept.
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the asset, which ends the loop; each pass writes only the
        // length actually read into the 1024-byte buffer.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the file directly, bypassing the helper. Any later query method replaces db with the
     * helper's connection.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    public class OpenHelper extends SQLiteOpenHelper {


        public OpenHelper(Context context) {
            // Version 50 is written into the file on first open; the empty callbacks mean neither
            // a new file nor a version change alters any table.
            super(context, DB_NAME, null, 50);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

    }


    /**
     * Reads the whole chapter table, column 0 as the sura number and column 1 as its title.
     */
    public List<PostUtility_Clas> getSurahNames() {
        Cursor cursor = null;
        List<PostUtility_Clas> detailList = new ArrayList<PostUtility_Clas>();
        String selectQuery = "SELECT  * FROM  " + CHAPTER_TABLE;
        db = helper.getReadableDatabase();
        try {


            cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PostUtility_Clas chapter = new PostUtility_Clas();

                        chapter.setSuraNo(cursor.getString(0));
                        chapter.setChapter_Title(cursor.getString(1));


                        detailList.add(chapter);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        } catch (RuntimeException e) {
            e.printStackTrace();
        }


        return detailList;

    }

    /**
     * The title is looked up by column name. Every matching row overwrites name, so the last one
     * wins, and null is returned when id 5, for example, finds no "_id=5" row.
     */
    public String getCategoryNameById(long id) {

        String name = null;
        String selectQuery = "SELECT  * FROM  chapter WHERE _id=" + id;
        Cursor cursor = null;
        db = helper.getReadableDatabase();
        try {
            cursor = db.rawQuery(selectQuery, null);

            try {
                if (cursor.moveToFirst()) {
                    do {
                        int ColumnIndex = cursor.getColumnIndex("chapter_title");
                        name = cursor.getString(ColumnIndex);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        } catch (RuntimeException e) {
            e.printStackTrace();
        }


        return name;
    }

    public List<PostUtility_Clas> getArabicData(int pId) {
        Cursor cursor = null;
        List<PostUtility_Clas> detailarabicData = new ArrayList<PostUtility_Clas>();
        String selectQuery = "SELECT  * FROM  arabicUrdu WHERE chapter_id=" + pId;
        db = helper.getReadableDatabase();
        try {
            cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        PostUtility_Clas arabicUrdu = new PostUtility_Clas();
                        arabicUrdu.setPrimaryId(cursor.getString(0));
                        arabicUrdu.setArabicData(cursor.getString(2));
                        arabicUrdu.setUrduData(cursor.getString(3));
                        arabicUrdu.setSuraName(cursor.getString(4));
                        arabicUrdu.setAyatNo(cursor.getString(5));
                        arabicUrdu.setNoOfAyat(cursor.getString(6));

                        detailarabicData.add(arabicUrdu);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return detailarabicData;

    }

    /**
     * True only when one row matches both the bookmark _id and the bchapter_id. The helper's
     * connection is closed before returning, so the next call opens it again.
     */
    public boolean isExist(String id, int cId) {
        db = helper.getReadableDatabase();
        // Values are bound as text, matching the quoted literals of a plain query
        Cursor cursor = db.rawQuery("SELECT * FROM " + bookMark_TableName + " WHERE " + bookMark_ID + " = ? AND " + bookMark_Chapter_id + " = ?",
                new String[]{id, String.valueOf(cId)});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        db.close();
        return exists;
    }

    /**
     * The auto_increment value given here is the key deleteBookmark later matches, so it has to be
     * stored for each bookmark.
     */
    public boolean insertBookMark(String id, String AData, String UData, String name, String autoIncrm, int cId) {
        // The writable connection is kept in a local, not in the db field, so close() does not
        // reach it.
        SQLiteDatabase db1 = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(bookMark_ID, id);
        contentValues.put(bookMark_autoIncre_ID, autoIncrm);
        contentValues.put(bookMark_arabicVal, AData);
        contentValues.put(bookMark_langTrans, UData);
        contentValues.put(bookMark_suraName, name);
        contentValues.put(bookMark_Chapter_id, cId);
        // insert reports a failed row as -1.
        return db1.insert(bookMark_TableName, null, contentValues) != -1;
    }


    /**
     * Same mapping as getBookmarks, plus column 5 read as an int chapter id.
     */
    public List<PostUtility_Clas> getAllBookmarks() {
        List<PostUtility_Clas> list = new ArrayList<PostUtility_Clas>();
        String selectQuery = "SELECT * FROM " + bookMark_TableName;
        db = helper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(selectQuery, null);
            try {
                if (cursor.moveToFirst()) {

                    do {
                        PostUtility_Clas bookmark = new PostUtility_Clas();
                        bookmark.setArabicData(cursor.getString(1));
                        bookmark.setUrduData(cursor.getString(2));
                        bookmark.setSuraName(cursor.getString(3));
                        bookmark.setPrimaryId(cursor.getString(4));
                        bookmark.setNoOfAyat(cursor.getString(0));
                        // Column 5 is read as an int and stored as the bookmark's chapter id; the
                        // other five fields follow getBookmarks.
                        bookmark.setBhcapterid(cursor.getInt(5));
                        list.add(bookmark);
                    } while (cursor.moveToNext());
                }

            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Matches the auto_increment value stored by insertBookMark, not _id, and returns the number
     * of rows removed, which is 0 when nothing matches.
     */
    public Integer deleteBookmark(String id) {
        db = helper.getWritableDatabase();
        return db.delete(bookMark_TableName, "auto_increment = ? ", new String[]{id});

    }
}
