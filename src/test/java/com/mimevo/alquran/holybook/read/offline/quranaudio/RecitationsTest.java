/*
 * Drives the recitation screens under Robolectric against a loopback file server that the class
 * starts once from stubs/audio, so stream and download URLs resolve to real bytes. The long test
 * walks the qari grid, the track list and the player through play, pause, seeking, next, previous
 * and download, then reopens the player on the saved copy. The other tests check Utilities
 * conversions, Util.SetQuary ranges and DatabaseHelper queries, the first and last track limits, a
 * failed download and a preexisting local copy. Tests share static state (the server,
 * Util.catPosition, startloc, endloc and PlayerActivity.track_position), so each test sets
 * catPosition itself before opening a player.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import audioserver.AudioServer;

@RunWith(RobolectricTestRunner.class)
public class RecitationsTest {

    /**
     * Prefix every expected stream URL is compared against; the database test checks through
     * getUrl that stored track URLs carry it.
     */
    private static final String URL = "http://127.0.0.1:8765/";
    /**
     * Static so one server outlives each test; the failed-download test replaces it and restores a
     * stubs/audio server in finally so later tests still find their files.
     */
    private static HttpServer server;
    /**
     * Null until the app creates a player in the current test; JUnit makes a fresh instance per
     * test, so no player carries over through this field.
     */
    private MediaPlayer mp; // the last player the app made

    @BeforeClass
    public static void startServer() throws Exception {
        // stubs/audio is resolved against the working directory, so tests must run from the
        // project folder.
        server = AudioServer.start(AudioServer.port(), new File("stubs/audio"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void media() {
        // Every data source reports a 60000 ms duration and no preparation delay; that duration
        // gives the "1:00" total label and the 30000 ms seek at 50 percent.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Captures each MediaPlayer the app constructs, so after next, previous or a reopen, mp is
        // the newest player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mp = player);
    }

    @Test
    public void secondQariSecondTrackStreamsStepsDownloadsThenPlaysTheLocalCopy() throws Exception {
        QariList qaris = Robolectric.buildActivity(QariList.class).setup().get();
        GridView grid = qaris.findViewById(R.id.griview);
        // Twenty qaris; adapter position 1 is the second, whose Tracks screen must be titled "Qari
        // 2" and list three tracks.
        assertEquals(20, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        // A click only records the started intent; each next activity is built from it by hand.
        Tracks tracks = Robolectric.buildActivity(Tracks.class, shadowOf(qaris).getNextStartedActivity()).setup().get();
        ListView list = tracks.findViewById(R.id.trackList);
        assertEquals("Qari 2", tracks.getTitle().toString());
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        Intent toPlayer = shadowOf(tracks).getNextStartedActivity();

        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup();
        PlayerActivity player = controller.get();
        // Lets work posted to the main looper, such as starting playback, run before the state is
        // checked.
        idle();
        assertPlays(player, "Surah Al-Baqarah", URL + "116.mp3");
        assertTrue(player.findViewById(R.id.btndownload).isEnabled());
        assertEquals("1:00", text(player, R.id.songTotalDurationLabel));
        // While started, the shadow player's position follows the looper clock; 2500 ms shows as
        // "0:02" because partial seconds are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:02", text(player, R.id.songCurrentDurationLabel));

        // The one button toggles: the first click pauses and shows the play icon, the second
        // resumes and shows pause.
        click(player, R.id.btnPlay);
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.btn_play, icon(player));
        click(player, R.id.btnPlay);
        assertTrue(mp.isPlaying());
        assertEquals(R.drawable.btn_pause, icon(player));

        // Backward from 3000 ms ends at 0 rather than going negative; forward from 0 lands at
        // 5000, so the forward step is 5000 ms.
        shadowOf(mp).setCurrentPosition(3000);
        click(player, R.id.btnBackward);
        idle();
        assertEquals(0, mp.getCurrentPosition());
        click(player, R.id.btnForward);
        idle();
        assertEquals(5000, mp.getCurrentPosition());
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // onStopTrackingTouch is called directly because setProgress does not deliver it; 50 of a
        // 60000 ms track maps to 30000 ms.
        bar.setProgress(50);
        player.onStopTrackingTouch(bar);
        idle();
        assertEquals(30000, mp.getCurrentPosition());
        // 57000 plus the 5000 ms step passes the 60000 ms end, so the player completes and the
        // icon returns to play.
        shadowOf(mp).setCurrentPosition(57000);
        click(player, R.id.btnForward);
        idle();
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(mp).getState());
        assertEquals(R.drawable.btn_play, icon(player));

        click(player, R.id.btnNext);
        idle();
        assertPlays(player, "Surah Ali 'Imran", URL + "117.mp3");
        click(player, R.id.btnPrevious);
        idle();
        assertPlays(player, "Surah Al-Baqarah", URL + "116.mp3");

        // The download finishes off the main thread, so the loop sleeps real time and idles up to
        // 500 times, about 10 seconds, until a toast appears.
        click(player, R.id.btndownload);
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        // The copy goes to AlQuran/<track id>.mp3 under external storage and must match the served
        // file byte for byte.
        File copy = new File(Environment.getExternalStorageDirectory(), "AlQuran/116.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/audio/116.mp3").toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("100% ", text(player, R.id.txtprogress));
        // The first player is torn down; the same intent reopened must now pick the local path and
        // disable downloading.
        controller.pause().stop().destroy();

        player = Robolectric.buildActivity(PlayerActivity.class, toPlayer).setup().get();
        assertPlays(player, "Surah Al-Baqarah", copy.getPath());
        assertFalse(player.findViewById(R.id.btndownload).isEnabled());
    }

    @Test
    public void utilitiesConvertTimeAndPercent() {
        // 5999 ms shows 0:05 since partial seconds drop; 7452000 ms is 7452 s, that is 2 h 4 min
        // 12 s, and only then is an hours field shown.
        Utilities utils = new Utilities();
        assertEquals("1:15", utils.milliSecondsToTimer(75000));
        assertEquals("0:05", utils.milliSecondsToTimer(5999));
        assertEquals("2:04:12", utils.milliSecondsToTimer(7452000));
        // 15000 of 60000 is 25 percent; a zero total yields 0 instead of dividing by zero; 25
        // percent of 7452000 is 1863000.
        assertEquals(25, utils.getProgressPercentage(15000, 60000));
        assertEquals(0, utils.getProgressPercentage(15000, 0));
        assertEquals(1863000, utils.progressToTimer(25, 7452000));
    }

    @Test
    public void setQuaryGivesEachQariItsIdRangeAndTheTrackList() throws Exception {
        // Position 31 yields the same range as 20.
        Util.SetQuary(20);
        assertEquals(2281, Util.startloc);
        assertEquals(2317, Util.endloc);
        Util.SetQuary(31);
        assertEquals(2281, Util.startloc);
        assertEquals(2317, Util.endloc);

        // createDatabase runs before any query. getTrackData derives startloc and endloc from
        // Util.catPosition itself: position 19 gives 2167 to 2280, holding one track, id 2167.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        Util.catPosition = 19;
        List<Utility> tracks = helper.getTrackData();
        assertEquals(2167, Util.startloc);
        assertEquals(2280, Util.endloc);
        assertEquals(1, tracks.size());
        assertEquals(2167, tracks.get(0).getId());
        Util.catPosition = 0;
        tracks = helper.getTrackData();
        assertEquals(3, tracks.size());
        assertEquals("Surah Ali 'Imran", tracks.get(2).getTrack());
        // trackDetailClass reads through an opened database; index 2 is track id 3 at 3.mp3.
        helper.openDataBase();
        Utility detail = helper.trackDetailClass().get(2);
        assertEquals(URL + "3.mp3", detail.getUrl());
        assertEquals(3, detail.getTrackId());
    }

    @Test
    public void nextAndPreviousStopAtTheQarisEnds() {
        // Qari position 1 has three tracks, so indexes 0 and 2 are its ends.
        Util.catPosition = 1;
        PlayerActivity first = open(0, "Surah Al-Fatihah");
        // Previous on the first track disables itself and leaves title and track_position
        // unchanged; next re-enables it. The last track mirrors this with next.
        click(first, R.id.btnPrevious);
        idle();
        assertFalse(first.findViewById(R.id.btnPrevious).isEnabled());
        assertEquals("Surah Al-Fatihah", text(first, R.id.songTitle));
        assertEquals(0, PlayerActivity.track_position);
        click(first, R.id.btnNext);
        idle();
        assertTrue(first.findViewById(R.id.btnPrevious).isEnabled());

        PlayerActivity last = open(2, "Surah Ali 'Imran");
        click(last, R.id.btnNext);
        idle();
        assertFalse(last.findViewById(R.id.btnNext).isEnabled());
        assertEquals("Surah Ali 'Imran", text(last, R.id.songTitle));
        assertEquals(2, PlayerActivity.track_position);
        click(last, R.id.btnPrevious);
        idle();
        assertTrue(last.findViewById(R.id.btnNext).isEnabled());
    }

    @Test
    public void aDownloadTheServerCannotServeLeavesNoFileAndSaysSo() throws Exception {
        // An empty temporary folder on the same port makes every request 404.
        server.stop(0);
        server = AudioServer.start(AudioServer.port(), Files.createTempDirectory("none").toFile());
        try {
            Util.catPosition = 0;
            // Index 1 of qari 0 is track id 2, so a failed download must leave no AlQuran/2.mp3.
            PlayerActivity player = open(1, "Surah Al-Baqarah");
            click(player, R.id.btndownload);
            for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(20);
                idle();
            }
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "AlQuran/2.mp3").exists());
        } finally {
            server.stop(0);
            server = AudioServer.start(AudioServer.port(), new File("stubs/audio"));
        }
    }

    @Test
    public void aTrackWithALocalCopyPlaysItAndTheNextStreams() throws Exception {
        // A preexisting copy makes track 0 of qari 0 play from the file with downloading disabled,
        // while the next track, without a copy, streams 2.mp3.
        File copy = new File(Environment.getExternalStorageDirectory(), "AlQuran/1.mp3");
        copy.getParentFile().mkdirs();
        Files.copy(new File("stubs/audio/1.mp3").toPath(), copy.toPath());
        Util.catPosition = 0;
        PlayerActivity player = open(0, "Surah Al-Fatihah");
        assertPlays(player, "Surah Al-Fatihah", copy.getPath());
        assertFalse(player.findViewById(R.id.btndownload).isEnabled());

        click(player, R.id.btnNext);
        idle();
        assertPlays(player, "Surah Al-Baqarah", URL + "2.mp3");
        assertTrue(player.findViewById(R.id.btndownload).isEnabled());
    }

    private PlayerActivity open(int track, String name) {
        // Opening the player directly skips the screens that set the id range, so it is set here
        // from the same qari position.
        Util.SetQuary(Util.catPosition); // as Tracks leaves it
        // Extras carry the qari position, the track index within that qari and the title to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("position_qaripic", Util.catPosition)
                .putExtra("position_track", track)
                .putExtra("Name_track", name);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle();
        return player;
    }

    private void assertPlays(PlayerActivity player, String title, String source) {
        assertEquals(title, text(player, R.id.songTitle));
        // The latest player's data source must be exactly this URL or file path, and it must have
        // reached STARTED.
        assertEquals(DataSource.toDataSource(source), shadowOf(mp).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(PlayerActivity player, int id) {
        player.findViewById(id).performClick();
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static int icon(PlayerActivity player) {
        // Resource id the play button's current drawable was loaded from, compared against
        // btn_play and btn_pause.
        return shadowOf(((ImageButton) player.findViewById(R.id.btnPlay)).getDrawable()).getCreatedFromResId();
    }
}
