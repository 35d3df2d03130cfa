/*
 * Binds one surah's verses to rows showing the verse number, the Arabic text and a translation,
 * and filters those rows by verse number. The constructor reads the "langPos" preference once and
 * loads three asset fonts, which ViewHolder applies on inflation. It also copies the incoming list
 * into arrayList. getView uses that preference to choose between UrduAyah and NumRepl for
 * stripping numerals. filter rebuilds the shared list from the copy and calls
 * notifyDataSetChanged, so the list view redraws.
 */
package com.mimevo.alquran.holybook.read.offline.post.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Activities.PostSurahDataActivity;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PostSurahDataAdapter extends ArrayAdapter<PostUtility_Clas> {
    public List<PostUtility_Clas> list;
    Typeface alMushf1, badrBf1, jameeLf1;
    /**
     * Static and shared by every instance; it holds the last position getView was called with.
     */
    public static int position1;

    int posTrans;

    String allLanguageTrans;

    Context c;

    private SharedPreferences myPrefrence;

    /**
     * Copy of the list as first given; filter always searches this copy, so rows dropped by one
     * query return with the next.
     */
    private ArrayList<PostUtility_Clas> arrayList;
    SharedPreferences.Editor editor_;

    public PostSurahDataAdapter(Context c, List<PostUtility_Clas> list) {

        super(c, R.layout.postsingle_row2, list);

        this.list = list;
        this.c = c;

        // this Code reads the selected position for Translations
        myPrefrence = PreferenceManager.getDefaultSharedPreferences(c);
        posTrans = myPrefrence.getInt("langPos", 0);

        try {
            // this Typeface of alMushf is used in order to display Arabic Text on Activity.
            alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");
            badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
            jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
        } catch (Exception e) {
            e.getMessage();
        }

        // this for Search list element
        this.arrayList = new ArrayList<PostUtility_Clas>();
        // The list passed in is also the adapter's backing list, so filter's edits to it change
        // what is shown; only this copy keeps the full set.
        this.arrayList.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        position1 = position;
        ViewHolder holder = null;
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.postsingle_row2, parent, false);
            holder = new ViewHolder(row);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Only the first row can show the Bismillah image, and only when its verse number parses
        // to 1; a non-numeric value there throws NumberFormatException.
        if (position1 == 0) {
            if (Integer.parseInt(list.get(position).getNoOfAyat()) == 1) {

                holder.Bismillah.setVisibility(View.VISIBLE);
            } else {
                holder.Bismillah.setVisibility(View.GONE);
            }
            holder.tvAyatNo.setText(list.get(position).getNoOfAyat());
            holder.tvArabicTxt.setText(list.get(position).getArabicData().replace('O', ' '));
            // Setting 0 uses UrduAyah and also drops U+0672 after trimming; any other setting uses
            // NumRepl and only trims.
            if (posTrans == 0) {
                allLanguageTrans = UrduAyah(list.get(position).getLang());
                holder.tvUrduTxt.setText(allLanguageTrans.trim().replace("\u0672", ""));
            } else {
                allLanguageTrans = NumRepl(list.get(position).getLang());
                holder.tvUrduTxt.setText(allLanguageTrans.trim());
            }

        } else {
            // Hiding the image here matters because a recycled row once bound at position 0 may
            // still have it visible.
            holder.Bismillah.setVisibility(View.GONE);
            holder.tvAyatNo.setText(list.get(position).getNoOfAyat());
            holder.tvArabicTxt.setText(list.get(position).getArabicData().replace('O', ' '));
            if (posTrans == 0) {
                allLanguageTrans = UrduAyah(list.get(position).getLang());
                holder.tvUrduTxt.setText(allLanguageTrans.trim().replace("\u0672", ""));
            } else {
                allLanguageTrans = NumRepl(list.get(position).getLang());
                holder.tvUrduTxt.setText(allLanguageTrans.trim());
            }
        }
        return row;
    }

    // This Function removes Arabic-Indic Ayat numbers from the text

    public String UrduAyah(String text) {
        // Each digit goes first with a following period and then alone, so every one is removed,
        // not just a leading number: "١٢. text" loses "٢." and then "١", leaving " text" for
        // getView to trim.
        return text.replace("١.", "")
                .replace("٢.", "")
                .replace("٣.", "")
                .replace("٤.", "")
                .replace("٥.", "")
                .replace("٦.", "")
                .replace("٧.", "")
                .replace("٨.", "")
                .replace("٩.", "")
                .replace("٠.", "")

                .replace("١", "")
                .replace("٢", "")
                .replace("٣", "")
                .replace("٤", "")
                .replace("٥", "")
                .replace("٦", "")
                .replace("٧", "")
                .replace("٨", "")
                .replace("٩", "")
                .replace("٠", "");

    }

    // This Function removes Latin Ayat numbers from the text

    public String NumRepl(String text) {
        // Latin 1 to 9 are removed everywhere, first with a following period and then alone, but 0
        // only when a period follows: "12. Praise" becomes " Praise", while "20 men" ends as "0
        // men".
        return text
                .replace("1.", "")
                .replace("2.", "")
                .replace("3.", "")
                .replace("4.", "")
                .replace("5.", "")
                .replace("6.", "")
                .replace("7.", "")
                .replace("8.", "")
                .replace("9.", "")
                .replace("10.", "")

                .replace("1", "")
                .replace("2", "")
                .replace("3", "")
                .replace("4", "")
                .replace("5", "")
                .replace("6", "")
                .replace("7", "")
                .replace("8", "")
                .replace("9", "")
                .replace("0.", "");
    }

    // Filters rows by Ayat number
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();

        // The activity's static trans_dataList_urdu is emptied on every call and not refilled
        // here.
        PostSurahDataActivity.trans_dataList_urdu.clear();

        // An empty query restores every row from the copy.
        if (charText.length() <= 0) {
            list.addAll(arrayList);
        } else {
            for (PostUtility_Clas pc : arrayList) {
                // Matching is by substring, so the query "1" keeps verses 1, 10, 11, 21 and so on.
                if (pc.getNoOfAyat().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(pc);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Built only when a row is inflated, so fonts and colours are set once per row view, using the
     * typefaces the constructor loaded.
     */
    class ViewHolder {
        TextView tvAyatNo;
        TextView tvArabicTxt;
        TextView tvUrduTxt;
        ImageView Bismillah;

        public ViewHolder(View v) {
            tvAyatNo = v.findViewById(R.id.ayatNo);
            tvArabicTxt = v.findViewById(R.id.arabicText);
            tvUrduTxt = v.findViewById(R.id.urduText);
            Bismillah = v.findViewById(R.id.imgBismillah);

            //this is for ayat NO Number Display
            tvAyatNo.setTypeface(badrBf1);

            // this Typeface of alMushf is used in order to display Arabic Text on lay_Activity.
            tvArabicTxt.setTypeface(alMushf1);
            tvUrduTxt.setTypeface(jameeLf1);
            tvArabicTxt.setTextColor(Color.BLACK);
            tvUrduTxt.setTextColor(Color.parseColor("#6F4E37"));
        }
    }
}
