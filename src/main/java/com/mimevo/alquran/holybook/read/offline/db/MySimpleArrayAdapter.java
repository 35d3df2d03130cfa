/*
 * Shows one list row per Bean with a zero-padded id, the surah position text and a bookmark check
 * box. The check box starts from the Bean's bookmark flag, and toggling it opens the database and
 * writes 1 or 0 to every bookmark row with that Bean's page number. The list sits in a static
 * field, so the most recently built adapter sets the list that all rows and listeners read.
 */
package com.mimevo.alquran.holybook.read.offline.db;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.mimevo.alquran.holybook.read.offline.Bean;
import com.mimevo.alquran.holybook.read.offline.R;

import java.util.List;

public class MySimpleArrayAdapter extends ArrayAdapter<Bean> {

    public static float txtSize = 15;

    private final Context context;
    public static List<Bean> azkarList;
    private String count;
    Bean bean;
    private SharedPreferences sharedPreferences;
    String font;
    private Typeface type;
    private DatabaseHelper db;
    private boolean avail = false;


    /**
     * fontSize is not kept; the DatabaseHelper is created here but only opened when a check box
     * changes.
     */
    public MySimpleArrayAdapter(Activity context, int[] fontSize, List<Bean> azkarList) {
        super(context, R.layout.azkarrow, azkarList);
        this.context = context;
        MySimpleArrayAdapter.azkarList = azkarList;

        db = new DatabaseHelper(this.context);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bean = azkarList.get(position);

        Holder holder;
        Log.d("$$$$$$$$$$$$$$$$$$$", "" + bean.getPage_number());
        View rowView = convertView;
        // A new row gets a Holder stored as its tag; a recycled row returns the Holder it was
        // given when it was inflated.
        if (convertView == null) {
            holder = new Holder();
            rowView = inflater.inflate(R.layout.azkarrow, parent, false);
            rowView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // Views are looked up again on every call, for new and recycled rows alike.
        holder.Ref(rowView);
        holder.tv_name.setText(bean.getSurah_position() + "");

        holder.tv_sereal.setText(bean.getSurah_number() + "");
        Log.d("**************", bean.getPage_number() + "");

        // Pads the id to three digits: 7 becomes 007, 42 becomes 042 and 123 stays 123, while ids
        // of 1000 or more are shown as is. This text replaces the surah number set on the serial
        // view above.
        if (bean.getId() < 10) {
            count = "00" + bean.getId();
        } else if (bean.getId() > 9 && bean.getId() < 100) {
            count = "0" + bean.getId();
        } else {
            count = bean.getId() + "";
        }

        holder.tv_sereal.setText(count + "");

        // A recycled row still carries the listener of its previous position
        holder.check.setOnCheckedChangeListener(null);
        if (azkarList.get(position).getBookmarkd() == 1) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }


        // position is final and captured, so the listener writes the page number of this row's own
        // Bean; the database is opened on each toggle before the update.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                db.openDataBase();

                if (isChecked) {
                    db.updateBookMark(azkarList.get(position).getPage_number(), 1);
                } else {
                    db.updateBookMark(azkarList.get(position).getPage_number(), 0);
                }


            }
        });




        return rowView;

    }


}
