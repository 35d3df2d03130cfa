/*
 * Keeps one list row's check box and two text views; Ref finds them by id in a given row view, and
 * the adapter keeps one Holder per row as its tag.
 */
package com.mimevo.alquran.holybook.read.offline.db;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;

class Holder {
    CheckBox check;
    TextView tv_sereal,tv_name;

    public void Ref(View view) {
        check = view.findViewById(R.id.checkbRow);
        tv_name = view.findViewById(R.id.tv_row);
        tv_sereal=view.findViewById(R.id.tv_serial);
    }
}
