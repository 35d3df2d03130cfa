/*
 * Builds and posts a verse notification each time the receiver fires. A run takes the next stored
 * bookmark while any remain, and otherwise a random verse of the next surah in a cycle over surahs
 * 1 to 114, paired with its translation in the chosen language. It renders that verse into one of
 * fifteen layouts as a screen-sized bitmap, writes the bitmap to the cache and shows it as a
 * big-picture notification. Progress between runs lives in the default SharedPreferences (counter,
 * key1_No, nValue), while static lists and fields carry data from one step to the next. A
 * broadcast that carries an action also reschedules the alarm.
 */
package com.mimevo.alquran.holybook.read.offline.post.Reciever;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Notifications.PostClickHelperActivity;
import com.mimevo.alquran.holybook.read.offline.post.Notifications.PostMyNotificationClass;
import com.mimevo.alquran.holybook.read.offline.post.PostMyWakeLock;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostClsBook;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;
import com.mimevo.alquran.holybook.read.offline.post.stroketextview.StrokeTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Instance fields hold working state for one onReceive call. Static fields outlive the instance
 * for as long as the process runs, so a later broadcast in the same process sees the lists, views
 * and selected verse that an earlier one left behind.
 */
public class PostAlarmReciever extends BroadcastReceiver {


    /**
     * Set by onReceive through drawToBitmap and read by createNotification for the big-picture
     * style, so the bitmap must be drawn before the notification is built.
     */
    Bitmap postBitmap;
    /**
     * Looked up by drawToBitmap in the layout it inflates. The size and property methods style
     * these views, so those methods work only after drawToBitmap has found them.
     */
    private StrokeTextView tvArabic11, tvUrdu11, tvbottomline;
    /**
     * These two are static, unlike the other views, so they keep pointing at the views of the most
     * recently inflated layout across receiver instances in one process.
     */
    static TextView tvAyatRef11, tvSurahRef11;
    /**
     * Each list holds the translation lines of the chapter last read by readTransData, one entry
     * per line. Entry i must line up with row i of surahVerses, because both are read with the
     * same listPos. The lists are static, so a language whose load fails keeps the previous
     * chapter's lines.
     */
    private static List<String> trans_dataList_turkish = new ArrayList<>();
    private static List<String> trans_dataList_malay = new ArrayList<>();
    private static List<String> trans_dataList_indonesian = new ArrayList<>();
    private static List<String> trans_dataList_french = new ArrayList<>();
    private static List<String> trans_dataList_eng = new ArrayList<>();
    private static List<String> trans_dataList_urdu = new ArrayList<>();
    /**
     * Verse rows of the current surah from the database. Each run replaces the list with an empty
     * one before querying, so a failed query leaves it empty rather than stale.
     */
    static List<PostUtility_Clas> surahVerses;
    /**
     * Bookmarked verses, indexed by counter rather than by listPos.
     */
    static List<PostUtility_Clas> bookmarkList;

    /**
     * Created, prepared with createDatabase and opened on every run before any query is made.
     */
    PostDataBase helper;
    /**
     * Random row index shared by surahVerses and the translation lists. If drawing it fails, it
     * keeps its previous value, which is 0 for a fresh instance.
     */
    int listPos;
    /**
     * Language choice read from langPos: 0 Urdu, 1 English, 2 French, 3 Indonesian, 4 Malay, any
     * other value Turkish. It also indexes PostUtilclass.bottomline in drawToBitmap.
     */
    int posTrans;
    /**
     * While readTransData runs this is the translation chapter index; it is then raised by one to
     * become the surah number passed to the database. So translation chapter k pairs with database
     * surah k + 1.
     */
    private static int surahNo = 0;

    /**
     * Set at the start of onReceive. readTransData reads assets through it and createNotification
     * builds the share intent with it.
     */
    Context mContext;
    private SharedPreferences myPrefrence;
    /**
     * prefEditor carries counter, key1_No and nValue; notifyEditor carries the dailyset flag
     * written after the notification is posted.
     */
    SharedPreferences.Editor notifyEditor, prefEditor;
    final Random rand = new Random();
    /**
     * Layout number for this run, from 1 to 15, stored back as 0 to 14 under nValue. drawToBitmap
     * also reads it to choose the text size class.
     */
    int newR;
    /**
     * Number of bookmarks to show before the surah cycle resumes. It is read from key_ListSize,
     * not taken from bookmarkList.size().
     */
    int bookmarkListSize;
    /**
     * Position of the next bookmark to show. It is read from and written back to the counter
     * preference on every run.
     */
    public static int counter;

    /**
     * The verse chosen for this run. drawToBitmap puts these into the views and createNotification
     * passes them as the message1 to message4 extras.
     */
    private static String selectiveArabic;
    private static String selectiveTranslation;
    private static String selectiveSuraName;
    private static String selectiveAyatNo;
    /**
     * Used both for the NotificationCompat builder and for the channel created on Android O and
     * later; the two must match for the post to show on those versions.
     */
    static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * A fixed id, so every run replaces the previous post instead of adding a new one; it is also
     * sent to the opened activities as notification_id.
     */
    private static final int MY_NOTIFICATION_ID = 1;
    NotificationCompat.Builder mBuilder;
    /**
     * Alarm time loaded from hourset, minset and sec; all three at 0 selects the half-day
     * elapsed-time alarm.
     */
    int hour, min, sec;
    /**
     * Loaded from assets on each run: jameeLf1 for the translation, alMushf1 for the Arabic, and
     * badrBf1 for the reference lines and long Arabic texts.
     */
    Typeface jameeLf1, alMushf1, badrBf1;

    /**
     * Runs in a fixed order: alarm rescheduling, reading preferences and fonts, loading
     * translations, picking a verse, drawing the layout, caching the image, then posting the
     * notification. Each step reads fields that the step before it set.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Held for the whole run; the matching release is the last statement, after the
        // notification is posted.
        PostMyWakeLock.acquire(context);

        myPrefrence = PreferenceManager.getDefaultSharedPreferences(context);
        // The PendingIntents built below carry no action, so broadcasts fired by these alarms skip
        // this block. Only a broadcast sent with an action re-registers the alarm.
        if (intent
                .getAction() != null) {
            // reset the alarm
            hour = myPrefrence.getInt("hourset", 0);
            min = myPrefrence.getInt("minset", 0);
            sec = myPrefrence.getInt("sec", 0);
            // With no stored time, the alarm fires right away and then every half day on the
            // elapsed-time clock, which keeps counting while the device sleeps.
            if (hour == 0 && min == 0 && sec == 0) {
                // Both branches use request code 0 and the same explicit intent, so registering
                // here replaces any alarm this receiver set before instead of adding a second one.
                PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, PostAlarmReciever.class), 0);
                AlarmManager alarmmanager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                alarmmanager.setRepeating(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        AlarmManager.INTERVAL_HALF_DAY, pi);
            } else {
                // The first trigger is today, or tomorrow once the time has passed. Later triggers
                // follow in one-day steps.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, min);
                cal.set(Calendar.SECOND, sec);
                // Example: with hourset 20, minset 30 and sec 0 at 21:00, cal reads 20:30 today,
                // which is before now, so one day is added and the first trigger is 20:30
                // tomorrow. The milliseconds field is not set, so it keeps the current value.
                if (cal.before(Calendar.getInstance())) {
                    cal.add(Calendar.DATE, 1);
                }

                PendingIntent pi = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, PostAlarmReciever.class), 0);
                AlarmManager alarmmanager = (AlarmManager) context
                        .getSystemService(Context.ALARM_SERVICE);
                // An inexact daily repeat on the wall clock, so the system may shift each trigger
                // to batch it with other alarms.
                alarmmanager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        cal.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY, pi);
            }
        }

        // This must be assigned before readTransData and createNotification, which both use
        // mContext instead of the context parameter.
        mContext = context;

        // These three preferences drive the language choice and the bookmark phase. counter is
        // written back below only when a bookmark is shown.
        posTrans = myPrefrence.getInt("langPos", 0);
        bookmarkListSize = myPrefrence.getInt("key_ListSize", 0);
        counter = myPrefrence.getInt("counter", 0);
        // create fonts
        try {
            // Creating a font from an asset throws if the file can't be loaded. The catch then
            // leaves that field and every one after it unset.
            jameeLf1 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/jameelNaltaleq.ttf");

            alMushf1 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(context.getAssets(),
                    "fonts/badr-lt-bold-regular-1.ttf");
        } catch (Exception e) {
            // The message is read and dropped, so a font load failure leaves no trace and the run
            // goes on.
            e.getMessage();
        }
        // The default is the current static value, 0 in a new process. The stored value is the
        // surah shown last, which readTransData now uses as the translation chapter index.
        surahNo = myPrefrence.getInt("key1_No", surahNo);


        try {
            // Called while surahNo still holds the stored value. Example: key1_No 4 loads chapter
            // 4 of each translation, then surahNo becomes 5 for the database query. readTransData
            // catches its own failures, so this catch block is not reached in the shown code.
            readTransData();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From here on surahNo is the 1-based surah number used for the query and written back as
        // key1_No.
        surahNo = surahNo + 1;

        prefEditor = myPrefrence.edit();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();


        // createDatabase runs before openDataBase on every run; if it fails, the stack trace is
        // printed and the open is still attempted.
        helper = new PostDataBase(context);
        try {
            helper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        helper.openDataBase();

        try {
            // surahVerses is reset before the bookmark query, so a failure in that query still
            // leaves it as an empty list rather than the previous surah's rows.
            surahVerses = new ArrayList<>();
            // If getBookmarks throws, bookmarkList keeps its previous static value.
            bookmarkList = helper.getBookmarks();

        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bookmarks come first. While counter is below the stored key_ListSize, each run shows
        // bookmarkList[counter] and advances counter, so key_ListSize must not exceed the size of
        // bookmarkList. key1_No is not stored on this path, so the surah cycle resumes where it
        // stopped once the bookmarks run out.
        if (surahNo <= 114 && bookmarkListSize > counter) {
            // Bookmark entries always go through NumPlusUrduRepl, whatever posTrans says, and the
            // Arabic text has each capital letter O replaced by a space, as on the surah path.
            selectiveArabic = bookmarkList.get(counter).getArabicData().replace('O', ' ');
            selectiveTranslation = NumPlusUrduRepl(bookmarkList.get(counter).getUrduData().replace("\u0672", ""));
            selectiveSuraName = bookmarkList.get(counter).getSuraName();
            // Bookmarks supply the verse number through getNoOfAyat, while surah rows use
            // getAyatNo.
            selectiveAyatNo = bookmarkList.get(counter).getNoOfAyat();
            // The new position is stored so the next run shows the following bookmark. Once
            // counter reaches key_ListSize, the surah cycle takes over again.
            counter = counter + 1;
            prefEditor.putInt("counter", counter);
        } else {
            if (surahNo <= 114) {
                try {
                    // nextInt throws IllegalArgumentException on an empty list; that is caught
                    // below, so listPos keeps its old value. Example: 7 rows give a listPos from 0
                    // to 6.
                    surahVerses = helper.getMyData(surahNo);
                    int listSize = surahVerses.size();
                    listPos = rand.nextInt(listSize);
                    selectiveArabic = surahVerses.get(listPos).getArabicData().replace('O', ' ');
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Only the Urdu line keeps its periods, because UrduAyah removes digit-period
                // pairs itself. The other languages drop every period first, so of NumRepl's
                // patterns only the bare digits 1 to 9 still match.
                if (posTrans == 0) {
                    selectiveTranslation = UrduAyah(trans_dataList_urdu.get(listPos).replace("\u0672", ""));
                } else if (posTrans == 1) {
                    selectiveTranslation = NumRepl(trans_dataList_eng.get(listPos).replace(".", ""));
                } else if (posTrans == 2) {
                    selectiveTranslation = NumRepl(trans_dataList_french.get(listPos).replace(".", ""));
                } else if (posTrans == 3) {
                    selectiveTranslation = NumRepl(trans_dataList_indonesian.get(listPos).replace(".", ""));
                } else if (posTrans == 4) {
                    selectiveTranslation = NumRepl(trans_dataList_malay.get(listPos).replace(".", ""));
                } else {
                    selectiveTranslation = NumRepl(trans_dataList_turkish.get(listPos).replace(".", ""));
                }
                try {
                    // An out-of-range listPos, for example from an empty surahVerses, is caught
                    // here and the name and verse number keep their earlier values.
                    selectiveSuraName = surahVerses.get(listPos).getSuraName();
                    selectiveAyatNo = surahVerses.get(listPos).getAyatNo();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Stores the surah just shown, so the next run loads translation chapter surahNo
                // and queries surahNo + 1.
                prefEditor.putInt("key1_No", surahNo);
            } else {
                // Past 114, nothing is chosen this run. The four selective fields keep the previous
                // run's values while the process lives and are null in a new process. Storing 0
                // makes the next run read the chapter 0 translations and query surah 1.
                surahNo = 0; // it reset list initialize
                // The next run reads key1_No 0, loads translation chapter 0 and queries surah 1,
                // which starts the cycle again.
                prefEditor.putInt("key1_No", surahNo);
            }
        }
        // commit writes synchronously, so counter or key1_No is saved before the slower drawing
        // and file steps run.
        prefEditor.commit();


        // The default is the field's current value, 0 for a fresh instance, so the first run ever
        // draws layout 1.
        newR = myPrefrence.getInt("nValue", newR);
        newR = newR + 1;
        // cycle through the post layouts
        if (newR == 1) {
            // Example: a stored nValue of 14 gives newR 15, which draws the fifteenth layout and
            // stores 0, so the run after that starts again at layout 1. Any value outside 1 to 14
            // also lands on the fifteenth layout.
            postBitmap = drawToBitmap(context, R.layout.post_first_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 2) {
            postBitmap = drawToBitmap(context, R.layout.post_second_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 3) {
            postBitmap = drawToBitmap(context, R.layout.post_third_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 4) {
            postBitmap = drawToBitmap(context, R.layout.post_fourth_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 5) {
            postBitmap = drawToBitmap(context, R.layout.post_fifth_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 6) {
            postBitmap = drawToBitmap(context, R.layout.post_sixth_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 7) {
            postBitmap = drawToBitmap(context, R.layout.post_seventh_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 8) {
            postBitmap = drawToBitmap(context, R.layout.post_eight_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 9) {
            postBitmap = drawToBitmap(context, R.layout.post_nine_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 10) {
            postBitmap = drawToBitmap(context, R.layout.post_ten_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 11) {
            postBitmap = drawToBitmap(context, R.layout.post_eleven_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 12) {
            postBitmap = drawToBitmap(context, R.layout.post_twelve_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 13) {
            postBitmap = drawToBitmap(context, R.layout.post_thirteen_layout, metrics.widthPixels, metrics.heightPixels);
        } else if (newR == 14) {
            postBitmap = drawToBitmap(context, R.layout.post_fourteen_layout, metrics.widthPixels, metrics.heightPixels);
        } else {
            postBitmap = drawToBitmap(context, R.layout.post_fifteen_layout, metrics.widthPixels, metrics.heightPixels);
            // The reset happens after drawToBitmap, so the drawing still sees 15 and uses the
            // extra-large size class.
            newR = 0;
        }

        // nValue now holds 0 to 14, the layout used this run, or 0 after the fifteenth.
        prefEditor.putInt("nValue", newR);
        prefEditor.commit();

        // save the post image to the cache
        try {
            // Every run writes the same path under the cache directory, so only the latest post
            // image is kept there.
            File cachePath = new File(context.getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            // If the file can't be opened, the catch below prints the trace and the notification
            // still uses the bitmap held in memory.
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png"); // overwrites this image every time
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            postBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Posting comes last, because it reads postBitmap and the four selected verse fields set
        // above.
        createNotification(context);
        PostMyWakeLock.release();
    }


    /**
     * Loads chapter surahNo of each translation into its static list, one element per
     * "\n"-separated line, clearing the old contents first. Assets are read through mContext, which
     * must be set before this call.
     */
    private void readTransData() throws IOException {
        // french and indonesian
        PostClsBook frBC = new PostClsBook();
        // Each language gets its own book object and stream list. The load pattern is the same for
        // all of them: open the asset, load it, read one chapter, split it and replace the static
        // list.
        ArrayList<InputStream> frIsList = new ArrayList<>();
        PostClsBook indBC = new PostClsBook();
        ArrayList<InputStream> indIsList = new ArrayList<>();

        // malay
        PostClsBook malBC = new PostClsBook();
        ArrayList<InputStream> malIsList = new ArrayList<>();


        PostClsBook urduBC = new PostClsBook();
        ArrayList<InputStream> urduIsList = new ArrayList<>();

        // english
        PostClsBook engBC = new PostClsBook();
        ArrayList<InputStream> engIsList = new ArrayList<>();
        //turkish
        PostClsBook turkishBC = new PostClsBook();
        ArrayList<InputStream> turkishIsList = new ArrayList<>();

        try {
            // All loading is inside this version check; on older versions the lists keep whatever
            // they held before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                turkishIsList.add(mContext.getAssets().open("translation/Turkish.jbk"));
                turkishBC.load_bookfromFiles(turkishIsList);
                // surahNo is still the stored value at this point, not the number that will be
                // passed to the database.
                String chapData_turkish = turkishBC.getChapterData(surahNo);
                // One list entry per "\n"-separated line; a trailing empty string is dropped by
                // split, so a final newline does not add an entry.
                String[] transData_turkish = chapData_turkish.split("\n");
                // Each list is cleared only just before its refill, so a failure partway through
                // leaves the later languages holding the previous chapter.
                trans_dataList_turkish.clear();
                Collections.addAll(trans_dataList_turkish, transData_turkish);
                //urdu
                urduIsList.add(mContext.getAssets().open("translation/Urdu.jbk"));
                urduBC.load_bookfromFiles(urduIsList);
                String chapData_urdu = urduBC.getChapterData(surahNo);
                String[] transData_urdu = chapData_urdu.split("\n");
                trans_dataList_urdu.clear();
                Collections.addAll(trans_dataList_urdu, transData_urdu);

                //malay
                malIsList.add(mContext.getAssets().open("translation/Malay.jbk"));
                malBC.load_bookfromFiles(malIsList);
                String chapData_mal = malBC.getChapterData(surahNo);
                String[] transData_mal = chapData_mal.split("\n");
                trans_dataList_malay.clear();
                Collections.addAll(trans_dataList_malay, transData_mal);
                //Indonesian
                indIsList.add(mContext.getAssets().open("translation/Indonesian.jbk"));
                indBC.load_bookfromFiles(indIsList);
                String chapData_ind = indBC.getChapterData(surahNo);
                String[] transData_ind = chapData_ind.split("\n");
                trans_dataList_indonesian.clear();
                Collections.addAll(trans_dataList_indonesian, transData_ind);
                //french
                frIsList.add(mContext.getAssets().open("translation/French.jbk"));
                frBC.load_bookfromFiles(frIsList);
                String chapData_fr = frBC.getChapterData(surahNo);
                String[] transData_fr = chapData_fr.split("\n");
                trans_dataList_french.clear();
                Collections.addAll(trans_dataList_french, transData_fr);


                // The four English parts are passed in this order as one list, and the book is
                // loaded from all of them before the chapter is read.
                engIsList.add(mContext.getAssets().open("translation/English001.jbk"));
                engIsList.add(mContext.getAssets().open("translation/English002.jbk"));
                engIsList.add(mContext.getAssets().open("translation/English003.jbk"));
                engIsList.add(mContext.getAssets().open("translation/English004.jbk"));
                engBC.load_bookfromFiles(engIsList);
                String chapData_eng = engBC.getChapterData(surahNo);
                String[] transData_eng = chapData_eng.split("\n");
                trans_dataList_eng.clear();
                Collections.addAll(trans_dataList_eng, transData_eng);
            }

            // For chapter 0 (the one paired with surah 1), six fixed lines are inserted at indexes
            // 0 to 5 of the Urdu, English and Turkish lists, ahead of anything getChapterData(0)
            // produced. French, Indonesian and Malay get no such lines.
            if (surahNo == 0) {

                trans_dataList_urdu.add(0, "\u0633\u0628 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba \u0627\u0644\u0644\u0647 \u06a9\u06d2 \u0644\u06cc\u06d2 \u06c1\u06cc\u06ba \u062c\u0648 \u0633\u0628 \u062c\u06c1\u0627\u0646\u0648\u06ba \u06a9\u0627 \u067e\u0627\u0644\u0646\u06d2 \u0648\u0627\u0644\u0627 \u06c1\u06d2 ");
                trans_dataList_eng.add(0, "All the praises and thanks be to Allah, the Lord of the 'Alamin " +
                        "(mankind, jinn and all that exists)");


                trans_dataList_urdu.add(1, "\u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 ");
                trans_dataList_eng.add(1, "The Most Gracious, the Most Merciful");

                trans_dataList_urdu.add(2, "\u062c\u0632\u0627 \u06a9\u06d2 \u062f\u0646 \u06a9\u0627 \u0645\u0627\u0644\u06a9 ");
                trans_dataList_eng.add(2, "The Only Owner (and the Only Ruling Judge) of the Day " +
                        "of Recompense (i.e. the Day of Resurrection)");

                trans_dataList_urdu.add(3, "\u06c1\u0645 \u062a\u06cc\u0631\u06cc \u06c1\u06cc \u0639\u0628\u0627\u062f\u062a \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be \u06c1\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0645\u0627\u0646\u06af\u062a\u06d2 \u06c1\u06cc\u06ba ");
                trans_dataList_eng.add(3, "You (Alone) we worship, and You (Alone) we ask for help " +
                        "(for each and everything)");

                trans_dataList_urdu.add(4, "\u06c1\u0645\u06cc\u06ba \u0633\u06cc\u062f\u06be\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062f\u06a9\u06be\u0627 ");
                trans_dataList_eng.add(4, "Guide us to the Straight Way");

                trans_dataList_urdu.add(5, "\u0627\u0646 \u0644\u0648\u06af\u0648\u06ba \u06a9\u0627 \u0631\u0627\u0633\u062a\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u0648 \u0646\u06d2 \u0627\u0646\u0639\u0627\u0645 \u06a9\u06cc\u0627 \u0646\u06c1 \u062c\u0646 \u067e\u0631 \u062a\u06cc\u0631\u0627 \u063a\u0636\u0628 \u0646\u0627\u0632\u0644 \u06c1\u0648\u0627 \u0627\u0648\u0631 \u0646\u06c1 \u0648\u06c1 \u06af\u0645\u0631\u0627\u06c1 \u06c1\u0648\u0626\u06d2  ");
                trans_dataList_eng.add(5, "The Way of those on whom you have bestowed your Grace, " +
                        "not (the way) of those who earned Your Anger nor of those who went astray");

                // turkish
                trans_dataList_turkish.add(0, "Hamd Alemlerin Rabbinedir");
                trans_dataList_turkish.add(1, "Rahman ve Rahimdir");
                trans_dataList_turkish.add(2, "Din g\u00fcn\u00fcn\u00fcn malikidir");
                trans_dataList_turkish.add(3, "Biz yaln\u0131zca Sana ibadet eder ve yaln\u0131zca Senden yard\u0131m dileriz");
                trans_dataList_turkish.add(4, "Bizi do\u011fru yola ilet");
                trans_dataList_turkish.add(5, "Yolda onlar \u00f6d\u00fcl gazab\u0131ndan a\u015fa\u011f\u0131 geldi ve o yan\u0131ltmak de\u011fil");

            }

        } catch (Exception e) {
            // Any failure, including a missing asset, shows the exception message as a long Toast
            // instead of leaving the method, so callers never see an exception from here.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the listed digit-period pairs and then every digit 1 to 9; a 0 goes only when a
     * period follows it. Example: "Verse 12. Say" loses "2." and then "1", giving "Verse  Say".
     * Each replace works on the output of the one before, so the order matters.
     */
    public String NumRepl(String text) {
        return text.replace("1.", "").replace("2.", "").replace("3.", "").replace("4.", "").
                replace("5.", "").replace("6.", "").replace("7.", "").replace("8.", "").
                replace("9.", "").replace("10.", "").replace("1", "").
                replace("2", "").replace("3", "").replace("4", "").
                replace("5", "").replace("6", "").replace("7", "").replace("8", "").
                replace("9", "").replace("0.", "");
    }

    /**
     * Same idea as NumRepl for the Arabic-Indic digits U+0661 to U+0669, with digit-period pairs
     * removed first, but U+0660 is removed everywhere, not only before a period.
     */
    public String UrduAyah(String text) {
        return text.replace("\u0661.", "").replace("\u0662.", "").replace("\u0663.", "").replace("\u0664.", "").
                replace("\u0665.", "").replace("\u0666.", "").replace("\u0667.", "").replace("\u0668.", "").
                replace("\u0669.", "").replace("\u0661.", "").replace("\u0661", "").
                replace("\u0662", "").replace("\u0663", "").replace("\u0664", "").
                replace("\u0665", "").replace("\u0666", "").replace("\u0667", "").replace("\u0668", "").
                replace("\u0669", "").replace("\u0660", "");
    }

    /**
     * Runs the whole UrduAyah chain and then the whole NumRepl chain, so bookmark text loses both
     * Arabic-Indic and Western digits whatever its language.
     */
    public String NumPlusUrduRepl(String text) {
        return text.replace("\u0661.", "").replace("\u0662.", "").replace("\u0663.", "").replace("\u0664.", "").
                replace("\u0665.", "").replace("\u0666.", "").replace("\u0667.", "").replace("\u0668.", "").
                replace("\u0669.", "").replace("\u0661.", "").replace("\u0661", "").
                replace("\u0662", "").replace("\u0663", "").replace("\u0664", "").
                replace("\u0665", "").replace("\u0666", "").replace("\u0667", "").replace("\u0668", "").
                replace("\u0669", "").replace("\u0660", "").
                replace("1.", "").replace("2.", "").replace("3.", "").replace("4.", "").
                replace("5.", "").replace("6.", "").replace("7.", "").replace("8.", "").
                replace("9.", "").replace("10.", "").replace("1", "").
                replace("2", "").replace("3", "").replace("4", "").
                replace("5", "").replace("6", "").replace("7", "").replace("8", "").
                replace("9", "").replace("0.", "");
    }

    /**
     * Inflates the given layout, fills it with the selected verse, sizes the text by its length,
     * then draws the view into a new bitmap pixWidth by pixheight. ARGB_8888 takes 4 bytes per
     * pixel, so a 1080 by 2340 screen needs 10,108,800 bytes for each bitmap.
     */
    public Bitmap drawToBitmap
            (Context context, int layout, int pixWidth, int pixheight) {

        // Create a bitmap of the size we want
        Bitmap b = Bitmap.createBitmap(
                pixWidth,
                pixheight,
                Bitmap.Config.ARGB_8888);

        // Associate a Canvas with the custom bitmap
        Canvas c = new Canvas(b);
        // Inflating with a null parent means the layout's root layout_ attributes are not applied;
        // the size is forced by the exact measure below instead.
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(layout, null);

        // find view
        tvArabic11 = v.findViewById(R.id.tvArabic);
        // Each layout must contain all five ids, or the matching field is null and the setText
        // block below stops at the first missing view.
        tvbottomline = v.findViewById(R.id.bottomline);
        tvUrdu11 = v.findViewById(R.id.tvUrdu);
        tvSurahRef11 = v.findViewById(R.id.tvSurahRef);
        tvAyatRef11 = v.findViewById(R.id.tvAyatRef);
        // setText must run before the size methods below, because they pick sizes from
        // getText().length(). A null selectiveTranslation throws at trim() and skips the remaining
        // setText calls, so those views keep the layout's own text.
        try {
            // A null selectiveArabic is accepted by setText and shows empty text, unlike the
            // translation line below.
            tvArabic11.setText(selectiveArabic);
            tvUrdu11.setText(selectiveTranslation.trim());
            tvSurahRef11.setText(selectiveSuraName);
            tvAyatRef11.setText(selectiveAyatNo);
            // An out-of-range posTrans throws here and is caught, so only the bottom line keeps
            // the layout's own text.
            tvbottomline.setText(PostUtilclass.bottomline[posTrans]);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (RuntimeException r) {
            r.printStackTrace();
        }

        // The size class follows the layout number: 1 to 3 small, 4 to 7 medium, 8 to 14 large,
        // and anything else, including 15, extra large.
        if (newR >= 1 && newR <= 3) {
            SelectiveGetDataSmallClass();

        } else if (newR >= 4 && newR <= 7) {
            SelectiveGetDataMediumClass();

        } else if (newR >= 8 && newR <= 14) {
            SelectiveGetDataLargeClass();
        } else {

            SelectiveGetDataExtraLClass();
        }

        // Render this View onto the Canvas
        v.setDrawingCacheEnabled(true);
        // Measuring with EXACTLY at the canvas size and then laying out at the measured size makes
        // the view fill the whole bitmap, so text sizes are judged against the full screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(c.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        // The view is never attached to a window; its drawing cache is built from the layout pass
        // above and copied onto the canvas, and the result is returned in b rather than in the
        // cache bitmap.
        Bitmap newb = v.getDrawingCache();
        c.drawBitmap(newb, 0, 0, new Paint());

        return b;
    }

    //notification
    public void createNotification(Context context) {
        // Prepare intent which is triggered if the
        // notification is selected
        Intent intentOne = new Intent(context, PostMyNotificationClass.class);
        // The same extras, holding notification_id 1, go to both opened activities.
        Bundle extras = new Bundle();
        extras.putInt("notification_id", MY_NOTIFICATION_ID);
        intentOne.putExtras(extras);

        // intent for the click helper activity
        Intent cancelIntent = new Intent(mContext, PostClickHelperActivity.class);
        // The share path is identified by the DO extra, and the activity receives notification_id
        // but none of the verse extras.
        cancelIntent.putExtra("DO", "intentValue");
        cancelIntent.putExtras(extras);

        // The parent stack declared for PostMyNotificationClass is placed under it, so leaving
        // that activity goes back through its parents rather than straight out.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(PostMyNotificationClass.class);
        taskStackBuilder.addNextIntent(intentOne);
        // The verse extras are added to intentOne only after it has been placed in the stack
        // builder; the pending intent is built further down.
        intentOne.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentOne.putExtra("message1", selectiveArabic);
        intentOne.putExtra("message2", selectiveTranslation);
        intentOne.putExtra("message3", selectiveSuraName);
        intentOne.putExtra("message4", selectiveAyatNo);

        NotificationManager notificationManager =
                (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
        // FLAG_UPDATE_CURRENT with request code 1 makes a matching earlier PendingIntent take this
        // run's extras, so View opens the current verse and not an old one.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingCancelIntent = PendingIntent.getActivity(context, 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification

        mBuilder =
                new NotificationCompat.
                        Builder(context,NOTIFICATION_CHANNEL_ID)
                        .setContentTitle("Quran Post")
                        .setContentText("Drag to view Quranic Verse!")
                        .setSmallIcon(R.drawable.postimgicnoti)
                        .setTicker("Quran Post")
                        .addAction(
                                android.R.drawable.ic_menu_view, "View  ", pendingIntent)
                        .addAction(android.R.drawable.ic_menu_share, "Share", pendingCancelIntent)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_SOUND);
        // The expanded notification shows the rendered post bitmap; the collapsed view shows only
        // the title and text.
        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
        s.bigPicture(postBitmap);
        s.setBigContentTitle("Quran Post");
        s.setSummaryText("Notification will update every day!");
        NotificationCompat.Style barStyle = s;
        mBuilder.setStyle(barStyle);
        // On Android O and later the channel's low importance and null sound take the place of the
        // builder's default-sound setting. Creating a channel that already exists is allowed, so
        // this runs on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = android.app.NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mChannel.enableVibration(false);
            mChannel.enableLights(true);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Display the notification
        notificationManager.notify(MY_NOTIFICATION_ID, mBuilder.build());
        // dailyset is cleared after every post; apply and commit both write the same edit.
        notifyEditor = myPrefrence.edit();
        notifyEditor.putBoolean("dailyset", false);
        notifyEditor.apply();
        notifyEditor.commit();
    }

    /**
     * Small class for layouts 1 to 3. Sizes are set before the colour and font properties, so any
     * typeface a size step picks is replaced by the property step that follows.
     */
    public void SelectiveGetDataSmallClass() {

        selectiveUrduTextSize();
        SelectiveUrduTextProperty();
        selectiveArabicTextSize();
        selectiveArabicTextProperty();
        selectiveSurahRef();
        selectiveAyatRef();

    }

    /**
     * Medium class for layouts 4 to 7. Here the properties run first, so the badr typeface that
     * selectiveArabicTextSizenxtm picks for Arabic texts of 351 to 500 characters stays in place.
     */
    public void SelectiveGetDataMediumClass() {

        SelectiveUrduTextProperty();
        selectiveUrduTextSizenxtm();
        selectiveArabicTextProperty();
        selectiveArabicTextSizenxtm();
        selectiveSurahRef();
        selectiveAyatRef();

    }

    /**
     * Large class for layouts 8 to 14. selectiveArabicTextProperty runs after the size step, so
     * its Al_Mushaf typeface replaces the badr typeface the size step sets for texts over 350
     * characters.
     */
    public void SelectiveGetDataLargeClass() {

        selectiveUrduTextSizenxtL();
        SelectiveUrduTextProperty();
        selectiveArabicTextSizenxtL();
        selectiveArabicTextProperty();
        selectiveSurahRef();
        selectiveAyatRef();

    }

    /**
     * Extra-large class for layout 15, in the same order as the large class, so long Arabic texts
     * also end up with the Al_Mushaf typeface.
     */
    public void SelectiveGetDataExtraLClass() {

        selectiveUrduTextSizeExtraL();
        SelectiveUrduTextProperty();
        selectiveArabicTextSizeExtraL();
        selectiveArabicTextProperty();
        selectiveSurahRef();
        selectiveAyatRef();

    }

    /**
     * Picks the translation size in sp and the stroke width from the length of the trimmed text
     * already in the view. Example: 401 characters fall in the s <= 401 branch, giving 17 sp with
     * stroke 6.
     */
    private void selectiveUrduTextSizeExtraL() {
        int s = tvUrdu11.getText().length();
        if (s <= 30) {
            int px = 42;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            int px = 32;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            int px = 28;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 8f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            int px = 23;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            int px = 21;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            int px = 19;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            int px = 19;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 5f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 401) {
            int px = 17;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 450) {
            int px = 16;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 5f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            int px = 15;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 4f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 700) {
            int px = 14;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            int px = 13;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 1050) {
            int px = 12;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else {
            // Above 1050 characters only the size changes; the stroke keeps whatever width the
            // view already had.
            int px = 10;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
        }
    }

    /**
     * Length bands for the Arabic view, using the one-argument setTextSize. Example: 120
     * characters fall in the s <= 120 branch, giving size 33 with stroke 9. The bands up to 170
     * and up to 200 give the same size.
     */
    private void selectiveArabicTextSizeExtraL() {
        int s = tvArabic11.getText().length();
        if (s <= 15) {
            tvArabic11.setTextSize(64);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 30) {
            tvArabic11.setTextSize(48);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 50) {
            tvArabic11.setTextSize(44);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            tvArabic11.setTextSize(41);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            tvArabic11.setTextSize(37);
            float stroke = 12f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 120) {
            tvArabic11.setTextSize(33);
            float stroke = 9f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            tvArabic11.setTextSize(30);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 170) {
            tvArabic11.setTextSize(28);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            tvArabic11.setTextSize(28);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            tvArabic11.setTextSize(25);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            tvArabic11.setTextSize(23);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 350) {
            tvArabic11.setTextSize(22);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 400) {
            // From 351 characters on, this branch and every one after it switches to the badr
            // typeface.
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(21);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 500) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(20);
            float stroke = 4f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(19);
            float stroke = 3f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 660) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(18);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 750) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(17);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(16);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else {
            tvArabic11.setTypeface(badrBf1);
            // The last band gives the unit explicitly as sp with size 14 and stroke 1.
            tvArabic11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            float stroke = 1f;
            tvArabic11.setStrokeWidth(stroke);
        }
    }

    /**
     * Same bands as the extra-large method; from 351 characters on, each size is one step smaller,
     * down to 13 sp above 800.
     */
    private void selectiveArabicTextSizenxtL() {
        int s = tvArabic11.getText().length();
        if (s <= 15) {
            tvArabic11.setTextSize(64);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 30) {
            tvArabic11.setTextSize(48);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 50) {
            tvArabic11.setTextSize(44);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            tvArabic11.setTextSize(41);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            tvArabic11.setTextSize(37);
            float stroke = 12f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 120) {
            tvArabic11.setTextSize(33);
            float stroke = 9f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            tvArabic11.setTextSize(30);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 170) {
            tvArabic11.setTextSize(28);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            tvArabic11.setTextSize(28);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            tvArabic11.setTextSize(25);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            tvArabic11.setTextSize(23);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 350) {
            tvArabic11.setTextSize(22);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 400) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(21);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 500) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(19);
            float stroke = 4f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(18);
            float stroke = 3f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 660) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(17);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 750) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(16);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(15);
            float stroke = 2f;
            tvArabic11.setStrokeWidth(stroke);
        } else {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            float stroke = 1f;
            tvArabic11.setStrokeWidth(stroke);
        }
    }

    /**
     * Same bands as the extra-large Urdu method; from 301 characters on, each size is one sp
     * smaller, and above 1050 only the size, 9 sp, is set.
     */
    public void selectiveUrduTextSizenxtL() {
        int s = tvUrdu11.getText().length();
        if (s <= 30) {
            int px = 42;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            int px = 32;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            int px = 28;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 8f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            int px = 23;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            int px = 21;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            int px = 19;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            int px = 19;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 5f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 401) {
            int px = 16;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 450) {
            int px = 15;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 5f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            int px = 14;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 4f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 700) {
            int px = 13;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            int px = 12;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 1050) {
            int px = 11;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else {
            int px = 9;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
        }
    }

    /**
     * Medium bands stop at 800; anything longer gets 8 sp and keeps its existing stroke width.
     */
    private void selectiveUrduTextSizenxtm() {
        int s = tvUrdu11.getText().length();
        if (s <= 30) {
            int px = 40;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            int px = 30;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            int px = 27;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 8f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            int px = 22;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            int px = 20;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            int px = 18;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            int px = 17;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 401) {
            int px = 15;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 450) {
            int px = 14;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 4f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            int px = 13;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 4f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 700) {
            int px = 12;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            int px = 11;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else {
            int px = 8;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
        }
    }

    /**
     * Arabic bands for the medium class end at 500 characters. A longer text matches no branch, so
     * it keeps the size and stroke from the layout XML.
     */
    private void selectiveArabicTextSizenxtm() {
        int s = tvArabic11.getText().length();
        if (s <= 15) {
            tvArabic11.setTextSize(62);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 30) {
            tvArabic11.setTextSize(47);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 50) {
            tvArabic11.setTextSize(43);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            tvArabic11.setTextSize(39);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            tvArabic11.setTextSize(35);
            float stroke = 12f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 120) {
            tvArabic11.setTextSize(31);
            float stroke = 9f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            tvArabic11.setTextSize(28);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 170) {
            tvArabic11.setTextSize(27);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            tvArabic11.setTextSize(26);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            tvArabic11.setTextSize(24);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            tvArabic11.setTextSize(21);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 350) {
            tvArabic11.setTextSize(21);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 400) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(19);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 500) {
            tvArabic11.setTypeface(badrBf1);
            tvArabic11.setTextSize(18);
            float stroke = 4f;
            tvArabic11.setStrokeWidth(stroke);
        }
    }

    /**
     * Smallest sizes of the four Urdu methods: 37 sp for up to 30 characters, down to 8 sp above
     * 800, where the stroke is left unchanged.
     */
    private void selectiveUrduTextSize() {
        int s = tvUrdu11.getText().length();
        if (s <= 30) {
            int px = 37;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            int px = 29;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 9f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            int px = 26;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 8f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            int px = 21;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 7f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            int px = 19;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            int px = 17;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            int px = 16;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 6f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 401) {
            int px = 14;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 5f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 450) {
            int px = 13;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 4f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 600) {
            int px = 12;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 3f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 700) {
            int px = 11;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else if (s <= 800) {
            int px = 10;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
            float stroke = 2f;
            tvUrdu11.setStrokeWidth(stroke);
        } else {
            int px = 8;
            tvUrdu11.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
        }
    }

    /**
     * Sets colour, font and a white stroke but not size, so it can run before or after the Urdu
     * size step without changing the result.
     */
    public void SelectiveUrduTextProperty() {
        tvUrdu11.setTextColor(Color.parseColor("#007236"));
        tvUrdu11.setTypeface(jameeLf1);
        tvUrdu11.setStrokeColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Small-class Arabic bands end at 350 characters and never switch typeface; longer text keeps
     * the layout's size and stroke.
     */
    private void selectiveArabicTextSize() {
        int s = tvArabic11.getText().length();

        if (s <= 15) {
            tvArabic11.setTextSize(60);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 30) {
            tvArabic11.setTextSize(46);
            float stroke = 14f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 50) {
            tvArabic11.setTextSize(42);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 70) {
            tvArabic11.setTextSize(38);
            float stroke = 13f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 100) {
            tvArabic11.setTextSize(34);
            float stroke = 12f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 120) {
            tvArabic11.setTextSize(30);
            float stroke = 9f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 150) {
            tvArabic11.setTextSize(27);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 170) {
            tvArabic11.setTextSize(26);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 200) {
            tvArabic11.setTextSize(25);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 250) {
            tvArabic11.setTextSize(23);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 300) {
            tvArabic11.setTextSize(20);
            float stroke = 7f;
            tvArabic11.setStrokeWidth(stroke);
        } else if (s <= 350) {
            tvArabic11.setTextSize(19);
            float stroke = 6f;
            tvArabic11.setStrokeWidth(stroke);
        }
    }

    /**
     * Sets the Al_Mushaf typeface, so whether it runs before or after the size step decides if
     * long texts keep the badr typeface.
     */
    public void selectiveArabicTextProperty() {
        tvArabic11.setTextColor(Color.parseColor("#ce181e"));
        tvArabic11.setTypeface(alMushf1);
        tvArabic11.setStrokeColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Fixed styling: green colour, size 24 and the badr typeface; the text comes from
     * selectiveSuraName in drawToBitmap.
     */
    public void selectiveSurahRef() {
        tvSurahRef11.setTextColor(Color.parseColor("#007236"));
        tvSurahRef11.setTextSize(24);
        tvSurahRef11.setTypeface(badrBf1);

    }

    /**
     * Same styling as the surah line but at size 20; the text comes from selectiveAyatNo.
     */
    public void selectiveAyatRef() {
        tvAyatRef11.setTextColor(Color.parseColor("#007236"));
        tvAyatRef11.setTextSize(20);
        tvAyatRef11.setTypeface(badrBf1);

    }
}
