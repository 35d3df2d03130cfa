package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the prebuilt qari.db from assets into the databases folder on first use. All queries then
 * read that copy.
 */
public class DatabaseHelper {

	private static String DB_PATH;

	private static String DB_NAME = "qari.db";
	public static final String ID = "_id";
	private static final String TRACK_TABLE = "TRACK";
	private static final String Category_id = "CATEGORY_ID";
	private static final String Duration = "DURATION";
	private static final String DETAIL = "TRACK_DETAILS";
	private Context myContext;
	private SQLiteDatabase db;
	OpenHelper helper;
	Cursor c;

	public void close() {

		// Only valid after openDataBase or a query method has assigned db.
		db.close();

	}

	public DatabaseHelper(Context context) {

		helper = new OpenHelper(context);
		this.myContext = context;
		// DB_PATH is static, so the most recently constructed instance sets it for every instance.
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
	}

	public boolean createDatabase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {

			// Opening through the helper first creates the databases folder and an empty file. It is
			// closed again, so no connection to the empty file stays open, and the asset copy then
			// overwrites that file.
			helper.getReadableDatabase();
			helper.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// A failed copy surfaces as an Error rather than an IOException.
				throw new Error("Error copying database");
			}
		}
		// Reports whether the database already existed. True means nothing was copied.
		return dbExist;

	}

	private boolean checkDataBase() {

		SQLiteDatabase checkDb = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// Any SQLiteException, including a missing file, is treated as the database not
			// existing.
			checkDb = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}

		if (checkDb != null) {
			checkDb.close();
		}
		return checkDb != null ? true : false;
	}

	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer byte to inputfile to outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/* CREATING CLASS FOR EXTENDING SQLITEOPENHELPER CLASS */
	public class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context) {
			// Version 1 with empty onCreate and onUpgrade means the schema comes only from the
			// copied asset. Raising the version runs no migration.
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}

	// creating method for opening database
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	// create method for getting categories option list from database
	public List<Utility> getCategoryData() {
		Log.d("DATABASEHELPER", "QARI CLASS MEHOD");
		// create arrayList to hold our set of variables
		List<Utility> myList = new ArrayList<>();
		db = helper.getReadableDatabase();
		String query = "SELECT  * FROM  CATEGORY";
		try (Cursor c = db.rawQuery(query, null)) {
			if (c.moveToFirst()) {
				do {
					Utility obj = new Utility();
					// Reads CATEGORY by column position, so it depends on the table's column
					// order.
					obj.setCategory(c.getString(1));
					myList.add(obj);
				} while (c.moveToNext());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return myList;
	}

	// create method for getting listName and category id from database for
	// displaying track or cateogries inside track
	public List<Utility> getTrackData() {
		// Runs before the query below reads Util.startloc and Util.endloc. The id range is
		// inclusive at both ends.
		Util.SetQuary(Util.catPosition);
		List<Utility> myList = new ArrayList<>();
		String query = " SELECT * FROM TRACK WHERE _id>=" + Util.startloc
				+ " AND _id<=" + Util.endloc;

		db = helper.getReadableDatabase();
		try (Cursor c = db.rawQuery(query, null)) {
			if (c.moveToFirst()) {
				do {
					Utility obj = new Utility();
					obj.setId(c.getInt(c.getColumnIndex("_id")));
					obj.setTrack(c.getString(c.getColumnIndex("NAME")));
					myList.add(obj);
				} while (c.moveToNext());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		return myList;
	}

	// create method fro getting table content for cateoryid
	public List<Utility> getCategoryId(int id) {
		List<Utility> dataObjects = new ArrayList<>();
		String QUERY = "SELECT * FROM item where CATEGORY_ID =" + id;
		db = helper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(QUERY, null);
		if (mCursor.moveToFirst()) {
			do {
				Utility dataObject = new Utility();
				dataObject.setCategoryIDQari(mCursor.getString(mCursor
						.getColumnIndex("CATEGORY_ID")));
				dataObject.seturl(mCursor.getString(1));
				dataObjects.add(dataObject);

			} while (mCursor.moveToNext());
		}
		mCursor.close();
		return dataObjects;
	}

	// method for getting list of track details
	public List<Utility> trackDetailClass() {
		List<Utility> myList = new ArrayList<>();

		String query = " SELECT * FROM TRACK_DETAILS WHERE _id>=" + Util.startloc
				+ " AND _id<=" + Util.endloc;

		// Uses the db field as it stands, so openDataBase or an earlier query must have assigned
		// it. Columns 0, 1, 4 and 5 are read by position.
		try (Cursor c = db.rawQuery(query, null)) {
			if (c.moveToFirst()) {
				do {
					Utility obj = new Utility();
					obj.setCategoryIDQari(c.getString(4));
					obj.setId(c.getLong(0));
					obj.seturl(c.getString(1));
					obj.setTrackId(c.getLong(5));
					obj.setDuration(c.getLong(c.getColumnIndex("DURATION")));
					myList.add(obj);
				} while (c.moveToNext());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return myList;
	}

}
