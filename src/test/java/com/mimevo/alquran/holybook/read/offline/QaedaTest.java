/*
 * Drives the Qaeda page reader under Robolectric, building it through its full lifecycle from
 * hand-made intents and checking what it shows, stores and launches. Small static helpers open the
 * reader, read a page's bookmark flag straight from the app's SQLite file, find the image on
 * screen, and swipe or click while draining the main looper so posted work runs before each
 * assertion. The tests cover paging with audio, bookmarks kept per pager index, the start extras,
 * the side menu's share, store and save actions, and the permission flow behind sharing a page
 * image.
 */
package com.mimevo.alquran.holybook.read.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QaedaTest {

    /**
     * Builds the activity through create, start and resume so its views and pager exist before the
     * test touches them.
     */
    static Qaeda open(Intent intent) {
        return Robolectric.buildActivity(Qaeda.class, intent).setup().get();
    }

    /**
     * Puts the start mode under "calling-activity" and the pager index under whichever key that
     * mode reads, such as "callpage" for ACTIVITY_1.
     */
    static Qaeda open(int mode, String key, int page) {
        return open(new Intent().putExtra("calling-activity", mode).putExtra(key, page));
    }

    /**
     * Reads the bookmark column for one pager index from the reader's database file, opened
     * read-only and closed by try-with-resources; longForQuery fails when no row matches, so a
     * result of 0 means a row exists with its flag clear.
     */
    static int flag(int page) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("quranofflinedb.db");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return (int) DatabaseUtils.longForQuery(db,
                    "SELECT bookmark FROM bookmark WHERE page_number=?", new String[]{"" + page});
        }
    }

    /**
     * A ViewPager keeps neighbouring pages as children too; the child whose left edge equals the
     * scroll offset is the page in view, and its drawable's resource id is returned, or -1 if no
     * child lines up.
     */
    static int shownImage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId();
            }
        }
        return -1;
    }

    /**
     * Jumps without smooth scrolling, then idles the main looper so any work the reader posts on a
     * page change has run before the caller asserts.
     */
    static void swipe(ViewPager pager, int page) {
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling after the click lets dialogs, toasts and activity starts posted by the handler appear
     * before the next check.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Qaeda q, int id) {
        click(q.findViewById(id));
    }

    @Test
    public void readerPagesBookmarksAndSideMenu() {
        // Every data source reports a 100 ms duration and prepares with no delay, so the reader's
        // MediaPlayer can reach the playing state.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Qaeda q = open(new Intent());
        ViewPager pager = q.findViewById(R.id.pager);
        // With no extras the reader opens at index 603 showing img1, and index 602 shows img2, so
        // indexes count down as the images count up.
        assertEquals(603, pager.getCurrentItem());
        assertEquals(R.drawable.img1, shownImage(pager));

        ((CheckBox) q.findViewById(R.id.imgcl)).setChecked(true);
        // The player from before the swipe is kept to show that the swipe ends it (state END)
        // while a new player plays the new page.
        MediaPlayer left = q.mp;
        swipe(pager, 602);
        assertEquals(R.drawable.img2, shownImage(pager));
        // The shown index is also written under "page" in the "mFile" preferences.
        assertEquals(602, q.getSharedPreferences("mFile", Context.MODE_PRIVATE).getInt("page", -1));
        assertTrue(q.mp.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());

        ((CheckBox) q.findViewById(R.id.checkbookmark)).setChecked(true);
        // Ticking the box writes flag 1 for the index on screen, 602.
        assertEquals(1, flag(602));

        click(q, R.id.optionmenu);
        assertEquals(View.VISIBLE, q.findViewById(R.id.leftMenuOptions).getVisibility());
        click(q, R.id.optionmenu);
        assertEquals(View.GONE, q.findViewById(R.id.leftMenuOptions).getVisibility());

        // Sharing the app wraps an ACTION_SEND intent in a chooser, and its text is the store page
        // address built from the package name.
        click(q, R.id.layoutShareApp);
        Intent chooser = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + q.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The negative button of the more-apps dialog only dismisses it and starts nothing; the
        // positive button opens the store page with ACTION_VIEW.
        click(q, R.id.layoutMoreApps);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        assertEquals(null, shadowOf(q).getNextStartedActivity());
        click(q, R.id.layoutMoreApps);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent store = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("play.google.com", store.getData().getHost());
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // so the third try shows the reader's failure toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(q, R.id.layoutMoreApps);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());

        // Saving writes the page image as wallpaper.jpg under AlquranQuran30Juz on external
        // storage and confirms with a toast.
        click(q, R.id.layoutsave);
        File saved = new File(Environment.getExternalStorageDirectory(), "AlquranQuran30Juz/wallpaper.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("Page Successfully Downloaded ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkLandsOnPageShownAndShowsOnSwipeBack() {
        // The flag belongs to the index shown when the box is ticked; swiping away clears the box,
        // swiping back ticks it again from the stored flag, and unticking stores 0.
        Qaeda q = open(new Intent());
        ViewPager pager = q.findViewById(R.id.pager);
        CheckBox box = q.findViewById(R.id.checkbookmark);
        swipe(pager, 602);
        box.setChecked(true);
        swipe(pager, 603);
        assertFalse(box.isChecked());
        assertEquals(1, flag(602));
        assertEquals(0, flag(603));
        swipe(pager, 602);
        assertTrue(box.isChecked());
        box.setChecked(false);
        swipe(pager, 603);
        swipe(pager, 602);
        assertFalse(box.isChecked());
        assertEquals(0, flag(602));
    }

    @Test
    public void eachStartModeShowsThePageItNames() {
        // Each start mode reads its own key; "gopage" carries a string, and "2" lands on 602, the
        // index that shows img2, while a bare "pos" of 17 lands on 311.
        assertEquals(5, ((ViewPager) open(Qaeda.ACTIVITY_1, "callpage", 5).findViewById(R.id.pager)).getCurrentItem());
        assertEquals(7, ((ViewPager) open(Qaeda.ACTIVITY_4, "callpage2", 7).findViewById(R.id.pager)).getCurrentItem());
        Qaeda go = open(new Intent().putExtra("calling-activity", Qaeda.ACTIVITY_2).putExtra("gopage", "2"));
        assertEquals(602, ((ViewPager) go.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(311, ((ViewPager) open(new Intent().putExtra("pos", 17)).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void bookmarkedFirstIndexOpensTicked() {
        // Ticking the box in one reader at index 0 is stored, so a second reader opened at index 0
        // starts ticked.
        open(Qaeda.ACTIVITY_1, "callpage", 0).<CheckBox>findViewById(R.id.checkbookmark).setChecked(true);
        Qaeda q = open(Qaeda.ACTIVITY_1, "callpage", 0);
        assertTrue(q.<CheckBox>findViewById(R.id.checkbookmark).isChecked());
        assertEquals(1, flag(0));
    }

    @Test
    public void sharePageAsksForPermissionsThenSendsThePageImage() throws Exception {
        Qaeda q = open(new Intent());
        // Index 600 is the fourth page counting down from 603, so the image sent later must match
        // img4.
        swipe(q.findViewById(R.id.pager), 600);
        click(q, R.id.optionmenu);
        click(q, R.id.layoutsharepage);
        assertEquals(View.GONE, q.findViewById(R.id.leftMenuOptions).getVisibility());
        // Sharing closes the menu and asks for all three permissions at once under request code
        // 124.
        ShadowActivity.PermissionsRequest asked = shadowOf(q).getLastRequestedPermission();
        assertEquals(124, asked.requestCode);
        String[] three = {Manifest.permission.SEND_SMS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(Arrays.asList(three), Arrays.asList(asked.requestedPermissions));

        // Results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; one denial gives a toast
        // and leaves dowork null, so no background task starts.
        q.onRequestPermissionsResult(124, three, new int[]{0, -1, 0});
        assertEquals("Some Permission is Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(null, q.dowork);

        // The image is expected to go to the first MediaStore images entry, and registering a
        // stream for that URI captures the bytes written to it.
        Uri entry = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        shadowOf(q.getContentResolver()).registerOutputStream(entry, image);
        q.onRequestPermissionsResult(124, three, new int[]{0, 0, 0});
        ((AsyncTask<?, ?, ?>) q.dowork).get();
        Intent share = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(entry, share.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = image.toByteArray();
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        Bitmap page = BitmapFactory.decodeResource(q.getResources(), R.drawable.img4);
        // JPEG is lossy, so the sent image must match img4's size exactly but its pixel colour
        // only within 3 levels per channel.
        assertEquals(page.getWidth() + "x" + page.getHeight(), sent.getWidth() + "x" + sent.getHeight());
        assertEquals(Color.red(page.getPixel(2, 2)), Color.red(sent.getPixel(2, 2)), 3);
        assertEquals(Color.green(page.getPixel(2, 2)), Color.green(sent.getPixel(2, 2)), 3);

        // Where a rationale applies, the request follows the dialog's OK (a new reader: Android
        // answers a second request while one is open with empty results).
        Qaeda again = open(new Intent());
        // The rationale flag is set through the application's package manager, so the next click
        // shows the rationale dialog and requests nothing until OK.
        shadowOf(q.getPackageManager()).setShouldShowRequestPermissionRationale(three[0], true);
        click(again, R.id.layoutsharepage);
        assertEquals(null, shadowOf(again).getLastRequestedPermission());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(124, shadowOf(again).getLastRequestedPermission().requestCode);

        // With all three permissions granted beforehand, the share click starts the task directly
        // and a send intent follows.
        shadowOf(q.getApplication()).grantPermissions(three);
        click(q, R.id.optionmenu);
        click(q, R.id.layoutsharepage);
        ((AsyncTask<?, ?, ?>) q.dowork).get();
        assertEquals(Intent.ACTION_SEND, shadowOf(q).getNextStartedActivity().getAction());
    }
}
