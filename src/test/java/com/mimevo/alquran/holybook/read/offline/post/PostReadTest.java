/*
 * Walks the Post reading screens: the home with its go-to-surah dialog, the surah index with its
 * language dialog and search box, and a surah's verse list with its filter, bookmarks and verse
 * cards. Helpers fill a dialog, press its confirm button and read back the latest toast, while
 * verses(...) sets the preferences and static fields the verse list starts from so the list can be
 * built directly. Surah numbers a user types are 1-based, while list positions and the saved
 * "positionOfList" are 0-based, a shift the assertions check in several places.
 */
package com.mimevo.alquran.holybook.read.offline.post;

import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.click;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.next;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.open;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.prefs;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.waitFor;
import static com.mimevo.alquran.holybook.read.offline.post.PostSteps.waitLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostBookmarkActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostMainSmallActivity;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostSurahDataActivity;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Post home, the surah index and a surah's verses. */
@RunWith(RobolectricTestRunner.class)
public class PostReadTest {

    private static final String IKHLAS = "سورة الإخلاص";
    /**
     * The toast shown when a surah number is outside 1 to 114.
     */
    private static final String NO_SURAH = "There are (1 - 114) Surah's in Quran.";

    /**
     * Opens the dialog, types the number and confirms; the dialog is returned so a caller can see
     * whether a rejected input left it open.
     */
    private static Dialog goTo(PostMain2Activity home, String number) {
        click(home, R.id.gotosettings);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etgotosurah)).setText(number);
        d.findViewById(R.id.btn_dialog).performClick();
        return d;
    }

    /** The verse list of a surah as the index leaves it: position, title and language saved. */
    private static PostSurahDataActivity verses(int lang, int surah) {
        // The surah is stored 0-based in both places, e.g. 112 becomes 111, and the static ayahno
        // is reset to 0 so no earlier test's value carries over.
        prefs().edit().putInt("langPos", lang).putInt("positionOfList", surah - 1)
                .putString("Title", "t").commit();
        PostSurahDataActivity.SurahNo = surah - 1;
        PostSurahDataActivity.ayahno = 0;
        return Robolectric.buildActivity(PostSurahDataActivity.class).setup().get();
    }

    private static ListView rows(Activity a) {
        return a.findViewById(R.id.surahdatalist);
    }

    private static PostUtility_Clas row(Activity a, int i) {
        return (PostUtility_Clas) rows(a).getAdapter().getItem(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Long-presses row i, confirms the dialog and returns the toast that reports the outcome.
     */
    private static String bookmark(Activity surah, int i) {
        ListView rows = rows(surah);
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, i, i);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The index test that does not set firstTime finds a language dialog open at start.
     */
    private static PostMainActivity index() {
        prefs().edit().putBoolean("firstTime", false).commit();
        return Robolectric.buildActivity(PostMainActivity.class).setup().get();
    }

    @Test
    public void postHomeOpensReadBookmarksAndTheSurahAsked() throws Exception {
        PostMain2Activity home = Robolectric.buildActivity(PostMain2Activity.class).setup().get();
        click(home, R.id.gotoread);
        next(home, PostMainActivity.class);
        click(home, R.id.gotobookmark);
        next(home, PostBookmarkActivity.class);
        goTo(home, "112");
        // Surah 112 has four verses, one row each.
        waitLoaded();
        PostSurahDataActivity surah = open(home, PostSurahDataActivity.class);
        assertEquals(IKHLAS, text(surah, R.id.suraTitle));
        assertEquals(4, rows(surah).getCount());
    }

    @Test
    public void surahIndexListsNamesAsksTheLanguageAndOpensTheTappedSurah() throws Exception {
        PostMainActivity index = Robolectric.buildActivity(PostMainActivity.class).setup().get();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(languages.isShowing());
        // Choosing item 1 stores langPos 1 and shows "(English)" on the index; the translation
        // button then opens a new dialog.
        languages.getListView().performItemClick(null, 1, 1);
        assertEquals(1, prefs().getInt("langPos", 0));
        assertEquals("(English)", text(index, R.id.langstitle));
        click(index, R.id.btnlngTrns);
        assertNotSame(languages, ShadowAlertDialog.getLatestAlertDialog());
        ListView names = index.findViewById(R.id.surahnameslist);
        assertEquals(114, names.getCount());
        // Position 111 among the 114 names is surah 112.
        names.performItemClick(null, 111, 111);
        waitLoaded();
        PostSurahDataActivity surah = open(index, PostSurahDataActivity.class);
        assertEquals(IKHLAS, text(surah, R.id.suraTitle));
        assertEquals("(English)", text(surah, R.id.langtitle));
        assertEquals("Say, \"He is Allah, [who is] One", row(surah, 0).getLang());
    }

    @Test
    public void versesBookmarkOnceOpenTheCardAndGoBack() throws Exception {
        PostSurahDataActivity surah = verses(1, 112);
        // The first verse's row shows the imgBismillah image above its text.
        View first = rows(surah).getAdapter().getView(0, null, rows(surah));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgBismillah).getVisibility());
        assertEquals("Say, \"He is Allah, [who is] One",
                ((TextView) first.findViewById(R.id.urduText)).getText().toString());
        // Row 2 is verse 3; the first bookmark is confirmed and a second one of the same verse is
        // refused.
        assertEquals("Bookmarked", bookmark(surah, 2));
        assertEquals("Add to postimgbookmark", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.text_dialog)).getText().toString());
        assertEquals("Already Bookmarked", bookmark(surah, 2));
        rows(surah).performItemClick(null, 2, 2);
        // The card is not started at once, so the test waits until an activity start is queued.
        waitFor(() -> shadowOf(surah).peekNextStartedActivity() != null);
        Intent card = next(surah, PostMainSmallActivity.class);
        assertEquals(row(surah, 2).getArabicData(), card.getStringExtra("arabic"));
        assertEquals("He neither begets nor is born", card.getStringExtra("urdu"));
        assertEquals(IKHLAS, card.getStringExtra("suraName"));
        // The verse number arrives as display text built from the row, here verse 3.
        assertEquals("آیت  3", card.getStringExtra("ayatNo"));
        click(surah, R.id.btnBack);
        next(surah, PostMainActivity.class);
    }

    @Test
    public void goToSurahTakesOnly1To114() throws Exception {
        PostMain2Activity home = Robolectric.buildActivity(PostMain2Activity.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        // An empty entry gives its own toast and keeps the dialog open, while 0 and 115 give the
        // range toast.
        Dialog empty = goTo(home, "");
        assertEquals("Insert Surah no between 1  to 114", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isShowing());
        empty.dismiss();
        for (String outside : new String[]{"0", "115"}) {
            // Toasts are reset each round so an earlier toast cannot satisfy the check.
            ShadowToast.reset();
            goTo(home, outside);
            assertEquals(NO_SURAH, ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(home).getNextStartedActivity());
        goTo(home, "114");
        waitLoaded();
        next(home, PostSurahDataActivity.class);
        // Surah 114 is saved as position 113.
        assertEquals(113, prefs().getInt("positionOfList", -1));
    }

    @Test
    public void searchOpensTheSurahAtTheVerseAndToastsBadInput() throws Exception {
        PostMainActivity index = index();
        SearchView search = index.findViewById(R.id.searchView2);
        // Input must be SurahNo.AyahNo: "2" and "a.b" fail the format, while "0.1" and "115.1"
        // pass it but fall outside the surah range.
        String[] bad = {"2", "a.b", "0.1", "115.1"};
        String format = "plz use the Corrrect format \n SurahNo\".\"AyahNo i.e [6.7]";
        String[] toast = {format, format, NO_SURAH, NO_SURAH};
        for (int i = 0; i < bad.length; i++) {
            ShadowToast.reset();
            search.setQuery(bad[i], true);
            assertEquals(toast[i], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(index).getNextStartedActivity());
        search.setQuery("2.255", true);
        waitLoaded();
        PostSurahDataActivity surah = open(index, PostSurahDataActivity.class);
        // Surah 2 lists all 286 verses but scrolls so that verse 255 sits at position 254.
        assertEquals(286, rows(surah).getCount());
        assertEquals(254, rows(surah).getFirstVisiblePosition());
        assertEquals("255", row(surah, 254).getNoOfAyat());
    }

    @Test
    public void eachVerseGetsItsLineOfTheChosenTranslation() {
        // Expected first line of surah 112 for langPos 0 to 5, with the language name each shows
        // in the title.
        String[] first = {"کہو، وہ اللہ ہے، یکتا", "Say, \"He is Allah, [who is] One",
                "Dis: «Il est Allah, Unique", "Katakanlah (Muhammad), \"Dialah Allah, Yang Maha Esa",
                "Contoh terjemahan (sampel) 112:1", "De ki: O Allah bir tektir"};
        for (int lang = 0; lang < 6; lang++) {
            PostSurahDataActivity surah = verses(lang, 112);
            assertEquals(first[lang], row(surah, 0).getLang());
            assertEquals("(" + new String[]{"اردو", "English", "Français", "Indonesia", "Melayu", "Türk"}[lang] + ")",
                    text(surah, R.id.langtitle));
        }
        // Surah 1: the code's six lines stand beside verses 1-6, the book's own line beside verse 7.
        String[][] inserted = {{"سب تعریفیں", "ان لوگوں کا راستہ"}, {"All the praises", "The Way of those"},
                {"Hamd Alemlerin", "Yolda onlar"}};
        // Only langPos 0, 1 and 5 are checked for the inserted lines; row 5 is verse 6, and row 6,
        // verse 7, is compared with the bundled arrays for langPos 0 and 1 only.
        int[] langs = {0, 1, 5};
        for (int k = 0; k < 3; k++) {
            PostSurahDataActivity surah = verses(langs[k], 1);
            assertEquals(7, rows(surah).getCount());
            assertTrue(row(surah, 0).getLang().startsWith(inserted[k][0]));
            assertTrue(row(surah, 5).getLang().startsWith(inserted[k][1]));
            if (k < 2) {
                String[] book = k == 0 ? PostSurahDataActivity.arrUrduTrans : PostSurahDataActivity.arrEngTrans;
                assertEquals(book[0], row(surah, 6).getLang());
            }
        }
        // French, langPos 2, shows its own French text at verse 1 and at verse 7.
        PostSurahDataActivity french = verses(2, 1);
        assertEquals("Louange à Allah, Seigneur de l'univers", row(french, 0).getLang());
        assertEquals("non pas de ceux qui ont encouru Ta colère, ni des égarés", row(french, 6).getLang());
    }

    @Test
    public void ayahFilterKeepsVersesWhoseNumberHoldsTheTextAndATapOpensThatVerse() throws Exception {
        PostSurahDataActivity surah = verses(1, 2);
        SearchView filter = surah.findViewById(R.id.searchView1);
        // "25" keeps the verses whose number contains it: 25, 125, 225 and 250 to 259, thirteen in
        // all, so row 2 is verse 225.
        filter.setQuery("25", false);
        assertEquals(13, rows(surah).getCount());
        assertEquals("225", row(surah, 2).getNoOfAyat());
        // A tap on a filtered row opens the verse on that row, not the verse at the same position
        // in the full list.
        rows(surah).performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(surah).peekNextStartedActivity() != null);
        assertEquals("آیت  225", next(surah, PostMainSmallActivity.class).getStringExtra("ayatNo"));
        // Clearing the filter restores all 286 rows.
        filter.setQuery("", false);
        assertEquals(286, rows(surah).getCount());
    }

    @Test
    public void aVerseIsBookmarkedOnceWhicheverWayItsSurahWasOpened() throws Exception {
        PostMainActivity index = index();
        ((ListView) index.findViewById(R.id.surahnameslist)).performItemClick(null, 111, 111);
        waitLoaded();
        assertEquals("Bookmarked", bookmark(open(index, PostSurahDataActivity.class), 0));
        PostMain2Activity home = Robolectric.buildActivity(PostMain2Activity.class).setup().get();
        goTo(home, "113");
        waitLoaded();
        assertEquals("Bookmarked", bookmark(open(home, PostSurahDataActivity.class), 0));
        goTo(home, "112");
        waitLoaded();
        assertEquals("Already Bookmarked", bookmark(open(home, PostSurahDataActivity.class), 0));
    }
}
