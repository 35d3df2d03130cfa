/*
 * Drives the Post screen's Friday and daily-verse switches under Robolectric and checks the alarms
 * they schedule, the notifications the two alarm receivers post, and the card screens those
 * notifications open. Each test builds PostMain2Activity or sends a broadcast, then reads back the
 * shadow AlarmManager, the default SharedPreferences and notification id 1. Preference counters
 * carry the daily-verse position from one post to the next: key1_No for the surah, nValue for the
 * card layout, counter and key_ListSize for bookmarks. setUp zeroes the first two, and each test
 * seeds whatever else it needs. setNow moves the default time zone to fix the local weekday and
 * hour, and restoreZone puts the zone back after every test.
 */
package com.mimevo.alquran.holybook.read.offline.post.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.HostSetup;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostBookmarkActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostSurahDataActivity;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Notifications.PostClickHelperActivity;
import com.mimevo.alquran.holybook.read.offline.post.Notifications.PostMyNotificationClass;
import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.post.Reciever.PostAlarmReciever;
import com.mimevo.alquran.holybook.read.offline.post.Reciever.PostFridayReciever;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The Friday reminder and the daily verse notification. */
@RunWith(RobolectricTestRunner.class)
public class PostNotifyTest {
    /**
     * The Friday reminder repeats every 7 * DAY and the daily verse every DAY.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;
    /**
     * This is captured when the test object is built, before any setNow call, so restoreZone can
     * put back the real zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application ctx;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        // key1_No counts the surahs already posted, so 113 leads to surah 114 and 0 leads to surah
        // 1. nValue is the layout index and wraps from 14 to 0.
        prefs.edit().putInt("key1_No", 0).putInt("nValue", 0).commit(); // statics outlive a test
        HostSetup.imageStorage();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void fridaySwitchSetsAndCancelsTheReminderWhoseNotificationOpensSurah18() {
        Switch friday = Robolectric.buildActivity(PostMain2Activity.class).setup().get().findViewById(R.id.frinotswitch);
        // The first click checks the switch, which schedules a weekly alarm, shows a toast and
        // sets fridayset.
        friday.performClick();
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(7 * DAY, alarm.getIntervalMs());
        assertEquals("Friday Reminder Active", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("fridayset", false));

        // The second click must cancel the same PendingIntent that the first click scheduled.
        friday.performClick();
        assertTrue(shadowOf(alarm.operation).isCanceled());
        assertEquals("Friday Reminder Deactivated", ShadowToast.getTextOfLatestToast());
        assertTrue(!prefs.getBoolean("fridayset", true));

        // Broadcasting straight to the receiver posts the reminder even though the switch is now
        // off, so the notification can be checked on its own.
        ctx.sendBroadcast(new Intent(ctx, PostFridayReciever.class));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = notification();
        assertEquals("Read Surah-e-Kahf", n.extras.getString(Notification.EXTRA_TEXT));
        // The content intent's saved Intent rebuilds the surah screen it would open, and that
        // screen's list must hold 110 rows.
        PostSurahDataActivity surah = Robolectric.buildActivity(PostSurahDataActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        assertEquals(110, ((ListView) surah.findViewById(R.id.surahdatalist)).getAdapter().getCount());
    }

    @Test
    public void dailyVerseShowsTheBookmarkThenAVerseOfTheNextSurah() {
        long start = setNow(Calendar.WEDNESDAY, 10); // 7:30 has passed today
        Switch daily = Robolectric.buildActivity(PostMain2Activity.class).setup().get().findViewById(R.id.dailynotswitch);
        daily.performClick();
        // Idling lets the click show the TimePickerDialog, which is the latest dialog on screen.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // Pressing the positive button runs the picker's time callback with 7:30, and that
        // callback schedules the alarm.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(DAY, alarm.getIntervalMs());
        assertTime(alarm.getTriggerAtMs(), 7, 30, 0);
        // Together with the 7:30 check, this range means the trigger is the first 7:30 after now.
        // Since setNow makes it Wednesday 10:00, that is Thursday's 7:30.
        assertTrue(alarm.getTriggerAtMs() > start && alarm.getTriggerAtMs() - start <= DAY);
        assertTrue(prefs.getBoolean("dailyset", false));
        assertEquals(7, prefs.getInt("hourset", 0));
        assertEquals(30, prefs.getInt("minset", 0));

        String ayatulKursi = bookmark(2, 255).getArabicData();
        // With one bookmark saved, the bookmark screen stores 1 as the list size, so the next
        // alarm shows that bookmark.
        Robolectric.buildActivity(PostBookmarkActivity.class).setup(); // records key_ListSize
        // fireAlarm sends the alarm's PendingIntent, which runs the daily receiver as the real
        // clock would.
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ayatulKursi, viewAndShare(notification()));

        // Once the single bookmark has been shown, the next post moves on to the first surah.
        Notification second = post();
        assertEquals("سورة الفاتحة", view(second).getStringExtra("message3"));
        // message1 carries the verse, and it must be the same text the card displays in tvArabic.
        assertEquals(view(second).getStringExtra("message1"), viewAndShare(second));

        daily.performClick();
        assertTrue(shadowOf(alarm.operation).isCanceled());
        assertEquals("Notification deactivated", ShadowToast.getTextOfLatestToast());
    }

    // ---- Friday reminder: always the next Friday at 9:00 ----

    @Test
    public void fridayReminderIsTheNextFridayAtNine() {
        Switch friday = Robolectric.buildActivity(PostMain2Activity.class).setup().get().findViewById(R.id.frinotswitch);
        // Each row is a weekday and hour of now. Friday 8:00 must give 9:00 the same day, and
        // Friday 10:00 must give the following Friday.
        int[][] nows = {{Calendar.WEDNESDAY, 10}, {Calendar.FRIDAY, 8}, {Calendar.FRIDAY, 10}, {Calendar.SATURDAY, 10}};
        for (int[] now : nows) {
            long start = setNow(now[0], now[1]);
            friday.setChecked(true);
            ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(Calendar.FRIDAY, at.get(Calendar.DAY_OF_WEEK));
            assertTime(alarm.getTriggerAtMs(), 9, 0, 0);
            assertTrue(alarm.getTriggerAtMs() > start && alarm.getTriggerAtMs() - start <= 7 * DAY);
            // The alarm is also cancelled directly, so that the next row's peek reads the alarm
            // that row schedules.
            friday.setChecked(false);
            ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
    }

    // ---- daily verse: bookmarks, surahs, layouts, reschedule ----

    @Test
    public void bookmarksComeFirstInOrderThenTheSurahs() {
        String first = bookmark(18, 10).getArabicData();
        String second = bookmark(112, 1).getArabicData();
        // key_ListSize is set by hand here instead of opening the bookmark screen.
        prefs.edit().putInt("key_ListSize", 2).commit();
        assertEquals(first, view(post()).getStringExtra("message1"));
        assertEquals(second, view(post()).getStringExtra("message1"));
        assertEquals("سورة الفاتحة", view(post()).getStringExtra("message3"));
        // counter ends at 2, the number of bookmarks shown, and key1_No ends at 1 after the single
        // surah post.
        assertEquals(2, prefs.getInt("counter", 0));
        assertEquals(1, prefs.getInt("key1_No", 0));
    }

    @Test
    public void leavingAnEmptyBookmarkListStartsTheBookmarksAgain() {
        // counter starts at 2 with no bookmarks saved. Pressing back on the empty bookmark screen
        // must reset it, or the new bookmark would be skipped.
        prefs.edit().putInt("counter", 2).commit();
        Robolectric.buildActivity(PostBookmarkActivity.class).setup().get().onBackPressed();
        String verse = bookmark(112, 1).getArabicData();
        prefs.edit().putInt("key_ListSize", 1).commit();
        assertEquals(verse, view(post()).getStringExtra("message1"));
    }

    @Test
    public void afterSurah114TheVersesStartAgainAtSurah1() {
        // Starting from 113 makes the next post use surah 114, the last one.
        prefs.edit().putInt("key1_No", 113).commit();
        assertEquals("سورة الناس", view(post()).getStringExtra("message3"));
        assertEquals(114, prefs.getInt("key1_No", 0));
        post(); // chooses nothing, only moves back to the start
        assertEquals(0, prefs.getInt("key1_No", -1));
        assertEquals("سورة الفاتحة", view(post()).getStringExtra("message3"));
        assertEquals(1, prefs.getInt("key1_No", 0));
    }

    @Test
    public void layoutsCycleThroughFifteenThenStartAgain() {
        // Starting at surah 112 keeps the three posts clear of the step after 114, which posts no
        // verse.
        prefs.edit().putInt("nValue", 13).putInt("key1_No", 111).commit(); // surahs 112-114
        post();
        assertEquals(14, prefs.getInt("nValue", -1));
        Notification fifteenth = post();
        assertEquals(0, prefs.getInt("nValue", -1));
        // The card opened from the post made at nValue 14 must show the fifteenth layout,
        // Lin_fifteen.
        Activity card = Robolectric.buildActivity(PostMyNotificationClass.class, view(fifteenth)).setup().get();
        assertNotNull(card.findViewById(R.id.Lin_fifteen));
        card.findViewById(R.id.btnSave).performClick();
        card.findViewById(R.id.btnShare).performClick(); // the same card again
        card.findViewById(R.id.btnSurah).performClick(); // the first card
        shadowOf(Looper.getMainLooper()).idle();
        // After the btnSurah tap, the bottom line must be the text of index 0, which shows the
        // first card is on screen.
        assertEquals(PostUtilclass.bottomline[0], ((TextView) card.findViewById(R.id.bottomline)).getText().toString());
        card.findViewById(R.id.btnSave).performClick();
        card.findViewById(R.id.btnnext).performClick(); // the second card
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.btnShare).performClick();
        assertSaved();
        // The wrap set nValue to 0, so this post advances it to 1.
        post();
        assertEquals(1, prefs.getInt("nValue", -1));
    }

    @Test
    public void bootBroadcastSetsTheAlarmAgainAtTheStoredTime() {
        long start = setNow(Calendar.WEDNESDAY, 10); // 7:30 has passed today
        // sec is stored as 15 here, and assertTime below expects 7:30:15, so the boot receiver
        // must use all three stored values.
        prefs.edit().putInt("hourset", 7).putInt("minset", 30).putInt("sec", 15).commit();
        ctx.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(DAY, alarm.getIntervalMs());
        assertTime(alarm.getTriggerAtMs(), 7, 30, 15);
        assertTrue(alarm.getTriggerAtMs() > start && alarm.getTriggerAtMs() - start <= DAY);
    }

    // ---- helpers ----

    /** Bookmarks verse n of a surah in the app's database, as the surah screen does. */
    private PostUtility_Clas bookmark(int surah, int n) {
        // Each call builds a new helper on the app context and inserts into the app's own bookmark
        // table.
        PostDataBase db = new PostDataBase(ctx);
        try {
            db.createDatabase();
        } catch (Exception e) {
            // createDatabase throws a checked exception, which is rethrown as AssertionError so
            // the test fails with the cause attached.
            throw new AssertionError(e);
        }
        db.openDataBase();
        // The list from getMyData is zero-based, so verse n sits at index n - 1. The surah is
        // passed to insertBookMark as the zero-based index surah - 1.
        PostUtility_Clas v = db.getMyData(surah).get(n - 1);
        db.insertBookMark(v.getNoOfAyat(), v.getArabicData(), v.getUrduData(), v.getSuraName(), v.getPrimaryId(), surah - 1);
        return v;
    }

    private Notification post() {
        // Deleting the cached image first means the length check below proves that this post wrote
        // a new one.
        new File(ctx.getCacheDir(), "images/image.png").delete();
        ctx.sendBroadcast(new Intent(ctx, PostAlarmReciever.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(ctx.getCacheDir(), "images/image.png").length() > 0);
        return notification();
    }

    private Notification notification() {
        // Both receivers are read under id 1, so each new post replaces the previous notification.
        return shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static Intent view(Notification n) {
        // actions[0] is the View action, and its saved Intent opens PostMyNotificationClass.
        return shadowOf(n.actions[0].actionIntent).getSavedIntent();
    }

    /** Opens the View action and shares from it, then the second action; returns the verse shown. */
    private String viewAndShare(Notification n) {
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertTrue(new File(ctx.getCacheDir(), "images/image.png").length() > 0);
        Activity card = Robolectric.buildActivity(PostMyNotificationClass.class, view(n)).setup().get();
        card.findViewById(R.id.btnSave).performClick();
        assertSaved();
        card.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Sharing from the card writes PhotoLog/myPost.png on external storage before starting an
        // ACTION_SEND intent.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoLog/myPost.png").length() > 0);

        // actions[1] opens PostClickHelperActivity. It finishes at once and starts a chooser that
        // wraps a send intent whose stream is the cached image.
        Intent helper = shadowOf(n.actions[1].actionIntent).getSavedIntent();
        Activity click = Robolectric.buildActivity(PostClickHelperActivity.class, helper).setup().get();
        assertTrue(click.isFinishing());
        Intent chooser = shadowOf(click).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = chooser.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(image.toString().endsWith("image.png"));
        return ((TextView) card.findViewById(R.id.tvArabic)).getText().toString();
    }

    private static void assertSaved() {
        // listFiles gives null when AlQuran is not a directory, and the loop then throws, so the
        // test also requires that folder to exist.
        for (File saved : new File(Environment.getExternalStorageDirectory(), "AlQuran").listFiles()) {
            assertTrue(saved.length() > 0);
        }
    }

    /** Moves the default zone so that the local time now is the given weekday and hour. */
    private static long setNow(int dayOfWeek, int hour) {
        // The calendar starts at the real instant in UTC. Its weekday, hour and minute are moved
        // within the same UTC week, and the gap between the two instants becomes the raw offset.
        // For example, at UTC Monday 14:20 with a Wednesday 10 target, the offset is 1 day 19 h 40
        // min, so local time reads Wednesday 10:00.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = c.getTimeInMillis();
        c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        TimeZone.setDefault(new SimpleTimeZone((int) (c.getTimeInMillis() - now), "test"));
        // The real instant is returned because alarm triggers are compared against it, not against
        // the shifted local time.
        return now;
    }

    private static void assertTime(long at, int hour, int minute, int second) {
        // getInstance uses the default zone, so under setNow the fields read as the shifted local
        // time.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(at);
        // The three fields are joined into one string, so a failure shows the whole
        // hour:minute:second at once.
        assertEquals(hour + ":" + minute + ":" + second,
                c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
    }
}
