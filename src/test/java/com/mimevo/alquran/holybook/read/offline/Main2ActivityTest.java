package com.mimevo.alquran.holybook.read.offline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.qibla.QiblaActivity;
import com.mimevo.alquran.holybook.read.offline.quranaudio.AndroidViewPagerExample;
import com.mimevo.alquran.holybook.read.offline.quranaudio.QariList;
import com.mimevo.alquran.holybook.read.offline.rabana.RbnaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void eachHomeButtonStartsItsSection() {
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        int[] buttons = {R.id.btnQaeda, R.id.btnPost, R.id.btnQari, R.id.btnPrayer, R.id.btnRabbana, R.id.btnQibla};
        Class<?>[] sections = {Qaeda.class, PostMain2Activity.class, QariList.class,
                AndroidViewPagerExample.class, RbnaMainActivity.class, QiblaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(sections[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
