/*
 * Opens AndroidViewPagerExample and checks its start page, its back handling, and the clips played
 * by tapping prayer texts on page 12. The create listener collects every ShadowMediaPlayer the
 * activity makes. The media info provider gives each source a 1000 ms length, so idleFor(1000)
 * lets one clip finish and the next in a sequence start. playing() reports the raw resource ids of
 * players in STARTED state.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import com.mimevo.alquran.holybook.read.offline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrayerPagesTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private AndroidViewPagerExample activity;
    private ViewPager pager;

    @Before
    public void open() {
        // Every source gets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players pile up across the test, and stopped ones stay in the list, so playing() filters
        // them by state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(AndroidViewPagerExample.class).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    private List<Integer> playing() {
        List<Integer> clips = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) clips.add(player.getSourceResId());
        }
        return clips;
    }

    private void swipeTo(int page) {
        pager.setCurrentItem(page);
        // Idling runs the page-change callbacks, which is where a clip is stopped on leaving the
        // page.
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // Opens on page 36; on page 12 each text plays its clip, the new tap stopping the old one.
    @Test
    public void prayerPagesOpenOn36AndPage12PlaysItsTexts() {
        assertEquals(36, pager.getCurrentItem());
        swipeTo(12);
        tap(R.id.Allahhuakbar6);
        assertEquals(asList(R.raw.allahhoakber6), playing());
        tap(R.id.tashhud);
        assertEquals(asList(R.raw.tashahud), playing());
    }

    // Start page and back.
    @Test
    public void backReturnsToPage36AndLeavesFromThere() {
        swipeTo(12);
        // From page 12, back returns to page 36 without finishing, and only a back press on page
        // 36 finishes the activity.
        activity.onBackPressed();
        assertEquals(36, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Tashahhud order: four clips one after another; a new tap, or leaving the page, stops the one playing.
    @Test
    public void tashahhudClipsFollowEachOtherUntilANewTapOrLeaving() {
        swipeTo(12);
        tap(R.id.tashhud);
        // Each clip lasts 1000 ms, so after three waits the fourth clip, tashahud4, is the one
        // playing.
        for (int clip : new int[]{R.raw.tashahud, R.raw.tashahud1, R.raw.tashahud3}) {
            assertEquals(asList(clip), playing());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        assertEquals(asList(R.raw.tashahud4), playing());
        tap(R.id.Allahhuakbar6);
        assertEquals(asList(R.raw.allahhoakber6), playing());
        tap(R.id.tashhud);
        // The sequence is left mid-way, and swiping away must stop the clip that is playing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        swipeTo(11);
        assertEquals(emptyList(), playing());
    }
}
