/*
 * Displays a book of page images in a ViewPager and keeps the reader's place and bookmarks.
 * onCreate loads the bookmarked positions from DatabaseHelper into a static list, builds the image
 * array and a table of jump targets, attaches the listeners, then opens a start page chosen from
 * intent extras. Each page change records currentPage, saves it in preferences, plays an optional
 * click sound and sets the bookmark box from the list. The bookmark box, the save action and the
 * share action all act on currentPage. A side menu, opened by the settings button, offers a link
 * share, a store dialog, a save to external storage and an image share that first checks runtime
 * permissions.
 */
package com.mimevo.alquran.holybook.read.offline;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.mimevo.alquran.holybook.read.offline.db.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the settings button and the four menu rows; onClick tells them
 * apart by view id.
 */
public class Qaeda extends Activity implements View.OnClickListener {


    private static final int PERMISSIONS_REQUEST_SEND_SMS = 100;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Static, so it refers to the pager of whichever instance ran onCreate most recently.
     */
    static ViewPager viewPager;
    /**
     * 1-based index into alsurah, parsed from the gopage extra; it stays 0 when that extra is
     * absent.
     */
    int go_value;
    ImageButton btn_setting;
    CheckBox swipeSound;
    /**
     * True while the side menu is shown; each handler that hides the menu clears it, so the
     * settings button's next press opens the menu again.
     */
    Boolean flag = false;
    PagerAdapter adapter;
    CheckBox bookmarkcheck;
    SharedPreferences mPref;
    SharedPreferences.Editor editor;
    /**
     * Mirrors the swipe sound checkbox and is read only when a page is selected.
     */
    Boolean checkSound = false;
    MediaPlayer mp;
    /**
     * A new task is made for each share because an AsyncTask instance can be executed only once.
     */
    Dowrk dowork;
    /**
     * Pager positions to jump to, looked up by a 0-based index; the values fall from 603 to 0 to
     * match the reversed page order of alimages.
     */
    int[] alsurah;
    /**
     * Page drawables in reverse numeric order, so position 0 shows the highest-numbered image and
     * later positions move toward img1.
     */
    int[] alimages;
    /**
     * Values expected in the calling-activity extra, which decides how the start page is found;
     * ACTIVITY_3 has no case of its own in onCreate.
     */
    public static final int ACTIVITY_1 = 1001;
    public static final int ACTIVITY_2 = 1002;
    public static final int ACTIVITY_3 = 1003;
    public static final int ACTIVITY_4 = 1004;
    /**
     * Pager positions that are bookmarked. It is static, is replaced by each onCreate, is edited
     * by the checkbox listener and is read by onPageSelected.
     */
    public static List<Integer> bookMarkList;
    /**
     * Position last reported by onPageSelected, or set by the direct call in onCreate when the
     * pager starts at 0.
     */
    private int currentPage;
    /**
     * The side menu panel; its visibility is kept in step with flag.
     */
    private RelativeLayout menuView;
    private RelativeLayout ShareApp_layout;
    private RelativeLayout MoreApps_layout;
    private RelativeLayout Save_layout;
    private RelativeLayout SharePage_layout;
    private DatabaseHelper db;
    private PublisherInterstitialAd interstitialAd;
    /**
     * Kept in a field so onCreate can also call onPageSelected directly for the start page.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Required by the interface; scroll events are not used.
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Set first, because the bookmark listener that setChecked may trigger below reads
            // currentPage and must write for the new page.
            currentPage = position;
            Log.d("###############@@@@@@@@@", "" + currentPage);
            // commit writes synchronously, so the saved position is stored before the method
            // returns; onPause stores it again.
            editor.putInt("page", currentPage);
            editor.commit();
            // A new player is created on every page change, whether or not sound is on, and the
            // previous one is released. checkSound only decides whether it starts.
            if (mp != null) mp.release();
            // create hands back a player that is already prepared, so start needs no prepare call.
            mp = MediaPlayer.create(Qaeda.this, R.raw.sound_click);
            if (checkSound) {
                mp.start();
            }
            // setChecked runs the bookmark listener only when the state actually changes. Moving
            // between pages with the same state writes nothing. A change writes the state taken
            // from bookMarkList (kept in step by the listener) back for the new page.
            if (bookMarkList.size() > 0 && bookMarkList.contains(position)) {
                bookmarkcheck.setChecked(true);
            } else {
                bookmarkcheck.setChecked(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come after requestWindowFeature, because asking for a window feature once content
        // is set throws.
        setContentView(R.layout.viewpager_main);
        // Each view looked up here must exist in viewpager_main, or the listener setup below fails
        // with a NullPointerException.
        btn_setting = findViewById(R.id.optionmenu);
        menuView = findViewById(R.id.leftMenuOptions);
        swipeSound = findViewById(R.id.imgcl);
        ShareApp_layout = findViewById(R.id.layoutShareApp);
        MoreApps_layout = findViewById(R.id.layoutMoreApps);
        Save_layout = findViewById(R.id.layoutsave);
        SharePage_layout = findViewById(R.id.layoutsharepage);
        bookmarkcheck = findViewById(R.id.checkbookmark);

        // The mFile preferences hold the saved position under the key page; one editor is kept for
        // every write.
        mPref = getSharedPreferences("mFile", Context.MODE_PRIVATE);
        editor = mPref.edit();
        // An empty list is assigned first so that, if the database step throws, onPageSelected and
        // the bookmark listener still have a list to use.
        bookMarkList = new ArrayList<>();
        db = new DatabaseHelper(this);
        try {
            // createDatabase is called before openDataBase on every use, both here and in the
            // bookmark listener.
            db.createDatabase();
            db.openDataBase();
            // The list is read once per onCreate; the checkbox listener keeps it in step with the
            // database.
            bookMarkList = db.BookMarkList();
            db.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // All five targets go to onClick, which picks the action by view id.
        ShareApp_layout.setOnClickListener(this);
        MoreApps_layout.setOnClickListener(this);
        Save_layout.setOnClickListener(this);
        SharePage_layout.setOnClickListener(this);
        btn_setting.setOnClickListener(this);

        // Besides recording the choice, toggling the sound box closes the side menu when it is
        // open, as the other menu rows do.
        swipeSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkSound = isChecked;
                if (flag == true) {
                    Animation animation = AnimationUtils
                            .loadAnimation(Qaeda.this,
                                    R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }

            }
        });

        // Index i holds the image for pager position i; any position taken from alsurah must stay
        // below this array's length.
        alimages = new int[]{R.drawable.img604, R.drawable.img603,
                R.drawable.img602, R.drawable.img601, R.drawable.img600, R.drawable.img599, R.drawable.img598,
                R.drawable.img597, R.drawable.img596, R.drawable.img595, R.drawable.img594,
                R.drawable.img593, R.drawable.img592, R.drawable.img591, R.drawable.img590,
                R.drawable.img589, R.drawable.img588, R.drawable.img587, R.drawable.img586,
                R.drawable.img585, R.drawable.img584, R.drawable.img583, R.drawable.img582,
                R.drawable.img581, R.drawable.img580, R.drawable.img579, R.drawable.img578,
                R.drawable.img577, R.drawable.img576, R.drawable.img575, R.drawable.img574,
                R.drawable.img573, R.drawable.img572, R.drawable.img571, R.drawable.img570,
                R.drawable.img569, R.drawable.img568, R.drawable.img567, R.drawable.img566,
                R.drawable.img565, R.drawable.img564, R.drawable.img563, R.drawable.img562,
                R.drawable.img561, R.drawable.img560, R.drawable.img559, R.drawable.img558,
                R.drawable.img557, R.drawable.img556, R.drawable.img555, R.drawable.img554,
                R.drawable.img553, R.drawable.img552, R.drawable.img551, R.drawable.img550,
                R.drawable.img549, R.drawable.img548, R.drawable.img547, R.drawable.img546,
                R.drawable.img545, R.drawable.img544, R.drawable.img543, R.drawable.img542,
                R.drawable.img541, R.drawable.img540, R.drawable.img539, R.drawable.img538,
                R.drawable.img537, R.drawable.img536, R.drawable.img535, R.drawable.img534,
                R.drawable.img533, R.drawable.img532, R.drawable.img531, R.drawable.img530,
                R.drawable.img529, R.drawable.img528, R.drawable.img527, R.drawable.img526,
                R.drawable.img525, R.drawable.img524, R.drawable.img523, R.drawable.img522,
                R.drawable.img521, R.drawable.img520, R.drawable.img519, R.drawable.img518,
                R.drawable.img517, R.drawable.img516, R.drawable.img515, R.drawable.img514,
                R.drawable.img513, R.drawable.img512, R.drawable.img511, R.drawable.img510,
                R.drawable.img509, R.drawable.img508, R.drawable.img507, R.drawable.img506,
                R.drawable.img505, R.drawable.img504, R.drawable.img503, R.drawable.img502,
                R.drawable.img501, R.drawable.img500, R.drawable.img499, R.drawable.img498,
                R.drawable.img497, R.drawable.img496, R.drawable.img495, R.drawable.img494,
                R.drawable.img493, R.drawable.img492, R.drawable.img491, R.drawable.img490,
                R.drawable.img489, R.drawable.img488, R.drawable.img487, R.drawable.img486,
                R.drawable.img485, R.drawable.img484, R.drawable.img483, R.drawable.img482,
                R.drawable.img481, R.drawable.img480, R.drawable.img479, R.drawable.img478,
                R.drawable.img477, R.drawable.img476, R.drawable.img475, R.drawable.img474,
                R.drawable.img473, R.drawable.img472, R.drawable.img471, R.drawable.img470,
                R.drawable.img469, R.drawable.img468, R.drawable.img467, R.drawable.img466,
                R.drawable.img465, R.drawable.img464, R.drawable.img463, R.drawable.img462,
                R.drawable.img461, R.drawable.img460, R.drawable.img459, R.drawable.img458,
                R.drawable.img457, R.drawable.img456, R.drawable.img455, R.drawable.img454,
                R.drawable.img453, R.drawable.img452, R.drawable.img451, R.drawable.img450,
                R.drawable.img449, R.drawable.img448, R.drawable.img447, R.drawable.img446,
                R.drawable.img445, R.drawable.img444, R.drawable.img443, R.drawable.img442,
                R.drawable.img441, R.drawable.img440, R.drawable.img439, R.drawable.img438,
                R.drawable.img437, R.drawable.img436, R.drawable.img435, R.drawable.img434,
                R.drawable.img433, R.drawable.img432, R.drawable.img431, R.drawable.img430,
                R.drawable.img429, R.drawable.img428, R.drawable.img427, R.drawable.img426,
                R.drawable.img425, R.drawable.img424, R.drawable.img423, R.drawable.img422,
                R.drawable.img421, R.drawable.img420, R.drawable.img419, R.drawable.img418,
                R.drawable.img417, R.drawable.img416, R.drawable.img415, R.drawable.img414,
                R.drawable.img413, R.drawable.img412, R.drawable.img411, R.drawable.img410,
                R.drawable.img409, R.drawable.img408, R.drawable.img407, R.drawable.img406,
                R.drawable.img405, R.drawable.img404, R.drawable.img403, R.drawable.img402,
                R.drawable.img401, R.drawable.img400, R.drawable.img399, R.drawable.img398,
                R.drawable.img397, R.drawable.img396, R.drawable.img395, R.drawable.img394,
                R.drawable.img393, R.drawable.img392, R.drawable.img391, R.drawable.img390,
                R.drawable.img389, R.drawable.img388, R.drawable.img387, R.drawable.img386,
                R.drawable.img385, R.drawable.img384, R.drawable.img383, R.drawable.img382,
                R.drawable.img381, R.drawable.img380, R.drawable.img379, R.drawable.img378,
                R.drawable.img377, R.drawable.img376, R.drawable.img375, R.drawable.img374,
                R.drawable.img373, R.drawable.img372, R.drawable.img371, R.drawable.img370,
                R.drawable.img369, R.drawable.img368, R.drawable.img367, R.drawable.img366,
                R.drawable.img365, R.drawable.img364, R.drawable.img363, R.drawable.img362,
                R.drawable.img361, R.drawable.img360, R.drawable.img359, R.drawable.img358,
                R.drawable.img357, R.drawable.img356, R.drawable.img355, R.drawable.img354,
                R.drawable.img353, R.drawable.img352, R.drawable.img351, R.drawable.img350,
                R.drawable.img349, R.drawable.img348, R.drawable.img347, R.drawable.img346,
                R.drawable.img345, R.drawable.img344, R.drawable.img343, R.drawable.img342,
                R.drawable.img341, R.drawable.img340, R.drawable.img339, R.drawable.img338,
                R.drawable.img337, R.drawable.img336, R.drawable.img335, R.drawable.img334,
                R.drawable.img333, R.drawable.img332, R.drawable.img331, R.drawable.img330,
                R.drawable.img329, R.drawable.img328, R.drawable.img327, R.drawable.img326,
                R.drawable.img325, R.drawable.img324, R.drawable.img323, R.drawable.img322,
                R.drawable.img321, R.drawable.img320, R.drawable.img319, R.drawable.img318,
                R.drawable.img317, R.drawable.img316, R.drawable.img315, R.drawable.img314,
                R.drawable.img313, R.drawable.img312, R.drawable.img311, R.drawable.img310,
                R.drawable.img309, R.drawable.img308, R.drawable.img307, R.drawable.img306,
                R.drawable.img305, R.drawable.img304, R.drawable.img303, R.drawable.img302,
                R.drawable.img301, R.drawable.img300, R.drawable.img299, R.drawable.img298,
                R.drawable.img297, R.drawable.img296, R.drawable.img295, R.drawable.img294,
                R.drawable.img293, R.drawable.img292, R.drawable.img291, R.drawable.img290,
                R.drawable.img289, R.drawable.img288, R.drawable.img287, R.drawable.img286,
                R.drawable.img285, R.drawable.img284, R.drawable.img283, R.drawable.img282,
                R.drawable.img281, R.drawable.img280, R.drawable.img279, R.drawable.img278,
                R.drawable.img277, R.drawable.img276, R.drawable.img275, R.drawable.img274,
                R.drawable.img273, R.drawable.img272, R.drawable.img271, R.drawable.img270,
                R.drawable.img269, R.drawable.img268, R.drawable.img267, R.drawable.img266,
                R.drawable.img265, R.drawable.img264, R.drawable.img263, R.drawable.img262,
                R.drawable.img261, R.drawable.img260, R.drawable.img259, R.drawable.img258,
                R.drawable.img257, R.drawable.img256, R.drawable.img255, R.drawable.img254,
                R.drawable.img253, R.drawable.img252, R.drawable.img251, R.drawable.img250,
                R.drawable.img249, R.drawable.img248, R.drawable.img247, R.drawable.img246,
                R.drawable.img245, R.drawable.img244, R.drawable.img243, R.drawable.img242,
                R.drawable.img241, R.drawable.img240, R.drawable.img239, R.drawable.img238,
                R.drawable.img237, R.drawable.img236, R.drawable.img235, R.drawable.img234,
                R.drawable.img233, R.drawable.img232, R.drawable.img231, R.drawable.img230,
                R.drawable.img229, R.drawable.img228, R.drawable.img227, R.drawable.img226,
                R.drawable.img225, R.drawable.img224, R.drawable.img223, R.drawable.img222,
                R.drawable.img221, R.drawable.img220, R.drawable.img219, R.drawable.img218,
                R.drawable.img217, R.drawable.img216, R.drawable.img215, R.drawable.img214,
                R.drawable.img213, R.drawable.img212, R.drawable.img211, R.drawable.img210,
                R.drawable.img209, R.drawable.img208, R.drawable.img207, R.drawable.img206,
                R.drawable.img205, R.drawable.img204, R.drawable.img203, R.drawable.img202,
                R.drawable.img201, R.drawable.img200, R.drawable.img199, R.drawable.img198,
                R.drawable.img197, R.drawable.img196, R.drawable.img195, R.drawable.img194,
                R.drawable.img193, R.drawable.img192, R.drawable.img191, R.drawable.img190,
                R.drawable.img189, R.drawable.img188, R.drawable.img187, R.drawable.img186,
                R.drawable.img185, R.drawable.img184, R.drawable.img183, R.drawable.img182,
                R.drawable.img181, R.drawable.img180, R.drawable.img179, R.drawable.img178,
                R.drawable.img177, R.drawable.img176, R.drawable.img175, R.drawable.img174,
                R.drawable.img173, R.drawable.img172, R.drawable.img171, R.drawable.img170,
                R.drawable.img169, R.drawable.img168, R.drawable.img167, R.drawable.img166,
                R.drawable.img165, R.drawable.img164, R.drawable.img163, R.drawable.img162,
                R.drawable.img161, R.drawable.img160, R.drawable.img159, R.drawable.img158,
                R.drawable.img157, R.drawable.img156, R.drawable.img155, R.drawable.img154,
                R.drawable.img153, R.drawable.img152, R.drawable.img151, R.drawable.img150,
                R.drawable.img149, R.drawable.img148, R.drawable.img147, R.drawable.img146,
                R.drawable.img145, R.drawable.img144, R.drawable.img143, R.drawable.img142,
                R.drawable.img141, R.drawable.img140, R.drawable.img139, R.drawable.img138,
                R.drawable.img137, R.drawable.img136, R.drawable.img135, R.drawable.img134,
                R.drawable.img133, R.drawable.img132, R.drawable.img131, R.drawable.img130,
                R.drawable.img129, R.drawable.img128, R.drawable.img127, R.drawable.img126,
                R.drawable.img125, R.drawable.img124, R.drawable.img123, R.drawable.img122,
                R.drawable.img121, R.drawable.img120, R.drawable.img119, R.drawable.img118,
                R.drawable.img117, R.drawable.img116, R.drawable.img115, R.drawable.img114,
                R.drawable.img113, R.drawable.img112, R.drawable.img111, R.drawable.img110,
                R.drawable.img109, R.drawable.img108, R.drawable.img107, R.drawable.img106,
                R.drawable.img105, R.drawable.img104, R.drawable.img103, R.drawable.img102,
                R.drawable.img101, R.drawable.img100, R.drawable.img99, R.drawable.img98,
                R.drawable.img97, R.drawable.img96, R.drawable.img95, R.drawable.img94,
                R.drawable.img93, R.drawable.img92, R.drawable.img91, R.drawable.img90,
                R.drawable.img89, R.drawable.img88, R.drawable.img87, R.drawable.img86,
                R.drawable.img85, R.drawable.img84, R.drawable.img83, R.drawable.img82,
                R.drawable.img81, R.drawable.img80, R.drawable.img79, R.drawable.img78,
                R.drawable.img77, R.drawable.img76, R.drawable.img75, R.drawable.img74,
                R.drawable.img73, R.drawable.img72, R.drawable.img71, R.drawable.img70,
                R.drawable.img69, R.drawable.img68, R.drawable.img67, R.drawable.img66,
                R.drawable.img65, R.drawable.img64, R.drawable.img63, R.drawable.img62,
                R.drawable.img61, R.drawable.img60, R.drawable.img59, R.drawable.img58,
                R.drawable.img57, R.drawable.img56, R.drawable.img55, R.drawable.img54,
                R.drawable.img53, R.drawable.img52, R.drawable.img51, R.drawable.img50,
                R.drawable.img49, R.drawable.img48, R.drawable.img47, R.drawable.img46,
                R.drawable.img45, R.drawable.img44, R.drawable.img43, R.drawable.img42,
                R.drawable.img41, R.drawable.img40, R.drawable.img39, R.drawable.img38,
                R.drawable.img37, R.drawable.img36, R.drawable.img35, R.drawable.img34,
                R.drawable.img33, R.drawable.img32, R.drawable.img31, R.drawable.img30,
                R.drawable.img29, R.drawable.img28, R.drawable.img27, R.drawable.img26,
                R.drawable.img25, R.drawable.img24, R.drawable.img23, R.drawable.img22,
                R.drawable.img21, R.drawable.img20, R.drawable.img19, R.drawable.img18,
                R.drawable.img17, R.drawable.img16, R.drawable.img15, R.drawable.img14,
                R.drawable.img13, R.drawable.img12, R.drawable.img11, R.drawable.img10,
                R.drawable.img9, R.drawable.img8, R.drawable.img7, R.drawable.img6,
                R.drawable.img5, R.drawable.img4, R.drawable.img3,
                R.drawable.img2, R.drawable.img1};

        // Entry n gives the pager position for gopage value n+1, or for pos value n. Example:
        // gopage "3" makes go_value 3, so alsurah[2] = 554 is shown; pos 0 gives alsurah[0] = 603.
        alsurah = new int[]{603, 602, 554, 527, 498, 476, 453, 427, 417, 396, 383,
                369, 355, 349, 342, 337, 322, 311, 299, 292, 282, 272, 262, 254, 245, 237,
                227, 219, 208, 200, 193, 189, 186, 176, 170, 164, 158, 151, 148, 137, 127,
                121, 115, 108, 105, 102, 97, 93, 89, 86, 84, 81, 78, 76, 73, 70, 67, 62,
                59, 55, 53, 51, 50, 48, 46, 44, 42, 40, 38, 36, 34, 32, 30, 29, 27, 26, 24,
                22, 21, 19, 18, 17, 17, 15, 14, 13, 13, 12, 11, 10, 9, 9, 8, 8, 7, 7, 6, 6,
                5, 5, 4, 4, 3, 3, 3, 2, 2, 2, 1, 1, 1, 0, 0, 0, 0};

        // Logs the lengths of both arrays, which shows any mismatch between the jump table and the
        // images in logcat.
        Log.d("#########alsurah", "" + alsurah.length);

        Log.d("#########get All images", "" + alimages.length);

        // The adapter gets the same array that the save and share actions index with currentPage,
        // so a pager position and an image index always refer to the same page.
        viewPager = findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(Qaeda.this, alimages);
        viewPager.setAdapter(adapter);
        // The listener is attached before the setCurrentItem calls below. The first jump therefore
        // runs onPageSelected, which records currentPage, saves it and sets the bookmark box; a
        // jump to index 0, which the pager already shows, does not, so it is run by hand below.
        viewPager.setOnPageChangeListener(pageChangeListener);

        // An int extra missing from the intent reads as 0, so a plain launch takes the default
        // branch with pos 0.
        int start_pos = getIntent().getIntExtra("pos", 0);
        int call_activity = getIntent().getIntExtra("calling-activity", 0);
        int page = getIntent().getIntExtra("callpage", 0);
        int page2 = getIntent().getIntExtra("callpage2", 0);
        // gopage arrives as text and must parse as a decimal integer; parseInt throws
        // NumberFormatException otherwise, and nothing here catches it.
        String go = getIntent().getStringExtra("gopage");
        if (go != null) {
            go_value = Integer.parseInt(go);
        }

        // Attached after the pager listener and before the first jump, so if that jump's
        // setChecked changes the box, the change is stored for the starting page.
        bookmarkcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton checkbutton, boolean isChecked) {

                try {
                    db.createDatabase();
                    db.openDataBase();
                    // Integer.valueOf makes this the remove(Object) overload; a plain int would
                    // call remove(int index) and drop whatever entry sits at that position.
                    // Removing first keeps a page from being listed twice when it is checked
                    // again.
                    bookMarkList.remove(Integer.valueOf(currentPage));
                    if (isChecked) {
                        bookMarkList.add(currentPage);
                        // The database gets 1 for a bookmarked page and 0 for a cleared one, so
                        // the row for currentPage is written in either case.
                        db.updateBookMark(currentPage, 1);
                    } else {
                        db.updateBookMark(currentPage, 0);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // ACTIVITY_1 and ACTIVITY_4 pass a pager position directly in callpage and callpage2, and
        // ACTIVITY_2 maps gopage through alsurah. Any other value, ACTIVITY_3 included, maps pos
        // through alsurah.
        switch (call_activity) {
            case ACTIVITY_1:
                viewPager.setCurrentItem(page);

                break;
            case ACTIVITY_2:
                // go_value is 1-based, hence the minus one; gopage "1" opens position 603, and the
                // value must not exceed the length of alsurah.
                viewPager.setCurrentItem(alsurah[go_value - 1]);

                break;
            case ACTIVITY_4:
                viewPager.setCurrentItem(page2);
                break;
            default:
                // With pos at its default of 0 this opens alsurah[0], which is position 603.
                viewPager.setCurrentItem(alsurah[start_pos]);
        }
        if (viewPager.getCurrentItem() == 0) pageChangeListener.onPageSelected(0);

        // Releases the player made by the page selection above and creates a fresh one, which is
        // kept until the next page change.
        if (mp != null) mp.release();
        mp = MediaPlayer.create(Qaeda.this, R.raw.sound_click);

    }

    @Override
    protected void onPause() {

        // Saves the position again as the activity leaves the foreground; commit blocks until the
        // value is written.
        editor.putInt("page", currentPage);
        editor.commit();

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Adds nothing to the default; the start page comes from the intent extras in onCreate,
        // and the saved page preference is not read in this class.
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Each menu row except ShareApp first hides the side menu if it is open, before doing its
        // own work.
        switch (v.getId()) {
            case R.id.optionmenu:
                // flag decides the direction: when hidden, the menu is shown with the in
                // animation; when shown, it is hidden with the out animation.
                if (flag == false) {
                    Animation animation = AnimationUtils
                            .loadAnimation(this,
                                    R.anim.right_animation_in);
                    menuView.setVisibility(View.VISIBLE);
                    menuView.startAnimation(animation);
                    // Raises the menu above the pager so the page image does not cover it.
                    menuView.bringToFront();
                    flag = true;
                } else if (flag == true) {
                    Animation animation = AnimationUtils
                            .loadAnimation(this,
                                    R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }

                break;

            case R.id.layoutShareApp:
                // Shares a plain-text store link built from this app's package name, through a
                // chooser so the user picks the target app.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Marks the launched activity to be cleared if the task is later reset from the
                // launcher.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                share.putExtra(Intent.EXTRA_SUBJECT, " Al Quran 30 Juz Offline Reader");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName()).toString();
                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            case R.id.layoutMoreApps:
                if (flag == true) {
                    Animation animation = AnimationUtils
                            .loadAnimation(this,
                                    R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                // Asks for confirmation before leaving the app for the store page.
                moreAppsDialog();
                break;

            case R.id.layoutsave:
                if (flag == true) {
                    Animation animation = AnimationUtils
                            .loadAnimation(this,
                                    R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                // Saves the current page as a JPEG at quality 100 in a folder on external storage;
                // the file name is fixed, so each save overwrites the previous one.
                FileOutputStream fos = null;

                File path = Environment.getExternalStorageDirectory();
                File dir = new File(path.getAbsolutePath() + "/AlquranQuran30Juz/");
                // mkdirs returns false when the folder already exists; the result is ignored, and
                // a real failure shows up when the stream is opened.
                dir.mkdirs();
                // currentPage indexes alimages directly, just as the adapter does.
                Bitmap im = BitmapFactory.decodeResource(getResources(), alimages[currentPage]);
                File file = new File(dir, "wallpaper.jpg");

                try {
                    // If the file cannot be opened, fos stays null and the write and close steps
                    // below are skipped.
                    fos = new FileOutputStream(file);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                try {
                    // compress throws NullPointerException when the stream is null or the bitmap
                    // failed to decode; catching it keeps the click from ending the activity.
                    im.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                try {
                    // The stream is null when the file could not be opened
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                        // The success message appears only if the stream was opened and then
                        // flushed and closed without error.
                        Toast.makeText(this, "Page Successfully Downloaded ", 2000).show();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                break;

            case R.id.layoutsharepage:
                if (flag == true) {
                    Animation animation = AnimationUtils
                            .loadAnimation(this,
                                    R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                // Dowrk runs at once when all three are granted; otherwise the result handler
                // runs it once they are.
                final List<String> permissionsList = new ArrayList<String>();
                // Counts the missing permissions for which the system says no rationale should be
                // shown.
                int noRationale = 0;
                for (String permission : new String[]{Manifest.permission.SEND_SMS,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}) {
                    if (!addPermission(permissionsList, permission)) {
                        noRationale++;
                    }
                }
                // With nothing missing, sharing starts at once.
                if (permissionsList.isEmpty()) {
                    dowork = new Dowrk();
                    dowork.execute();
                } else if (permissionsList.size() > noRationale) {
                    showMessageOKCancel("Sharing the page needs access to storage and SMS",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Pressing Cancel instead leaves the permissions unrequested,
                                    // and Dowrk does not run.
                                    requestPermissions(permissionsList.toArray(new String[0]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            });
                } else {
                    // Every missing permission needs no rationale, as on a first request, so the
                    // system prompt is shown directly.
                    requestPermissions(permissionsList.toArray(new String[0]),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                }
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the share request code is handled here; any other code goes to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS:

                Map<String, Integer> perms = new HashMap<>();
                // Permissions not reported in the result count as granted
                perms.put(Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                // permissions and grantResults are parallel arrays; each reported result
                // overwrites the default for its permission.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // Dowrk runs only if all three permissions end up granted; a single denial shows
                // the toast, and nothing is shared.
                if (perms.get(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // All Permissions Granted
                    dowork = new Dowrk();
                    dowork.execute();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. Returns false only when it is
     * missing and no rationale should be shown, so a granted permission returns true and is not
     * added.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * Shares the image of the page at currentPage as it stands when the task runs. The bitmap is
     * inserted into the device's image collection, which yields a content URI string, and that URI
     * is sent with an image send intent.
     */
    private class Dowrk extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            Bitmap im = BitmapFactory.decodeResource(getResources(), alimages[currentPage]);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            im.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // Each insertImage call adds another entry to the shared image collection, so repeated
            // shares leave one copy per share.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), im, "Title", null)));
            // Unlike the link share, no chooser is wrapped around this intent.
            startActivity(share);

            return null;
        }
    }

    /**
     * Cancel has no listener, so pressing it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Keeps the default behaviour, which finishes the activity; the position is still saved by
     * onPause.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Yes opens the store listing with a view intent and shows a toast when no app can handle it;
     * No dismisses the dialog.
     */
    private void moreAppsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage("Do you want to open play store?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Qaeda.this, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialogConfirm = builder.create();
        dialogConfirm.show();
    }

    /**
     * Repeats the four ACTIVITY_ values of the outer class with the same numbers, so either set
     * matches the calling-activity switch in onCreate.
     */
    public interface ActivityConstants {

        public static final int ACTIVITY_1 = 1001;
        public static final int ACTIVITY_2 = 1002;
        public static final int ACTIVITY_3 = 1003;
        public static final int ACTIVITY_4 = 1004;

    }

}
