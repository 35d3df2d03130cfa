/*
 * Exercises the verse card screens: a helper starts the small card with a verse of chosen length
 * and follows each hand-off while a card finishes itself, so the test gets the screen that finally
 * shows the verse. The tests check the texts shown, the lengths that pick the small, medium or
 * large card, how next and previous cycle through each card's layouts, and saving and sharing once
 * storage access is granted. Saved images are counted on external storage and matched against the
 * paths the setup step collects from the gallery.
 */
package com.mimevo.alquran.holybook.read.offline.post;

import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.click;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.layoutShown;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.next;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.open;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.Main2Activity;
import com.mimevo.alquran.holybook.read.offline.HostSetup;
import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainExtraLargeAct;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainLargeActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainMediumActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainSmallActivity;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtilclass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The verse card and the cards it hands long text to. */
@RunWith(RobolectricTestRunner.class)
public class PostCardTest {

    /** Paths the cards gave the gallery. */
    private List<String> gallery;

    @Before
    public void english() throws Exception {
        // English translation; isData is a shared static that the extra-large card is seen to
        // clear, so it is set again before every test.
        prefs().edit().putInt("langPos", 1).commit();
        PostMainSmallActivity.isData = true;
        gallery = HostSetup.imageStorage();
    }

    /**
     * A three-letter verse with the default translation.
     */
    private static Activity card(int n) throws Exception {
        return card(n, "He neither begets nor is born");
    }

    /** The card for a verse of n Arabic letters, and whatever card it hands the verse on to. */
    private static Activity card(int n, String translation) throws Exception {
        // new char[n] holds n zero characters, so the replace yields n copies of the letter, e.g.
        // n = 3 gives "ببب".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostMainSmallActivity.class)
                .putExtra("arabic", new String(new char[n]).replace('\0', 'ب'))
                .putExtra("urdu", translation)
                .putExtra("suraName", "سورة الإخلاص").putExtra("ayatNo", "آیت  3");
        Activity a = Robolectric.buildActivity(PostMainSmallActivity.class, i).setup().get();
        // A card that cannot take the text finishes during setup and starts another; each started
        // intent is built in turn until a card stays open.
        while (a.isFinishing()) {
            i = shadowOf(a).getNextStartedActivity();
            a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName())
                    .asSubclass(Activity.class), i).setup().get();
        }
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Save or Share (code 23 or 24), with the user allowing storage access. */
    private static void grant(Activity card, int button, int code) {
        click(card, button);
        assertEquals(code, shadowOf(card).getLastRequestedPermission().requestCode);
        card.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // saved files are named by the clock, which only moves when the test moves it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    /** Images saved under AlQuran/, each also given to the gallery. */
    private int saved() {
        // Every file in the folder must be non-empty and on the gallery list, and the two counts
        // must agree, so a file written but not handed to the gallery fails here.
        File[] files = new File(Environment.getExternalStorageDirectory(), "AlQuran").listFiles();
        assertEquals(gallery.size(), files.length);
        for (File f : files) {
            assertTrue(f.length() > 0 && gallery.contains(f.getAbsolutePath()));
        }
        return files.length;
    }

    @Test
    public void cardShowsTheVerseStepsLayoutsSavesSharesAndGoesHome() throws Exception {
        Activity card = card(3);
        assertEquals("ببب", text(card, R.id.tvArabic));
        // The translation is shown with a leading space added.
        assertEquals(" He neither begets nor is born", text(card, R.id.tvUrdu));
        assertEquals("سورة الإخلاص", text(card, R.id.tvSurahRef));
        assertEquals("آیت  3", text(card, R.id.tvAyatRef));
        assertEquals("Learn Quran", text(card, R.id.bottomline));
        // Next moves the small card from layout 0 to layout 1, and the verse is still shown there.
        click(card, R.id.btnnext);
        assertEquals(1, layoutShown(card));
        assertEquals("ببب", text(card, R.id.tvArabic));
        grant(card, R.id.btnSave, 23);
        assertEquals(1, saved());
        // Sharing hands over the image as a content URI under the package's provider authority and
        // also writes PhotoLog/myPost.png.
        grant(card, R.id.btnShare, 24);
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(card.getPackageName() + ".com.almuslim.provider", image.getAuthority());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PhotoLog/myPost.png").length() > 0);
        click(card, R.id.home);
        // Home reopens Main2Activity with FLAG_ACTIVITY_CLEAR_TOP and finishes the card.
        assertTrue((next(card, Main2Activity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(card.isFinishing());
    }

    @Test
    public void arabicOver350GoesToTheMediumCardAndOver500ToTheLargeCard() throws Exception {
        // Boundary pairs: 350 letters stay on the small card, 351 and 500 go to medium, 501 to
        // large, and each card keeps every letter and the same translation.
        int[] letters = {350, 351, 500, 501};
        Class<?>[] shownOn = {PostMainSmallActivity.class, PostMainMediumActivity.class,
                PostMainMediumActivity.class, PostMainLargeActivity.class};
        for (int k = 0; k < letters.length; k++) {
            Activity card = card(letters[k]);
            assertEquals(shownOn[k], card.getClass());
            assertEquals(letters[k], text(card, R.id.tvArabic).length());
            assertEquals(" He neither begets nor is born", text(card, R.id.tvUrdu));
            // Going home takes the started intent off the queue before the next card is built.
            click(card, R.id.home);
            next(card, Main2Activity.class);
        }
        // Past its last layout the large card's (hidden) "next card" button hands on to the last card.
        Activity card = card(501);
        // Previous wraps the large card from its first layout, 7, to its last, 13, and the surah
        // button then opens the extra-large card at layout 14.
        click(card, R.id.btnprevious);
        click(card, R.id.btnSurah);
        Activity last = open(card, PostMainExtraLargeAct.class);
        assertEquals(14, layoutShown(last));
        assertEquals(501, text(last, R.id.tvArabic).length());
        click(last, R.id.btnnext);
        // The hand-on carries no Arabic text and clears isData.
        assertNull(next(last, PostMainSmallActivity.class).getStringExtra("arabic"));
        assertTrue(!PostMainSmallActivity.isData);
    }

    @Test
    public void nextAndPreviousWrapAtTheFirstAndLastLayoutOfEachCard() throws Exception {
        // First and last layout index per card: small 0 and 14, medium 3 and 6, large 7 and 13.
        int[] letters = {3, 351, 501};
        int[] first = {0, 3, 7};
        int[] last = {14, 6, 13};
        // outline of a 350-letter translation on the last layout, as drawn for the image
        float[] stroke = {4, 6, 6};
        // Each pass saves three times: on the last layout, back on the first after next wraps, and
        // on the first plus one.
        for (int k = 0; k < 3; k++) {
            Activity card = card(letters[k], new String(new char[350]).replace('\0', 'w'));
            assertEquals(first[k], layoutShown(card));
            click(card, R.id.btnprevious);
            assertEquals(last[k], layoutShown(card));
            grant(card, R.id.btnSave, 23);
            // The exact stroke width shows which layout's outline was drawn.
            assertEquals(stroke[k], ((TextView) card.findViewById(R.id.tvUrdu)).getPaint().getStrokeWidth(), 0);
            click(card, R.id.btnnext);
            assertEquals(first[k], layoutShown(card));
            // the image is drawn from the first layout on screen, not the one replaced at the first step
            grant(card, R.id.btnSave, 23);
            assertNotNull(card.findViewById(PostUtilclass.notilay[first[k]]).getDrawingCache());
            click(card, R.id.btnnext);
            assertEquals(first[k] + 1, layoutShown(card));
            grant(card, R.id.btnSave, 23);
            // Saves add up across passes: 3, then 6, then 9 files.
            assertEquals(3 * k + 3, saved());
        }
    }

    @Test
    public void aSaveThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
        // a file stands where the AlQuran folder goes
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AlQuran").createNewFile());
        // The extra-large card is built with no intent at all; all four card kinds try to save.
        Activity[] cards = {card(3), card(351), card(501),
                Robolectric.buildActivity(PostMainExtraLargeAct.class).setup().get()};
        for (Activity card : cards) {
            grant(card, R.id.btnSave, 23);
            // The folder cannot be created, and each card must say so instead of reporting a save.
            assertEquals("post not saved", ShadowToast.getTextOfLatestToast());
        }
    }
}
