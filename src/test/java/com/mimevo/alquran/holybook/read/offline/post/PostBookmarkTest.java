/*
 * Checks the verse bookmark list: a setup step stores three bookmarks through the same database
 * calls the verse list uses, then the tests open the list screen, read its rows, open a verse card
 * from a row and delete rows through the long-press dialog. Deletions are verified on screen and
 * by reading every bookmark back from the database, and the list size kept in preferences is
 * checked to follow them.
 */
package com.mimevo.alquran.holybook.read.offline.post;

import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.click;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.next;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.prefs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostBookmarkActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainSmallActivity;
import com.mimevo.alquran.holybook.read.offline.post.DBHelper.PostDataBase;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The verse bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class PostBookmarkTest {

    /**
     * The English text stored for surahs 112, 113 and 114, indexed by surah minus 112.
     */
    private static final String[] ENGLISH = {"Say, He is Allah", "Say, I seek refuge in the Lord of daybreak",
            "Say, I seek refuge in the Lord of mankind"};

    /** Verse 1 of surahs 112, 113 and 114 bookmarked in English, as the verse list does it. */
    @Before
    public void bookmarkFirstVerses() throws Exception {
        // langPos 1 selects English, the language of the text stored below.
        prefs().edit().putInt("langPos", 1).commit();
        PostDataBase db = new PostDataBase(RuntimeEnvironment.getApplication());
        db.createDatabase();
        for (int surah = 112; surah <= 114; surah++) {
            // Row 0 of a surah's verses is its verse 1; its number, Arabic, name and id are stored
            // with the English text and surah - 1, e.g. 111 for surah 112.
            PostUtility_Clas v = db.getArabicData(surah).get(0);
            db.insertBookMark(v.getNoOfAyat(), v.getArabicData(), ENGLISH[surah - 112], v.getSuraName(),
                    v.getPrimaryId(), surah - 1);
        }
    }

    private static ListView rows(Activity a) {
        return a.findViewById(R.id.listBook);
    }

    /**
     * Long-presses the row, then presses the dialog's confirm button, the same two steps a user
     * takes.
     */
    private static void delete(Activity list, int row) {
        rows(list).getOnItemLongClickListener().onItemLongClick(rows(list), null, row, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
    }

    /**
     * Names come back in the order the database returns them.
     */
    private static List<String> bookmarkedSurahs() {
        List<String> names = new ArrayList<>();
        for (PostUtility_Clas b : new PostDataBase(RuntimeEnvironment.getApplication()).getAllBookmarks()) {
            names.add(b.getSuraName());
        }
        return names;
    }

    @Test
    public void bookmarksListTheVersesOpenTheirCardDeleteAndGoBack() {
        PostBookmarkActivity list = Robolectric.buildActivity(PostBookmarkActivity.class).setup().get();
        assertEquals("Selected Verses", ((TextView) list.findViewById(R.id.suraBmarkTitle)).getText().toString());
        assertEquals(3, rows(list).getCount());
        assertEquals(ENGLISH[1], ((TextView) rows(list).getAdapter().getView(1, null, rows(list))
                .findViewById(R.id.urduText)).getText().toString());
        assertEquals(3, prefs().getInt("key_ListSize", 0));
        // Tapping row 1 opens the card for surah 113's verse 1 with its name, its English text and
        // "1" as the verse number.
        rows(list).performItemClick(null, 1, 1);
        Intent card = next(list, PostMainSmallActivity.class);
        assertEquals("سورة الفلق", card.getStringExtra("suraName"));
        assertEquals(ENGLISH[1], card.getStringExtra("urdu"));
        assertEquals("1", card.getStringExtra("ayatNo"));
        delete(list, 1);
        assertEquals(2, rows(list).getCount());
        // Back leads to the Post home and leaves the stored list size at the new count of 2.
        click(list, R.id.btnBmarkBack);
        next(list, PostMain2Activity.class);
        assertEquals(2, prefs().getInt("key_ListSize", 0));
    }

    @Test
    public void deleteRemovesTheTappedBookmarkAndNoOtherThoughTheirVerseNumbersMatch() {
        // All three bookmarks are verse 1, so a delete that matched on verse number would remove
        // every one; deleting row 1 must leave only 112 and 114.
        ActivityController<PostBookmarkActivity> screen = Robolectric.buildActivity(PostBookmarkActivity.class).setup();
        delete(screen.get(), 1);
        assertEquals(List.of("سورة الإخلاص", "سورة الناس"), bookmarkedSurahs());
        // the screen restarts on itself after a delete: paused, handed the intent, resumed
        screen.pause().newIntent(next(screen.get(), PostBookmarkActivity.class)).resume();
        // After the restart the list is 112 then 114, so row 1 is now surah 114 and only 112
        // remains.
        delete(screen.get(), 1);
        assertEquals(List.of("سورة الإخلاص"), bookmarkedSurahs());
        assertEquals(1, rows(screen.get()).getCount());
    }
}
