/*
 * Robolectric tests of the supplication screens: a 40-row list whose tap opens RbbnaPagerView at
 * that row, pages filled from string arrays, and per-page play, pause, stop and share. Playback
 * goes through the static RbbnaDetailFragment.mp, which must be null after stop, after leaving a
 * page and after back; @Before clears it because it outlives each test.
 */
package com.mimevo.alquran.holybook.read.offline.rabana;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mimevo.alquran.holybook.read.offline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RabbanaTest {

    private RbnaMainActivity list;
    private RecyclerView rows;
    private RbbnaPagerView pager;

    @Before
    public void openList() {
        // Each clip reports 1000 ms and no preparation delay, so 1500 ms of idling plays one to
        // its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RbbnaDetailFragment.mp = null;
        list = Robolectric.buildActivity(RbnaMainActivity.class).setup().get();
        rows = list.findViewById(R.id.rabbanaList);
        // A RecyclerView creates children only after measure and layout; a 100000 px tall viewport
        // lets all 40 rows exist, so getChildAt(row) matches the adapter position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 100000);
    }

    private void tapRow(int row) {
        rows.getChildAt(row).performClick();
        // The row click only records the intent; the pager activity is built from it here.
        Intent started = shadowOf(list).getNextStartedActivity();
        pager = Robolectric.buildActivity(RbbnaPagerView.class, started).setup().get();
    }

    private View page(int index) {
        // A FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and page
        // index, which finds a page without the adapter.
        return pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String item(int array, int index) {
        // Reads through the static context the list activity holds, so it works only after that
        // activity is created.
        return RbnaMainActivity.context.getResources().getStringArray(array)[index];
    }

    private static int clip() {
        // Raw resource id the current player was created from.
        return ((ShadowMediaPlayer) Shadow.extract(RbbnaDetailFragment.mp)).getSourceResId();
    }

    // The list, a tap, the page, play/pause/stop, share, leaving the page and the screen.
    @Test
    public void listOpensSupplicationFiveWhichPlaysSharesAndStopsOnLeaving() {
        assertEquals(40, rows.getChildCount());
        // Titles are 1-based with two spaces before the number; descriptions come from
        // rabanna_list at the row index.
        assertEquals("Rabbana  1", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals(item(R.array.rabanna_list, 0), text(rows.getChildAt(0), R.id.tvdesc));
        tapRow(4);
        View page = page(4);
        // Row 4 is supplication 5, so the count reads "5" and every text comes from index 4 of its
        // array.
        assertEquals("5", text(page, R.id.rabbacount));
        assertEquals(item(R.array.reference_rabbana, 4), text(page, R.id.textReference));
        assertEquals(item(R.array.urdu_trans, 4), text(page, R.id.urtrans));
        assertEquals(item(R.array.english_trans, 4), text(page, R.id.engtrans));
        page.findViewById(R.id.playayat).performClick();
        assertEquals(R.raw.rabbana5, clip());
        page.findViewById(R.id.stpayat).performClick();
        assertNull(RbbnaDetailFragment.mp);
        page.findViewById(R.id.shareayat).performClick();
        // Sharing starts a chooser; the inner intent sits in EXTRA_INTENT, its text being the
        // supplication joined directly to its English translation.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(item(R.array.rabanna_list, 4) + item(R.array.english_trans, 4), share.getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.playayat).performClick();
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(5);
        // Idling lets the page change reach the pager's listeners; leaving the playing page
        // releases mp.
        shadowOf(getMainLooper()).idle();
        assertNull(RbbnaDetailFragment.mp);
        page(5).findViewById(R.id.playayat).performClick();
        // Back with a clip playing both releases mp and finishes the screen.
        pager.onBackPressed();
        assertNull(RbbnaDetailFragment.mp);
        assertTrue(pager.isFinishing());
    }

    // Pause keeps the position, the next play resumes there; after stop, play starts over.
    @Test
    public void playAgainPausesAndTheNextPlayResumesWhereItPaused() {
        tapRow(0);
        View play = page(0).findViewById(R.id.playayat);
        play.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        // The second tap pauses yet leaves mp null, and the third resumes at 300 ms, so the paused
        // position is kept outside the player.
        play.performClick();
        assertNull(RbbnaDetailFragment.mp);
        play.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(RbbnaDetailFragment.mp.isPlaying());
        assertEquals(300, RbbnaDetailFragment.mp.getCurrentPosition());
        page(0).findViewById(R.id.stpayat).performClick();
        play.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, RbbnaDetailFragment.mp.getCurrentPosition());
        // 1500 ms exceeds the 1000 ms clip; the next tap on play releases the finished player,
        // leaving it in END.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        MediaPlayer finished = RbbnaDetailFragment.mp;
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) Shadow.extract(finished)).getState());
    }

    // The pager opens at the tapped row, showing that row's supplication with its own clip.
    @Test
    public void pagerOpensAtTheTappedRow() {
        // The last row, index 39, must open page 39 with its description as title, count "40" and
        // clip rabbana40.
        String desc = text(rows.getChildAt(39), R.id.tvdesc);
        tapRow(39);
        assertEquals(39, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(desc, text(page(39), R.id.titlerbn));
        assertEquals("40", text(page(39), R.id.rabbacount));
        page(39).findViewById(R.id.playayat).performClick();
        assertEquals(R.raw.rabbana40, clip());
    }
}
