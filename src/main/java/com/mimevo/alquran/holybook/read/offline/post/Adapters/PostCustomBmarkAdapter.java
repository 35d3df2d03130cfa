/*
 * Binds bookmarked verses to list rows, each showing the verse number, the Arabic text and a
 * translation with its verse numerals stripped. The constructor reads the "langPos" preference
 * once and loads three asset fonts. ViewHolder applies those fonts when a row is first inflated.
 * getView then fills the holder from the item at that position, passing the translation through
 * NumPlusUrduRepl.
 */
package com.mimevo.alquran.holybook.read.offline.post.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.util.List;

public class PostCustomBmarkAdapter extends ArrayAdapter<PostUtility_Clas> {

    public List<PostUtility_Clas> list;
    /**
     * Static, so every instance shares it; it holds the last position passed to getView, which is
     * the row most recently bound.
     */
    public static int position1;
    Context c;
    String forUrduTrans;
    String forOtherTrans;
    Typeface alMushf1, jameeLf1, badrBf1;
    private SharedPreferences myPrefrence;
    /**
     * Read only in the constructor, so a later change to "langPos" shows only in a newly built
     * adapter.
     */
    int posTrans;

    public PostCustomBmarkAdapter(Context context, List<PostUtility_Clas> list) {
        super(context, R.layout.postbookmark_single, list);
        myPrefrence = PreferenceManager.getDefaultSharedPreferences(context);
        posTrans = myPrefrence.getInt("langPos", 0);

        this.list = list;
        this.c = context;

        // If a font fails to load, the exception is swallowed and that field and the ones after it
        // stay null.
        try {

            alMushf1 = Typeface.createFromAsset(c.getAssets(), "fonts/Al_Mushaf.ttf");
            jameeLf1 = Typeface.createFromAsset(c.getAssets(), "fonts/jameelNaltaleq.ttf");
            badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Looks up the views and sets fonts and colours once per inflated row, so recycled rows keep
     * them; it reads the outer typefaces, which the constructor has already loaded.
     */
    class ViewHolder {
        TextView tvAyatNo, tvArabicTxt, tvUrduTxt;

        public ViewHolder(View v) {

            tvAyatNo = v.findViewById(R.id.ayatNo);
            tvArabicTxt = v.findViewById(R.id.arabicText);
            tvUrduTxt = v.findViewById(R.id.urduText);
            // this Typeface of alMushf is used in order to display Arabic Text on Activity.

            tvAyatNo.setTypeface(jameeLf1);
            tvArabicTxt.setTypeface(alMushf1);
            // Above API 15 the translation uses the Jameel font; older devices fall back to the
            // Badr font.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                tvUrduTxt.setTypeface(jameeLf1);
            } else {
                tvUrduTxt.setTypeface(badrBf1);
            }
            tvArabicTxt.setTextColor(Color.BLACK);
            tvUrduTxt.setTextColor(Color.parseColor("#6F4E37"));
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        position1 = position;
        ViewHolder holder = null;
        View row = convertView;

        // A null convertView means nothing can be recycled, so a row is inflated and its holder
        // stored as the tag that the else branch reads back.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.postbookmark_single, parent, false);

            holder = new ViewHolder(row);

            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.tvAyatNo.setText(list.get(position).getNoOfAyat());
        holder.tvArabicTxt.setText(list.get(position).getArabicData().replace('O', ' '));
        // Both branches strip the text the same way and differ only in which field keeps the
        // result; U+0672 is removed after trimming.
        if (posTrans == 0) {
            forUrduTrans = NumPlusUrduRepl(list.get(position).getUrduData());
            holder.tvUrduTxt.setText(forUrduTrans.trim().replace("\u0672", ""));
        } else {
            forOtherTrans = NumPlusUrduRepl(list.get(position).getUrduData());
            holder.tvUrduTxt.setText(forOtherTrans.trim().replace("\u0672", ""));
        }

        return row;
    }

    /**
     * Arabic-Indic digits, then Latin 1 to 9, are removed first with a following period and then
     * alone, so they go anywhere in the text: "١٢. text" loses "٢." and then "١", giving " text".
     * A Latin 0 goes only as "0.", so "20 x" ends as "0 x".
     */
    public String NumPlusUrduRepl(String text) {     // This Function removes Ayat numbers from the text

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
                .replace("٠", "")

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
}
