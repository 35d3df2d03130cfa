/*
 * Static lookup tables: two arrays of 15 resource ids each, ordered first to fifteenth, and six
 * string arrays of interface labels, six entries apiece.
 */
package com.mimevo.alquran.holybook.read.offline.post.Utlities;

import com.mimevo.alquran.holybook.read.offline.R;

public class PostUtilclass {

    /**
     * Holds the same number of entries (15) as LAYOUT_ID, in the same first-to-fifteenth naming
     * order.
     */
    public static final int[] notilay = {R.id.Lin__first, R.id.Lin_second, R.id.Lin_third, R.id.Lin_fourth, R.id.Lin_fifth,
            R.id.Lin_sixth, R.id.Lin_seventh, R.id.Lin_eight, R.id.Lin_nine, R.id.Lin_ten, R.id.Lin_eleven,
            R.id.Lin_twelve, R.id.Lin_thirteen, R.id.Lin_fourteen, R.id.Lin_fifteen};

    public static final int[] LAYOUT_ID={
            R.layout.post_first_layout,R.layout.post_second_layout,
            R.layout.post_third_layout,R.layout.post_fourth_layout,
            R.layout.post_fifth_layout,R.layout.post_sixth_layout,
            R.layout.post_seventh_layout,R.layout.post_eight_layout,
            R.layout.post_nine_layout,R.layout.post_ten_layout,R.layout.post_eleven_layout,
            R.layout.post_twelve_layout,R.layout.post_thirteen_layout,
            R.layout.post_fourteen_layout,R.layout.post_fifteen_layout
    };

    /**
     * Language names in a fixed order: Urdu, English, French, Indonesian, Malay, Turkish. Each
     * label array below lists its six translations in this same order, so a language's index here
     * picks its label in each. Adding a language means appending to every array at the same
     * position.
     */
    public static String[] listContent ={"اردو","English", "Français","Indonesia","Melayu","Türk"};
    public static String[] bottomline ={"قرآن سیکھیں","Learn Quran","Apprendre le Coran","Belajar Quran","Belajar Quran","Kur'an öğrenmek"};
    public static String[] bMark1 = {"منتخب آیات میں شامل کریں", "Add to postimgbookmark", "Ajouter aux favoris", "Tambahkan ke postimgbookmark", "Tambah penanda buku", "Imine ekle"};
    public static String[] bMark = {"ہاں", "Yes", "oui","iya nih", "yes", "Evet"};
    public static String[] bMark_No = {"نہیں", "No", "NON","TIDAK", "NO", "YOK HAYIR"};
    public static String[] selectiveAyat_Title = {"منتخب آیات", "Selected Verses", "versets sélectionnés", "Ayat yang dipilih","Ayat-ayat yang dipilih", "seçilmiş Ayetler"};

}
