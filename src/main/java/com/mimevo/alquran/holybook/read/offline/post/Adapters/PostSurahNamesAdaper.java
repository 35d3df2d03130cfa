/*
 * Binds the surah list to rows that show each surah's number and title in the Badr font. The
 * constructor loads that font from assets. ViewHolder applies the font and fixed colours when a
 * row is inflated. getView then fills the two texts from the item at the given position.
 */
package com.mimevo.alquran.holybook.read.offline.post.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.post.Utlities.PostUtility_Clas;

import java.util.List;

public class PostSurahNamesAdaper extends ArrayAdapter<PostUtility_Clas> {

    public List<PostUtility_Clas> surahNamesList;
    Context c;

    Typeface badrBf1;
    /**
     * Static, so every instance shares it; it holds the last position passed to getView.
     */
    public static int position1;

    public PostSurahNamesAdaper(Context context, List<PostUtility_Clas> objects) {

        super(context, R.layout.postsurahnamesrow, objects);
        this.surahNamesList = objects;
        this.c = context;
        // There is no try block here, so a font that cannot be loaded makes the constructor throw.
        badrBf1 = Typeface.createFromAsset(c.getAssets(), "fonts/badr-lt-bold-regular-1.ttf");
    }

    class ViewHolder {
        TextView surahNo_list, surahNameList;

        public ViewHolder(View v) {

            surahNo_list = v.findViewById(R.id.surahNo_list);
            surahNameList = v.findViewById(R.id.surahName_List);

            //this is for Surah Number and Name Display
            surahNo_list.setTypeface(badrBf1);
            surahNameList.setTypeface(badrBf1);

            surahNo_list.setTextColor(Color.parseColor("#82706b"));
            surahNameList.setTextColor(Color.parseColor("#452612"));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        position1 = position;
        ViewHolder holder = null;
        View row = convertView;
        // Recycled rows reuse the holder stored as their tag, skipping the view lookups and
        // styling.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.postsurahnamesrow, parent, false);
            holder = new ViewHolder(row);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        holder.surahNo_list.setText(surahNamesList.get(position).getSuraNo());
        holder.surahNameList.setText(surahNamesList.get(position).getChapter_Title());

        return row;
    }
}
