/*
 * Robolectric tests of the home screen. One presses each section button and checks which activity
 * starts. The other runs a bookmark round trip through the real reader and database, then back to
 * the home list.
 */
package com.mimevo.alquran.holybook.read.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.qibla.QiblaActivity;
import com.mimevo.alquran.holybook.read.offline.quranaudio.AndroidViewPagerExample;
import com.mimevo.alquran.holybook.read.offline.quranaudio.QariList;
import com.mimevo.alquran.holybook.read.offline.rabana.RbnaMainActivity;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void eachHomeButtonStartsItsSection() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        int[] buttons = {R.id.btnQaeda, R.id.btnPost, R.id.btnQari, R.id.btnPrayer, R.id.btnRabbana, R.id.btnQibla};
        Class<?>[] sections = {Qaeda.class, PostMain2Activity.class, QariList.class,
                AndroidViewPagerExample.class, RbnaMainActivity.class, QiblaActivity.class};
        // Buttons and sections are parallel arrays. Each click queues one intent and
        // getNextStartedActivity consumes it, so every check sees only its own button's launch.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(sections[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bookmarkedPageIsListedOpenedAndCleared() {
        ActivityController<Main2Activity> home = Robolectric.buildActivity(Main2Activity.class).setup();
        home.get().findViewById(R.id.btnQaeda).performClick();
        ActivityController<Qaeda> reader = Robolectric.buildActivity(Qaeda.class,
                shadowOf(home.get()).getNextStartedActivity());
        // Home is paused and stopped as on a real launch, so the later restart().resume() runs
        // onResume and reloads the bookmarks.
        home.pause().stop();
        Qaeda q = reader.setup().get();
        // Two swipes leave the reader's pager on item 601 before the bookmark box is ticked.
        QaedaTest.swipe(q.findViewById(R.id.pager), 602);
        QaedaTest.swipe(q.findViewById(R.id.pager), 601);
        q.<CheckBox>findViewById(R.id.checkbookmark).setChecked(true);
        // The reader is destroyed before home resumes, so the bookmark has to be saved already
        // when the list reloads.
        reader.pause().stop().destroy();
        home.restart().resume();
        // Idles the main looper so that posted work finishes before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = home.get().findViewById(R.id.bookmarkList);
        assertEquals(1, list.getCount());
        // Tapping row 0 must start Qaeda. Opening that same intent lands on item 601 with the
        // bookmark box ticked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent tap = shadowOf(home.get()).getNextStartedActivity();
        Qaeda again = QaedaTest.open(tap);
        assertEquals(601, again.<ViewPager>findViewById(R.id.pager).getCurrentItem());
        assertTrue(again.<CheckBox>findViewById(R.id.checkbookmark).isChecked());

        // Unticking the row's checkbox on the home list clears the stored flag to 0. Reopening the
        // same intent then shows the reader's box unticked.
        QaedaTest.click(list.getChildAt(0).findViewById(R.id.checkbRow));
        assertEquals(0, QaedaTest.flag(601));
        assertFalse(QaedaTest.open(tap).<CheckBox>findViewById(R.id.checkbookmark).isChecked());
    }
}
